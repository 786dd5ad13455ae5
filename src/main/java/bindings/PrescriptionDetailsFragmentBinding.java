/*
 * Holds the prescription details screen's views and three variables: whether to show the approval
 * deadline, the deadline text and the view model. Each setter stores its value and calls
 * invalidateAll, so the change is applied on the next binding pass, not at once. setViewModel also
 * observes the view model's prescription LiveData in local field slot 0.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PrescriptionDetailsFragmentBinding extends ViewDataBinding {

    public final Button approveButton;
    public final LinearLayout competitorContainer;
    public final ProgressBar imageProgress;
    public final ImageView imageView;
    public final Button manageButton;
    public final LinearLayout productContainer;
    public final Button rejectButton;
    public final TextView doctorText;
    public final TextView marketText;
    public final TextView typeText;
    public final TextView statusText;
    public final TextView approvalDeadlineText;
    /**
     * Starts false, and is written only by setShowApprovalDeadline.
     */
    protected boolean mShowApprovalDeadline;
    /**
     * Starts null, and is written only by setApprovalDeadline.
     */
    protected String mApprovalDeadline;
    /**
     * Starts null, and is written only by setViewModel, which also registers its prescription
     * LiveData.
     */
    protected prescriptions.PrescriptionDetailsViewModel mViewModel;

    protected PrescriptionDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button approveButton, LinearLayout competitorContainer, ProgressBar imageProgress, ImageView imageView, Button manageButton, LinearLayout productContainer, Button rejectButton, TextView doctorText, TextView marketText, TextView typeText, TextView statusText, TextView approvalDeadlineText) {
        super(bindingComponent, root, localFieldCount);
        this.approveButton = approveButton;
        this.competitorContainer = competitorContainer;
        this.imageProgress = imageProgress;
        this.imageView = imageView;
        this.manageButton = manageButton;
        this.productContainer = productContainer;
        this.rejectButton = rejectButton;
        this.doctorText = doctorText;
        this.marketText = marketText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.approvalDeadlineText = approvalDeadlineText;
    }

    /**
     * invalidateAll marks every binding dirty and requests a rebind, so the whole screen is
     * redrawn, not just the deadline.
     */
    public void setShowApprovalDeadline(boolean showApprovalDeadline) {
        this.mShowApprovalDeadline = showApprovalDeadline;
        invalidateAll();
    }

    /**
     * Like the other setters, it only stores the value and schedules a rebind, so nothing changes
     * on screen until that pass runs.
     */
    public void setApprovalDeadline(String approvalDeadline) {
        this.mApprovalDeadline = approvalDeadline;
        invalidateAll();
    }

    public void setViewModel(prescriptions.PrescriptionDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // A null view model unregisters slot 0. Otherwise, each new prescription value is
        // delivered to the subclass through the field change callback.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getPrescription() : null);
        invalidateAll();
    }
}
