/*
 * Binds one invoice row. setInvoice writes the code with its date, the chemist and the formatted
 * net payable straight into the text views. Status and the user label come in through their own
 * setters. No observation slot is registered, so the row changes only when these setters are
 * called.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of alpha_invoice_list_item.xml and what the screen puts in them. */
public class AlphaInvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    public final TextView tvCode;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvDueAmount;

    public AlphaInvoiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The row's root itself is used as the item layout, so the root must be a LinearLayout or
        // this cast throws.
        this.itemLayout = (LinearLayout) root;
        this.tvCode = root.findViewById(R.id.tvCode);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvAmount = root.findViewById(R.id.tvAmount);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvDueAmount = root.findViewById(R.id.tvDueAmount);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the invoice's code, chemist, date and amount. */
    public void setInvoice(AlphaInvoiceListDto invoice) {
        // A null invoice leaves the views showing whatever they held before.
        if (invoice == null) return;
        // The code and the display date are joined by two spaces, so code INV-7 gives "INV-7  "
        // followed by the formatted creation date.
        tvCode.setText(invoice.getCode() + "  " + util.DateUtils.formatDisplayDate(invoice.getCreatedAt()));
        // A missing chemist gives empty text.
        tvChemist.setText(invoice.getChemist() == null ? "" : invoice.getChemist().getName());
        // Shows the net payable amount, not a gross total.
        tvAmount.setText(util.AmountFormatter.format(invoice.getNetPayable()));
    }

    /**
     * Written straight to the view, independent of setInvoice.
     */
    public void setStatusText(String text) {
        tvStatus.setText(text);
    }

    public void setMpoNameAndCode(String text) {
        tvUser.setText(text);
    }
}
