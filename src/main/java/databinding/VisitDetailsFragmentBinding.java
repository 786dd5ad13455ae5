/*
 * Holds typed references to the visit details screen's manage and map buttons, its fields
 * container and two nested layout bindings, all found once from the inflated root by mapBindings.
 * The approve/reject buttons arrive as a real included binding registered as contained; the
 * approval list gets a new binding built over the plain view found at its slot.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.ApprovalListLayoutBinding;
import bindings.ApproveRejectButtonLayoutBinding;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import visit.VisitDetailsViewModel;

public class VisitDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares the root's include at slot 5 as the approve/reject layout, so mapBindings fills
        // that slot with the layout's binding rather than a bare View, which the constructor's
        // cast relies on.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{5}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final Button btnManage;
    public final Button btnMap;
    public final LinearLayout layoutFields;
    public final ApprovalListLayoutBinding layoutApproval;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    private VisitDetailsViewModel mViewModel;

    public VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnManage = (Button) bindings[1];
        this.btnMap = (Button) bindings[2];
        this.layoutFields = (LinearLayout) bindings[3];
        this.layoutApproval = new ApprovalListLayoutBinding((View) bindings[4]);
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[5];
        this.btnManage.setTag(null);
        this.btnMap.setTag(null);
        this.layoutFields.setTag(null);
        // Registering the nested binding ties its invalidation and execution to this one.
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(VisitDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
