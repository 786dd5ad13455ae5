package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceForDpListItemBinding extends ViewDataBinding {

    public final View layoutItem;
    public final TextView tvDue;
    private String mStatus;
    private String mUser;

    public InvoiceForDpListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InvoiceForDpListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutItem = (View) bindings[1];
        this.tvDue = (TextView) bindings[2];
        this.layoutItem.setTag(null);
        this.tvDue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setUser(String user) {
        this.mUser = user;
    }
}
