package viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.google.gson.Gson;

import java.util.List;

import app.menu.FeatureFlagReader;
import enums.FeatureFlag;
import models.ShiftOption;

/**
 * The attendance being given: the shifts offered and the one chosen, the location fix and when it
 * came, IN or OUT, the selfie and the note, and the draft kept while the selfie is taken.
 */
public class AttendanceAddViewModel extends AndroidViewModel {

    private final MutableLiveData<List<ShiftOption>> shifts = new MutableLiveData<>();
    /** Whether the form is ready to be sent: the shifts have come. */
    private final MutableLiveData<Boolean> inputFlag = new MutableLiveData<>(false);
    /** Whether an IN may be given. */
    private final MutableLiveData<Boolean> inFlag = new MutableLiveData<>(true);
    /** Whether an OUT may be given. */
    private final MutableLiveData<Boolean> outFlag = new MutableLiveData<>(true);
    private int selectedShiftIndex;
    private IxvoTixDTO shift;
    private Double latitude;
    private Double longitude;
    private Long locationTime;
    private Long locationWallTime;
    private String attendanceType;
    private String selfieImage;
    private String selfieImageType;
    private String note;
    private UserAttendanceDTO draft = new UserAttendanceDTO();

    public AttendanceAddViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<ShiftOption>> getShifts() { return shifts; }
    public void setShifts(List<ShiftOption> list) { shifts.setValue(list); }
    public void setShiftsLoaded(boolean loaded) { inputFlag.setValue(loaded); }
    public LiveData<Boolean> getInputFlag() { return inputFlag; }
    public LiveData<Boolean> getInFlag() { return inFlag; }
    public LiveData<Boolean> getOutFlag() { return outFlag; }

    /** Keeps the shifts offered last on the device. */
    public void cacheShifts(List<ShiftOption> list) {
        getApplication().getSharedPreferences("attendance", Context.MODE_PRIVATE).edit()
                .putString("shifts", new Gson().toJson(list)).apply();
    }

    public int getSelectedShiftIndex() { return selectedShiftIndex; }
    public void setSelectedShiftIndex(int index) { this.selectedShiftIndex = index; }

    /** Makes the shift at this place of the list the chosen one. */
    public void selectShift(int index) {
        List<ShiftOption> list = shifts.getValue();
        if (list == null || index < 0 || index >= list.size() || list.get(index) == null) return;
        IxvoTixDTO chosen = new IxvoTixDTO();
        chosen.setId(list.get(index).getId());
        chosen.setName(list.get(index).getName());
        shift = chosen;
    }

    public IxvoTixDTO getShift() { return shift; }
    public void setShift(IxvoTixDTO shift) { this.shift = shift; }
    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }
    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
    public Long getLocationTime() { return locationTime; }
    public void setLocationTime(long time) { this.locationTime = time; }
    public void setLocationWallTime(long time) { this.locationWallTime = time; }
    public String getAttendanceType() { return attendanceType; }
    public void setAttendanceType(String type) { this.attendanceType = type; }
    public String getSelfieImage() { return selfieImage; }
    public void setSelfieImage(String image) { this.selfieImage = image; }
    public String getSelfieImageType() { return selfieImageType; }
    public void setSelfieImageType(String type) { this.selfieImageType = type; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public UserAttendanceDTO getDraft() { return draft; }
    public void restoreDraft(UserAttendanceDTO draft) { this.draft = draft; }

    /** Whether an IN needs a selfie (the organization's setting). */
    public boolean hasInSelfie() {
        return FeatureFlagReader.isEnabled(getApplication(), FeatureFlag.IMAGE_REQUIRED_FOR_ATTENDANCE_IN);
    }

    /** Whether an OUT needs a selfie (the organization's setting). */
    public boolean hasOutSelfie() {
        return FeatureFlagReader.isEnabled(getApplication(), FeatureFlag.IMAGE_REQUIRED_FOR_ATTENDANCE_OUT);
    }

    /** Whether the fix taken at {@code locationTime} is older than {@code limitMillis} at {@code now}; no fix counts as old. */
    public boolean isLocationTimedOut(Long locationTime, long now, int limitMillis) {
        return locationTime == null || now - locationTime > limitMillis;
    }
}
