/*
 * Holds the chamber or institute being updated across screen changes. The id, doctor id, type and
 * coordinates sit in plain fields that the screen sets and reads itself. The photo is LiveData, so
 * the screen showing it redraws whenever setImage posts a new one.
 */
package chambermodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The chamber or institute whose location and photo the user updates, with what was taken. */
public class ChamberViewModel extends ViewModel {

    private Long id;
    private Long doctorId;
    private int type;
    private Double latitude;
    private Double longitude;
    private final MutableLiveData<String> image = new MutableLiveData<>();

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public LiveData<String> getImage() { return image; }
    public void setImage(String value) { image.setValue(value); }
}
