/*
 * Base binding for one vehicle row; the subclass renders the UserVehicleDTO handed to setItem into
 * its own views.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.vehicle.UserVehicleDTO;

public abstract class ProfileInfoVehicleItemBinding extends ViewDataBinding {

    protected ProfileInfoVehicleItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(UserVehicleDTO item);
}
