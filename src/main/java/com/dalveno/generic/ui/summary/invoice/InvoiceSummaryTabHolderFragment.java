/*
 * Hosts the invoice summary tabs. When the fragment is first created, it stores a month-to-date date
 * range in a FilterViewModel scoped to this fragment. Each view then builds a pager of User, Chemist and
 * Product summary pages, adding User only when UserSession allows viewing users. A
 * TabLayoutMediator links the tab strip to the pager and names each tab from the adapter's page
 * titles, and the filter action opens FilterDialogFragment. The binding exists only between
 * onCreateView and onDestroyView, so all view work must stay inside that window.
 */
package com.dalveno.generic.ui.summary.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dialog.DateRangeFilter;
import app.dialog.FilterDialogFragment;
import app.dialog.FilterViewModel;
import app.dialog.TabPagerAdapter;

import java.util.Calendar;

import app.databinding.FragmentInvoiceSummaryTabHolderBinding;

import summary.ChemistSummaryFragment;
import summary.InvoiceSummaryViewModel;
import summary.ProductSummaryFragment;
import summary.UserSummaryFragment;

import app.menu.UserSession;

public class InvoiceSummaryTabHolderFragment extends Fragment {

    /**
     * Null outside the view lifecycle; set in onCreateView and cleared in onDestroyView.
     */
    private FragmentInvoiceSummaryTabHolderBinding binding;
    private InvoiceSummaryViewModel summaryViewModel;
    private FilterViewModel filterViewModel;
    /**
     * Kept from onAttach for the UserSession check in setupViewPager.
     */
    private Context context;

    /**
     * Both Calendars start at the current instant and only startDate's day is moved. On the 15th
     * at 10:00, the range runs from the 1st at 10:00 to the 15th at 10:00. The filter is also
     * marked applied.
     */
    private void applyDefaultFilter() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.DAY_OF_MONTH, 1);

        DateRangeFilter filter = new DateRangeFilter();
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);

        filterViewModel.setFilter(filter);
        filterViewModel.setFilterApplied(true);
    }

    /**
     * Titles a tab from the adapter entry at the same position, so tab order always follows the
     * order in which fragments were added.
     */
    private static void configureTab(
            TabPagerAdapter adapter,
            TabLayout.Tab tab,
            int position
    ) {
        tab.setText(adapter.getPageTitle(position));
    }

    private void setupViewPager() {
        final TabPagerAdapter adapter = new TabPagerAdapter(this);
        // Pages are added in order, so positions shift with access. With user access the tabs are
        // User 0, Chemist 1, Product 2; without it, Chemist is 0 and Product is 1.
        if (UserSession.canViewUsers(context)) {
            UserSummaryFragment userSummaryFragment = new UserSummaryFragment();
            adapter.addFragment(userSummaryFragment, "User");
        }
        ChemistSummaryFragment chemistSummaryFragment = new ChemistSummaryFragment();
        adapter.addFragment(chemistSummaryFragment, "Chemist");
        ProductSummaryFragment productSummaryFragment = new ProductSummaryFragment();
        adapter.addFragment(productSummaryFragment, "Product");
        // The adapter must be on the pager before attach, because TabLayoutMediator needs it to
        // create the tabs.
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(
                binding.tabLayout, binding.viewPager, (tab, position) -> configureTab(adapter, tab, position)
        ).attach();
    }

    /**
     * Shown with the tag "filter" on the child fragment manager, so the dialog belongs to this
     * fragment rather than to the activity.
     */
    private void showFilterDialog() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FilterDialogFragment fragment = FilterDialogFragment.newInstance();
        fragment.show(fragmentTransaction, "filter");
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        if (filterViewModel.getFilter() == null) {
            applyDefaultFilter();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both view models are scoped to this fragment, so they outlive a rebuilt view for as long
        // as this fragment instance lives. setHasOptionsMenu is needed for onCreateOptionsMenu to
        // be called.
        binding = FragmentInvoiceSummaryTabHolderBinding.inflate(inflater, container, false);
        summaryViewModel = new ViewModelProvider(this).get(InvoiceSummaryViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding destroyed views. Any later binding
        // access before the next onCreateView would throw NullPointerException.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Any other item returns false, so other handlers may process it.
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default filter is stored in onCreate, so it is already in place when the summary
        // pages are created.
        setupViewPager();
    }
}
