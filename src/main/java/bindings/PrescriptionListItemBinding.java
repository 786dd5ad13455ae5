/*
 * Base binding for one prescription row. It keeps the row's views and the values set on it, and
 * rebuilds the row's summary text whenever the prescription, pending flag, expiry date or degrees
 * change. The three visibility setters act only on their own button or warning view and never
 * touch the text. Because showText does nothing until a prescription is set, the other text values
 * can be set in any order; they take effect on the next rebuild.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.PrescriptionDTO;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrescriptionListItemBinding extends ViewDataBinding {

    public final Button approveButton;
    public final LinearLayout detailLayout;
    public final ImageView image;
    public final LinearLayout itemLayout;
    public final Button rejectButton;
    public final TextView prescriptionText;
    public final TextView expiryWarningText;
    protected PrescriptionDTO mPrescription;
    protected boolean mPending;
    protected String mExpiryDate;
    protected boolean mApproveVisible;
    protected String mDegrees;
    protected boolean mExpiryWarningVisible;
    protected boolean mRejectVisible;

    protected PrescriptionListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button approveButton, LinearLayout detailLayout, ImageView image, LinearLayout itemLayout, Button rejectButton, TextView prescriptionText, TextView expiryWarningText) {
        super(bindingComponent, root, localFieldCount);
        this.approveButton = approveButton;
        this.detailLayout = detailLayout;
        this.image = image;
        this.itemLayout = itemLayout;
        this.rejectButton = rejectButton;
        this.prescriptionText = prescriptionText;
        this.expiryWarningText = expiryWarningText;
    }

    /** Shows the doctor, the user who captured it, its Rx source and its approval state. */
    public void setPrescription(PrescriptionDTO prescription) {
        this.mPrescription = prescription;
        showText();
    }

    public void setPending(boolean pending) {
        this.mPending = pending;
        showText();
    }

    public void setExpiryDate(String expiryDate) {
        this.mExpiryDate = expiryDate;
        showText();
    }

    private void showText() {
        // With no prescription there is nothing to show, so values set earlier are only stored
        // until setPrescription runs.
        if (mPrescription == null) return;
        StringBuilder text = new StringBuilder();
        if (mPrescription.getDoctor() != null) text.append(mPrescription.getDoctor().getName()).append('\n');
        if (mDegrees != null) text.append(mDegrees).append('\n');
        if (mPrescription.getUser() != null) text.append(mPrescription.getUser().getName()).append('\n');
        if (mPrescription.getPrescriptionType() != null) text.append(mPrescription.getPrescriptionType().getName()).append('\n');
        // mPending takes priority over the approval flag. Otherwise only an explicit TRUE gives
        // Approved, so a null approval reads Rejected.
        text.append(mPending ? "Pending" : Boolean.TRUE.equals(mPrescription.getIsApproved()) ? "Approved" : "Rejected");
        // Example: doctor A, no degrees, user B, no type, not pending, approved, expiry D gives
        // four lines: A, B, Approved, Approve by D.
        if (mExpiryDate != null) text.append('\n').append("Approve by ").append(mExpiryDate);
        prescriptionText.setText(text);
    }

    public void setApproveVisible(boolean approveVisible) {
        this.mApproveVisible = approveVisible;
        // false uses GONE, so a hidden button takes no space in the row.
        approveButton.setVisibility(approveVisible ? View.VISIBLE : View.GONE);
    }

    public void setDegrees(String degrees) {
        this.mDegrees = degrees;
        showText();
    }

    public void setExpiryWarningVisible(boolean expiryWarningVisible) {
        this.mExpiryWarningVisible = expiryWarningVisible;
        expiryWarningText.setVisibility(expiryWarningVisible ? View.VISIBLE : View.GONE);
    }

    public void setRejectVisible(boolean rejectVisible) {
        this.mRejectVisible = rejectVisible;
        rejectButton.setVisibility(rejectVisible ? View.VISIBLE : View.GONE);
    }
}
