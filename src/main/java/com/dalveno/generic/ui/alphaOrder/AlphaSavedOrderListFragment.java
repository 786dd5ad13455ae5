/*
 * Shows saved orders supplied by SavedOrderViewModel in a searchable vertical list.
 * onActivityCreated obtains the view model, binds it, sets up the recycler and adapter, and then
 * observes the saved-order LiveData, so every new list is passed to the adapter. Search text from
 * the options menu is forwarded to the adapter's filter. Each time the screen resumes, the host
 * HomeActivity is notified.
 */
package com.dalveno.generic.ui.alphaOrder;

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

import bindings.AlphaSavedOrderListFragmentBinding;
import app.order.ui.SavedOrderListAdapter;
import order.SavedOrderViewModel;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import data.SavedOrder;

import java.util.List;

public class AlphaSavedOrderListFragment extends Fragment {

	/**
	 * Host context saved in onAttach; used to build the layout manager, the divider and the
	 * adapter.
	 */
	private Context context;
    // orders view model
    private SavedOrderViewModel viewModel;
    // list adapter
    private SavedOrderListAdapter adapter;

    private AlphaSavedOrderListFragmentBinding binding;

	public AlphaSavedOrderListFragment() {
		// Required empty public constructor
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the saved-order data lives as long as the fragment instance.
        viewModel = new ViewModelProvider(this).get(SavedOrderViewModel.class);
        binding.setViewModel(viewModel);
        // The adapter is created before observing, so the first list delivered by LiveData is not
        // dropped by the null check in onSavedOrdersLoaded.
        setupList();
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.saved_order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                // a passes the query string to the adapter's filter once the adapter exists. Both
                // methods return false.
                @Override
                public boolean onQueryTextChange(String s) {
                    if (adapter != null) {
                        adapter.getFilter().filter(s);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }
            });
    }

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.alpha_saved_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Required for onCreateOptionsMenu to be called so the search item appears.
        setHasOptionsMenu(true);
		return binding.getRoot();
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomeActivity) requireActivity()).onFragmentResumed();
	}

    private void setupList() {
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecor =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvSavedOrders.setLayoutManager(layoutManager);
        binding.rvSavedOrders.addItemDecoration(itemDecor);
        adapter = new SavedOrderListAdapter(context);
        binding.rvSavedOrders.setAdapter(adapter);
    }

    private void observeData() {
        LiveData<List<SavedOrder>> savedOrder = viewModel.getSavedOrders();
        observeSavedOrders(savedOrder);
    }

    private void observeSavedOrders(LiveData<List<SavedOrder>> data) {
        // Bound to the view lifecycle owner, so the observer goes away with the view and is
        // registered again by the next onActivityCreated.
        data.observe(getViewLifecycleOwner(), this::onSavedOrdersLoaded);
    }

    /**
     * Replaces the adapter's data with each new list; lists that arrive before the adapter exists
     * are ignored.
     */
    private void onSavedOrdersLoaded(List<SavedOrder> savedOrders) {
        if (adapter != null) {
            adapter.updateData(savedOrders);
        }
    }
}
