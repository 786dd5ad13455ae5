/*
 * Base binding for the seen Rx list filter sheet, grouping its views into three holders for
 * approval status, date range and buttons, and keeping a filter view model. The constructor builds
 * each holder from the root, and each holder finds its views by id. The views must therefore
 * already be in the tree when the binding is made.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class SeenRxListFilterDialogFragmentBinding extends ViewDataBinding {

    public final ApprovalStatusLayout layoutApprovalStatus;
    public final DateRangeLayout layoutDateRange;
    public final ButtonsLayout layoutButtons;
    protected app.synorio.SynoRioFilterViewModel mViewModel;

    /** The sheet's approval status choice. */
    public static class ApprovalStatusLayout {
        public final Spinner spinnerApprovalStatus;

        ApprovalStatusLayout(View root) {
            // Stays null if the id is not in the inflated tree.
            spinnerApprovalStatus = root.findViewById(R.id.spinnerApprovalStatus);
        }
    }

    /** The sheet's from and to date fields. */
    public static class DateRangeLayout {
        public final TextView fromDate;
        public final TextView toDate;

        DateRangeLayout(View root) {
            fromDate = root.findViewById(R.id.fromDate);
            toDate = root.findViewById(R.id.toDate);
        }
    }

    /** The sheet's cancel and confirm buttons. */
    public static class ButtonsLayout {
        public final Button btnCancel;
        public final Button btnConfirm;

        ButtonsLayout(View root) {
            btnCancel = root.findViewById(R.id.btnCancel);
            btnConfirm = root.findViewById(R.id.btnConfirm);
        }
    }

    protected SeenRxListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Every holder searches from the same root, so an id that appears twice yields the first
        // match found.
        layoutApprovalStatus = new ApprovalStatusLayout(root);
        layoutDateRange = new DateRangeLayout(root);
        layoutButtons = new ButtonsLayout(root);
    }

    /**
     * Only stores the model; no rebind is requested.
     */
    public void setViewModel(app.synorio.SynoRioFilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
