package callplan;

import androidx.lifecycle.ViewModel;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import doctorvisitplan.PlanPageFragment;
import pager.DoctorVisitSummaryPagerAdapter;

/** The call plan's pages: the doctors to call on each day, and the days of each doctor. */
public class CallPlanViewModel extends ViewModel {

    private final List<DoctorVisitSummaryPagerAdapter.Page> pages = Arrays.asList(
            PlanPageFragment.page("Date wise", PlanPageFragment.DATE_WISE, R.layout.call_plan_date_wise_fragment),
            PlanPageFragment.page("Doctor wise", PlanPageFragment.DOCTOR_WISE, R.layout.call_plan_doctor_wise_fragment));

    public List<DoctorVisitSummaryPagerAdapter.Page> getPages() {
        return pages;
    }
}
