/*
 * Concrete form of the date-and-time details binding; it reserves no observable fields and only
 * tags the root with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DateAndStartEndTimeForDetailsLayoutBindingImpl extends DateAndStartEndTimeForDetailsLayoutBinding {

    public DateAndStartEndTimeForDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
