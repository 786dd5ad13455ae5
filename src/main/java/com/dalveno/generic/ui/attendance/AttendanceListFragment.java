/*
 * Shows attendance records in a RecyclerView for one attendance type, with filters and reload
 * triggers shared across the hosting activity. The type comes from the arguments and selects both
 * this fragment's own view model and the service's attendance type. refreshData resets the view
 * model and sends an AttendanceListService request built from the shared filter. The reply comes
 * back through onApiResponse and goes into the view model, whose LiveData feeds updateAdapter.
 * Reload and refresh flags on the shared view model trigger the same request and are reset after
 * use.
 */
package com.dalveno.generic.ui.attendance;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bindings.AttendanceListFragmentBinding;

import attendance.AttendanceListService;

import attendance2.AttendanceListAdapter;
import attendance2.AttendanceSharedViewModel;

import model.AttendanceFilter;

public class AttendanceListFragment extends Fragment implements ResponseListener {
    private AttendanceListFragmentBinding binding;
    private AttendanceListViewModel viewModel;
    private AttendanceListAdapter adapter;
    private AttendanceSharedViewModel sharedViewModel;
    private Context context;
    /**
     * Stays 0 unless the arguments say otherwise; type 1 gets a default date range and shows only
     * the first record.
     */
    private int type;
    /**
     * Fields survive while the fragment instance lives, so when only its view is recreated the
     * first-load work is skipped.
     */
    private boolean initialized = false;

    // universal method to create instance of this fragment
    public static AttendanceListFragment newInstance(int type) {
        AttendanceListFragment fragment = new AttendanceListFragment();
        Bundle args = new Bundle();
        // Read back in onActivityCreated, with 0 as the default.
        args.putInt("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.attendance_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Needed so onCreateOptionsMenu is called and the search action gets wired.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = 0;
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE", 0);
        }
        AttendanceListViewModel.Factory factory = new AttendanceListViewModel.Factory(type);
        // Scoped to this fragment. The shared view model below is scoped to the activity, so
        // sibling fragments see the same filter and signals.
        viewModel = new ViewModelProvider(this, factory).get(AttendanceListViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(AttendanceSharedViewModel.class);
        // Must run before refreshData, so that a type 1 first request already carries the default
        // range.
        applyDefaultDateRange();
        if (!initialized) {
            // The adapter does not exist yet at this point. The result is not lost, because the
            // LiveData observer added in observeData delivers the latest value once the view is
            // active.
            refreshData();
        }
        setupRecyclerView();
        // Observers are tied to the view lifecycle and registered on every view creation, right
        // after the adapter is rebuilt.
        observeData();
        initialized = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // If the menu has no action_search, findItem returns null; the resulting exception is
            // swallowed below and search stays unwired.
            MenuItem searchViewItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) searchViewItem.getActionView();
            // Filtering happens on submit, and clearing the text shows every row again. Returning
            // false leaves the default submit handling in place.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (adapter != null) adapter.getFilter().filter(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (adapter != null && newText.isEmpty()) adapter.getFilter().filter(newText);
                    return false;
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * applies the default date range filter for type 1 on first creation
     */
    private void applyDefaultDateRange() {
        // Runs only for type 1 and only on first creation, so a range changed later is not reset
        // when the view is recreated.
        if (initialized || type != 1) return;
        AttendanceFilter filter = sharedViewModel.getFilter();
        // Creates a filter if none exists; an existing one keeps its other fields and only gets
        // new dates.
        if (filter == null) filter = new AttendanceFilter();
        filter.setFromDate(DateUtils.startOfDay(Calendar.getInstance()));
        filter.setToDate(DateUtils.endOfDay(Calendar.getInstance()));
        sharedViewModel.setFilter(filter);
    }

    private void observeData() {
        observeAttendanceData(viewModel.getAttendanceData());
        observeReloadSignal(sharedViewModel.getReloadSignal());
        observeRefreshSignal(sharedViewModel.getRefreshSignal());
    }

    private void observeAttendanceData(LiveData<List<UserAttendanceDTO>> attendanceData) {
        attendanceData.observe(getViewLifecycleOwner(), list -> updateAdapter(list));
    }

    private void observeReloadSignal(LiveData<Boolean> reloadSignal) {
        reloadSignal.observe(getViewLifecycleOwner(), signal -> handleReloadSignal(signal));
    }

    private void observeRefreshSignal(LiveData<Boolean> refreshSignal) {
        refreshSignal.observe(getViewLifecycleOwner(), signal -> handleRefreshSignal(signal));
    }

    private void handleReloadSignal(Boolean signal) {
        // Each signal is consumed by setting it back to false. That notifies the observers again,
        // but they exit here without sending a second request.
        if (!signal) return;
        refreshData();
        sharedViewModel.setReloadSignal(false);
    }

    private void handleRefreshSignal(Boolean signal) {
        if (!signal) return;
        refreshData();
        sharedViewModel.setRefreshSignal(false);
    }

    private void updateAdapter(List<UserAttendanceDTO> list) {
        if (adapter == null) return;
        // For type 1 a non-empty list is cut to its first element; for example, three records show
        // only the one at index 0. Empty or null lists go to the adapter unchanged.
        if (type == 1 && StringUtils.isNotEmpty(list)) {
            // type 1 shows only the first item
            List<UserAttendanceDTO> dtoList = new ArrayList<>();
            UserAttendanceDTO dto = list.get(0);
            dtoList.add(dto);
            adapter.setAllItems(dtoList);
        } else {
            adapter.setAllItems(list);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new AttendanceListAdapter(context);
        adapter.setFilterMode(viewModel.getAttendanceType());
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * refresh data
     */
    private void refreshData() {
        // The view model is refreshed before the request is sent; the new data arrives later
        // through onApiResponse.
        viewModel.refresh();
        sendUserRequest();
    }

    /**
     * send user data request
     */
    private void sendUserRequest() {
        // Passing this fragment as the listener makes onApiResponse the receiver of the reply.
        AttendanceListService service = new AttendanceListService(context, this);
        service.setAttendanceType(viewModel.getAttendanceType());
        // Without a shared filter only the attendance type is sent; the role id is added only when
        // a role is selected.
        if (sharedViewModel.getFilter() != null) {
            service.setFromDate(sharedViewModel.getFilter().getFromDate());
            service.setToDate(sharedViewModel.getFilter().getToDate());
            service.setApproveFilter(sharedViewModel.getFilter().getApproveFilter());
            service.setMarket(sharedViewModel.getFilter().getMarket());

            if (sharedViewModel.getFilter().getUserRole() != null) {
                service.setUserRoleId(sharedViewModel.getFilter().getUserRole().getId());
            }
        }
        service.request();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) return;
        // Replies carrying any other request key are ignored.
        if (StringUtils.isEqual(response.getRequestCode(), AttendanceListService.requestKey)) {
            try {
                // An ApiException payload is turned into an exception, so neither the empty flag
                // nor the data is updated.
                if (response.getData() instanceof ApiException) throw new Exception();
                List<UserAttendanceDTO> attendanceList = (List<UserAttendanceDTO>) response.getData();
                // The empty flag reflects the full list, before the type 1 trimming done in
                // updateAdapter.
                binding.setEmpty(StringUtils.isEmpty(attendanceList));
                viewModel.setAttendanceData(attendanceList);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
