package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentListItemBinding extends ViewDataBinding {

    public final TextView statusText;
    protected String mStatus;

    protected PaymentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
