package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceDpListItemForPaymentBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView dueTextView;
    private String mStatus;
    private String mUser;

    public InvoiceDpListItemForPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private InvoiceDpListItemForPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.dueTextView = (TextView) bindings[2];
        this.container.setTag(null);
        this.dueTextView.setTag(null);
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
