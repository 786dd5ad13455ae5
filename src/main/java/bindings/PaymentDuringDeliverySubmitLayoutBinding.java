/*
 * Holds the delivery-time payment form: the amount field, the cancel and submit buttons, the
 * payment method spinner and an invoice label. setDueAmount and setInvoice each store their value
 * and then redraw the label from both stored values, so they may be called in either order. The
 * nested payment method layout is found under root.
 */
package bindings;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public abstract class PaymentDuringDeliverySubmitLayoutBinding extends ViewDataBinding {

    public final EditText amountEditText;
    public final Button cancelButton;
    public final Button submitButton;
    public final PaymentMethodLayout paymentMethodLayout;
    private final TextView tvInvoice;
    /**
     * Starts at 0.0, so a label drawn before setDueAmount shows a zero due.
     */
    protected double mDueAmount;
    protected InvoiceListDto mInvoice;

    protected PaymentDuringDeliverySubmitLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EditText amountEditText, Button cancelButton, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.amountEditText = amountEditText;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        // The paymentMethodLayout view must exist, because its spinner is then looked up on it.
        // tvInvoice must exist too, or showInvoice throws.
        this.paymentMethodLayout = new PaymentMethodLayout(root.findViewById(R.id.paymentMethodLayout));
        this.tvInvoice = root.findViewById(R.id.tvInvoice);
    }

    public void setDueAmount(double dueAmount) {
        this.mDueAmount = dueAmount;
        showInvoice();
    }

    public void setInvoice(InvoiceListDto invoice) {
        this.mInvoice = invoice;
        showInvoice();
    }

    /** The invoice paid against and the due left on it. */
    private void showInvoice() {
        // The invoice code and two spaces come first, then "Due: " and the amount from
        // StringUtils.formatAmount. For example, code "INV7" gives "INV7  Due: " followed by the
        // formatted due. A null invoice leaves just the "Due: " part.
        tvInvoice.setText((mInvoice == null ? "" : mInvoice.getCode() + "  ") + "Due: " + util.StringUtils.formatAmount(mDueAmount, true));
    }

    /** The payment method choice. */
    public static class PaymentMethodLayout {
        public final Spinner spinner;

        /**
         * Searches only under the given view. A missing spinner id leaves spinner null.
         */
        public PaymentMethodLayout(View root) {
            this.spinner = root.findViewById(R.id.spinner);
        }
    }
}
