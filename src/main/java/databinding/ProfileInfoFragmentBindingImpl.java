/*
 * Fills the profile's name, designation and credit-limit text from two LiveData values of a
 * ProfileViewModel. Setting the view model invalidates the binding, and each executeBindings pass
 * re-registers both LiveData under local ids 0 and 1 and reads their current values. A change to
 * either value calls onFieldChange, which invalidates everything again, so both texts refresh
 * together.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.CreditLimitDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import viewmodel.ProfileViewModel;

public class ProfileInfoFragmentBindingImpl extends ProfileInfoFragmentBinding {

    private final TextView tvName;
    private final TextView tvDesignation;
    private final TextView tvCreditLimit;
    private ProfileViewModel mViewModel;

    public ProfileInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
    }

    private ProfileInfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the ids 0 and 1 used by the LiveData registrations. Slots 1
        // to 8 go to the base's views and slots 9 to 11 to the private text views.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (ProgressBar) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (LinearLayout) bindings[8]);
        this.tvName = (TextView) bindings[9];
        this.tvDesignation = (TextView) bindings[10];
        this.tvCreditLimit = (TextView) bindings[11];
        this.btnChangeImage.setTag(null);
        this.creditLimitProgress.setTag(null);
        this.ivProfileImage.setTag(null);
        this.llMarketList.setTag(null);
        this.llMenu.setTag(null);
        this.llVehicleList.setTag(null);
        this.tvVehicleTitle.setTag(null);
        this.vehicleListContainer.setTag(null);
        this.tvName.setTag(null);
        this.tvDesignation.setTag(null);
        this.tvCreditLimit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change to either LiveData triggers a full rebind; returning true tells the library a
        // rebind is needed.
        invalidateAll();
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // With no view model nothing is registered, so the texts keep whatever they last showed.
        if (mViewModel == null) return;
        // LiveData is observed only once a lifecycle owner is set on the binding. Without one, the
        // texts show only the values read in this pass.
        updateLiveDataRegistration(0, mViewModel.getUserLiveData());
        updateLiveDataRegistration(1, mViewModel.getCreditLimitLiveData());
        UserDTO user = mViewModel.getUserLiveData().getValue();
        // A null user clears both the name and the designation.
        tvName.setText(user == null ? null : user.getName());
        tvDesignation.setText(user == null ? null : user.getDesignation());
        CreditLimitDTO limit = mViewModel.getCreditLimitLiveData().getValue();
        tvCreditLimit.setText(limit == null ? null : getRoot().getContext().getString(R.string.profile_credit_limit, String.valueOf(limit.getCreditLimit())));
    }
}
