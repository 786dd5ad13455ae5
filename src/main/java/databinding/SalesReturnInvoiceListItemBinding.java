package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SalesReturnInvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    protected Long mInvoiceId;
    protected boolean mIsLast;

    protected SalesReturnInvoiceListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
    }

    public void setInvoiceId(Long invoiceId) {
        this.mInvoiceId = invoiceId;
    }

    public void setIsLast(boolean isLast) {
        this.mIsLast = isLast;
    }
}
