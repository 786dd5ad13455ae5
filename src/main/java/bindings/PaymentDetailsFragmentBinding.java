package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView ivImage;
    public final LinearLayout llPaymentList;
    public final TextView tvStatus;
    protected String mStatus;

    protected PaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivImage, LinearLayout llPaymentList, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.llPaymentList = llPaymentList;
        this.tvStatus = tvStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
