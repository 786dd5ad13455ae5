/*
 * Holds the chamber form's state across screen changes. On creation it asks the server for the
 * chamber type list and, as the response listener, turns the reply into ChamberType items for the
 * picker. setChamber or loadChamber copies a stored chamber into the observable form fields, and
 * the screen writes user input back through the mutable getters and plain setters. Location,
 * photo, doctor and form type sit in plain fields that the screen reads when it submits.
 */
package chamber;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SoltaZoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;

import java.util.List;

import app.menu.FeatureFlagReader;
import app.soltazo.SoltaZoListRequest;
import doctor.DoctorChamberDao;
import entity.Chamber;
import enums.FeatureFlag;
import mapper.ChamberTypeMapper;
import model.ChamberType;
import model.ImageItem;

/**
 * The chamber form (add or edit a doctor's chamber): what the user typed, the chamber type picked
 * from the server's list, the photo and the device location, and which kind of submit the form
 * makes (its type, set by the screen that opened it).
 */
public class ChamberManageViewModel extends AndroidViewModel implements ResponseListener {

    /** Mobile numbers are this many digits long. */
    private static final int MOBILE_DIGIT_COUNT = 11;

    private final MutableLiveData<Long> chamberId = new MutableLiveData<>();
    private final MutableLiveData<Chamber> chamber = new MutableLiveData<>();
    private final MutableLiveData<List<ChamberType>> chamberTypes = new MutableLiveData<>();
    private final MutableLiveData<ChamberType> selectedSoltaZo = new MutableLiveData<>();
    private final MutableLiveData<String> name = new MutableLiveData<>();
    private final MutableLiveData<String> address = new MutableLiveData<>();
    private final MutableLiveData<String> practiceDayCount = new MutableLiveData<>();
    private final MutableLiveData<String> phone = new MutableLiveData<>();
    private final MutableLiveData<String> remarks = new MutableLiveData<>();
    private int type;
    private boolean online;
    private Long doctorId;
    private String image;
    private ImageItem siteImage;
    private Double latitude;
    private Double longitude;

    public ChamberManageViewModel(@NonNull Application application) {
        super(application);
        // Passing this as listener routes the reply to onApiResponse; the list is asked for once
        // per view model, not once per screen rotation.
        new SoltaZoListRequest(application, this).request();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onApiResponse(ApiResponse response) {
        // Replies whose data is not a List leave chamberTypes as it was, which is null if no list
        // has come.
        if (response.getData() instanceof List) {
            chamberTypes.setValue(ChamberTypeMapper.toChamberTypes((List<SoltaZoDTO>) response.getData()));
        }
    }

    /** Fills the form with the chamber's values; observers of the chamber hear of a new one only. */
    public void setChamber(Chamber value) {
        // The reference check skips re-posting the same object, so getChamber observers are not
        // woken when the form is refilled from the chamber they already hold.
        if (chamber.getValue() != value) chamber.setValue(value);
        // A null chamber clears getChamber but leaves the typed fields, photo and location as they
        // were.
        if (value == null) return;
        name.setValue(value.getName());
        address.setValue(value.getAddress());
        // The count becomes text for the form field, so 5 becomes "5"; a missing count leaves the
        // field null rather than "null".
        practiceDayCount.setValue(value.getPracticeDayCount() == null ? null : String.valueOf(value.getPracticeDayCount()));
        phone.setValue(value.getPhone());
        remarks.setValue(value.getRemarks());
        // The pick is rebuilt from the stored id and name, so it is not one of the objects in
        // chamberTypes; a chamber with no type id clears it.
        selectedSoltaZo.setValue(value.getSoltaZoId() == null ? null : new ChamberType(value.getSoltaZoId(), value.getSoltaZoName()));
        image = value.getImage();
        // Coordinates are taken only when the chamber has them, so a device location set earlier
        // stays: latitude 23.8 set first, then a chamber with null latitude, leaves 23.8.
        if (value.getLatitude() != null) latitude = value.getLatitude();
        if (value.getLongitude() != null) longitude = value.getLongitude();
    }

    /** The chamber as the device keeps it since the doctor was last fetched. */
    public void loadChamber(Long id) {
        // A null id leaves the form untouched; otherwise the stored chamber is read at once on the
        // calling thread and passed to setChamber.
        if (id != null) {
            setChamber(new DoctorChamberDao(((DalveNoApplication) getApplication()).getDatabase()).getById(id));
        }
    }

    public LiveData<Chamber> getChamber() { return chamber; }
    public LiveData<Long> getChamberId() { return chamberId; }
    public void setChamberId(Long value) { chamberId.setValue(value); }
    public LiveData<List<ChamberType>> getChamberTypes() { return chamberTypes; }
    public LiveData<ChamberType> getSelectedSoltaZo() { return selectedSoltaZo; }
    public void setSelectedSoltaZo(ChamberType value) { selectedSoltaZo.setValue(value); }
    public MutableLiveData<String> getName() { return name; }
    public MutableLiveData<String> getAddress() { return address; }
    public MutableLiveData<String> getPracticeDayCount() { return practiceDayCount; }
    public MutableLiveData<String> getPhone() { return phone; }
    public MutableLiveData<String> getRemarks() { return remarks; }
    public int getType() { return type; }
    public void setType(int value) { type = value; }
    public void setOnline(boolean value) { online = value; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long value) { doctorId = value; }
    public String getImage() { return image; }
    public ImageItem getSiteImage() { return siteImage; }
    public void setSiteImage(ImageItem value) { siteImage = value; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double value) { latitude = value; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double value) { longitude = value; }
    public int getMobileDigitCount() { return MOBILE_DIGIT_COUNT; }

    /**
     * The flag is read again on each call rather than cached.
     */
    public Boolean getImageRequired() {
        return FeatureFlagReader.isEnabled(getApplication(), FeatureFlag.IMAGE_REQUIRED_FOR_CHAMBER);
    }
}
