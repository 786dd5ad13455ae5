/*
 * Lists institutes in a vertical RecyclerView with dividers and filters them from a search box in
 * the options menu. The view model's institute LiveData is observed for the life of the view, and
 * each emitted list is handed to InstituteListAdapter.setList. Each search string goes to the
 * adapter's Filter, so the view model's list is not changed by searching. setupRecyclerView must
 * run before the list is observed so the adapter exists.
 */
package com.dalveno.generic.ui.institute;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import com.dalveno.seliconPlus.robiSfaPlus.R;

import model.InstituteItem;

import institute.InstituteListAdapter;
import institute.InstituteListViewModel;

import java.util.List;

import databinding.InstituteListFragmentBinding;

/**
 * Institute list fragment
 */
public class InstituteListFragment extends Fragment {
    /**
     * Inflated in onCreateView and used to reach the RecyclerView afterwards.
     */
    private InstituteListFragmentBinding binding;
    private InstituteListViewModel viewModel;
    private Context context;
    /**
     * Created in setupRecyclerView; null until onActivityCreated runs.
     */
    private InstituteListAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.institute_list_fragment, container, false);
        View view = binding.getRoot();
        binding.setLifecycleOwner(this);
        // Without this, onCreateOptionsMenu is not called and there is no search box.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment-scoped, so the list model lives as long as this fragment.
        viewModel = new ViewModelProvider(this).get(InstituteListViewModel.class);
        // The adapter is created before the LiveData is observed, so the first list is not dropped
        // by updateList.
        setupRecyclerView();
        observeInstitutes();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.institute_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view is cast to the AndroidX SearchView imported here.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Each call in a passes the whole string to the adapter's Filter, which replaces
                // the previous filter.
                adapter.getFilter().filter(s);
                // Both methods return false.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (s.isEmpty()) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    private void updateList(List<InstituteItem> list) {
        // Lists that arrive while the adapter is null are dropped.
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The divider takes its orientation from the manager, so both stay vertical.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                linearLayoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new InstituteListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void observeInstitutes() {
        observeInstituteList(viewModel.getInstituteList());
    }

    private void observeInstituteList(LiveData<List<InstituteItem>> liveData) {
        // The observer uses the view lifecycle, so it stops when the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), this::updateList);
    }
}
