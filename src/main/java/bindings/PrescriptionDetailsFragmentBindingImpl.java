/*
 * Binds the prescription details screen: the constructor takes twelve tagged views from the
 * layout, and executeBindings fills them from the view model's current prescription and from the
 * approval deadline fields. Any field change invalidates the whole binding, so every text and
 * visibility is recomputed together in one pass. The prescription is read once per pass. When it
 * or the view model is null, the doctor, market, type and status texts are cleared and the approve
 * and reject buttons are hidden.
 */
package bindings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class PrescriptionDetailsFragmentBindingImpl extends PrescriptionDetailsFragmentBinding {

    public PrescriptionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 13 slots; slots 1 to 12 are cast to the views below, so each index
        // must match the layout's tag order and the superclass's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private PrescriptionDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[1], (LinearLayout) bindings[2], (android.widget.ProgressBar) bindings[3], (ImageView) bindings[4], (Button) bindings[5], (LinearLayout) bindings[6], (Button) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        // Clears the tag that mapBindings used to find each view, once the view has been stored in
        // its field.
        this.approveButton.setTag(null);
        this.competitorContainer.setTag(null);
        this.imageProgress.setTag(null);
        this.imageView.setTag(null);
        this.manageButton.setTag(null);
        this.productContainer.setTag(null);
        this.rejectButton.setTag(null);
        this.doctorText.setTag(null);
        this.marketText.setTag(null);
        this.typeText.setTag(null);
        this.statusText.setTag(null);
        this.approvalDeadlineText.setTag(null);
        setRootTag(root);
        // Requests a first executeBindings so the views show their initial state before any
        // variable is set.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change to the one observed field re-runs all bindings. invalidateAll already
        // requests the rebind, so false is returned instead of asking for another one.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        Context context = getRoot().getContext();
        PrescriptionDTO prescription = mViewModel != null ? mViewModel.getPrescription().getValue() : null;
        doctorText.setText(prescription != null && prescription.getDoctor() != null ? context.getString(R.string.prescription_details_doctor, prescription.getDoctor().getName()) : null);
        marketText.setText(prescription != null && prescription.getMarket() != null ? context.getString(R.string.prescription_details_market, prescription.getMarket().getName()) : null);
        typeText.setText(prescription != null && prescription.getPrescriptionType() != null ? context.getString(R.string.prescription_details_type, prescription.getPrescriptionType().getName()) : null);
        // Example: getIsApproved() null gives Pending, true gives Approved and false gives
        // Rejected. A null prescription leaves 0, which clears the status line below.
        int status = prescription == null ? 0 : prescription.getIsApproved() == null ? R.string.common_pending
                : prescription.getIsApproved() ? R.string.common_approved : R.string.common_rejected;
        statusText.setText(status == 0 ? null : context.getString(R.string.prescription_details_status, context.getString(status)));
        // The deadline line's text and its visibility are set separately, from mApprovalDeadline
        // and mShowApprovalDeadline, so a filled text can still be hidden.
        approvalDeadlineText.setText(mApprovalDeadline != null ? context.getString(R.string.prescription_details_approval_deadline, mApprovalDeadline) : null);
        approvalDeadlineText.setVisibility(mShowApprovalDeadline ? View.VISIBLE : View.GONE);
        // A null getCanApprove() counts as false, so both buttons appear only for an explicit TRUE
        // and always share one visibility.
        int approval = prescription != null && Boolean.TRUE.equals(prescription.getCanApprove()) ? View.VISIBLE : View.GONE;
        approveButton.setVisibility(approval);
        rejectButton.setVisibility(approval);
    }
}
