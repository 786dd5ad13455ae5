package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ApproveRejectButtonLayoutBinding;

public abstract class DmsOrderDetailsFragmentBinding extends ViewDataBinding {

    private dms.order.OrderDetailsViewModel viewModel;

    public final LinearLayout llDiscounts;
    public final LinearLayout llItems;
    public final ApproveRejectButtonLayoutBinding layoutActions;
    protected String mStatus;
    protected String mUser;

    protected DmsOrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout llDiscounts, LinearLayout llItems, ApproveRejectButtonLayoutBinding layoutActions) {
        super(bindingComponent, root, localFieldCount);
        this.llDiscounts = llDiscounts;
        this.llItems = llItems;
        this.layoutActions = layoutActions;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    public void setViewModel(dms.order.OrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
