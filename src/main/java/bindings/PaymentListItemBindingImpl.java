package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PaymentListItemBindingImpl extends PaymentListItemBinding {

    public PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
