package model;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

import java.util.Calendar;
import java.util.List;

/** One day of a monthly doctor visit plan and the calls planned on it. */
public class DoctorVisitPlanItem {

    private final Calendar date;
    private final List<DoctorVisitPlanDTO> plans;

    public DoctorVisitPlanItem(Calendar date, List<DoctorVisitPlanDTO> plans) {
        this.date = date;
        this.plans = plans;
    }

    public Calendar getDate() { return date; }
    public List<DoctorVisitPlanDTO> getPlans() { return plans; }
}
