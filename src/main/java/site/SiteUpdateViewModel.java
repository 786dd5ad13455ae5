/*
 * Holds the site being edited and the new coordinates as plain fields that screens read and write
 * directly. Only the photo is LiveData, so observers are told each time setImage is called.
 */
package site;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.Site;

/** The site whose location and photo the user updates, with the place found and the photo taken. */
public class SiteUpdateViewModel extends ViewModel {

    private Site site;
    /**
     * Boxed and null until set, so coordinates not yet chosen differ from 0.0.
     */
    private Double latitude;
    private Double longitude;
    private final MutableLiveData<String> image = new MutableLiveData<>();

    public Site getSite() { return site; }
    public void setSite(Site site) { this.site = site; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public LiveData<String> getImage() { return image; }
    public void setImage(String value) { image.setValue(value); }
}
