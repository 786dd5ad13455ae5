/*
 * Lists invoices for a delivery person, with a summary strip above the list. On first creation it
 * stores a default filter, covering the last seven days and optionally only invoices waiting for
 * approval, in the activity-scoped InvoiceDpListSharedViewModel. InvoiceListService then fetches with
 * that filter and an optional chemist id. onApiResponse puts the list into the fragment-scoped view
 * model, whose observer feeds the adapter and recomputes the summary totals. Reset and refresh
 * flags in the shared view model both clear the list and fetch again, and the options menu offers
 * local text search and a filter dialog.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.InvoiceForDpListFragmentBinding;

import app.dms.request.InvoiceListService;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import invoice2.InvoiceDpFilterDialog;
import invoice2.InvoiceListAdapter;
import invoice2.InvoiceDpListViewModel;
import invoice2.InvoiceDpListSharedViewModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.ApprovalStatus;

import model.InvoiceFilter;

public class InvoiceForDpListFragment extends Fragment implements ResponseListener {

    private InvoiceForDpListFragmentBinding binding;
    private Context context;
    /**
     * Guards the default filter and the first fetch so that a recreated view keeps the current
     * filter and list.
     */
    private boolean initialized = false;

    private InvoiceDpListViewModel listViewModel;
    private InvoiceDpListSharedViewModel activityViewModel;

    private InvoiceListAdapter adapter;

    // PASSED FROM CALLER
    // TYPE: ACTIVITY FROM WHERE THE FRAGMENT IS INVOKED
    private int type = 0; // 1: filtered by chemist, 5: approval
    private Long chemistId;
    /**
     * chemistId is read only for type 1; the -1 default turns into null so the request is not
     * limited to a chemist. For other types it stays null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        type = bundle.getInt("TYPE", 0);
        if (type == 1) {
            chemistId = bundle.getLong("CHEMIST_ID", -1);
            if (chemistId == -1) chemistId = null;
        }
    }

    /**
     * Runs once per instance, so a filter changed later is not overwritten when the view is
     * recreated. For type 5 the status is WAITING_FOR_APPROVAL, otherwise null; from is now minus
     * seven days and to is now, keeping the time of day.
     */
    private void applyDefaultFilter() {
        if (!initialized) {
            // For approval activity list only WAITING_FOR_APPROVAL invoices will be considered
            String status = 5 == type? ApprovalStatus.WAITING_FOR_APPROVAL.getName(): null;

            // FROM DATE
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -7);
            // TO DATE
            Calendar to = Calendar.getInstance();

            // API FILTER
            InvoiceFilter filter = new InvoiceFilter();
            filter.setFromDate(from);
            filter.setToDate(to);
            filter.setStatus(status);
            activityViewModel.setFilter(filter);
        }
    }

    /**
     * Runs on every onActivityCreated and creates a new adapter for the new view; the invoice
     * observer then supplies it with data.
     */
    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                context, layoutManager.getOrientation());

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new InvoiceListAdapter(this.context);

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The filter is read from the shared view model at request time, so the latest filter chosen
     * anywhere in the activity is used.
     */
    private void fetchInvoices() {
        InvoiceListService api =
                new InvoiceListService(context, this);
        api.setChemistId(chemistId);
        api.setFilter(activityViewModel.getFilter());
        api.setAlternateApi(true);
        api.request();
    }

    /**
     * Clearing first makes the observer show an empty list and zero totals while the request is in
     * flight.
     */
    private void resetList() {
        listViewModel.setInvoices(null);
        fetchInvoices();
    }

    private void showFilterDialog() {
        // Create and show the dialog.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InvoiceDpFilterDialog newFragment = InvoiceDpFilterDialog.newInstance();
        newFragment.show(ft, "filter");
    }

    /**
     * totalInvoice takes the list size, including null entries, and paid is value minus due.
     * Example: net payables 100 and 50 with dues 30 and 0 give value 150, due 30 and paid 120;
     * both for one chemist gives chemists 1. A null or empty list gives all zeros.
     */
    private void updateSummary(List<InvoiceListDto> items) {

        // CALCULATE SUMMARY INFORMATION
        Double totalValue = 0.0;
        Double totalDue = 0.0;
        int totalInvoice = 0;
        int totalPerson = 0;
        int totalChemist = 0;

        if (StringUtils.isNotEmpty(items)) {
            Set<Long> chemistIds = new HashSet<>();
            Set<Long> personIds = new HashSet<>();

            for (InvoiceListDto item : items) {
                totalInvoice = items.size();
                if (item == null) continue;

                if (item.getNetPayable() != null) {
                    totalValue += item.getNetPayable();
                }
                if (item.getDueAmount() != null) {
                    totalDue += item.getDueAmount();
                }

                if (item.getChemist() != null && item.getChemist().getId() != null) {
                    chemistIds.add(item.getChemist().getId());
                }
                if (item.getUser() != null && item.getUser().getId() != null) {
                    personIds.add(item.getUser().getId());
                }
            }

            totalChemist = chemistIds.size();
            totalPerson = personIds.size();
        }
        Double totalPaid = totalValue - totalDue;

        binding.summary.tvInvoiceSummary.setText(DialogUtils.getFormattedString(context, R.string.summary_invoice, Integer.toString(totalInvoice)));
        binding.summary.tvValueSummary.setText(DialogUtils.getFormattedString(context, R.string.summary_value, totalValue.toString()));
        binding.summary.tvPaidSummary.setText(DialogUtils.getFormattedString(context, R.string.summary_paid, Double.toString(totalPaid)));
        binding.summary.tvDueSummary.setText(DialogUtils.getFormattedString(context, R.string.summary_due, totalDue.toString()));
        binding.summary.tvFromSummary.setText(DialogUtils.getFormattedString(context, R.string.summary_from, Integer.toString(totalChemist)));
        // The person count is shown through formatStringWithColor together with its label instead of a
        // formatted string.
        binding.summary.tvPersonsSummary.setText(
                DialogUtils.formatStringWithColor(context, R.color.colorTextBlack, R.color.colorTextBlack, Integer.toString(totalPerson),
                        context.getResources().getString(R.string.summary_persons), false)
        );

    }



    // =================================================================================================================

    //region OBSERVE LIVEDATA
    private void observeViewModel() {
        observeInvoices(listViewModel.getInvoices());
        observeReset(activityViewModel.getReset());
        observeRefresh(activityViewModel.getRefresh());
    }

    /**
     * LiveData delivers its latest value to a newly added observer, so a list stored before
     * observation began still reaches the adapter.
     */
    private void observeInvoices(LiveData<List<InvoiceListDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onInvoicesLoaded);
    }

    private void onInvoicesLoaded(List<InvoiceListDto> items) {
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }
        updateSummary(items);
    }

    private void observeReset(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onResetRequested);
    }

    /**
     * The flag is cleared after handling so that re-delivery of the stored value does not reset
     * the list again.
     */
    private void onResetRequested(Boolean value) {
        if (value) {
            resetList();
            activityViewModel.setReset(false);
        }
    }

    private void observeRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }
    /**
     * Same effect as reset: clear the list and fetch with the current filter, then lower the flag.
     */
    private void onRefreshRequested(Boolean value) {
        if (value) {
            resetList();
            activityViewModel.setRefresh(false);
        }
    }
    //endregion

    //region RESPONSE LISTENER
    @Override
    public void onApiResponse(ApiResponse response) {
        // Only InvoiceListService responses are handled; an ApiException is logged and the list
        // stays as it was, which after resetList means empty.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), InvoiceListService.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<InvoiceListDto> items = (List<InvoiceListDto>) response.getData();
                listViewModel.setInvoices(items);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //endregion

    //region LIFECYCLE
    public InvoiceForDpListFragment() {
        // Required empty public constructor
    }

    /**
     * The shared view model must exist before applyDefaultFilter, and readArguments must run
     * before the first fetch so that type and chemistId are set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listViewModel =
                new ViewModelProvider(this).get(InvoiceDpListViewModel.class);
        binding.setViewModel(listViewModel);
        activityViewModel =
                new ViewModelProvider(requireActivity()).get(InvoiceDpListSharedViewModel.class);
        readArguments();
        applyDefaultFilter();

        if (!initialized) {
            resetList();
        }

        setupRecyclerView();
        observeViewModel();

        initialized = true;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // The a callback passes its text to the adapter's filter, so matching runs over the loaded
        // list without a new request; b ignores its text.
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){

            @Override
            public boolean onQueryTextSubmit(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null && s.isEmpty()) adapter.getFilter().filter(s);
                return false;
            }
        });
    }

    /**
     * Returning false for other items leaves them to the host or to other fragments.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_for_dp_list_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Without this call, onCreateOptionsMenu would never be called for this fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    //endregion
}
