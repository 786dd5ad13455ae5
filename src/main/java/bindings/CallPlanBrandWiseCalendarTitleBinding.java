/*
 * Wraps the calendar title layout of the brand-wise call plan as a data binding with no bound
 * views, and tags it.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CallPlanBrandWiseCalendarTitleBinding extends ViewDataBinding {

    public CallPlanBrandWiseCalendarTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
