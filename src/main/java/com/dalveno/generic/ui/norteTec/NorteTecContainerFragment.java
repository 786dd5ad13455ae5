/*
 * Hosts either a subordinate list or one subordinate's details in a single container. The swap is
 * driven by the showDetails LiveData in a view model scoped to this fragment. Picking a
 * subordinate sets the flag to true and puts a details fragment in the container. The close button
 * sets the flag to false, and the observer then puts a fresh list fragment back. Any value other
 * than true, including the initial unset value, leads to the list being shown.
 */
package com.dalveno.generic.ui.norteTec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.databinding.NorteTecContainerBinding;

import allowance.MonthlyAllowanceSharedViewModel;

public class NorteTecContainerFragment extends Fragment implements
        NorteTecSubordinateListFragment.OnSubordinateSelectedListener {

    private MonthlyAllowanceSharedViewModel viewModel;
    private NorteTecContainerBinding binding;

    private void onCloseClicked(View v) {
        // Clearing the flag makes the observer restore the subordinate list.
        viewModel.setShowDetails(false);
    }

    /**
     * Receives the showDetails value despite its name. Only a non-true value acts, by showing the
     * list. True is ignored because onSubordinateSelected has already swapped in the details.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (!StringUtils.isTrue(isLoading)) {
            showSubordinateList();
        }
    }

    private void setupClicks() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);
    }

    private void showDetails(long id) {
        // The details fragment is built from the subordinate's id alone.
        NorteTecDetailsFragment fragment = NorteTecDetailsFragment.newInstance(id);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void showSubordinateList() {
        NorteTecSubordinateListFragment fragment = NorteTecSubordinateListFragment.newInstance();
        // The new list fragment reports selections back to this container through the listener set
        // here.
        fragment.setListener(this);
        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void observeState() {
        observeStateData(viewModel.getShowDetails());
    }

    private void observeStateData(LiveData<Boolean> liveData) {
        // Bound to the view lifecycle. When the view is recreated, the latest value is delivered
        // again, which rebuilds the list if details are not being shown.
        liveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    @Override
    public void onSubordinateSelected(NorteTecSubordinateDto subordinate) {
        // The flag is set before the details are shown, so the observer sees true and leaves the
        // new details fragment in place.
        viewModel.setShowDetails(true);
        showDetails(subordinate.getId());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = NorteTecContainerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding because the view is gone while the fragment may remain.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MonthlyAllowanceSharedViewModel.class);
        // Gives the layout the view model and the view lifecycle owner so its LiveData-based
        // expressions update on their own.
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setupClicks();
        observeState();
    }
}
