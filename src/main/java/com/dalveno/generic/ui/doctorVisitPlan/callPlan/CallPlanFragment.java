/*
 * Shows the pages from the activity-scoped CallPlanViewModel in a view pager with tabs.
 * onCreateView inflates the binding, and onActivityCreated later gets the view model and wires the
 * pager. That call order matters because setupViewPager reads both the binding and the view model.
 * Unlike the promotional plan screen, the tabs are kept even when there is only one page.
 */
package com.dalveno.generic.ui.doctorVisitPlan.callPlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.CallPlanFragmentBinding;

import pager.TitledPagerAdapter;

import callplan.CallPlanViewModel;

public class CallPlanFragment extends Fragment {

    private CallPlanFragmentBinding binding;
    private CallPlanViewModel viewModel;
    private Context context;
    private boolean initialized = false;
    private TitledPagerAdapter pagerAdapter;


    /**
     * The child fragment manager keeps the page fragments nested in this fragment. The tabs are
     * linked after setAdapter so they follow the adapter's pages.
     */
    private void setupViewPager() {
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), viewModel.getPages());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity as owner, so the page list is shared with other fragments of that
        // activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CallPlanViewModel.class);
        setupViewPager();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.call_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Turns on menu callbacks, but onCreateOptionsMenu inflates nothing, so no items appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }


}
