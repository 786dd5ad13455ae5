/*
 * Binds one row of the per-user invoice and due report. The row layout, a name text and an amounts
 * text come from slots 1 to 3 of a four-slot mapped array. setDto formats the row's figures into
 * the amounts text with the same string resource the report total uses.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.NumberUtils;

public class InvoiceAndDueReportByUserListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    public final TextView tvName;
    public final TextView tvAmounts;

    public InvoiceAndDueReportByUserListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InvoiceAndDueReportByUserListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvAmounts = (TextView) bindings[3];
        this.itemLayout.setTag(null);
        this.tvName.setTag(null);
        this.tvAmounts.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDto(InvoiceAndDueByUserDto dto) {
        // dto must not be null, because its getters are called directly. A null invoice count
        // shows as 0. This method writes tvAmounts only and does not touch tvName.
        tvAmounts.setText(getRoot().getContext().getString(R.string.invoice_and_due_total, dto.getInvoiceCount() == null ? 0L : dto.getInvoiceCount(),
                NumberUtils.format(dto.getInvoiceAmount()), NumberUtils.format(dto.getCollectedAmount()),
                NumberUtils.format(dto.getDueAmount())));
    }
}
