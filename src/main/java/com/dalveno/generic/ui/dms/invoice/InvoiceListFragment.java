/*
 * Lists invoices for a date range and optional status or chemist, with a summary of totals. The
 * TYPE argument chooses the mode: type 1 limits the request to one chemist, and type 5 starts with
 * a waiting-for-approval status. The filter lives in the activity-scoped
 * SharedInvoiceListViewModel together with filterChanged and refreshRequest flags; this fragment
 * observes those flags, reloads on true and then resets them. InvoiceListService returns results
 * to onApiResponse, which hands them to InvoiceListViewModel, and the observed list feeds both the
 * adapter and the summary. The search action filters the adapter locally when a query is
 * submitted.
 */
package com.dalveno.generic.ui.dms.invoice;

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

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.InvoiceListFragmentBinding;
import app.dms.request.InvoiceListService;

import invoice.list.InvoiceFilterDialog;
import invoice.list.InvoiceListAdapter;
import invoice.list.InvoiceListViewModel;
import invoice.list.SharedInvoiceListViewModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import enums.ApprovalStatus;
import model.InvoiceFilter;

/**
 * A fragment representing a list of invoices.
 */
public class InvoiceListFragment extends Fragment implements ResponseListener {

    private Context context;
    private InvoiceListFragmentBinding binding;
    private InvoiceListViewModel viewModel;
    /**
     * Activity-scoped, so the filter and flags persist across view recreation and are shared with
     * other users of the same activity.
     */
    private SharedInvoiceListViewModel sharedViewModel;
    private InvoiceListAdapter adapter;
    /**
     * Stays null unless TYPE is 1 and a CHEMIST_ID was supplied; it is passed to the service as it
     * is.
     */
    private Long chemistId;
    /**
     * Guards the one-time default filter and first load, so a recreated view keeps the current
     * filter and does not request again.
     */
    private boolean initialized = false;
    /**
     * 0 when no TYPE argument is given; 1 and 5 are the values the code treats specially.
     */
    private int invoiceType = 0;

    private void observeFilterChanged(LiveData<Boolean> liveFilterChangedState) {
        liveFilterChangedState.observe(getViewLifecycleOwner(), this::onFilterChanged);
    }

    private void observeInvoiceList(LiveData<List<InvoiceListDto>> liveInvoiceList) {
        liveInvoiceList.observe(getViewLifecycleOwner(), this::onInvoicesLoaded);
    }

