package doctorvisitplan;

import androidx.lifecycle.ViewModel;

/** Whose visit plan the calendar shows: a doctor's (type 1), a field-force user's (type 2) or the session user's. */
public class DoctorVisitPlanViewModel extends ViewModel {

    private int type;
    private Long doctorId;
    private Long syvaNorId;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public Long getSyvaNorId() { return syvaNorId; }
    public void setSyvaNorId(Long syvaNorId) { this.syvaNorId = syvaNorId; }
}
