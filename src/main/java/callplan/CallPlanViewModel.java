package callplan;

import androidx.lifecycle.ViewModel;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import doctorvisitplan.PlanPageFragment;
import pager.TitledPagerAdapter;

/** The call plan's pages: the doctors to call on each day, and the days of each doctor. */
public class CallPlanViewModel extends ViewModel {

    private final List<TitledPagerAdapter.Page> pages = Arrays.asList(
            PlanPageFragment.page("Date wise", PlanPageFragment.DATE_WISE, R.layout.call_plan_date_wise_fragment),
            PlanPageFragment.page("Doctor wise", PlanPageFragment.DOCTOR_WISE, R.layout.call_plan_doctor_wise_fragment));

    public List<TitledPagerAdapter.Page> getPages() {
        return pages;
    }
}
