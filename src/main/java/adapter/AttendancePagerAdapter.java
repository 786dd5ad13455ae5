/*
 * Hands a fixed list of tab pages to a ViewPager, where each position maps to the TabPage at that
 * index and that page supplies both the fragment and the tab title.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import filter.TabPage;

/** The attendance summary's pages, one tab each. */
public class AttendancePagerAdapter extends FragmentPagerAdapter {

    private final List<TabPage> pages;

    public AttendancePagerAdapter(FragmentManager fragmentManager, List<TabPage> pages) {
        // With this behaviour only the visible page is resumed and the other pages stay merely
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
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
