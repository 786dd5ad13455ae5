/*
 * Carries the state that survey screens share while one survey is answered. This covers the ids of
 * the chemist, site, doctor and employee it concerns, the edit and approve permissions, and
 * observable signals. The ids and permissions are plain fields that a screen reads when it needs
 * them. shouldBack and saved are LiveData, which screens observe to react when another screen sets
 * them.
 */
package surveys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import entity.DoctorHolder;
import model.Chemist;
import model.UserItem;
import model.Site;

/** What the survey screens share while the user answers one: whom it is for, what the user may do, when to go back. */
public class SurveyDetailsSharedViewModel extends ViewModel {

    private Long chemistId;
    private Long siteId;
    private Long doctorId;
    private Long employeeId;
    /**
     * These flags are plain booleans: screens read them on demand, and no observer is told when
     * they change.
     */
    private boolean canEdit;
    private boolean canApprove;
    /**
     * Both signals are set with setValue, so callers must be on the main thread. An observer that
     * registers later still receives the last value set.
     */
    private final MutableLiveData<Boolean> shouldBack = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>();
    private final MutableLiveData<Chemist> orderDetail = new MutableLiveData<>();
    private final MutableLiveData<Site> site = new MutableLiveData<>();
    private final MutableLiveData<DoctorHolder> doctorHolder = new MutableLiveData<>();
    private final MutableLiveData<UserItem> product = new MutableLiveData<>();

    public Long getChemistId() { return chemistId; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public Long getSiteId() { return siteId; }
    public void setSiteId(Long siteId) { this.siteId = siteId; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public Long getEmployeeId() { return employeeId; }
    public void setEmployeeId(Long employeeId) { this.employeeId = employeeId; }
    public boolean isCanEdit() { return canEdit; }
    public void setCanEdit(boolean canEdit) { this.canEdit = canEdit; }
    public boolean isCanApprove() { return canApprove; }
    public void setCanApprove(boolean canApprove) { this.canApprove = canApprove; }

    public LiveData<Boolean> getShouldBack() { return shouldBack; }
    public void setShouldBack(Boolean value) { shouldBack.setValue(value); }
    public LiveData<Boolean> getSavedLiveData() { return saved; }
    public void setSaved(Boolean value) { saved.setValue(value); }

    /** The chemist, site, doctor and product the survey is answered about, when a screen sets them. */
    public LiveData<Chemist> getOrderDetail() { return orderDetail; }
    public LiveData<Site> getSite() { return site; }
    public LiveData<DoctorHolder> getDoctorHolder() { return doctorHolder; }
    public LiveData<UserItem> getProduct() { return product; }
}
