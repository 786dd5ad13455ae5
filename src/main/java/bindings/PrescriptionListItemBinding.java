package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrescriptionListItemBinding extends ViewDataBinding {

    public final Button approveButton;
    public final LinearLayout detailLayout;
    public final ImageView image;
    public final LinearLayout itemLayout;
    public final Button rejectButton;
    protected boolean mApproveVisible;
    protected String mDegrees;
    protected boolean mExpiryWarningVisible;
    protected boolean mRejectVisible;

    protected PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button approveButton, LinearLayout detailLayout, ImageView image, LinearLayout itemLayout, Button rejectButton) {
        super(bindingComponent, root, localFieldCount);
        this.approveButton = approveButton;
        this.detailLayout = detailLayout;
        this.image = image;
        this.itemLayout = itemLayout;
        this.rejectButton = rejectButton;
    }

    public void setApproveVisible(boolean approveVisible) {
        this.mApproveVisible = approveVisible;
    }

    public void setDegrees(String degrees) {
        this.mDegrees = degrees;
    }

    public void setExpiryWarningVisible(boolean expiryWarningVisible) {
        this.mExpiryWarningVisible = expiryWarningVisible;
    }

    public void setRejectVisible(boolean rejectVisible) {
        this.mRejectVisible = rejectVisible;
    }
}
