/*
 * Abstract base for the order details binding. It stores the manage button, the approval, detail
 * and offer list containers, and the included approve/reject binding, all supplied by its subclass
 * from mapped views. It also holds the view model set on it.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailsFragmentBinding extends ViewDataBinding {

    private order.OrderDetailsViewModel viewModel;

    public final Button btnManage;
    public final LinearLayout llApprovalList;
    public final LinearLayout llDetailList;
    public final LinearLayout llOfferList;
    /**
     * This is a child binding object, not a view, so its buttons are reached through it.
     */
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;

    protected OrderDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnManage, LinearLayout llApprovalList, LinearLayout llDetailList, LinearLayout llOfferList, ApproveRejectButtonLayoutBinding layoutApproveReject) {
        super(bindingComponent, root, localFieldCount);
        this.btnManage = btnManage;
        this.llApprovalList = llApprovalList;
        this.llDetailList = llDetailList;
        this.llOfferList = llOfferList;
        this.layoutApproveReject = layoutApproveReject;
    }

    public void setViewModel(order.OrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
