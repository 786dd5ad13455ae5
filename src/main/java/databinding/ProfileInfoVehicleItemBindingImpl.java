package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoVehicleItemBindingImpl extends ProfileInfoVehicleItemBinding {

    public ProfileInfoVehicleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
