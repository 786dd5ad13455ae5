/*
 * Base binding for the profile screen. It exposes the image, progress and container views to
 * callers, while the name, designation and credit-limit text stay private to the subclass. The
 * subclass constructor supplies every view after mapping the layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import viewmodel.ProfileViewModel;

public abstract class ProfileInfoFragmentBinding extends ViewDataBinding {

    public final ImageView btnChangeImage;
    public final ProgressBar creditLimitProgress;
    public final ImageView ivProfileImage;
    public final LinearLayout llMarketList;
    public final LinearLayout llMenu;
    public final LinearLayout llVehicleList;
    public final TextView tvVehicleTitle;
    public final LinearLayout vehicleListContainer;

    protected ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView btnChangeImage, ProgressBar creditLimitProgress, ImageView ivProfileImage, LinearLayout llMarketList, LinearLayout llMenu, LinearLayout llVehicleList, TextView tvVehicleTitle, LinearLayout vehicleListContainer) {
        super(bindingComponent, root, localFieldCount);
        this.btnChangeImage = btnChangeImage;
        this.creditLimitProgress = creditLimitProgress;
        this.ivProfileImage = ivProfileImage;
        this.llMarketList = llMarketList;
        this.llMenu = llMenu;
        this.llVehicleList = llVehicleList;
        this.tvVehicleTitle = tvVehicleTitle;
        this.vehicleListContainer = vehicleListContainer;
    }

    /**
     * Implementations take the view model whose user and credit-limit data feed the bound text;
     * the subclass decides when the views refresh.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);
}
