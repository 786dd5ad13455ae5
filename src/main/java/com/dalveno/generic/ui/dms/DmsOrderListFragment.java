/*
 * Lists orders fetched from the server for the filter held in the activity-scoped
 * SharedOrderViewModel and shows a summary of them. On first creation it reads the screen type and
 * chemist id from the arguments, puts a default filter into the shared model and fetches.
 * OrderListService replies to onApiResponse, which appends the orders to OrderListViewModel, and the
 * observed list feeds both the adapter and updateSummary. Refresh and reset flags on the shared
 * model, such as the one the details screen sets after approval, clear the list and refetch. The
 * search box filters the adapter locally.
 */
package com.dalveno.generic.ui.dms;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import databinding.DmsOrderListFragmentBinding;

import dms.order.OrderFilterDialog;
import dms.order.OrderListAdapter;
import dms.order.OrderListViewModel;
import dms.order.SharedOrderViewModel;

import app.dms.request.OrderListService;

import enums.ApprovalStatus;

import filter.OrderListRequest;

public class DmsOrderListFragment extends Fragment
        implements ResponseListener {

    private Context context;
    private DmsOrderListFragmentBinding binding;
    private OrderListViewModel viewModel;
    private OrderListAdapter adapter;
    /**
     * 0 by default; 1 means the CHEMIST_ID argument is read, and 5 makes the default filter ask
     * for pending orders.
     */
    private int type = 0;
    private Long chemistId;
    private SharedOrderViewModel sharedViewModel;
    /**
     * Turns true at the end of the first onActivityCreated, so a recreated view keeps the existing
     * filter and list instead of applying the default and fetching again.
     */
    private boolean initialized = false;

    /**
     * Observes refresh
     */
    private void observeRefresh(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), refresh -> onRefreshRequested(refresh));
    }

    /**
     * Observes data
     */
    private void observeOrders(LiveData<List<OrderListDto>> listData) {
        listData.observe(getViewLifecycleOwner(), list -> onOrdersLoaded(list));
    }

    /**
     * Reads arguments from bundle
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            if (type == 1) {
                // -1 marks a missing id and becomes null, so fetchOrders passes null to the
                // service.
                chemistId = bundle.getLong("CHEMIST_ID", -1);
                if (chemistId == -1) {
                    chemistId = null;
                }
            }
        }
    }

    /**
     * Requests for default filter
     */
    private void requestDefaultFilter() {
        if (!initialized) {
            Calendar now = Calendar.getInstance();
            String status = null;
            // Type 5 asks for pending orders with both dates set to the current moment. Every
            // other type has no status and covers the last seven days, e.g. a request on the 10th
            // runs from the 3rd to the 10th at the current time of day.
            if (type == 5) {
                status = ApprovalStatus.PENDING.getName();
            } else {
                now.add(Calendar.DATE, -7);
            }
            Calendar to = Calendar.getInstance();
            OrderListRequest filter = new OrderListRequest();
            filter.setStatus(status);
            filter.setFromDate(now);
            filter.setToDate(to);
            filter.setUserFilter(null);
            sharedViewModel.setFilter(filter);
        }
    }

    /**
     * Resets list and triggers query
     */
    private void resetAndFetch() {
        // Clearing first matters because onApiResponse appends with addOrders; without it a refetch
        // would show old and new orders together.
        viewModel.setOrders(null);
        fetchOrders();
    }

    /**
     * Triggers reset
     */
    private void onReset(Boolean value) {
        if (value) {
            resetAndFetch();
            // Set back to false so LiveData, which hands its latest value to each new observer,
            // does not trigger another fetch when the view is recreated.
            sharedViewModel.setReset(false);
        }
    }

    /**
     * Triggers reset
     */
    private void onRefreshRequested(final Boolean refresh) {
        if (refresh) {
            resetAndFetch();
            // Cleared for the same reason as in onReset.
            sharedViewModel.setRefresh(false);
        }
    }

    /**
     * Data loaded event
     */
    private void onOrdersLoaded(List<OrderListDto> list) {
        if (adapter != null) {
            adapter.updateOrders(list);
        }
        // The summary is computed from the whole observed list, not from what the search filter
        // shows.
        updateSummary(list);
    }

    /**
     * Sets up recycler
     */
    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(RecyclerView.VERTICAL);
        DividerItemDecoration gridLayoutItemSeparator = new DividerItemDecoration(context, lm.getOrientation());
        binding.rvOrders.setLayoutManager(lm);
        binding.rvOrders.addItemDecoration(gridLayoutItemSeparator);
        adapter = new OrderListAdapter(context
        );
        binding.rvOrders.setAdapter(adapter);
    }

    /**
     * Fetches orders
     */
    private void fetchOrders() {
        OrderListService service = new OrderListService(context, this);
        service.setChemistId(chemistId);
        // The filter is read from the shared view model at call time, so it must be set there
        // beforehand, as requestDefaultFilter does on first creation.
        service.setFilter(sharedViewModel.getFilter());
        service.request();
    }

    /**
     * Updates summary values.
     *
     * @param orders List of {@link OrderListDto}
     */
    private void updateSummary(List<OrderListDto> orders) {
        Double sum = 0.0;
        int count = 0;
        int chemistCount = 0;
        int userCount = 0;
        // Chemists and users are counted once per distinct id, e.g. three orders from chemists 5,
        // 5 and 7 give a chemist count of 2. Null orders and null net payables add nothing to the
        // sum, and an empty or null list shows all zeros.
        if (StringUtils.isNotEmpty(orders)) {
            Set<Object> chemistIdSet = new HashSet<>();
            Set<Object> userIdSet = new HashSet<>();
            for (OrderListDto element : orders) {
                count = orders.size();
                if (element != null) {
                    if (element.getNetPayable() != null) {
                        sum = sum + element.getNetPayable();
                    }
                    if (element.getChemist() != null && element.getChemist().getId() != null) {
                        chemistIdSet.add(element.getChemist().getId());
                    }
                    if (element.getUser() != null && element.getUser().getId() != null) {
                        userIdSet.add(element.getUser().getId());
                    }
                }
            }
            chemistCount = chemistIdSet.size();
            userCount = userIdSet.size();
        }
        // The total is rounded with StringUtils.round before display.
        Double sumD = StringUtils.round(sum, true);
        binding.layoutSummary.tvOrderCount.setText(DialogUtils.getFormattedText(context, R.string.summary_order, Integer.toString(count)));
        binding.layoutSummary.tvValue.setText(DialogUtils.getFormattedText(context, R.string.summary_value, sumD.toString()));
        binding.layoutSummary.tvChemistCount.setText(DialogUtils.getFormattedText(context, R.string.summary_from, Integer.toString(chemistCount)));
        binding.layoutSummary.tvPersonCount.setText(DialogUtils.getColoredText(context, R.color.colorTextBlack, R.color.colorTextBlack, Integer.toString(userCount), context.getResources().getString(R.string.summary_persons), false));
    }

    /**
     * Shows the filter dialog
     */
    private void showFilterDialog() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        OrderFilterDialog orderFilterDialog = OrderFilterDialog.newInstance();
        orderFilterDialog.show(transaction, "filter");
    }

    /**
     * Observes data from view model
     */
    private void observeData() {
        observeOrders(viewModel.getOrders());
        observeRefresh(sharedViewModel.getRefresh());
        observeReset(sharedViewModel.getReset());
    }

    /**
     * Observes reset
     */
    private void observeReset(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), value -> onReset(value));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), OrderListService.requestCode)) {
            try {
                // Any failure, ApiException data included, ends in the catch and only prints the
                // stack trace, leaving the list unchanged.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List<OrderListDto> data = (List<OrderListDto>) response.getData();
                viewModel.addOrders(data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(OrderListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedOrderViewModel.class);
        // Arguments must be read before requestDefaultFilter uses type and before the first fetch
        // uses chemistId; the recycler is set up before observing so that onOrdersLoaded finds the
        // adapter.
        readArguments();
        requestDefaultFilter();
        if (!initialized) resetAndFetch();
        setupRecycler();
        observeData();
        initialized = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        // A new order is started from the orders list, not from the approval list.
        if (type != 5) {
            inflater.inflate(R.menu.order_add_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchViewItem = menu.findItem(R.id.action_search);
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        // a passes the query to the adapter's filter, narrowing the loaded orders without a new
        // request; b does nothing, and both return false.
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return false;
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Opens the filter dialog as a child fragment, or the chemist list for a new order; any
            // other item returns false so the host can handle it.
            case R.id.action_filter:
                showFilterDialog();
                break;
            case R.id.action_add:
                openChemistPicker();
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /** The chemist list picks the chemist of a new DMS order (ObbeTecAdapter's mode 1). */
    private void openChemistPicker() {
        Bundle args = new Bundle();
        args.putInt("MODE", 1);
        args.putBoolean("DMS_ORDER_MODE", true);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chemist_list, args);
    }
}
