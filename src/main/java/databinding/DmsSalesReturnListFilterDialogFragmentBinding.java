/*
 * Holds the sales return filter dialog's views: an included spinner binding for the status, plus
 * date and button holders built from views the subclass passes in. The constructor only stores
 * these references. The view model setter likewise only stores its argument, without registering
 * anything or scheduling a rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DmsSalesReturnListFilterDialogFragmentBinding extends ViewDataBinding {

    public final SpinnerLayoutForDialogBinding statusLayout;
    public final DateRange dateLayout;
    public final Buttons buttonLayout;
    protected app.ui.SalesReturnFilterViewModel mViewModel;

    /** The dialog's from and to date fields. */
    public static class DateRange {
        public final android.widget.TextView startDate;
        public final android.widget.TextView endDate;

        DateRange(android.widget.TextView startDate, android.widget.TextView endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    /** The dialog's cancel and apply buttons. */
    public static class Buttons {
        public final android.widget.Button cancelButton;
        public final android.widget.Button applyButton;

        /**
         * The parameter order is cancel then apply, matching the constructor below; swapping the
         * arguments would wire the wrong buttons.
         */
        Buttons(android.widget.Button cancelButton, android.widget.Button applyButton) {
            this.cancelButton = cancelButton;
            this.applyButton = applyButton;
        }
    }

    public void setViewModel(app.ui.SalesReturnFilterViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * The subclass supplies every view from its mapped slots, so this constructor does no lookup
     * of its own.
     */
    protected DmsSalesReturnListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SpinnerLayoutForDialogBinding statusLayout, android.widget.TextView startDate, android.widget.TextView endDate, android.widget.Button cancelButton, android.widget.Button applyButton) {
        super(bindingComponent, root, localFieldCount);
        this.statusLayout = statusLayout;
        this.dateLayout = new DateRange(startDate, endDate);
        this.buttonLayout = new Buttons(cancelButton, applyButton);
    }
}
