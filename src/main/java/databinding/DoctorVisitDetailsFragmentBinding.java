/*
 * Shows one doctor visit and its approval controls. setViewModel registers two LiveData values:
 * the visit in slot 0 and the under-approval flag in slot 1. A change to either reaches
 * onFieldChange, which invalidates everything, and executeBindings then rebuilds the visit summary
 * text and shows the approve and reject buttons only while approval is pending. The image, brand
 * and detail containers, and the accompanying-users block, are exposed for the fragment to fill
 * itself.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.UserListLayoutBinding;
import com.dalveno.generic.dto.DoctorVisitDTO;
import doctorvisit.DoctorVisitDetailsViewModel;
import util.DateUtils;
import util.DialogUtils;

public class DoctorVisitDetailsFragmentBinding extends ViewDataBinding {

    public final TextView tvVisit;
    public final Button btnApprove;
    public final Button btnReject;
    public final ImageView ivGiftImage;
    public final ImageView ivSampleImage;
    public final ImageView ivVisitImage;
    public final LinearLayout layoutBrands;
    public final LinearLayout layoutDetailList;
    public final LinearLayout layoutDoctorBrands;
    public final LinearLayout layoutPromisedBrands;
    public final ProgressBar progressVisitImage;
    public final UserListLayoutBinding layoutAccompanyWith;
    private DoctorVisitDetailsViewModel mViewModel;

    public DoctorVisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: slot 0 is the root, slots 1 to 11 the views below and slot 12 the root
        // of the accompanying-users block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private DoctorVisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, match the two LiveData registrations in setViewModel.
        super(bindingComponent, root, 2);
        this.tvVisit = (TextView) bindings[1];
        this.btnApprove = (Button) bindings[2];
        this.btnReject = (Button) bindings[3];
        this.ivGiftImage = (ImageView) bindings[4];
        this.ivSampleImage = (ImageView) bindings[5];
        this.ivVisitImage = (ImageView) bindings[6];
        this.layoutBrands = (LinearLayout) bindings[7];
        this.layoutDetailList = (LinearLayout) bindings[8];
        this.layoutDoctorBrands = (LinearLayout) bindings[9];
        this.layoutPromisedBrands = (LinearLayout) bindings[10];
        this.progressVisitImage = (ProgressBar) bindings[11];
        // The accompanying-users block is wrapped by its own class from its root view, and its tag
        // is not cleared here.
        this.layoutAccompanyWith = new UserListLayoutBinding((View) bindings[12]);
        this.tvVisit.setTag(null);
        this.btnApprove.setTag(null);
        this.btnReject.setTag(null);
        this.ivGiftImage.setTag(null);
        this.ivSampleImage.setTag(null);
        this.ivVisitImage.setTag(null);
        this.layoutBrands.setTag(null);
        this.layoutDetailList.setTag(null);
        this.layoutDoctorBrands.setTag(null);
        this.layoutPromisedBrands.setTag(null);
        this.progressVisitImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DoctorVisitDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        // A null view model unregisters both slots. LiveData updates reach the binding only after
        // a lifecycle owner has been set on it.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getVisitLiveData());
        updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getUnderApproval());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        DoctorVisitDTO visit = mViewModel == null ? null : mViewModel.getVisitLiveData().getValue();
        // When no visit has loaded, the summary keeps whatever text it had before.
        if (visit != null) {
            Boolean approved = visit.getIsApproved();
            // Four lines: the doctor name, the formatted visit date, the status and the remarks. A
            // null isApproved shows Pending, true shows Approved and false shows Rejected.
            tvVisit.setText(DialogUtils.getDisplayText(getRoot().getContext(), visit.getDoctor() == null ? null : visit.getDoctor().getName())
                    + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), DateUtils.formatDisplayDate(visit.getVisitedAt()))
                    + "\n" + (approved == null ? "Pending" : approved ? "Approved" : "Rejected")
                    + "\n" + DialogUtils.getDisplayText(getRoot().getContext(), visit.getRemarks()));
        }
        // Boolean.TRUE.equals treats a null or missing value as false, so both buttons stay hidden
        // until the flag is exactly true.
        boolean underApproval = mViewModel != null && Boolean.TRUE.equals(mViewModel.getUnderApproval().getValue());
        btnApprove.setVisibility(underApproval ? View.VISIBLE : View.GONE);
        btnReject.setVisibility(underApproval ? View.VISIBLE : View.GONE);
    }
}
