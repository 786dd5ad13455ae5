/*
 * Shows one doctor service proposal: its doctor, type, payment method, amount with its month,
 * approval status, and an approve/reject button row. setViewModel registers the details LiveData
 * as local field 0, and any change there invalidates the binding through onFieldChange.
 * executeBindings then copies the current details into the views. The seven LinearLayouts are only
 * exposed here, and instances come only from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;
import proposal.DoctorServiceProposalDetailsViewModel;

public class FragmentDoctorServiceProposalDetailsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Fifteen slots: the root at 0, twelve views at 1 to 12, the included button layout's
        // binding at 13, and at 14 the view that holds the include, which no field keeps.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Maps the approve_reject_button_layout include inside view 14 to binding index 13.
        sIncludes.setIncludes(14, new String[]{"approve_reject_button_layout"}, new int[]{13}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final TextView tvDoctor;
    public final TextView tvType;
    public final TextView tvPaymentMethod;
    public final TextView tvAmount;
    public final TextView tvStatus;
    public final LinearLayout llRxHabitBrands;
    public final LinearLayout llPracticeDays;
    public final LinearLayout llAdjacentChemists;
    public final LinearLayout llRxBrandTargets;
    public final LinearLayout llSpecialSupportDoctors;
    public final LinearLayout llPreviousPerformances;
    public final LinearLayout llOtherDonationDoctors;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    private DoctorServiceProposalDetailsViewModel viewModel;

    private FragmentDoctorServiceProposalDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the details LiveData, registered under id 0 in setViewModel.
        super(bindingComponent, root, 1);
        this.tvDoctor = (TextView) bindings[1];
        this.tvType = (TextView) bindings[2];
        this.tvPaymentMethod = (TextView) bindings[3];
        this.tvAmount = (TextView) bindings[4];
        this.tvStatus = (TextView) bindings[5];
        this.llRxHabitBrands = (LinearLayout) bindings[6];
        this.llPracticeDays = (LinearLayout) bindings[7];
        this.llAdjacentChemists = (LinearLayout) bindings[8];
        this.llRxBrandTargets = (LinearLayout) bindings[9];
        this.llSpecialSupportDoctors = (LinearLayout) bindings[10];
        this.llPreviousPerformances = (LinearLayout) bindings[11];
        this.llOtherDonationDoctors = (LinearLayout) bindings[12];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[13];
        // Lets the included buttons' pending bindings run together with this binding's.
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentDoctorServiceProposalDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_doctor_service_proposal_details, parent, attachToParent);
        // No binding component is passed; the slot count 15 and sIncludes must agree with the
        // indexes read in the constructor.
        return new FragmentDoctorServiceProposalDetailsBinding(null, root, mapBindings(null, root, 15, sIncludes, null));
    }

    public void setViewModel(DoctorServiceProposalDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing null drops any earlier registration, so a cleared model stops updates from its
        // old LiveData.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getDetails() : null);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        invalidateAll();
        // Returns false, so the base class requests no rebind itself; the refresh is left to the
        // invalidateAll call above.
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null model or null details blank every text view and hide the button row.
        DoctorServiceProposalDetailDto details = viewModel != null ? viewModel.getDetails().getValue() : null;
        tvDoctor.setText(details != null ? details.getDoctorName() : null);
        tvType.setText(details != null ? details.getTypeName() : null);
        tvPaymentMethod.setText(details != null ? details.getPaymentMethodName() : null);
        // The amount and the year-month fill the resource's two placeholders in that order.
        tvAmount.setText(details != null ? getRoot().getContext().getString(R.string.service_proposal_amount_tv, details.getAmount(), details.getYearMonth()) : null);
        tvStatus.setText(details != null ? details.getApprovalStatus() : null);
        // The row shows only when getCanApprove is Boolean.TRUE; null or false hides it with GONE,
        // so it takes no space.
        layoutApproveReject.getRoot().setVisibility(details != null && Boolean.TRUE.equals(details.getCanApprove()) ? View.VISIBLE : View.GONE);
    }
}
