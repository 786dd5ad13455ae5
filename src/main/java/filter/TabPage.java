package filter;

import androidx.fragment.app.Fragment;

/** A page of a filtered screen: its title and the fragment that shows it. */
public class TabPage {

    private final String title;
    private final Fragment fragment;

    public TabPage(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() { return title; }
    public Fragment getFragment() { return fragment; }
}
