/*
 * Binds the attendance summary filter dialog by looking up views by id instead of through mapped
 * bindings. Two nested holders group the start and end date fields and the cancel and apply
 * buttons. Each holder searches the whole root.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import attendance2.AttendanceFilterViewModel;

public class AttendanceSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    public final DateRange dateLayout;
    public final Buttons buttonLayout;
    private AttendanceFilterViewModel viewModel;

    public AttendanceSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Both holders are built before the root is tagged. Any id missing from the layout leaves
        // its field null, because findViewById returns null then.
        dateLayout = new DateRange(root);
        buttonLayout = new Buttons(root);
        setRootTag(root);
    }

    public void setViewModel(AttendanceFilterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The period's start and end dates. */
    public static class DateRange {
        public final TextView startDate;
        public final TextView endDate;

        DateRange(View root) {
            startDate = root.findViewById(R.id.startDate);
            endDate = root.findViewById(R.id.endDate);
        }
    }

    /** The dialog's cancel and apply buttons. */
    public static class Buttons {
        public final Button cancelButton;
        public final Button applyButton;

        Buttons(View root) {
            cancelButton = root.findViewById(R.id.cancelButton);
            applyButton = root.findViewById(R.id.applyButton);
        }
    }
}
