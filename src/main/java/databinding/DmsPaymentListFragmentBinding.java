package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DmsPaymentListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvPayments;

    protected DmsPaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvPayments) {
        super(bindingComponent, root, localFieldCount);
        this.rvPayments = rvPayments;
    }
}
