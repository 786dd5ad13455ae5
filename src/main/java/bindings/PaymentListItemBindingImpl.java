package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.PaymentDTO;

public class PaymentListItemBindingImpl extends PaymentListItemBinding {

    public PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.statusText.setTag(null);
        this.tvChemist.setTag(null);
        this.tvAmount.setTag(null);
        this.tvCollectedBy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        PaymentDTO payment = mPayment;
        statusText.setText(mStatus);
        tvChemist.setText(payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        tvAmount.setText(payment != null && payment.getAmount() != null ? String.valueOf(payment.getAmount()) : null);
        tvCollectedBy.setText(payment != null && payment.getUser() != null ? payment.getUser().getName() : null);
    }
}
