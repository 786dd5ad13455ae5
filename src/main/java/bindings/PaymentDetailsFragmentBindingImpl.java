package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class PaymentDetailsFragmentBindingImpl extends PaymentDetailsFragmentBinding {

    public PaymentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private PaymentDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (Button) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5]);
        this.approvalLayout.setTag(null);
        this.editButton.setTag(null);
        this.ivImage.setTag(null);
        this.llPaymentList.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
