package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceForDpDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout additionalDiscountContainer;
    public final LinearLayout itemsContainer;
    public final Button paymentButton;
    private String mStatusText;
    private String mUserInfo;

    public InvoiceForDpDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InvoiceForDpDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.additionalDiscountContainer = (LinearLayout) bindings[1];
        this.itemsContainer = (LinearLayout) bindings[2];
        this.paymentButton = (Button) bindings[3];
        this.additionalDiscountContainer.setTag(null);
        this.itemsContainer.setTag(null);
        this.paymentButton.setTag(null);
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
