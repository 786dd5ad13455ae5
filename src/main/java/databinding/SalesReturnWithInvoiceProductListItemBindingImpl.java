/*
 * Minimal binding for one product row under a sales return with invoice; it only attaches itself
 * to the root view's tag and watches no fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SalesReturnWithInvoiceProductListItemBindingImpl extends ViewDataBinding {

    public SalesReturnWithInvoiceProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
