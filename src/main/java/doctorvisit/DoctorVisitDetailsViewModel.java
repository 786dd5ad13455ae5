package doctorvisit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitDTO;

/** The doctor visit the details screen shows, and whether it still waits for a decision. */
public class DoctorVisitDetailsViewModel extends ViewModel {

    private final MutableLiveData<DoctorVisitDTO> visit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> underApproval = new MutableLiveData<>(false);
    private int position = -1;

    public MutableLiveData<DoctorVisitDTO> getVisitLiveData() {
        return visit;
    }

    public void setVisit(DoctorVisitDTO visit) {
        this.visit.setValue(visit);
    }

    /** Brings what is derived from the visit up to date with it. */
    public void updateVisit(DoctorVisitDTO visit) {
        underApproval.setValue(visit != null && visit.getIsApproved() == null);
    }

    public MutableLiveData<Boolean> getUnderApproval() {
        return underApproval;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
