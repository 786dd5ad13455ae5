package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class OrderDetailsFragmentBindingImpl extends OrderDetailsFragmentBinding {

    public OrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private OrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4]);
        this.btnManage.setTag(null);
        this.llApprovalList.setTag(null);
        this.llDetailList.setTag(null);
        this.llOfferList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
