/*
 * Shows the pages held by the activity-scoped PromotionalPlanViewModel in a view pager with tabs.
 * onCreateView inflates the data-bound layout first. onActivityCreated then gets the view model
 * and builds the pager, so it relies on the binding already existing. Because the view model comes
 * from the activity's provider, the page list is shared with any other fragment of that activity
 * that asks for the same class.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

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

import databinding.PromotionalPlanFragmentBinding;

import pager.TitledPagerAdapter;

import promotionalplan.PromotionalPlanViewModel;

public class PromotionalPlanFragment extends Fragment {

    private PromotionalPlanFragmentBinding binding;
    private PromotionalPlanViewModel viewModel;
    private Context context;
    private boolean initialized = false;
    private TitledPagerAdapter pagerAdapter;


    /**
     * Builds a new adapter over the view model's page list with the child fragment manager, so the
     * page fragments are nested in this fragment's lifecycle. setupWithViewPager runs after
     * setAdapter so the tabs are built from that adapter's pages.
     */
    private void setupViewPager() {
        pagerAdapter = new TitledPagerAdapter(getChildFragmentManager(), viewModel.getPages());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the same instance survives configuration changes and is
        // shared across its fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(PromotionalPlanViewModel.class);
        // A single page needs no tabs
        if(viewModel.getPages().size()==1){
            binding.viewPager.removeView(binding.tabLayout);

        }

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
        binding = DataBindingUtil.inflate(inflater, R.layout.promotional_plan_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Enables menu callbacks, though onCreateOptionsMenu adds no items.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }


}
