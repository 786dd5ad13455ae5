/*
 * Supplies one page per feature code to a view pager and builds each page fresh from its code
 * through TargetTabFragment.newInstance. Tab labels come from the application's string resources.
 * As a state pager adapter it may destroy pages that are off screen and keep only their saved
 * state.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import enums.FeatureCode;
import target.TargetTabFragment;

/** The target screen's pages: one tab of rows for each feature the user has. */
public class TargetPagerAdapter extends FragmentStatePagerAdapter {

    private final List<FeatureCode> tabs;

    public TargetPagerAdapter(FragmentManager fragmentManager, List<FeatureCode> tabs) {
        // Only the page on screen reaches the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TargetTabFragment.newInstance(tabs.get(position));
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FeatureCode tab = tabs.get(position);
        // Two feature codes have their own titles; any other code, null included, gets the
        // miscellaneous title.
        int title = tab == FeatureCode.REPORT_OF_SALES_TARGET_ACHIEVEMENT ? R.string.target_sales
                : tab == FeatureCode.REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT ? R.string.target_product : R.string.target_misc;
        return DalveNoApplication.getInstance().getString(title);
    }
}
