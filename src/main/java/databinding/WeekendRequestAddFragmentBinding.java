/*
 * Wraps a screen root with no exposed child views, variables or observed fields, recording this
 * binding as the root's tag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WeekendRequestAddFragmentBinding extends ViewDataBinding {

    public WeekendRequestAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
