/*
 * Shows the monthly allowance screen as a pager whose first two pages are titled self and
 * subordinate allowance. onCreateView inflates the binding, and onViewCreated then attaches the
 * pager adapter and links the pager to the tab layout through a TabLayoutMediator. The mediator
 * calls setTabText for each tab position. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.dalveno.generic.ui.norteTec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.NorteTecTabBinding;

import allowance.MonthlyAllowancePagerAdapter;
import allowance.MonthlyAllowanceTabViewModel;

public class NorteTecTabFragment extends Fragment {


    private NorteTecTabBinding binding;
    private MonthlyAllowanceTabViewModel viewModel;

    /**
     * Only positions 0 and 1 get a label. Any other position returns before setText is called, so
     * that tab is left with no text.
     */
    private static void setTabText(TabLayout.Tab tab, int position) {
        int stringRes = R.string.tab_self_allowance;
        switch (position) {
            case 0:    stringRes = R.string.tab_self_allowance;          break;
            case 1:    stringRes = R.string.tab_subordinate_allowance;;   break;
            default:   return;
        }
        tab.setText(stringRes);
    }

    private void setupViewPager() {
        MonthlyAllowancePagerAdapter adapter = new MonthlyAllowancePagerAdapter(this);
        binding.viewPager.setAdapter(adapter);

        // Keeps one page on each side of the visible page alive, so moving to an adjacent tab
        // reuses that page instead of rebuilding it.
        binding.viewPager.setOffscreenPageLimit(1);

        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> setTabText(tab, position)
        );
        // The tabs are created and kept in sync with the pager only after attach. Without this
        // call the tab layout stays empty.
        mediator.attach();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = NorteTecTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone but the fragment instance may live on, so the binding is dropped here.
        // Any later use of binding before the next onCreateView would throw.
        binding = null;
    }

    /**
     * The host must be a HomeActivity, or the cast throws a ClassCastException on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MonthlyAllowanceTabViewModel.class);
        setupViewPager();
    }
}
