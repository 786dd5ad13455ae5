package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SelfDaClaimListItemBinding extends ViewDataBinding {

    public final TextView tvStatus;
    protected String mStatus;

    protected SelfDaClaimListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.tvStatus = tvStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
