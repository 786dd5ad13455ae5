/*
 * Binds the weekend request list's filter dialog. The dialog has an included status spinner stored
 * in binding slot 1, plus button and period groups built from the root view. There are no observed
 * fields. The constructor links the spinner binding to this one and then invalidates.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class MonthlyWeekendRequestListFilterDialogFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two slots: the root (0) and the spinner_layout_for_dialog include, placed in the root at
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"spinner_layout_for_dialog"}, new int[]{1}, new int[]{R.layout.spinner_layout_for_dialog});
    }

    public final SpinnerLayoutForDialogBinding layoutStatus;
    public final PeriodFilterLayouts.Buttons layoutButtons;
    public final PeriodFilterLayouts.Period layoutPeriod;

    public MonthlyWeekendRequestListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private MonthlyWeekendRequestListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields.
        super(bindingComponent, root, 0);
        this.layoutStatus = (SpinnerLayoutForDialogBinding) bindings[1];
        this.layoutButtons = new PeriodFilterLayouts.Buttons(root);
        this.layoutPeriod = new PeriodFilterLayouts.Period(root);
        // Links the included spinner binding so it is handled together with this one.
        setContainedBinding(this.layoutStatus);
        setRootTag(root);
        invalidateAll();
    }
}
