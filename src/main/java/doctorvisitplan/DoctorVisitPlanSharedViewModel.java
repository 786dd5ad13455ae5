package doctorvisitplan;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.menu.PermissionChecker;
import entity.DoctorHolder;
import enums.Permission;
import model.DoctorVisitPlanItem;
import util.DateUtils;

/**
 * The monthly doctor visit plan shared by the calendar, the plan screen, their filter and the
 * promotional and call plan pages: the month (date), whose plan, the plans the server sent and
 * the days they are converted into. converting set to true asks the screens to load again.
 */
public class DoctorVisitPlanSharedViewModel extends ViewModel {

    /** The plan screen's rows can be selected, to lock or unlock their days. */
    public static final int MODE_SELECT = 1;

    private final MutableLiveData<Calendar> date = new MutableLiveData<>();
    private final MutableLiveData<List<DoctorVisitPlanDTO>> visitPlans = new MutableLiveData<>();
    private final MutableLiveData<List<DoctorVisitPlanItem>> calendarItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> converting = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> lockVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> unlockVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> submitVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> locked = new MutableLiveData<>(false);
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<List<DoctorHolder>> doctorList = new MutableLiveData<>();
    private int type;
    private Long doctorId;
    private Long syvaNorId;

    public DoctorVisitPlanSharedViewModel() {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        date.setValue(month);
    }

    public MutableLiveData<Calendar> getDate() { return date; }
    public void setDate(Calendar value) { date.setValue(value); }
    public LiveData<List<DoctorVisitPlanDTO>> getVisitPlans() { return visitPlans; }
    public void setVisitPlans(List<DoctorVisitPlanDTO> plans) { visitPlans.setValue(plans); }
    public LiveData<List<DoctorVisitPlanItem>> getCalendarItems() { return calendarItems; }
    public LiveData<Boolean> getConverting() { return converting; }
    public void setConverting(Boolean value) { converting.setValue(value); }
    public LiveData<Boolean> getLoading() { return loading; }
    public LiveData<Boolean> getLockVisible() { return lockVisible; }
    public LiveData<Boolean> getUnlockVisible() { return unlockVisible; }
    public LiveData<Boolean> getSubmitVisible() { return submitVisible; }
    public LiveData<Boolean> getLocked() { return locked; }
    public MutableLiveData<String> getMessage() { return message; }
    public LiveData<List<DoctorHolder>> getDoctorList() { return doctorList; }
    public int getMode() { return MODE_SELECT; }
    public void setType(int type) { this.type = type; }
    public Long getDoctorId() { return doctorId; }
    public void setDoctorId(Long doctorId) { this.doctorId = doctorId; }
    public void setSyvaNorId(Long syvaNorId) { this.syvaNorId = syvaNorId; }

    /** The field-force user whose plan is shown; null for the session user. */
    public Long getUserId() { return syvaNorId; }

    /** Forgets the plans and days, before the plans are asked for again. */
    public void resetConversion() {
        loading.setValue(true);
        visitPlans.setValue(null);
        calendarItems.setValue(null);
    }

    /** Forgets the days, before the plans are converted into them again. */
    public void prepareConversion() {
        calendarItems.setValue(null);
    }

    /**
     * Makes one item per day of the month, with the plans scheduled on it, and tells which
     * actions the plan offers: submit while some plan is not locked, lock and unlock to a user who
     * may approve visit plans.
     */
    public void convertPlans(Context context) {
        Calendar month = date.getValue();
        List<DoctorVisitPlanDTO> plans = visitPlans.getValue();
        if (month == null) return;
        List<DoctorVisitPlanItem> items = new ArrayList<>();
        boolean open = false;
        boolean anyLocked = false;
        for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            Calendar day = (Calendar) month.clone();
            day.set(Calendar.DAY_OF_MONTH, d);
            String key = DateUtils.toDate(day);
            List<DoctorVisitPlanDTO> dayPlans = new ArrayList<>();
            if (plans != null) {
                for (DoctorVisitPlanDTO plan : plans) {
                    if (plan == null || plan.getScheduleDate() == null || !plan.getScheduleDate().startsWith(key)) continue;
                    dayPlans.add(plan);
                    if (Boolean.TRUE.equals(plan.getIsApproved())) anyLocked = true;
                    else open = true;
                }
            }
            items.add(new DoctorVisitPlanItem(day, dayPlans));
        }
        boolean approver = PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR_VISIT_PLAN);
        calendarItems.setValue(items);
        loading.setValue(false);
        locked.setValue(anyLocked && !open);
        submitVisible.setValue(open || plans == null || plans.isEmpty());
        lockVisible.setValue(approver && open);
        unlockVisible.setValue(approver && anyLocked);
    }
}
