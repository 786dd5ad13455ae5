/*
 * Gathers the root's tagged views into a two-slot array, with the root in slot 0 and the date text
 * in slot 1. It then clears that view's tag and tags the root with this binding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class DateLayoutBindingImpl extends DateLayoutBinding {

    public DateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
