/*
 * Shows one vehicle, with the registration text from slot 1 and the status badge from slot 2.
 * setItem fills both and needs a non-null item.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;

public class ProfileInfoVehicleItemBindingImpl extends ProfileInfoVehicleItemBinding {

    private final TextView tvRegistrationNumber;
    private final TextView tvStatus;

    public ProfileInfoVehicleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProfileInfoVehicleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvRegistrationNumber = (TextView) bindings[1];
        this.tvStatus = (TextView) bindings[2];
        this.tvRegistrationNumber.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
    }

    @Override
    public void setItem(UserVehicleDTO item) {
        // Joins the type and number with a space: a type of Bike and a number of 123 show "Bike
        // 123". A null part prints as "null".
        tvRegistrationNumber.setText(item.getVehicleType() + " " + item.getRegistrationNumber());
        tvStatus.setText(item.getApprovalStatus());
        // The color goes to setTextColor as a color value, and the background is set from a
        // drawable resource id.
        tvStatus.setTextColor(item.getStatusTextColor());
        tvStatus.setBackgroundResource(item.getStatusBackgroundResource());
    }
}
