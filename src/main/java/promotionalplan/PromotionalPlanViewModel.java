package promotionalplan;

import androidx.lifecycle.ViewModel;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Arrays;
import java.util.List;

import doctorvisitplan.PlanPageFragment;
import pager.TitledPagerAdapter;

/** The promotional plan's pages: the brands to promote to each doctor, and the products to hand over. */
public class PromotionalPlanViewModel extends ViewModel {

    private final List<TitledPagerAdapter.Page> pages = Arrays.asList(
            PlanPageFragment.page("Doctor wise", PlanPageFragment.BRAND_WISE, R.layout.promotional_plan_doctor_wise_list_fragment),
            PlanPageFragment.page("Product wise", PlanPageFragment.PRODUCT_WISE, R.layout.promotional_plan_product_wise_list_fragment));

    public List<TitledPagerAdapter.Page> getPages() {
        return pages;
    }
}
