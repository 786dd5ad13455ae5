/*
 * Shows the saved prescriptions in a two-column grid, with a search field in the action bar that
 * filters the adapter. onCreateView turns on the options menu, and onActivityCreated gets the view
 * model, builds the RecyclerView and adapter, then observes getSavedPrescriptions. Each emitted
 * list is logged in full and handed to the adapter through setAllItems. The search listener calls
 * the adapter that setupRecyclerView creates.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import bindings.PrescriptionSavedListFragmentBinding;

import entities.SavedPrescription;

import enums.LogCategory;

import java.util.List;

import util.StringUtils;

import viewmodels.PrescriptionSavedViewModel;

public class PrescriptionSavedListFragment extends Fragment {
    private Context context;
    private PrescriptionSavedViewModel viewModel;
    private PrescriptionSavedListFragmentBinding binding;
    /**
     * Created in setupRecyclerView and shared by the list observer and the search listener. It is
     * null before onActivityCreated runs.
     */
    private SavedPrescriptionAdapter adapter;

    public PrescriptionSavedListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.prescription_saved_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        // Callback a sends the query text to the adapter's filter and returns false. Callback b
        // sends a cleared query to the filter so the full list returns, and also returns false.
        searchViewAndroidActionBar.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        adapter.getFilter().filter(query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        if (query.isEmpty()) {
                            adapter.getFilter().filter(query);
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_saved_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Without this call onCreateOptionsMenu is never invoked, and the search field and its
        // filter listener would not exist.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so the saved list is not shared with other
        // screens.
        viewModel = ViewModelProviders.of(this).get(PrescriptionSavedViewModel.class);
        binding.setViewModel(viewModel);
        setupRecyclerView();
        observeList(viewModel.getSavedPrescriptions());
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        // GridLayoutManager extends LinearLayoutManager, so the two-span grid takes its vertical
        // orientation through the same setter.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SavedPrescriptionAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    private void observeList(LiveData<List<SavedPrescription>> items) {
        // Tied to the view lifecycle rather than the fragment, so the observer is removed when the
        // view is destroyed and does not stack up when the view is recreated.
        items.observe(getViewLifecycleOwner(), this::logAndUpdateList);
    }

    private void logAndUpdateList(List<SavedPrescription> items) {
        // Logs the whole list on every emission, so large lists produce large log entries.
        viewModel.log(LogCategory.PRESCRIPTION, "PrescriptionSavedListFragment: " + StringUtils.listToString(items));
        // Guards against a list arriving before the adapter exists.
        if (adapter != null) {
            adapter.setAllItems(items);
        }
    }

}
