/*
 * Lists orders for a date-range filter, with search, a filter dialog and a summary of count, total
 * value, distinct chemists and distinct users. The first onActivityCreated reads the arguments,
 * builds a default filter in AlphaOrderListViewModel and sends a request. Type 5 uses
 * WaitingForApprovalListService and any other type uses AlphaOrderListService. onApiResponse stores
 * the result in AlphaOrderViewModel, whose observed orders feed both the adapter and the summary.
 * Reloads come from the list view model's reload and refresh flags and from the activity-scoped
 * SharedViewModel flag, and each handler resets its flag so one signal gives one reload.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import bindings.AlphaOrderListFragmentBinding;
import app.dialog.SharedViewModel;
import app.menu.UserSession;
import order.AlphaOrderFilterDialog;
import app.order.ui.AlphaOrderListAdapter;
import model.AlphaOrderFilter;
import order.AlphaOrderListViewModel;
import order.AlphaOrderViewModel;
import app.orders.AlphaOrderListService;
import app.orders.WaitingForApprovalListService;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AlphaOrderListFragment extends Fragment implements ResponseListener {
    private Context context;
    // orders view model
    private AlphaOrderViewModel viewModel;
    // list view model
    private AlphaOrderListViewModel listViewModel;
    /**
     * Same activity-scoped instance that the details screen flags after an approval reply.
     */
    private SharedViewModel sharedViewModel;

    private AlphaOrderListFragmentBinding binding;
    // list adapter
    private AlphaOrderListAdapter adapter;
    // if it is already loaded
    private boolean loaded = false;
    /**
     * Read once from UserSession in onActivityCreated and passed to the filter dialog.
     */
    private boolean isAdmin;
    // type
    private int type = 0;

    public AlphaOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * All observers use the view lifecycle owner, so they are removed with the view and registered
     * again for the next one.
     */
    private void observeAll() {
        observeOrders(viewModel.getOrders());
        observeReload(listViewModel.getReload());
        observeRefresh(listViewModel.getRefresh());
        observeSharedRefresh(sharedViewModel.getRefresh());
    }

    private void observeRefresh(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onRefreshSignal);
    }

    private void observeReload(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onReloadSignal);
    }

    private void observeOrders(LiveData<List<AlphaOrderListDto>> data) {
        data.observe(getViewLifecycleOwner(), this::onOrdersLoaded);
    }

    private void observeSharedRefresh(LiveData<Boolean> data) {
        data.observe(getViewLifecycleOwner(), this::onSharedRefresh);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Type 5 selects the waiting-for-approval request and a range starting now; type 1
            // also carries CHEMIST_ID; missing arguments keep type 0.
            type = bundle.getInt("TYPE", 0);
            if (type == 1) {
                // chemist
                Long chemistId = bundle.getLong("CHEMIST_ID");
                viewModel.setChemistId(chemistId);
            }
        }
    }

    /**
     * Runs only on the first pass. It builds a filter from 7 days ago until now, with both ends at
     * the current time of day, or from now until now for type 5, with no user and the chemist id
     * read above. It must run before reload because fetchOrders reads this filter.
     */
    private void requestFilter() {
        if (!loaded) {
            Calendar from = Calendar.getInstance();
            if (type != 5) {
                from.add(Calendar.DATE, -7); // 7 days ago
            }
            Calendar to = Calendar.getInstance();
            AlphaOrderFilter filter = new AlphaOrderFilter();
            filter.setFromDate(from);
            filter.setToDate(to);
            filter.setUser(null);
            filter.setChemistId(viewModel.getChemistId());
            listViewModel.setFilter(filter);
        }
    }

    /**
     * Clears the view model's current orders and sends a new request with the current filter; the
     * results arrive in onApiResponse.
     */
    private void reload() {
        viewModel.setCurrentOrders(null);
        fetchOrders();
    }

    private void onRefreshSignal(Boolean isRefresh) {
        // The flag is reset after reloading so the same true value is not acted on again when an
        // observer is attached later.
        if (isRefresh) {
            reload();
            listViewModel.setRefresh(false);
        }
    }

    private void onReloadSignal(Boolean isReload) {
        if (isReload) {
            reload();
            listViewModel.setReload(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.order_list_menu, menu);
        // A new order is started from the orders list, not from the approval list.
        if (type != 5) {
            inflater.inflate(R.menu.order_add_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The filter and add actions are handled; other items return false so they are handled
        // elsewhere.
        switch (item.getItemId()) {
            case R.id.action_filter:
                showFilterDialog();
                return true;
            case R.id.action_add:
                openChemistPicker();
                return true;
            default:
                return false;
        }
    }

    /** The chemist list picks the chemist of a new Alpha order (ObbeTecAdapter's mode 1). */
    private void openChemistPicker() {
        Bundle args = new Bundle();
        args.putInt("MODE", 1);
        args.putBoolean("ALPHA_ORDER_MODE", true);
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_chemist_list, args);
    }

    /**
     * Must run before orders reach onOrdersLoaded, which skips the adapter while it is null.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration itemDecor =
                new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.rvOrders.setLayoutManager(layoutManager);
        binding.rvOrders.addItemDecoration(itemDecor);
        adapter = new AlphaOrderListAdapter(context);
        binding.rvOrders.setAdapter(adapter);
    }

    private void onOrdersLoaded(List<AlphaOrderListDto> orders) {
        if (adapter != null) {
            adapter.updateData(orders);
        }
        // The summary is updated even when the adapter is missing, and a null list shows zeros.
        updateSummary(orders);
    }

    private void onSharedRefresh(Boolean isRefresh) {
        // The flag is reset before reloading, so one refresh raised by the details screen causes
        // exactly one reload.
        if (StringUtils.isTrue(isRefresh)) {
            sharedViewModel.setRefresh(false);
            reload();
        }
    }

    private void fetchOrders() {
        // Type 5 builds a WaitingForApprovalListRequestDTO from the filter; other types hand the
        // filter to AlphaOrderListService. Both reply through onApiResponse.
        if (type == 5) {
            WaitingForApprovalListRequestDTO requestDTO =
                    viewModel.getWaitingForApprovalRequest(listViewModel.getFilter());
            WaitingForApprovalListService orderListService =
                    new WaitingForApprovalListService(context, this);
            orderListService.fetchList(requestDTO);
        } else {
            AlphaOrderListService orderListService = new AlphaOrderListService(context, this);
            orderListService.setFilter(listViewModel.getFilter());
            orderListService.request();
        }
    }

    /**
     * For example, three orders with net payables 100, 50.5 and 20, chemist ids 7, 7 and 9, and
     * user id 1 on all three show 3 orders, 170.5 before rounding, 2 chemists and 1 person. Null
     * entries count toward the order count but add nothing else. Chemists or users without an id
     * are not counted.
     */
    private void updateSummary(List<AlphaOrderListDto> orders) {
        double netPayable = 0;
        int items = 0;
        int chemists = 0;
        int users = 0;
        if (StringUtils.isNotEmpty(orders)) {
            // count
            items = orders.size();
            // chemist & users
            Set<Long> chemistSet = new HashSet<>();
            Set<Long> userSet = new HashSet<>();

            for (AlphaOrderListDto item : orders) {
                items = orders.size();
                if (item != null) {
                    // calculate total
                    netPayable += item.getNetPayable();
                    if (item.getChemist() != null && item.getChemist().getId() != null) {
                        chemistSet.add(item.getChemist().getId());
                    }
                    if (item.getUser() != null && item.getUser().getId() != null) {
                        userSet.add(item.getUser().getId());
                    }
                }
            }
            chemists = chemistSet.size();
            users = userSet.size();
        }
        // total
        netPayable = StringUtils.round(netPayable, true);
        binding.summaryLayout.tvOrderCount.setText(
                DialogUtils.getFormattedText(context, R.string.summary_order, Integer.toString(items)));
        binding.summaryLayout.tvOrderValue.setText(
                DialogUtils.getFormattedText(
                        context,
                        R.string.summary_value,
                        Double.toString(viewModel.roundAmount(netPayable))));
        binding.summaryLayout.tvChemistCount.setText(
                DialogUtils.getFormattedText(context, R.string.summary_from, Integer.toString(chemists)));
        // The user count and the persons label are both drawn in the black text colour by
        // DialogUtils.getColoredText.
        binding.summaryLayout.tvUserCount.setText(
                DialogUtils.getColoredText(
                        context,
                        R.color.colorTextBlack,
                        R.color.colorTextBlack,
                        Integer.toString(users),
                        context.getResources().getString(R.string.summary_persons),
                        false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both list view models are scoped to this fragment, so the filter and loaded orders
        // persist while the fragment instance lives.
        viewModel = new ViewModelProvider(this).get(AlphaOrderViewModel.class);
        binding.setViewModel(viewModel);
        listViewModel = new ViewModelProvider(this).get(AlphaOrderListViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        isAdmin = UserSession.isAdmin(context);
        // read arguments
        readArguments();
        // request filter
        requestFilter();
        // reload list
        if (!loaded) {
            reload();
        }
        setupRecycler();
        observeAll();
        loaded = true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.alpha_order_list_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Needed for the search and filter menu to be created.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    private void showFilterDialog() {
        // Shown in the child fragment manager under the tag "filter", with isAdmin passed to the
        // dialog.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AlphaOrderFilterDialog alphaOrderFilterDialog =
                AlphaOrderFilterDialog.newInstance(isAdmin);
        alphaOrderFilterDialog.show(fragmentTransaction, "filter");
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        try {
            // Dispatches on request code. For either service an ApiException payload is printed in
            // the catch and the orders stay unchanged.
            if (StringUtils.isEqual(response.getRequestCode(), AlphaOrderListService.requestCode)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    List<AlphaOrderListDto> orderList = (List<AlphaOrderListDto>) response.getData();
                    viewModel.setOrders(orderList);
                }
            } else if (StringUtils.isEqual(
                    response.getRequestCode(), WaitingForApprovalListService.requestCode)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    List orderList = (List) response.getData();
                    // Waiting-for-approval items are converted to list DTOs first, so the same
                    // observer, adapter and summary handle both request types.
                    viewModel.setOrders(viewModel.convertWaitingList(orderList));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
