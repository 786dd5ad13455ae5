/*
 * Shows one vehicle request row: registration number, vehicle type, user, status, and approve and
 * reject buttons. Each of the three setters stores its value and invalidates. executeBindings then
 * draws the row from all three values together, so they can be set in any order.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;

public class ListItemVehicleRequestBinding extends ViewDataBinding {

    public final Button approveButton;
    public final Button rejectButton;
    public final TextView tvRegistrationNumber;
    public final TextView tvVehicleType;
    public final TextView tvUserName;
    public final TextView tvStatus;
    private boolean mCanApprove;
    private boolean mShowActions;
    private UserVehicleDTO mVehicle;

    public ListItemVehicleRequestBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 for the root, and slots 1 to 6 for the two buttons and the four text
        // views, in the order the constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private ListItemVehicleRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.approveButton = (Button) bindings[1];
        this.rejectButton = (Button) bindings[2];
        this.tvRegistrationNumber = (TextView) bindings[3];
        this.tvVehicleType = (TextView) bindings[4];
        this.tvUserName = (TextView) bindings[5];
        this.tvStatus = (TextView) bindings[6];
        // The tags are cleared once mapBindings has found the views through them.
        this.approveButton.setTag(null);
        this.rejectButton.setTag(null);
        this.tvRegistrationNumber.setTag(null);
        this.tvVehicleType.setTag(null);
        this.tvUserName.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCanApprove(boolean canApprove) {
        this.mCanApprove = canApprove;
        invalidateAll();
    }

    public void setShowActions(boolean showActions) {
        this.mShowActions = showActions;
        invalidateAll();
    }

    public void setVehicle(UserVehicleDTO vehicle) {
        this.mVehicle = vehicle;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Both buttons share one visibility and are shown only when approval is allowed and
        // actions are on. For example, canApprove true with showActions false hides them as GONE,
        // so they take no space.
        int actions = mCanApprove && mShowActions ? View.VISIBLE : View.GONE;
        approveButton.setVisibility(actions);
        rejectButton.setVisibility(actions);
        // With no vehicle, the texts and the status styling keep their previous values instead of
        // being cleared.
        if (mVehicle != null) {
            tvRegistrationNumber.setText(mVehicle.getRegistrationNumber());
            tvVehicleType.setText(mVehicle.getVehicleType());
            tvUserName.setText(mVehicle.getUserName());
            tvStatus.setText(mVehicle.getApprovalStatus());
            // The status text colour and background both come from the DTO, next to its status
            // text.
            tvStatus.setTextColor(mVehicle.getStatusTextColor());
            tvStatus.setBackgroundResource(mVehicle.getStatusBackgroundResource());
        }
    }
}
