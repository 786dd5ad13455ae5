/*
 * Binds one row of the invoice list. The root is the LinearLayout container and the texts are
 * found by id. setInvoice shows the code with its date, the chemist and the net payable, while
 * setStatusText and setUserInfo write status and user text given by the caller. dueAmountText is
 * exposed but not written here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of invoice_list_item.xml and what the screen puts in them. */
public class InvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView tvCode;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView dueAmountText;

    public InvoiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The root view must be a LinearLayout, or this cast throws ClassCastException.
        this.container = (LinearLayout) root;
        this.tvCode = root.findViewById(R.id.tvCode);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvAmount = root.findViewById(R.id.tvAmount);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.dueAmountText = root.findViewById(R.id.dueAmountText);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the invoice's code, chemist, date and amount. */
    public void setInvoice(InvoiceListDto invoice) {
        // A null invoice leaves every text as it was.
        if (invoice == null) return;
        tvCode.setText(invoice.getCode() + "  " + util.DateUtils.formatDisplayDate(invoice.getCreatedAt()));
        tvChemist.setText(invoice.getChemist() == null ? "" : invoice.getChemist().getName());
        // Net payable formatted by AmountFormatter; dueAmountText is left untouched.
        tvAmount.setText(util.AmountFormatter.format(invoice.getNetPayable()));
    }

    public void setStatusText(String text) {
        // Written as given, with no formatting.
        tvStatus.setText(text);
    }

    public void setUserInfo(String text) {
        // Fills tvUser with the given text unchanged.
        tvUser.setText(text);
    }
}
