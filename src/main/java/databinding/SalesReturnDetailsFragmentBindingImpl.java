/*
 * Maps five slots, the root plus the two buttons, the product container and the user-name view,
 * and casts them to the typed fields in that order. The slot order must match the layout's binding
 * tags.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SalesReturnDetailsFragmentBindingImpl extends SalesReturnDetailsFragmentBinding {

    public SalesReturnDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SalesReturnDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: with invoice, without invoice,
        // products, then user name.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[3], (android.widget.TextView) bindings[4]);
        this.btnReturnWithInvoice.setTag(null);
        this.btnReturnWithoutInvoice.setTag(null);
        this.llProducts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
