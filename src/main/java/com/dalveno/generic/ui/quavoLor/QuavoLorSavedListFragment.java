/*
 * Displays saved Rx survey items from a fragment-scoped QuavoLorSavedViewModel in a two-column
 * grid, with a search box that filters the adapter. setupRecyclerView creates the adapter before
 * the surveys observer attaches, so every emitted list has a target. Resuming the screen notifies
 * HomeActivity.
 */
package com.dalveno.generic.ui.quavoLor;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.RxSurveySavedItem;

import quavolor.ui.QuavoLorSavedViewModel;

import java.util.List;

import databinding.RxSurveySavedListFragmentBinding;

public class QuavoLorSavedListFragment extends Fragment {

    private RxSurveySavedListFragmentBinding binding;
    private Context context;
    private QuavoLorSavedViewModel viewModel;
    private QuavoLorSavedAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuavoLorSavedViewModel.class);
        binding.setViewModel(viewModel);
        setupRecyclerView();
        observeSurveys(viewModel.getSurveys());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_saved_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The search view in the saved-list menu: method a passes its text to the adapter filter,
        // and b ignores its text.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_saved_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)requireActivity()).onFragmentResumed();
    }

    private void updateAdapter(List<RxSurveySavedItem> items) {
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.savedList;
        // GridLayoutManager extends LinearLayoutManager, so the two-column grid can be held in
        // this type and set to vertical.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // A fixed size lets the RecyclerView skip remeasuring itself when the adapter content
        // changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuavoLorSavedAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void observeSurveys(LiveData<List<RxSurveySavedItem>> live) {
        live.observe(getViewLifecycleOwner(), this::updateAdapter);
    }
}
