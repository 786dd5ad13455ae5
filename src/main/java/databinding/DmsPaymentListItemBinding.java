/*
 * Binds one payment row. The name is written straight to its view. Setting the payment or the
 * details flag stores the value and invalidates the binding, and executeBindings then fills
 * chemist, amount and paid-at from the stored payment, showing paid-at only when details are on.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;

public abstract class DmsPaymentListItemBinding extends ViewDataBinding {

    public final TextView tvChemist;
    public final TextView tvAmount;
    public final TextView tvPaidAt;
    public final TextView tvName;
    protected String mFormattedName;
    protected boolean mShowDetails;
    protected PaymentDto mPayment;

    protected DmsPaymentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        tvChemist = root.findViewById(R.id.tvChemist);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvPaidAt = root.findViewById(R.id.tvPaidAt);
        tvName = root.findViewById(R.id.tvName);
    }

    /**
     * executeBindings never writes tvName, so the name survives later rebinds.
     */
    public void setFormattedName(String formattedName) {
        this.mFormattedName = formattedName;
        tvName.setText(formattedName);
    }

    public void setShowDetails(boolean showDetails) {
        this.mShowDetails = showDetails;
        invalidateAll();
    }

    public void setPayment(PaymentDto payment) {
        this.mPayment = payment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvChemist.setText(mPayment != null && mPayment.getChemist() != null ? mPayment.getChemist().getName() : null);
        tvAmount.setText(mPayment != null && mPayment.getAmount() != null ? String.valueOf(mPayment.getAmount()) : null);
        tvPaidAt.setText(mPayment != null ? DateUtils.formatDisplayDate(mPayment.getPaidAt()) : null);
        // GONE also removes the date's space from the row; since the flag starts false, paid-at
        // stays hidden until showDetails is set to true.
        tvPaidAt.setVisibility(mShowDetails ? View.VISIBLE : View.GONE);
    }
}
