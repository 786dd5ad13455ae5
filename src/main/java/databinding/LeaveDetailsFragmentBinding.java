package databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;

public class LeaveDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{2}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final Button btnEdit;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;

    public LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnEdit = (Button) bindings[1];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[2];
        this.btnEdit.setTag(null);
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }
}
