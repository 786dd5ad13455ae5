/*
 * Shows one payment's chemist, amount, paid date, status and user name, with the approve and
 * reject buttons grouped in a holder. Setting the view model registers its payment LiveData as
 * local field 0 and invalidates the binding. Each later change reaches onFieldChange, which
 * invalidates again, and executeBindings then reads the current payment and fills four texts. The
 * user name skips this cycle and is written straight to its view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import payment.PaymentDetailsViewModel;
import util.DateUtils;

public abstract class DmsPaymentDetailsFragmentBinding extends ViewDataBinding {

    public final TextView tvChemist;
    public final TextView tvAmount;
    public final TextView tvPaidAt;
    public final TextView tvUserName;
    public final TextView tvStatus;
    public final ApprovalButtons approvalButtons;
    protected String mUserName;
    protected PaymentDetailsViewModel mViewModel;

    /** The approve and reject buttons. */
    public static class ApprovalButtons {
        public final Button approveButton;
        public final Button rejectButton;

        ApprovalButtons(View root) {
            approveButton = root.findViewById(R.id.approveButton);
            rejectButton = root.findViewById(R.id.rejectButton);
        }
    }

    protected DmsPaymentDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        tvChemist = root.findViewById(R.id.tvChemist);
        tvAmount = root.findViewById(R.id.tvAmount);
        tvPaidAt = root.findViewById(R.id.tvPaidAt);
        tvUserName = root.findViewById(R.id.tvUserName);
        tvStatus = root.findViewById(R.id.tvStatus);
        approvalButtons = new ApprovalButtons(root);
    }

    /**
     * The name is written directly to the view, and executeBindings never touches tvUserName, so a
     * later rebind does not overwrite it.
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
        tvUserName.setText(userName);
    }

    public void setViewModel(PaymentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Passing null unregisters field 0, so a replaced or cleared view model stops driving
        // rebinds.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getPayment() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // invalidateAll schedules the rebind by itself, so returning false does not suppress it.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        PaymentDto payment = mViewModel != null ? mViewModel.getPayment().getValue() : null;
        tvChemist.setText(payment != null && payment.getChemist() != null ? payment.getChemist().getName() : null);
        tvAmount.setText(payment != null && payment.getAmount() != null ? String.valueOf(payment.getAmount()) : null);
        tvPaidAt.setText(payment != null ? DateUtils.formatDisplayDate(payment.getPaidAt()) : null);
        // Zero means there is no payment and leaves the status blank; a null approval flag reads
        // as pending, true as approved and false as rejected.
        int status = payment == null ? 0 : payment.getIsApproved() == null ? R.string.common_pending
                : payment.getIsApproved() ? R.string.common_approved : R.string.common_rejected;
        tvStatus.setText(status == 0 ? null : getRoot().getContext().getString(status));
    }
}
