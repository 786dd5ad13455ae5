package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;

public class TaDaClaimDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{1}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final ApproveRejectButtonLayoutBinding layoutApproveReject;

    public TaDaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private TaDaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[1];
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }
}
