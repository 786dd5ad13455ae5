package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.PaymentDTO;

public abstract class PaymentListItemBinding extends ViewDataBinding {

    public final TextView statusText;
    public final TextView tvChemist;
    public final TextView tvAmount;
    public final TextView tvCollectedBy;
    protected String mStatus;
    protected PaymentDTO mPayment;

    protected PaymentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView statusText, TextView tvChemist, TextView tvAmount, TextView tvCollectedBy) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.tvChemist = tvChemist;
        this.tvAmount = tvAmount;
        this.tvCollectedBy = tvCollectedBy;
    }

    public void setStatus(String status) {
        this.mStatus = status;
        invalidateAll();
    }

    public void setPayment(PaymentDTO payment) {
        this.mPayment = payment;
        invalidateAll();
    }
}
