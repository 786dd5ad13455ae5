package pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import doctorvisit.DoctorSummaryFragment;
import doctorvisit.DoctorVisitSummaryViewModel.Page;
import doctorvisit.ProductBrandSummaryFragment;
import doctorvisit.ProductSummaryFragment;

/** The DCR summary's tabs: by doctor, by product and by brand. */
public class DoctorVisitSummaryPagerAdapter extends FragmentPagerAdapter {

    private final List<Page> pages;

    public DoctorVisitSummaryPagerAdapter(FragmentManager fragmentManager, List<Page> pages) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (pages.get(position)) {
            case PRODUCT:
                return new ProductSummaryFragment();
            case BRAND:
                return new ProductBrandSummaryFragment();
            default:
                return new DoctorSummaryFragment();
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
