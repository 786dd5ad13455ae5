package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class PaymentListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final RecyclerView rvPaymentList;

    protected PaymentListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, RecyclerView rvPaymentList) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rvPaymentList = rvPaymentList;
    }

    public static PaymentListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.payment_list_fragment, root, attachToRoot, null);
    }

    public static PaymentListFragmentBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.payment_list_fragment, null, false, null);
    }
}
