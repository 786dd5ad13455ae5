/*
 * Shows one mileage claim read-only: a meter image, an included approve/reject button layout, an
 * approval list and a one-line claim text. setViewModel observes the claim LiveData under local id
 * 0, or drops that observation when given null. Each change invalidates the binding, and
 * executeBindings rebuilds the claim text with MileageClaimListItemBinding.describe, the same line
 * the claim list uses. It shows the approve/reject layout only when the claim says it may be
 * approved.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;
import mileage.MileageClaimDetailsViewModel;

public class MileageClaimDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Slot 1 is the meter image; the approve/reject layout is included in the root and stored
        // in slot 2 of three.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{2}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final ImageView ivMeterImage;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    public final ClaimViews.ApprovalList layoutApproval;
    public final TextView tvClaim;
    private MileageClaimDetailsViewModel mViewModel;

    public MileageClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private MileageClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the claim registered at id 0.
        super(bindingComponent, root, 1);
        this.ivMeterImage = (ImageView) bindings[1];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[2];
        this.layoutApproval = new ClaimViews.ApprovalList(root);
        this.tvClaim = root.findViewById(R.id.tvClaim);
        this.ivMeterImage.setTag(null);
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(MileageClaimDetailsViewModel viewModel) {
        mViewModel = viewModel;
        // Passing null removes the claim observation instead of failing.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getClaim());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no view model the views keep what they last showed.
        if (mViewModel == null) return;
        MileageClaimDTO claim = mViewModel.getClaim().getValue();
        // describe returns an empty string when the claim value is null.
        tvClaim.setText(MileageClaimListItemBinding.describe(getRoot(), claim));
        // Boolean.TRUE.equals treats a null flag as false: a null claim or a null canApprove hides
        // the buttons.
        boolean canApprove = claim != null && Boolean.TRUE.equals(claim.getCanApprove());
        // GONE rather than INVISIBLE, so the hidden buttons take no space.
        layoutApproveReject.getRoot().setVisibility(canApprove ? View.VISIBLE : View.GONE);
    }
}
