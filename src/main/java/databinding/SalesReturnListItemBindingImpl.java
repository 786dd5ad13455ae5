/*
 * Maps four slots. The root, slot 0, is the container, and slots 1 to 3 are the chemist, user and
 * date text views. The root is then tagged with this binding and a first bind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SalesReturnListItemBindingImpl extends SalesReturnListItemBinding {

    public SalesReturnListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private SalesReturnListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
