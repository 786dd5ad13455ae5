/*
 * Lists payment collections for a date range and an approval status, with text search and a filter
 * dialog. onViewCreated gets two fragment-scoped view models, sets up the RecyclerView, installs a
 * default filter if none exists, and observes both the payment list and a refresh flag. Only on
 * the first view creation does it request the list and the filter options. Replies come back
 * through onApiResponse and are stored in PaymentListViewModel, and the list observer pushes
 * them to DalreTraAdapter. Setting the refresh flag to true fetches the list again with the
 * current filter and then clears the flag.
 */
package com.dalveno.generic.ui.mpoWisePaymentCollection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bindings.PaymentListFragmentBinding;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.PaymentOptionsRequest;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import dalretra.DalreTraAdapter;
import dalretra.PaymentFilterDialog;
import dalretra.PaymentFilterViewModel;
import dalretra.PaymentListFilter;
import dalretra.PaymentListViewModel;

import brisalix.DalreTraListFetcher;

import enums.ApprovalStatus;

import model.FilterOption;

public class MpoWisePaymentCollectionListFragment
    extends Fragment
    implements ResponseListener {

    private Context context;
    private DalreTraAdapter adapter;
    private PaymentListViewModel listViewModel;
    private PaymentFilterViewModel filterViewModel;
    /**
     * Lives on the fragment instance rather than on the view. When only the view is recreated,
     * nothing is fetched again, and the new observers receive what the view models already hold.
     */
    private boolean initialized;

    private PaymentListFragmentBinding binding;

    /**
     * Fills in a filter only when the view model has none, so a filter chosen earlier survives
     * view recreation. The default runs from the start of today (DateUtils.toStartOfDay of now) up
     * to the current moment, with status ApprovalStatus.ALL.
     */
    private void ensureDefaultFilter() {
        PaymentListFilter listFilter = filterViewModel.getFilter();
        if (listFilter == null) {
            Calendar startDate = DateUtils.toStartOfDay(Calendar.getInstance());
            Calendar endDate = Calendar.getInstance();
            String status = ApprovalStatus.ALL.getName();

            listFilter = new PaymentListFilter();
            listFilter.setFromDate(startDate);
            listFilter.setToDate(endDate);
            listFilter.setApprovalStatus(status);

            filterViewModel.setFilter(listFilter);
        }
    }

    private void loadData() {
        requestList();
        requestOptions();
    }

    private void onFilterRefresh(
        Boolean refresh
    ) {
        // Resetting the flag to false after the request stops the same true value from causing
        // another fetch when the observer is attached again.
        if (refresh) {
            requestList();
            filterViewModel.setRefresh(false);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager lm =
            new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.rvPaymentList.setLayoutManager(lm);

        adapter = new DalreTraAdapter(context);
        binding.rvPaymentList.setHasFixedSize(true);
        binding.rvPaymentList.setAdapter(adapter);
    }

    private void requestList() {
        PaymentListFilter filter = filterViewModel.getFilter();
        DalreTraListFetcher fetcher = new DalreTraListFetcher(
            context,
            this
        );
        // listViewModel.buildQuery turns the current filter into the query that the fetcher sends.
        fetcher.loadPaymentList(listViewModel.buildQuery(
            filter
        ));
    }

    private void requestOptions() {
        PaymentOptionsRequest request =
            new PaymentOptionsRequest(context, this);
        request.request();
    }

    private void showFilterDialog() {
        // The dialog opens only after payments have been loaded; with no data the filter action
        // does nothing, and the options are built from the full payment list.
        if (StringUtils.isNotEmpty((Collection) listViewModel.getAllPayments().getValue())) {
            List<FilterOption> filterList =
                listViewModel.getFilterOptions(
                    (List) listViewModel.getAllPayments().getValue()
                );
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            PaymentFilterDialog dialogFragment =
                PaymentFilterDialog.newInstance(
                    (ArrayList<FilterOption>) filterList
                );
            // Shown through the child fragment manager under the tag "filter".
            dialogFragment.show(ft, "filter");
        }
    }

    private void observeData() {
        observeList(listViewModel.getPaymentList());
        observeRefresh(filterViewModel.getRefresh());
    }

    private void observeRefresh(
        LiveData<Boolean> data
    ) {
        data.observe(
            getViewLifecycleOwner(),
            this::onFilterRefresh
        );
    }

    private void observeList(
        LiveData<List<MpoWisePaymentCollectionListDTO>> data
    ) {
        data.observe(
            getViewLifecycleOwner(),
            this::submitList
        );
    }

    private void submitList(
        List<MpoWisePaymentCollectionListDTO> list
    ) {
        // Null lists are skipped, so the adapter keeps its previous rows.
        if (adapter != null && list != null) {
            adapter.setPayments(list);
        }
    }

    @Override
    public void onApiResponse(
        ApiResponse response
    ) {
        if (response == null) return;

        // Routes replies by request key: the list reply fills the payment list, the options reply
        // fills the option list, and other keys are ignored.
        if (
            StringUtils.isEqual(response.getRequestCode(), DalreTraListFetcher.requestKey)
        ) {
            try {
                // An ApiException payload is thrown into the catch, where the list is cleared, so
                // earlier data is not presented as matching the filter.
                if (response.getData() instanceof ApiException) throw new Exception();
                @SuppressWarnings("unchecked") List<MpoWisePaymentCollectionListDTO> dtoList =
                    (List<MpoWisePaymentCollectionListDTO>) response.getData();
                listViewModel.setPaymentList(dtoList);
            } catch (Exception e) {
                e.printStackTrace();
                listViewModel.setPaymentList(new ArrayList<MpoWisePaymentCollectionListDTO>());
            }
        } else if (
            StringUtils.isEqual(response.getRequestCode(), PaymentOptionsRequest.requestKey)
        ) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List dtoList =
                    (List) response.getData();
                listViewModel.setOptionList(dtoList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(
        Menu menu,
        MenuInflater inflater
    ) {
        // The order list menu supplies both action_search and action_filter.
        inflater.inflate(R.menu.order_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String text) {
                    // Text arriving through a goes to the adapter's filter, and the results are
                    // narrowed inside the adapter; both callbacks return false.
                    if (adapter != null) {
                        adapter.getFilter().filter(text);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    if (adapter != null && text.isEmpty()) adapter.getFilter().filter(text);
                    return false;
                }
            }
        );
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = PaymentListFragmentBinding.inflate(
            inflater
        );
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(
        MenuItem item
    ) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_filter) {
            showFilterDialog();
            return true;
        } else {
            // Other items return false, so they can be handled elsewhere.
            return false;
        }
    }

    @Override
    public void onViewCreated(
        View view,
        Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        listViewModel = new ViewModelProvider(this).get(PaymentListViewModel.class);
        filterViewModel =
            new ViewModelProvider(this).get(PaymentFilterViewModel.class);

        setupRecyclerView();
        // The default filter must exist before loadData, because requestList builds its query from
        // it.
        ensureDefaultFilter();
        observeData();

        if (!initialized) {
            loadData();
        }

        // Set after the first load, so later view creations reuse the data the view models already
        // hold.
        initialized = true;
    }
}
