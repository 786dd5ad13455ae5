package todaystask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import util.DateUtils;

/**
 * Today's tasks: the day (today at first), its tour plans and its doctor visit plans. The visit
 * plans shown are the pending ones (no visit yet), whose rows offer to start the visit, or the
 * done ones; the cancel action is offered for today only.
 */
public class TodaysTaskViewModel extends ViewModel {

    private final MutableLiveData<Calendar> date = new MutableLiveData<>(Calendar.getInstance());
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private final MutableLiveData<List<ZaltaRoDTO>> tourPlans = new MutableLiveData<>();
    private final MutableLiveData<List<DoctorVisitPlanDTO>> visitPlans = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showPending = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> showDone = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> showAll = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> showToday = new MutableLiveData<>(true);
    private List<DoctorVisitPlanDTO> allVisitPlans;

    public LiveData<Calendar> getDate() { return date; }
    public LiveData<Boolean> getProgress() { return progress; }
    public LiveData<List<ZaltaRoDTO>> getTourPlans() { return tourPlans; }
    public void setTourPlans(List<ZaltaRoDTO> plans) { tourPlans.setValue(plans); }
    public LiveData<List<DoctorVisitPlanDTO>> getVisitPlans() { return visitPlans; }
    public LiveData<Boolean> getShowPending() { return showPending; }
    public LiveData<Boolean> getShowDone() { return showDone; }
    public LiveData<Boolean> getShowAll() { return showAll; }
    public LiveData<Boolean> getShowToday() { return showToday; }

    public void setDate(Calendar value) {
        showToday.setValue(DateUtils.toDate(value).equals(DateUtils.toDate(Calendar.getInstance())));
        date.setValue(value);
    }

    /** Forgets the plans of the day shown, before the plans of another day are asked for. */
    public void reset() {
        allVisitPlans = null;
        tourPlans.setValue(null);
        visitPlans.setValue(null);
    }

    public void setVisitPlans(List<DoctorVisitPlanDTO> plans) {
        allVisitPlans = plans;
        publishVisitPlans();
    }

    /** Shows the pending visit plans (true), which offer to start their visit, or the done ones (false). */
    public void selectPending(boolean pending) {
        showPending.setValue(pending);
        showDone.setValue(pending);
        publishVisitPlans();
    }

    private void publishVisitPlans() {
        if (allVisitPlans == null) {
            visitPlans.setValue(null);
            return;
        }
        boolean pending = Boolean.TRUE.equals(showPending.getValue());
        List<DoctorVisitPlanDTO> shown = new ArrayList<>();
        for (DoctorVisitPlanDTO plan : allVisitPlans) {
            if (plan != null && (plan.getVisitId() == null) == pending) shown.add(plan);
        }
        visitPlans.setValue(shown);
    }
}
