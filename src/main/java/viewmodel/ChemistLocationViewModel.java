/*
 * Keeps the chemist id, the coordinates found, the address looked up and the photo taken across
 * configuration changes; only the address is LiveData. Whether a photo is needed comes from the
 * IMAGE_REQUIRED_FOR_CHEMIST_LOCATION feature flag, read through the Application this view model
 * holds.
 */
package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.menu.FeatureFlagReader;
import enums.FeatureFlag;
import model.ImageItem;

/** The chemist whose place the user records: the location found, its address and the photo taken. */
public class ChemistLocationViewModel extends AndroidViewModel {

    private Long chemistId;
    private Double latitude;
    private Double longitude;
    private final MutableLiveData<String> address = new MutableLiveData<>();
    private ImageItem image;

    public ChemistLocationViewModel(@NonNull Application application) {
        super(application);
    }

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    /**
     * Hands out the mutable holder itself, so callers can also set or post the address directly.
     */
    public MutableLiveData<String> getAddress() { return address; }
    public void setAddress(String value) { address.setValue(value); }
    public ImageItem getImage() { return image; }
    public void setSiteImage(ImageItem value) { image = value; }

    public boolean isImageRequired() {
        // Read on every call, not cached, so it follows the flag's current value.
        return FeatureFlagReader.isEnabled(getApplication(), FeatureFlag.IMAGE_REQUIRED_FOR_CHEMIST_LOCATION);
    }
}
