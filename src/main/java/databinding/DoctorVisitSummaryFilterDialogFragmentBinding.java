/*
 * Maps the visit summary filter dialog's three included blocks for status, date range and buttons,
 * taken from tagged views under the root. Each block is wrapped in its own binding class so dialog
 * code can reach that block's children through one field.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.DateRangeLayoutBinding;
import bindings.FilterButtonsLayoutBinding;
import bindings.StatusSpinnerLayoutBinding;

public class DoctorVisitSummaryFilterDialogFragmentBinding extends ViewDataBinding {

    public final StatusSpinnerLayoutBinding layoutStatus;
    public final DateRangeLayoutBinding layoutDateRange;
    public final FilterButtonsLayoutBinding layoutButtons;

    public DoctorVisitSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three block roots at 1, 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DoctorVisitSummaryFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The order matters: index 1 is the status block, 2 the date range and 3 the buttons, and
        // each wrapper is given only its block's root view.
        this.layoutStatus = new StatusSpinnerLayoutBinding((View) bindings[1]);
        this.layoutDateRange = new DateRangeLayoutBinding((View) bindings[2]);
        this.layoutButtons = new FilterButtonsLayoutBinding((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
