/*
 * Maps three slots: slot 1 is the item layout and slot 2 the invoice text view, so itemLayout here
 * is a child of the root. Its tag is cleared before the root is tagged and a bind is scheduled.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SalesReturnInvoiceListItemBindingImpl extends SalesReturnInvoiceListItemBinding {

    public SalesReturnInvoiceListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SalesReturnInvoiceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (android.widget.TextView) bindings[2]);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
