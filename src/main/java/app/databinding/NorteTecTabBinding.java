/*
 * Hand-written binding for norte_tec_tab. The inflate method creates the layout, the constructor
 * looks up the TabLayout and ViewPager2 once, and getRoot returns the inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;

/** The views of norte_tec_tab: the tabs and their pages. */
public class NorteTecTabBinding {

    private final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private NorteTecTabBinding(View root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    /**
     * When attachToParent is true, LayoutInflater returns the parent, so getRoot returns the
     * parent and not the layout's own top view.
     */
    public static NorteTecTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new NorteTecTabBinding(inflater.inflate(R.layout.norte_tec_tab, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
