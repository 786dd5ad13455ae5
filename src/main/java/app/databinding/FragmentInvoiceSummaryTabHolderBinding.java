/*
 * Hand-written view binding. The inflate method creates the fragment_invoice_summary_tab_holder
 * layout, and the private constructor looks up the tab row and its pager once. Callers then use
 * these as fields and hand getRoot to the fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;

/** The invoice summary's tab holder: its tabs and their pager. */
public class FragmentInvoiceSummaryTabHolderBinding {

    private final View root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private FragmentInvoiceSummaryTabHolderBinding(View root) {
        this.root = root;
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    /**
     * attachToParent goes straight to LayoutInflater.inflate. When it is true, the returned view
     * is the parent itself, so the view lookups and getRoot both work from the parent.
     */
    public static FragmentInvoiceSummaryTabHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentInvoiceSummaryTabHolderBinding(inflater.inflate(R.layout.fragment_invoice_summary_tab_holder, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
