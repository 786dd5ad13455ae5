package model;

import androidx.fragment.app.Fragment;

import pager.TitledPagerAdapter;

/** A tab of the target screens: its title and the fragment that shows it. */
public class TargetTab extends TitledPagerAdapter.Page {

    public TargetTab(String title, Fragment fragment) {
        super(title, fragment.getClass(), fragment.getArguments());
    }
}
