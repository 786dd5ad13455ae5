/*
 * Maps three slots and hands slots 1 and 2 to the product and quantity text views. Slot 0, the
 * root, is only tagged with this binding before the first bind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SalesReturnDetailsProductItemBindingImpl extends SalesReturnDetailsProductItemBinding {

    public SalesReturnDetailsProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SalesReturnDetailsProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }
}
