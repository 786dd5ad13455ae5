/*
 * Concrete payment row binding with no observed fields; nothing is bound until one of the parent's
 * setters is called.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DmsPaymentListItemBindingImpl extends DmsPaymentListItemBinding {

    public DmsPaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
