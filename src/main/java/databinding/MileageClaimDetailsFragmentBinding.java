package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;

public class MileageClaimDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{2}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final ImageView ivMeterImage;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;

    public MileageClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private MileageClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivMeterImage = (ImageView) bindings[1];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[2];
        this.ivMeterImage.setTag(null);
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }
}
