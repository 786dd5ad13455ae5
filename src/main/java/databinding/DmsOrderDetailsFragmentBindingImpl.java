/*
 * Creates the order details binding from a seven-slot array. The root is in slot 0, the two lists
 * in slots 1 and 2, the included approve/reject layout's binding in slot 3, and three text views
 * in slots 4 to 6. One observable slot is reserved for the order.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;

public class DmsOrderDetailsFragmentBindingImpl extends DmsOrderDetailsFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares that the root, index 0, includes approve_reject_button_layout, and that
        // mapBindings places its binding in slot 3.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{3}, new int[]{R.layout.approve_reject_button_layout});
    }

    public DmsOrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private DmsOrderDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (ApproveRejectButtonLayoutBinding) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        this.llDiscounts.setTag(null);
        this.llItems.setTag(null);
        // Registers this binding as the containing one, so rebind requests from the included
        // binding go through this parent.
        setContainedBinding(this.layoutActions);
        setRootTag(root);
        invalidateAll();
    }
}
