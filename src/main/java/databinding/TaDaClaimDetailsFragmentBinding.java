/*
 * Binds the claim details screen: a one-line claim summary, a visit, prescription and order count,
 * an included approve/reject block and an approval list holder. setViewModel registers the claim
 * LiveData in slot 0 and the count LiveData in slot 1, so a change to either reaches onFieldChange
 * and invalidates the whole binding. executeBindings rebuilds both texts from the current values,
 * using TaDaClaimListItemBinding.describe for the claim line. It shows the approve/reject block
 * only when the claim allows approval.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;
import caldevio.PelreRaDetailsViewModel;

public class TaDaClaimDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root (index 0) includes the approve/reject layout, and that layout's binding lands
        // in slot 1 of the mapped array.
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{1}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    public final ClaimViews.ApprovalList layoutApprovalList;
    public final TextView tvClaim;
    public final TextView tvVisitCount;
    private PelreRaDetailsViewModel mViewModel;

    public TaDaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private TaDaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, for the claim and the count.
        super(bindingComponent, root, 2);
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[1];
        this.layoutApprovalList = new ClaimViews.ApprovalList(root);
        // These two labels are found by id, not through binding tags.
        this.tvClaim = root.findViewById(R.id.tvClaim);
        this.tvVisitCount = root.findViewById(R.id.tvVisitCount);
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(PelreRaDetailsViewModel viewModel) {
        mViewModel = viewModel;
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getClaim());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getVisitCount());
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
        // With no view model nothing is written, and the labels keep their previous text.
        if (mViewModel == null) return;
        PelreRaDTO claim = mViewModel.getClaim().getValue();
        tvClaim.setText(TaDaClaimListItemBinding.describe(getRoot(), claim));
        // A null claim or a null flag hides the block; only Boolean.TRUE shows it.
        boolean canApprove = claim != null && Boolean.TRUE.equals(claim.getCanApprove());
        layoutApproveReject.getRoot().setVisibility(canApprove ? View.VISIBLE : View.GONE);
        VisitPrescriptionAndOrderCountDTO count = mViewModel.getVisitCount().getValue();
        // A missing count gives an empty label; otherwise the three counts fill the format string
        // in order.
        tvVisitCount.setText(count == null ? "" : getRoot().getContext().getString(R.string.ta_da_visit_count_tv,
                count.getDoctorVisitCount(), count.getPrescriptionCount(), count.getOrderCount()));
    }
}
