package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class PaymentListFragmentBindingImpl extends PaymentListFragmentBinding {

    public PaymentListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PaymentListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView) bindings[2]);
        this.recyclerView.setTag(null);
        this.rvPaymentList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
