/*
 * Lists saved doctor visits in a vertical RecyclerView with dividers, fed by a LiveData from a
 * fragment-scoped view model, and lets the toolbar search filter that list. onActivityCreated
 * builds the list before subscribing, and every emission of saved visits replaces the adapter's
 * items. The search view passes only submitted queries to the adapter's filter. Each time the
 * screen resumes, the hosting HomeActivity is asked to refresh its title.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SavedDoctorVisitListFragmentBinding;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.SavedDoctorVisit;

import doctorvisit.SavedDoctorVisitAdapter;
import doctorvisit.SavedDoctorVisitListViewModel;

import java.util.List;

public class SavedDoctorVisitListFragment extends Fragment {

    private SavedDoctorVisitListFragmentBinding binding;

    private SavedDoctorVisitListViewModel viewModel;
    private SavedDoctorVisitAdapter adapter;

    private Context context;

    private boolean dataLoaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the saved-visit list state is not shared with other screens
        // of the activity.
        viewModel = new ViewModelProvider(this).get(SavedDoctorVisitListViewModel.class);
        binding.setViewModel(viewModel);

        // The adapter must exist before the observer delivers data, because updateList drops any
        // emission that arrives while the adapter is null.
        setupView();
        loadSavedVisits();
        dataLoaded = true;
    }

    private void setupView() {
        setupList();
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new SavedDoctorVisitAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadSavedVisits() {
        final LiveData<List<SavedDoctorVisit>> liveData = viewModel.getSavedVisits();
        observeSavedVisits(liveData);
    }

    private void observeSavedVisits(LiveData<List<SavedDoctorVisit>> liveData) {
        // Using the view lifecycle owner ties the subscription to the current view, so a recreated
        // view registers one fresh observer without the old one lingering.
        liveData.observe(getViewLifecycleOwner(), this::updateList);
    }

    /**
     * Replaces the adapter's items with the latest emission in full; the list is not merged with
     * earlier items.
     */
    private void updateList(List<SavedDoctorVisit> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.saved_doctor_visit_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Only submitting a query filters the list; onQueryTextChange returns false without
        // filtering. Returning false from submit lets the SearchView carry out its default action
        // as well.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is HomeActivity; any other host throws ClassCastException
        // here.
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        homeActivity.onFragmentResumed();
    }
}
