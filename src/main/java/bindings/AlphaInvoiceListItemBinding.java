package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaInvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;
    public final TextView tvDueAmount;
    private String mMpoNameAndCode;
    private String mStatusText;

    public AlphaInvoiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private AlphaInvoiceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[1];
        this.tvDueAmount = (TextView) bindings[2];
        this.itemLayout.setTag(null);
        this.tvDueAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMpoNameAndCode(String mpoNameAndCode) {
        this.mMpoNameAndCode = mpoNameAndCode;
    }

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
    }
}
