/*
 * Binds a calendar day cell's root, exposing no child views or variables, and stores this binding
 * as the root's tag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeekendCalendarDayLayoutBinding extends ViewDataBinding {

    public WeekendCalendarDayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
