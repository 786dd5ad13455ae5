package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DaClaimDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final TextView tvApprovalStatus;
    protected double mTotalAllowance;

    protected DaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnApprove, Button btnReject, TextView tvApprovalStatus) {
        super(bindingComponent, root, localFieldCount);
        this.btnApprove = btnApprove;
        this.btnReject = btnReject;
        this.tvApprovalStatus = tvApprovalStatus;
    }

    public void setTotalAllowance(double totalAllowance) {
        this.mTotalAllowance = totalAllowance;
    }
}
