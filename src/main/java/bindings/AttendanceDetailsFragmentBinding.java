/*
 * Binds the attendance details screen and formats attendance records as text. The constructor
 * reads a map button, a selfie image, a details text and the approve/reject pair from six mapped
 * bindings. Setting the view model requests a rebind, and executeBindings renders the model's
 * attendance through describe with creator and approval shown. describe is package-visible and
 * shared with the attendance list row binding.
 */
package bindings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.ui.attendance.AttendanceDetailsViewModel;

import util.DateUtils;
import util.DialogUtils;

public class AttendanceDetailsFragmentBinding extends ViewDataBinding {

    public final Button mapButton;
    public final ImageView selfieImage;
    public final TextView tvDetails;
    public final ActionButtons actionButtons;
    private AttendanceDetailsViewModel viewModel;

    /** The approve and reject buttons. */
    public static class ActionButtons {
        public final Button approveButton;
        public final Button rejectButton;

        ActionButtons(Button approveButton, Button rejectButton) {
            this.approveButton = approveButton;
            this.rejectButton = rejectButton;
        }
    }

    public AttendanceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private AttendanceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mapButton = (Button) bindings[1];
        this.selfieImage = (ImageView) bindings[2];
        this.tvDetails = (TextView) bindings[3];
        // Slots 4 and 5 are grouped into a nested holder instead of being exposed as separate
        // fields.
        this.actionButtons = new ActionButtons((Button) bindings[4], (Button) bindings[5]);
        this.mapButton.setTag(null);
        this.selfieImage.setTag(null);
        this.tvDetails.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(AttendanceDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null view model gives a null attendance, which describe turns into empty text.
        tvDetails.setText(describe(getRoot().getContext(), viewModel == null ? null : viewModel.getAttendance(), true, true));
    }

    /** An attendance record as the list and the details show it. */
    static String describe(Context context, UserAttendanceDTO attendance, boolean showCreator, boolean showApproval) {
        // A null record yields an empty string, not a set of blank lines.
        if (attendance == null) return "";
        StringBuilder text = new StringBuilder();
        if (showCreator) {
            // A missing creator passes null to getDisplayText instead of being dereferenced. The
            // shift line below uses the same guard.
            text.append(DialogUtils.getDisplayText(context, attendance.getCreatedBy() == null ? null : attendance.getCreatedBy().getName())).append("\n");
        }
        // With showCreator false and showApproval true, the result has three lines: type and
        // formatted time separated by a space, the shift name, then the approval status. With both
        // flags true, a creator line comes first, giving four lines.
        text.append(DialogUtils.getDisplayText(context, attendance.getAttendanceType()))
                .append(" ").append(DialogUtils.getDisplayText(context, DateUtils.formatDateTime(attendance.getAttendanceTime())))
                .append("\n").append(DialogUtils.getDisplayText(context, attendance.getShift() == null ? null : attendance.getShift().getName()));
        if (showApproval) {
            text.append("\n").append(DialogUtils.getApprovalStatus(context, attendance.getIsApproved()));
        }
        return text.toString();
    }
}
