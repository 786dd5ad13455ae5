package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoFragmentBindingImpl extends ProfileInfoFragmentBinding {

    public ProfileInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ProfileInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8]);
        this.btnChangeImage.setTag(null);
        this.creditLimitProgress.setTag(null);
        this.ivProfileImage.setTag(null);
        this.llMarketList.setTag(null);
        this.llMenu.setTag(null);
        this.llVehicleList.setTag(null);
        this.tvVehicleTitle.setTag(null);
        this.vehicleListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
