package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceListItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView dueAmountText;
    private String mStatusText;
    private String mUserInfo;

    public InvoiceListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InvoiceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.dueAmountText = (TextView) bindings[2];
        this.container.setTag(null);
        this.dueAmountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
    }

    public void setUserInfo(String userInfo) {
        this.mUserInfo = userInfo;
    }
}
