package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvoiceDetailsFragmentBinding extends ViewDataBinding {

    public final LinearLayout additionalDiscountsContainer;
    public final LinearLayout itemsContainer;
    public final Button paymentButton;
    private String mCustomerInfo;
    private boolean mDelivered;
    private String mOrderStatus;

    public InvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private InvoiceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.additionalDiscountsContainer = (LinearLayout) bindings[1];
        this.itemsContainer = (LinearLayout) bindings[2];
        this.paymentButton = (Button) bindings[3];
        this.additionalDiscountsContainer.setTag(null);
        this.itemsContainer.setTag(null);
        this.paymentButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCustomerInfo(String customerInfo) {
        this.mCustomerInfo = customerInfo;
    }

    public void setDelivered(boolean delivered) {
        this.mDelivered = delivered;
    }

    public void setOrderStatus(String orderStatus) {
        this.mOrderStatus = orderStatus;
    }
}
