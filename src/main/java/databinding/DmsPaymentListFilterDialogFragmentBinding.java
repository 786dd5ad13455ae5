/*
 * Holds the payment filter dialog's views, grouped into status, date and button holders that each
 * look up their views by id under the root. Setting the filter view model registers its criteria
 * LiveData as local field 0 and invalidates the binding, so the subclass's executeBindings reads
 * the criteria on the next rebind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import dms.payment.PaymentFilterViewModel;

public abstract class DmsPaymentListFilterDialogFragmentBinding extends ViewDataBinding {

    public final StatusLayout statusLayout;
    public final DateLayout dateLayout;
    public final ButtonLayout buttonLayout;
    protected PaymentFilterViewModel mFilterViewModel;

    /** The approval status picker. */
    public static class StatusLayout {
        public final Spinner statusSpinner;

        StatusLayout(View root) {
            statusSpinner = root.findViewById(R.id.statusSpinner);
        }
    }

    /** The period's two days. */
    public static class DateLayout {
        public final TextView fromDate;
        public final TextView toDate;

        DateLayout(View root) {
            fromDate = root.findViewById(R.id.fromDate);
            toDate = root.findViewById(R.id.toDate);
        }
    }

    /** Apply and cancel. */
    public static class ButtonLayout {
        public final Button applyButton;
        public final Button cancelButton;

        ButtonLayout(View root) {
            applyButton = root.findViewById(R.id.applyButton);
            cancelButton = root.findViewById(R.id.cancelButton);
        }
    }

    protected DmsPaymentListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // The three holders search the whole tree from the root, so each id must be unique in the
        // layout, or the first match is taken.
        this.statusLayout = new StatusLayout(root);
        this.dateLayout = new DateLayout(root);
        this.buttonLayout = new ButtonLayout(root);
    }

    public void setFilterViewModel(PaymentFilterViewModel filterViewModel) {
        this.mFilterViewModel = filterViewModel;
        // A null view model clears the registration for field 0, and the date texts are left blank
        // after the rebind.
        updateLiveDataRegistration(0, filterViewModel != null ? filterViewModel.getCriteria() : null);
        invalidateAll();
    }
}
