/*
 * Binds one invoice line of a gross payment: the constructor finds the invoice number and amount
 * texts by id without tag mapping, and setPayment writes them at once, formatting the amount with
 * AmountFormatter.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecDetailsDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.AmountFormatter;

public class ChemistGrossPaymentDetailsInvoiceItemBinding extends ViewDataBinding {

    public final TextView tvInvoice;
    public final TextView tvAmount;

    public ChemistGrossPaymentDetailsInvoiceItemBinding(DataBindingComponent bindingComponent, View root) {
        // No fields are observed, so the texts change only when setPayment is called again.
        super(bindingComponent, root, 0);
        tvInvoice = root.findViewById(R.id.tvInvoice);
        tvAmount = root.findViewById(R.id.tvAmount);
        setRootTag(root);
    }

    /** The part of the gross payment that went to one invoice. */
    public void setPayment(ZenbeTecDetailsDTO.PaymentDTO payment) {
        // A null payment blanks both texts.
        tvInvoice.setText(payment != null ? payment.getInvoiceNo() : null);
        tvAmount.setText(payment != null ? AmountFormatter.format(payment.getAmount()) : null);
    }
}
