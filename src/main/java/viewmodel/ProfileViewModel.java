/*
 * Holds the profile screen's data: the user is loaded from UserSession once, when the view model
 * is made, while the credit limit and vehicles arrive later through setters. The picture's URL is
 * derived from the user on each call, and the credit limit counts as required whenever a user was
 * loaded.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CreditLimitDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleDTO;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserSession;
import model.ImageItem;
import util.StringUtils;

/** The profile screen's state: the session's user, its picture, credit limit and vehicles. */
public class ProfileViewModel extends ViewModel {

    private final MutableLiveData<UserDTO> user = new MutableLiveData<>();
    private final MutableLiveData<CreditLimitDTO> creditLimit = new MutableLiveData<>();
    private final MutableLiveData<List<UserVehicleDTO>> vehicles = new MutableLiveData<>();
    private final List<ImageItem> siteImages = new ArrayList<>();

    public ProfileViewModel() {
        // Runs once per view model, so a later session change is not seen here; setValue also
        // means the view model must be created on the main thread.
        user.setValue(UserSession.load(DalveNoApplication.getInstance()));
    }

    public LiveData<UserDTO> getUserLiveData() {
        return user;
    }

    public String getProfileImageUrl() {
        UserDTO value = user.getValue();
        // With no user loaded this returns null without calling StringUtils.
        return value == null ? null : StringUtils.getImageUrl(value.getImage());
    }

    public void addSiteImage(ImageItem image) {
        siteImages.add(image);
    }

    /** The credit limit is shown to every signed-in user. */
    public boolean isCreditLimitRequired() {
        return user.getValue() != null;
    }

    public LiveData<CreditLimitDTO> getCreditLimitLiveData() {
        return creditLimit;
    }

    public void setCreditLimit(CreditLimitDTO creditLimit) {
        this.creditLimit.setValue(creditLimit);
    }

    public LiveData<List<UserVehicleDTO>> getVehiclesLiveData() {
        return vehicles;
    }

    public void setVehicles(List<UserVehicleDTO> vehicles) {
        this.vehicles.setValue(vehicles);
    }
}
