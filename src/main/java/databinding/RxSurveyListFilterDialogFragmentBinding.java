/*
 * Groups the filter dialog's views into three holder objects. Each holder looks up its views by id
 * from the root once, in the base constructor. Because the lookups use findViewById rather than a
 * binding array, a missing id leaves the matching field null instead of failing at construction.
 * The view model is only stored, and setting it requests no rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class RxSurveyListFilterDialogFragmentBinding extends ViewDataBinding {

    public final StatusSection statusSection;
    public final DateSection dateSection;
    public final ActionSection actionSection;
    /**
     * Null until setViewModel is called.
     */
    protected quavolor.ui.QuavoLorFilterViewModel mViewModel;

    /** The sheet's approval status choice. */
    public static class StatusSection {
        public final Spinner statusSpinner;

        StatusSection(View root) {
            statusSpinner = root.findViewById(R.id.statusSpinner);
        }
    }

    /** The sheet's from and to date fields. */
    public static class DateSection {
        public final TextView fromDateInput;
        public final TextView toDateInput;

        DateSection(View root) {
            fromDateInput = root.findViewById(R.id.fromDateInput);
            toDateInput = root.findViewById(R.id.toDateInput);
        }
    }

    /** The sheet's cancel and apply buttons. */
    public static class ActionSection {
        public final Button cancelButton;
        public final Button applyButton;

        ActionSection(View root) {
            cancelButton = root.findViewById(R.id.cancelButton);
            applyButton = root.findViewById(R.id.applyButton);
        }
    }

    /**
     * The sections are created eagerly here, so the root must already contain the status, date and
     * action views when the binding is constructed.
     */
    protected RxSurveyListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        statusSection = new StatusSection(root);
        dateSection = new DateSection(root);
        actionSection = new ActionSection(root);
    }

    public void setViewModel(quavolor.ui.QuavoLorFilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
