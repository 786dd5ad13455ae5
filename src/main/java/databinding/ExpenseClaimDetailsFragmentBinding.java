/*
 * Binds the claim details screen. The claim image, edit button and info container come from mapped
 * slots, ClaimViews wraps the approval list and action buttons from the root, and the claim text
 * is found by id. setViewModel registers the view model's claim LiveData in slot 0, so each claim
 * change reaches onFieldChange and triggers a full rebind. That rebind rewrites the claim summary
 * and the visibility of the approve and reject buttons.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import lanterix.LanteRixDetailsViewModel;

public class ExpenseClaimDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView claimImage;
    public final Button editButton;
    public final LinearLayout infoContainer;
    public final ClaimViews.ApprovalList approvalSection;
    public final ClaimViews.ActionButtons actionButtons;
    public final TextView tvClaim;
    private LanteRixDetailsViewModel mViewModel;

    public ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three tagged views at 1 to 3, while the remaining views are
        // located separately.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ExpenseClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the claim LiveData registered in setViewModel.
        super(bindingComponent, root, 1);
        this.claimImage = (ImageView) bindings[1];
        this.editButton = (Button) bindings[2];
        this.infoContainer = (LinearLayout) bindings[3];
        this.approvalSection = new ClaimViews.ApprovalList(root);
        this.actionButtons = new ClaimViews.ActionButtons(root);
        // This view is looked up by id rather than by slot, so it needs no binding tag.
        this.tvClaim = root.findViewById(R.id.tvClaim);
        this.claimImage.setTag(null);
        this.editButton.setTag(null);
        this.infoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LanteRixDetailsViewModel viewModel) {
        mViewModel = viewModel;
        // Registration happens when the view model is set, so replacing it moves the observer at
        // once, and passing null unregisters.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getClaim());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to the claim marks the whole binding dirty, and returning true reports the
        // change as handled.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Without a view model nothing is rewritten, so the views keep their previous state.
        if (mViewModel == null) return;
        LanteRixDTO claim = mViewModel.getClaim().getValue();
        // The summary reuses ExpenseClaimListItemBinding.describe, passing the root along with the
        // claim, which may be null.
        tvClaim.setText(ExpenseClaimListItemBinding.describe(getRoot(), claim));
        // Buttons show only when a claim exists and canApprove is exactly TRUE; a null or false
        // flag gives GONE for both.
        int approval = claim != null && Boolean.TRUE.equals(claim.getCanApprove()) ? View.VISIBLE : View.GONE;
        actionButtons.approveButton.setVisibility(approval);
        actionButtons.rejectButton.setVisibility(approval);
    }
}
