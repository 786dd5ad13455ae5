/*
 * Builds the order details binding from six mapped slots. One slot is an included approve/reject
 * layout, which the static include table tells mapBindings to bind as a child binding.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class OrderDetailsFragmentBindingImpl extends OrderDetailsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root, slot 0, includes approve_reject_button_layout, and that its
        // binding lands in slot 5. That is why slot 5 is cast to ApproveRejectButtonLayoutBinding.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{5}, new int[]{R.layout.approve_reject_button_layout});
    }

    public OrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private OrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (ApproveRejectButtonLayoutBinding) bindings[5]);
        this.btnManage.setTag(null);
        this.llApprovalList.setTag(null);
        this.llDetailList.setTag(null);
        this.llOfferList.setTag(null);
        // Registers the included binding as a child of this binding, so it is tied to this binding
        // rather than left standalone.
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }
}
