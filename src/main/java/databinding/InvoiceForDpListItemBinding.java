/*
 * Binds one row of the Dp invoice list. The root is kept as layoutItem and the texts are found by
 * id. setInvoice shows the code with its date, the chemist and the net payable, while setStatus
 * and setUser write status and user text given by the caller. tvDue is exposed but not written
 * here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The views of invoice_for_dp_list_item.xml and what the screen puts in them. */
public class InvoiceForDpListItemBinding extends ViewDataBinding {

    public final View layoutItem;
    public final TextView tvCode;
    public final TextView tvChemist;
    public final TextView tvUser;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final TextView tvDue;

    public InvoiceForDpListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The root is kept as a plain View, so no particular layout type is required.
        this.layoutItem = root;
        this.tvCode = root.findViewById(R.id.tvCode);
        this.tvChemist = root.findViewById(R.id.tvChemist);
        this.tvUser = root.findViewById(R.id.tvUser);
        this.tvAmount = root.findViewById(R.id.tvAmount);
        this.tvStatus = root.findViewById(R.id.tvStatus);
        this.tvDue = root.findViewById(R.id.tvDue);
        setRootTag(root);
        invalidateAll();
    }

    /** Shows the invoice's code, chemist, date and amount. */
    public void setInvoice(InvoiceListDto invoice) {
        // A null invoice leaves all texts unchanged.
        if (invoice == null) return;
        tvCode.setText(invoice.getCode() + "  " + util.DateUtils.formatDisplayDate(invoice.getCreatedAt()));
        // An invoice without a chemist shows an empty chemist text.
        tvChemist.setText(invoice.getChemist() == null ? "" : invoice.getChemist().getName());
        // Net payable formatted by AmountFormatter; tvDue is left alone.
        tvAmount.setText(util.AmountFormatter.format(invoice.getNetPayable()));
    }

    public void setStatus(String text) {
        tvStatus.setText(text);
    }

    public void setUser(String text) {
        tvUser.setText(text);
    }
}
