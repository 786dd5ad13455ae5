package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout approvalLayout;
    public final Button editButton;
    public final ImageView ivImage;
    public final LinearLayout llPaymentList;
    public final TextView tvStatus;
    protected String mStatus;

    protected PaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout approvalLayout, Button editButton, ImageView ivImage, LinearLayout llPaymentList, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.approvalLayout = approvalLayout;
        this.editButton = editButton;
        this.ivImage = ivImage;
        this.llPaymentList = llPaymentList;
        this.tvStatus = tvStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
