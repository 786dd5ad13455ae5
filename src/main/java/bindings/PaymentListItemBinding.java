/*
 * Fills one payment row's text views, either from a payment or from an MPO-wise collection. The
 * two setPayment overloads read the same three values the same way, and setStatus writes the
 * status text directly. Nothing is observed, so each setter takes effect at once.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;

import util.AmountFormatter;

/** A payment's row: the chemist, the amount, who collected it and its status (payments and MPO-wise collections alike). */
public abstract class PaymentListItemBinding extends ViewDataBinding {

    public final TextView statusText;
    public final TextView tvChemist;
    public final TextView tvAmount;
    public final TextView tvCollectedBy;
    protected String mStatus;

    protected PaymentListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView statusText, TextView tvChemist, TextView tvAmount, TextView tvCollectedBy) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.tvChemist = tvChemist;
        this.tvAmount = tvAmount;
        this.tvCollectedBy = tvCollectedBy;
    }

    /**
     * Writes the text at once and keeps the value in mStatus. No other member here reads it.
     */
    public void setStatus(String status) {
        this.mStatus = status;
        statusText.setText(status);
    }

    /**
     * Each view is cleared for a null payment. A null chemist or user clears only its own text.
     */
    public void setPayment(PaymentDTO payment) {
        tvChemist.setText(payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        // The amount goes through AmountFormatter.format whenever the payment is non-null, even if
        // the amount itself is null.
        tvAmount.setText(payment != null ? AmountFormatter.format(payment.getAmount()) : null);
        tvCollectedBy.setText(payment != null && payment.getUser() != null ? payment.getUser().getName() : null);
    }

    /**
     * Mirrors the PaymentDTO overload for collection rows, so both kinds of list can share this
     * row layout.
     */
    public void setPayment(MpoWisePaymentCollectionListDTO payment) {
        tvChemist.setText(payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        tvAmount.setText(payment != null ? AmountFormatter.format(payment.getAmount()) : null);
        tvCollectedBy.setText(payment != null && payment.getUser() != null ? payment.getUser().getName() : null);
    }
}