    /**
     * reads the arguments
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            invoiceType = arguments.getInt("TYPE", 0);
            // type 1 lists the invoices of a single chemist
            if(invoiceType == 1) {
                chemistId = arguments.getLong("CHEMIST_ID", -1L);
                // -1 is the getLong default here, so it marks a missing argument and is turned
                // back into null.
                if(chemistId == -1) {
                    chemistId = null;
                }
            }
        }
    }

    /**
     * sets the filter to the last seven days, limited to invoices waiting for approval for type 5
     */
    private void applyDefaultFilter() {
        // Skipped after the first creation so a filter the user has changed is not overwritten. If
        // the screen opens on the 10th, the range runs from the 3rd to the 10th at the current
        // time of day. The status stays null for every type except 5.
        if(!initialized) {
            String status = null;
            if(invoiceType == 5) {
                status = ApprovalStatus.WAITING_FOR_APPROVAL.getName();
            }
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DAY_OF_MONTH, -7);
            Calendar to = Calendar.getInstance();
            InvoiceFilter filter = new InvoiceFilter();
            filter.setFromDate(from);
            filter.setToDate(to);
            filter.setStatus(status);
            // Written before loadInvoices runs in onActivityCreated, because requestInvoiceList
            // reads the filter back from this view model.
            sharedViewModel.setFilter(filter);
        }
    }

    private void loadInvoices() {
        // Clearing first makes the observer show an empty adapter and a zero summary until the
        // response arrives.
        viewModel.setInvoiceList(null);
        requestInvoiceList();
    }

    private void onRefreshRequested(Boolean refreshRequest) {
        // Resetting to false prevents another reload when LiveData redelivers true to a newly
        // attached observer.
        if(refreshRequest) {
            loadInvoices();
            sharedViewModel.setRefreshRequest(false);
        }
    }

    private void onFilterChanged(Boolean filterChanged) {
        if(filterChanged) {
            loadInvoices();
            sharedViewModel.setFilterChanged(false);
        }
    }

    private void onInvoicesLoaded(List<InvoiceListDto> invoices) {
        // setupRecyclerView creates the adapter before observers are registered, and a null list
        // is handed to both the adapter and updateSummary.
        if(adapter != null) {
            adapter.setAllItems(invoices);
        }
        updateSummary(invoices);
    }

    /**
     * setup recycler view
     */
    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new InvoiceListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * request invoice list
     */
    private void requestInvoiceList() {
        // A new service is built per request, and it reads the shared filter at call time, so the
        // latest filter is always sent.
        InvoiceListService service = new InvoiceListService(context, this);
        service.setChemistId(chemistId);
        service.setFilter(sharedViewModel.getFilter());
        service.request();
    }

    /**
     * calculates and updates summary
     */
    private void updateSummary(List<InvoiceListDto> invoices) {
        double totalValue = 0D;
        double paid;
        double due = 0D;
        int orderCount = 0;
        int personCount = 0;
        int chemistCount = 0;
        if(StringUtils.isNotEmpty(invoices)) {
            Set<Long> chemistIdSet = new HashSet<>();
            Set<Long> userIdSet = new HashSet<>();
            for(InvoiceListDto invoice : invoices) {
                orderCount = invoices.size();
                if(invoice == null) continue;
                if(invoice.getNetPayable() != null) {
                    totalValue += invoice.getNetPayable();
                }
                if(invoice.getDueAmount() != null) {
                    due += invoice.getDueAmount();
                }
                if(invoice.getChemist() != null && invoice.getChemist().getId() != null) {
                    chemistIdSet.add(invoice.getChemist().getId());
                }
                if(invoice.getUser() != null && invoice.getUser().getId() != null) {
                    userIdSet.add(invoice.getUser().getId());
                }
            }
            chemistCount = chemistIdSet.size();
            personCount = userIdSet.size();
        }
        paid = totalValue - due;
        binding.summary.invoiceCountText.setText(DialogUtils.getFormattedString(context, R.string.summary_invoice, Integer.toString(orderCount)));
        binding.summary.valueText.setText(DialogUtils.getFormattedString(context, R.string.summary_value, Double.toString(totalValue)));
        binding.summary.paidText.setText(DialogUtils.getFormattedString(context, R.string.summary_paid, Double.toString(paid)));
        binding.summary.dueText.setText(DialogUtils.getFormattedString(context, R.string.summary_due, Double.toString(due)));
        binding.summary.fromText.setText(DialogUtils.getFormattedString(context, R.string.summary_from, Integer.toString(chemistCount)));
        // The person count uses a colored-span formatter, with the count and the label passed as
        // separate pieces instead of one template.
        binding.summary.personsText.setText(DialogUtils.formatStringWithColor(context, R.color.colorTextBlack, R.color.colorTextBlack, Integer.toString(personCount), context.getResources().getString(R.string.summary_persons), false));
    }

    private void showFilterDialog() {
        // Shown through the child fragment manager under the tag "filter".
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InvoiceFilterDialog dialog = InvoiceFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }


    private void observeViewModel() {
        observeInvoiceList(viewModel.getInvoiceList());

        observeFilterChanged(sharedViewModel.getFilterChanged());
        observeRefreshRequest(sharedViewModel.getRefreshRequest());
    }

    private void observeRefreshRequest(LiveData<Boolean> liveRefreshRequest) {
        liveRefreshRequest.observe(getViewLifecycleOwner(), this::onRefreshRequested);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        if(StringUtils.areEqual(apiResponse.getRequestCode(), InvoiceListService.requestCode)) {
            try {
                if(apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    List<InvoiceListDto> dtoList = (List<InvoiceListDto>) apiResponse.getData();
                    viewModel.setInvoiceList(dtoList);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(InvoiceListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedInvoiceListViewModel.class);
        if(savedInstanceState != null && sharedViewModel.getFilter() != null) {
            initialized = true;
        }
        readArguments();
        applyDefaultFilter();
        if(!initialized) {
            loadInvoices();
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
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Only submitting a query filters the adapter, while text changes do nothing. Returning
        // false from both leaves the default SearchView handling in place.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if(adapter != null) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_list_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        // Returns false for other items so other handlers can process them.
        return false;
    }
}
