/*
 * Shows one invoice number in a row. setInvoiceId stores the id and invalidates, and
 * executeBindings fills the id into a string resource.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnInvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    public final android.widget.TextView tvInvoiceId;
    protected Long mInvoiceId;
    protected boolean mIsLast;

    protected SalesReturnInvoiceListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemLayout, android.widget.TextView tvInvoiceId) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.tvInvoiceId = tvInvoiceId;
    }

    public void setInvoiceId(Long invoiceId) {
        this.mInvoiceId = invoiceId;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The id is the format argument of the sales_return_invoice_no string, so invoice 42 fills
        // its placeholder with 42. The resource is read from the root's context on every bind.
        tvInvoiceId.setText(getRoot().getContext().getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.sales_return_invoice_no, mInvoiceId));
    }

    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
    }
}
