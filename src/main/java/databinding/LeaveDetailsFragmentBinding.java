/*
 * Shows one leave as a single summary text, next to an edit button, an included approve/reject
 * layout and an approval-list container. The view model's details LiveData is observed as field 0.
 * Any change to it invalidates the whole binding, and executeBindings rebuilds the text with
 * describe. The leave list rows use describe as well, so both screens show the same five-line
 * summary.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.ApproveRejectButtonLayoutBinding;
import leave.LeaveDetailsViewModel;
import util.DateUtils;
import util.DialogUtils;

public class LeaveDetailsFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The root view group (index 0) includes approve_reject_button_layout as slot 2 of the
        // five slots that are also passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"approve_reject_button_layout"}, new int[]{2}, new int[]{R.layout.approve_reject_button_layout});
    }

    public final Button btnEdit;
    public final ApproveRejectButtonLayoutBinding layoutApproveReject;
    public final TextView tvDetails;
    public final ApprovalList layoutApprovalList;
    private LeaveDetailsViewModel viewModel;

    /** The approval history block. */
    public static class ApprovalList {
        public final LinearLayout llApprovalList;

        ApprovalList(LinearLayout llApprovalList) {
            this.llApprovalList = llApprovalList;
        }
    }

    public LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private LeaveDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields and must match the single LiveData registered
        // under id 0 in setViewModel.
        super(bindingComponent, root, 1);
        this.btnEdit = (Button) bindings[1];
        this.layoutApproveReject = (ApproveRejectButtonLayoutBinding) bindings[2];
        this.tvDetails = (TextView) bindings[3];
        this.layoutApprovalList = new ApprovalList((LinearLayout) bindings[4]);
        // The binding tags are cleared once mapBindings has used them to find the views.
        this.btnEdit.setTag(null);
        this.tvDetails.setTag(null);
        // Links the included binding to this one so it is rebound along with it.
        setContainedBinding(this.layoutApproveReject);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(LeaveDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // Passing null when there is no view model drops the earlier registration. LiveData
        // changes only arrive once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getDetails());
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change rebinds everything. The method returns false because invalidateAll has
        // already scheduled the rebind.
        invalidateAll();
        return false;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        tvDetails.setText(describe(getRoot().getContext(), viewModel == null ? null : viewModel.getDetails().getValue()));
    }

    /** A leave as the list and the details show it: user, type, days, state and note. */
    static String describe(Context context, UserLeaveDTO leave) {
        // A null leave gives an empty text. Otherwise the lines are the user name, the leave type
        // name, the from and to dates joined by " - ", the approval status and the note. A missing
        // user or type passes null to getDisplayText instead of failing.
        if (leave == null) return "";
        return DialogUtils.getDisplayText(context, leave.getUser() == null ? null : leave.getUser().getName())
                + "\n" + DialogUtils.getDisplayText(context, leave.getLeaveType() == null ? null : leave.getLeaveType().getName())
                + "\n" + DateUtils.formatDisplayDate(leave.getFromDate()) + " - " + DateUtils.formatDisplayDate(leave.getToDate())
                + "\n" + DialogUtils.getApprovalStatus(context, leave.getIsApproved())
                + "\n" + DialogUtils.getDisplayText(context, leave.getNote());
    }
}
