/*
 * Gives the weekend request add filter dialog its button and period sections, each built by
 * PeriodFilterLayouts directly over the root view rather than through mapBindings.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeekendRequestAddFilterDialogFragmentBinding extends ViewDataBinding {

    public final PeriodFilterLayouts.Buttons layoutButtons;
    public final PeriodFilterLayouts.Period layoutPeriod;

    public WeekendRequestAddFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.layoutButtons = new PeriodFilterLayouts.Buttons(root);
        this.layoutPeriod = new PeriodFilterLayouts.Period(root);
        setRootTag(root);
    }
}
