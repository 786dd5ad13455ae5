/*
 * Base binding for a daily claim details screen. The subclass supplies the approve, reject and
 * status views from its mapped array, while tvClaim and tvTotalAllowance are looked up by id.
 * setViewModel registers the details LiveData as local field 0. Each change then goes through
 * onFieldChange to invalidateAll and on to executeBindings, which writes the claimant and date.
 * setTotalAllowance bypasses that path and writes its text at once.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DaClaimDetailsFragmentBinding extends ViewDataBinding {

    public final Button btnApprove;
    public final Button btnReject;
    public final TextView tvApprovalStatus;
    public final TextView tvClaim;
    public final TextView tvTotalAllowance;
    protected double mTotalAllowance;
    protected dailyclaimui.DaClaimDetailsViewModel mViewModel;

    protected DaClaimDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnApprove, Button btnReject, TextView tvApprovalStatus) {
        super(bindingComponent, root, localFieldCount);
        this.btnApprove = btnApprove;
        this.btnReject = btnReject;
        this.tvApprovalStatus = tvApprovalStatus;
        this.tvClaim = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvClaim);
        this.tvTotalAllowance = root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.tvTotalAllowance);
    }

    public void setTotalAllowance(double totalAllowance) {
        this.mTotalAllowance = totalAllowance;
        // The allowance goes in as a double format argument of the string resource.
        tvTotalAllowance.setText(getRoot().getContext().getString(com.dalveno.seliconPlus.robiSfaPlus.R.string.daily_claim_total_allowance_tv, totalAllowance));
    }

    /** The claim's user and day show in tvClaim. */
    public void setViewModel(dailyclaimui.DaClaimDetailsViewModel viewModel) {
        mViewModel = viewModel;
        // Field id 0 must stay below the localFieldCount the subclass passes, which is 1.
        updateLiveDataRegistration(0, viewModel.getDetails());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change to the registered LiveData rebinds everything; returning true marks the
        // binding dirty.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        com.dalveno.generic.dto.velvaNo.DaClaimDetailsByIdDTO details = mViewModel == null ? null : mViewModel.getDetails().getValue();
        // Null details leave tvClaim's previous text in place; otherwise the name and date are
        // joined by one space.
        if (details != null) tvClaim.setText(details.getUserName() + " " + details.getClaimDate());
    }
}
