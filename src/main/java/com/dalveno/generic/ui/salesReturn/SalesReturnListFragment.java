/*
 * Lists sales returns that match a filter held in the activity-scoped ToggleViewModel, optionally
 * narrowed to one chemist. On first creation it reads the arguments, installs a default filter
 * covering today with no status, and requests the list. SalesReturnListTask answers through
 * onApiResponse into the fragment's view model, whose list observer feeds the adapter. Two
 * shared flags, reload and visible, each clear and refetch the list and are then reset. The
 * options menu adds a text search that filters the adapter in place and a filter sheet.
 */
package com.dalveno.generic.ui.salesReturn;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;

import app.menu.PermissionChecker;

import enums.Permission;

import com.dalveno.generic.dto.dms.SalesReturnListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.ui.SalesReturnFilterDialog;
import app.ui.SalesReturnListAdapter;
import app.ui.SalesReturnListViewModel;
import app.ui.ToggleViewModel;

import databinding.SalesReturnListFragmentBinding;

import salesreturn.SalesReturnListTask;

import filter.SalesReturnFilter;

import java.util.Calendar;
import java.util.List;

public class SalesReturnListFragment extends Fragment implements ResponseListener {

    private SalesReturnListFragmentBinding binding;
    private Context context;

    private SalesReturnListViewModel viewModel;
    /**
     * Activity-scoped, so the filter and the two refresh flags are shared with any component of
     * the same activity.
     */
    private ToggleViewModel sharedViewModel;
    private SalesReturnListAdapter adapter;

    /**
     * Set only when TYPE is 1, and left null otherwise, so the task is then not narrowed to a
     * chemist.
     */
    private Long chemistId;
    private int type = 0;
    /**
     * Kept on the fragment instance, so recreating the view from the back stack neither resets the
     * filter nor refetches.
     */
    private boolean hasLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.sales_return_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SalesReturnListViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);

        readArguments();
        applyDefaultFilter();
        // Fetching happens before the adapter exists. This still works because LiveData hands its
        // latest value to the observer once it is registered below, and by then the adapter has
        // been created.
        if (!hasLoaded) reloadList();

        setupRecyclerView();
        observeViewModels();

        hasLoaded = true;
    }

    private void observeViewModels() {
        observeList(viewModel.getSalesReturns());
        observeReload(sharedViewModel.getEnabled());
        observeRefresh(sharedViewModel.getVisible());
    }

    private void observeRefresh(LiveData<Boolean> sharedViewModelVisible) {
        sharedViewModelVisible.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    private void observeReload(LiveData<Boolean> sharedViewModelReload) {
        sharedViewModelReload.observe(getViewLifecycleOwner(), this::onReloadRequested);
    }

    private void observeList(LiveData<List<SalesReturnListDto>> viewModelList) {
        viewModelList.observe(getViewLifecycleOwner(), this::updateAdapter);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (type == 1) {
                chemistId = args.getLong("CHEMIST_ID", -1L);
                // -1 is the default for a missing key and becomes null; for example, TYPE 1
                // without CHEMIST_ID sends no chemist to the task.
                if (chemistId == -1L) chemistId = null;
            }
        }
    }

    private void applyDefaultFilter() {
        // Apply a default filter to the shared view model on first load
        if (!hasLoaded) {
            // Both ends are now, so the first request covers only the current day, and a null
            // status puts no condition on status.
            Calendar fromDate = Calendar.getInstance();
            Calendar toDate = Calendar.getInstance();
            SalesReturnFilter filter = new SalesReturnFilter();
            filter.setStatus(null);
            filter.setFromDate(fromDate);
            filter.setToDate(toDate);
            sharedViewModel.setSelected(filter);
        }
    }

    private void reloadList() {
        // Clearing first empties the visible list while the new request is in flight.
        viewModel.setSalesReturns(null); // reset list
        fetchList();
    }

    private void onRefreshRequested(Boolean sharedViewModelVisible) {
        // Unboxed directly, so this assumes the flag is never emitted as null.
        if (sharedViewModelVisible) {
            reloadList();
            sharedViewModel.setVisible(false); // reset flag
        }
    }

    private void onReloadRequested(Boolean sharedViewModelReload) {
        if (sharedViewModelReload) {
            reloadList();
            // Resetting the flag keeps a stored true from triggering another reload when the view
            // is recreated.
            sharedViewModel.setEnabled(false); // reset flag
        }
    }

    private void updateAdapter(List<SalesReturnListDto> list) {
        // Guards emissions that arrive before setupRecyclerView has created the adapter.
        if (adapter != null) {
            adapter.setSourceItems(list);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(itemDecoration);

        adapter = new SalesReturnListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    private void fetchList() {
        SalesReturnListTask task = new SalesReturnListTask(context, this);
        task.setChemistId(chemistId);
        // Passes whatever the shared view model holds at this moment, so filter changes made
        // before a reload flag is set are picked up.
        task.setFilter((SalesReturnFilter) sharedViewModel.getSelected());
        task.request();
    }

    private void showFilterSheet() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        SalesReturnFilterDialog.newInstance().show(ft, "filter");
    }

    // -------------------- Menu --------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.return_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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

    /** A new return with or without an invoice is offered as the user's permissions allow. */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_return_with_invoice).setVisible(
            PermissionChecker.hasPermission(context, Permission.DMS_UPDATE_RETURN_WITH_INVOICE));
        menu.findItem(R.id.action_return_without_invoice).setVisible(
            PermissionChecker.hasPermission(context, Permission.DMS_UPDATE_RETURN_WITHOUT_INVOICE));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            showFilterSheet();
            return true;
        }
        if (item.getItemId() == R.id.action_return_with_invoice
            || item.getItemId() == R.id.action_return_without_invoice) {
            openChemistPicker(item.getItemId() == R.id.action_return_with_invoice);
            return true;
        }
        // Other items return false without calling super, so they are left for other handlers to
        // process.
        return false;
    }

    /**
     * The chemist list picks the chemist of a new return (ObbeTecAdapter's mode 1): with an
     * invoice it goes on to the invoice choice, without one to the return form.
     */
    private void openChemistPicker(boolean withInvoice) {
        Bundle args = new Bundle();
        args.putInt("MODE", 1);
        args.putBoolean(withInvoice ? "SALES_RETURN_INVOICE_MODE" : "MANAGE_SALES_RETURN_MODE", true);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chemist_list, args);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        // An ApiException payload or a bad cast is only logged, so the list keeps what it showed
        // before, which is empty after reloadList.
        if (StringUtils.isEqual(apiResponse.getRequestCode(), SalesReturnListTask.requestCode)) {
            try {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    @SuppressWarnings("unchecked")
                    List<SalesReturnListDto> list = (List<SalesReturnListDto>) apiResponse.getData();
                    viewModel.addSalesReturns(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
