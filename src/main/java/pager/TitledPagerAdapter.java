/*
 * Turns a list of Page descriptions into the fragments of a view pager. Each Page holds a title, a
 * fragment class and an arguments Bundle, and the adapter builds that fragment by reflection when
 * the pager asks for a position.
 */
package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/** The tabs of a summary screen: each page a titled fragment, made when the pager shows it. */
public class TitledPagerAdapter extends FragmentStatePagerAdapter {

    /** A tab: its title and the fragment, with its arguments, that shows it. */
    public static class Page {
        private final String title;
        private final Class<? extends Fragment> fragmentClass;
        private final Bundle arguments;

        public Page(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }

    private final List<Page> pages;

    public TitledPagerAdapter(FragmentManager fragmentManager, List<? extends Page> pages) {
        // Only the page on screen is resumed; the others go no further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is copied, so later changes to the caller's list do not change the page count.
        this.pages = new java.util.ArrayList<>(pages);
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // The fragment class needs a no-argument constructor that can be called from here;
            // otherwise the reflective failure is rethrown as IllegalStateException.
            Fragment fragment = pages.get(position).fragmentClass.getDeclaredConstructor().newInstance();
            fragment.setArguments(pages.get(position).arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
