/*
 * Keeps the last accepted position across configuration changes; both coordinates are boxed, null
 * until set, and are plain fields that notify no observer.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

/** The attendance location screen's latest accepted position. */
public class AttendanceLocationViewModel extends ViewModel {

    private Double latitude;
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
