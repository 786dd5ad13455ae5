/*
 * Serves a ViewPager2 from two parallel lists filled by addFragment, so a page's fragment and its
 * title share one position. createFragment returns the very instance that was added, not a new
 * one. getItemCount is the number of tabs added. getPageTitle is not an adapter override and is
 * called only by code that asks for it.
 */
package app.dialog;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** The tabs of a screen: a fragment and a title each. */
public class TabPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(Fragment host) {
        super(host);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
