/*
 * Lists subordinates' daily claims for a date range and lets the user approve or reject each one
 * after a confirmation dialog. The range lives in an SubordinateDaClaimFilter held by
 * DaCaldeVioViewModel; it is seeded from the fragment arguments, or failing that from today.
 * fetchClaims turns the range into a request via SubordinateDaClaimViewModel.buildRequest. Replies
 * come back through onApiResponse: list and page replies replace the claims LiveData, which drives
 * the adapter and the employee and amount summary, while an approval reply shows a message and
 * refetches. Whenever the loading LiveData turns true, the day count is recomputed, claims are
 * refetched and the flag is cleared.
 */
package com.dalveno.generic.ui.velvaNo;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import velvano.DaClaimApproveApi;
import velvano.SubordinateDaClaimListApi;
import velvano.SubordinateDaClaimPageApi;

import velvano.ui.SubordinateDaClaimFilter;
import velvano.ui.DaCaldeVioViewModel;
import velvano.ui.SubordinateCaldeVioDialog;
import velvano.ui.SubordinateDaClaimViewModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.databinding.FragmentSubordinateDaClaimListBinding;

public class SubordinateDaClaimListFragment extends Fragment implements ResponseListener {

    // UI Components
    private FragmentSubordinateDaClaimListBinding binding;
    /**
     * Built in setupRecyclerView with onActionClicked as its approve/reject callback; it also
     * supplies the search Filter used by the menu SearchView.
     */
    private SubordinateDaClaimAdapter adapter;

    // ViewModel
    private SubordinateDaClaimViewModel claimViewModel;
    /**
     * Holds the shared date filter read by fetchClaims, and the loading flag whose true value
     * triggers a refetch.
     */
    private DaCaldeVioViewModel filterViewModel;

    // Data
    private Context context;
    /**
     * Set only from the IS_FROM_WAITING_FOR_APPROVAL argument; onViewCreated issues its initial
     * fetch only when this is false.
     */
    private boolean fromWaitingForApproval;
    /**
     * Filled only from the FILTER_START_DATE and FILTER_END_DATE arguments; otherwise stays null.
     */
    private Calendar startDate;
    private Calendar endDate;


    // ================================
    // 🔷 OBSERVERS
    // ================================

    private void observeViewModels() {
        observeClaims(claimViewModel.getClaims());
        observeLoading(filterViewModel.getLoading());
    }

    private void observeLoading(LiveData<Boolean> loadingLiveData) {
        loadingLiveData.observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void observeClaims(LiveData<List<SubordinateDaClaimListDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onClaimsLoaded);
    }


    // ================================
    // 💡 HELPER METHODS
    // ================================

    private void readArguments() {
        // Reset first, so a missing bundle or key means the flag is false.
        fromWaitingForApproval = false;

        if (getArguments() != null) {
            fromWaitingForApproval =
                    getArguments().getBoolean("IS_FROM_WAITING_FOR_APPROVAL", false);

            if (getArguments().containsKey("FILTER_START_DATE")) {
                // Values under these keys must be Calendar objects; any other Serializable makes
                // the cast throw ClassCastException.
                startDate = (Calendar) getArguments().getSerializable("FILTER_START_DATE");
            }

            if (getArguments().containsKey("FILTER_END_DATE")) {
                endDate = (Calendar) getArguments().getSerializable("FILTER_END_DATE");
            }

            // The day count is taken from the argument dates here; updateDaysCount recomputes it
            // later when a refresh is triggered.
            claimViewModel.setDaysCount(
                    StringUtils.daysBetween(startDate, endDate)
            );


            // Build or reuse the shared filter model
            if (filterViewModel.getFilter() == null) {
                SubordinateDaClaimFilter pay = new SubordinateDaClaimFilter();
                pay.setStartDate(startDate);
                pay.setEndDate(endDate);
                filterViewModel.setFilter(pay);
            }
        }
    }

    private void initDefaultFilter() {
        // initialise filter with today's date range if needed
        if (filterViewModel.getFilter() == null) {
            Calendar today = DateUtils.getStartOfDay(Calendar.getInstance());
            Calendar now = Calendar.getInstance();
            claimViewModel.setDaysCount(
                    StringUtils.daysBetween(today, now)
            );
            SubordinateDaClaimFilter pay = new SubordinateDaClaimFilter();
            pay.setStartDate(today);
            pay.setEndDate(now);
            filterViewModel.setFilter(pay);
        }
    }

    private void updateDaysCount() {
        SubordinateDaClaimFilter vm = filterViewModel.getFilter();

        if (vm != null) {
            Calendar start = vm.getStartDate();
            Calendar end = vm.getEndDate();

            if (start != null && end != null) {
                // The day count is computed the same way as when the filter is seeded. It is
                // skipped while either end is null, which leaves the previous count.
                claimViewModel.setDaysCount(
                        StringUtils.daysBetween(start, end)
                );
            }
        }
    }

    private void updateSummary(List<SubordinateDaClaimListDto> claims) {

        int employeeCount = 0;
        double totalAmount = 0;

        // An empty list leaves both the employee count and the total at 0.
        if (StringUtils.isNotEmpty(claims)) {

            // Employees are counted by distinct non-null user id, so claims from users 5, 5 and 8
            // give 2. Every claim's amount still goes into the total.
            Set<Long> employees = new HashSet<>();

            for (SubordinateDaClaimListDto c : claims) {

                totalAmount += c.getTotalAmount();

                if (c.getUserId() != null) {
                    employees.add(c.getUserId());
                }
            }

            employeeCount = employees.size();
        }

        claimViewModel.setEmployeeCount(employeeCount);
        claimViewModel.setTotalAmount(totalAmount);
    }

    private void setupRecyclerView() {

        adapter = new SubordinateDaClaimAdapter(context, this::onActionClicked);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setAdapter(adapter);
    }


    // ================================
    // 🔷 ACTIONS
    // ================================

    private void fetchClaims() {

        SubordinateDaClaimFilter pay = filterViewModel.getFilter();

        // Sends the current filter through the view model's request builder; the reply comes back
        // to onApiResponse under the list request id.
        new SubordinateDaClaimListApi(context, this).request(claimViewModel.buildRequest(pay));
    }

    private void prepareWaitingApprovalList() {
    }

    private void submitApproval(Long pelreRaId, boolean isAccepting) {
        // Claims without an id are ignored.
        if(pelreRaId == null) return;
        new DaClaimApproveApi(context, this).request(pelreRaId, isAccepting);
    }

    private void showFilterDialog() {
        // Uses the child fragment manager, so the dialog is shown as a child of this fragment,
        // under the tag "filter".
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        SubordinateCaldeVioDialog dialog = SubordinateCaldeVioDialog.newInstance();
        dialog.show(transaction, "filter");
    }

    private void confirmAction(boolean isAccepting, Long id) {

        // Approve and reject share one confirmation dialog and differ only in its message; no
        // handler is passed for the second button, so only the confirming button leads to a
        // request.
        int message = isAccepting
                ? R.string.daily_claim_approve_message_are_u_sure
                : R.string.daily_claim_reject_message_are_u_sure;


        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                message,
                (dialog, which) -> onConfirmed(id, isAccepting, dialog, which),
                null
        );
    }


    // ================================
    // 🔷 CALLBACKS
    // ================================

    private void onClaimsLoaded(List<SubordinateDaClaimListDto> claims) {
        // The summary is computed from the full delivered list, regardless of any search text
        // applied in the adapter.
        updateSummary(claims);
        if (adapter != null) {
            adapter.setClaims(claims);
        }
    }

    private void onActionClicked(SubordinateDaClaimListDto item, boolean isAccepting) {
        // Null items are ignored; otherwise the user must confirm before any approval request is
        // sent.
        if (item != null) {
            confirmAction(isAccepting, item.getPelreRaId());
        }
    }

    /**
     * The dialog and button arguments are unused; only the captured id and choice matter.
     */
    private void onConfirmed(Long id, boolean isAccepting, DialogInterface dialogInterface, int i) {
        submitApproval(id, isAccepting);
    }

    private void onLoadingChanged(Boolean loading) {
        // The fetch uses the filter as it stands now, after updateDaysCount has refreshed the day
        // count from it. Resetting the flag to false stops the same true value from triggering
        // another fetch when the observer receives it again, for example after the view is
        // recreated.
        if (loading) {

            updateDaysCount();

            fetchClaims();

            filterViewModel.setLoading(false);
        }
    }


    // ================================
    // 🟢 LIFECYCLE
    // ================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSubordinateDaClaimListBinding.inflate(inflater, container, false);
        // Lets layout expressions bound to claimViewModel update under this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The steps below must run in this order. The view models come first, because
        // readArguments and initDefaultFilter write into them. The argument dates are read before
        // the default, so a passed range wins. The initial fetch comes last, since it reads the
        // filter those steps set.
        super.onViewCreated(view, savedInstanceState);

        // Initialize ViewModel
        claimViewModel = new ViewModelProvider(this).get(SubordinateDaClaimViewModel.class);

        // Initialize Filter ViewModel
        filterViewModel = new ViewModelProvider(this).get(DaCaldeVioViewModel.class);

        // Bind view model to data binding for summary display
        binding.setViewModel(claimViewModel);

        // Read fragment arguments
        readArguments();

        // Ensure the default date range is set
        initDefaultFilter();

        // Observe LiveData from view models
        observeViewModels();

        // Setup RecyclerView adapter and layout manager
        setupRecyclerView();

        if(fromWaitingForApproval) {
            prepareWaitingApprovalList();
        } else {
            fetchClaims();
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null replies are ignored; the rest are dispatched by request id, so the list, approval
        // and page APIs can all share this listener.
        if (response == null) return;

        if (StringUtils.isEqual(response.getRequestCode(), SubordinateDaClaimListApi.requestId)) {
            try {
                // An ApiException payload is thrown into the catch, so a failed load leaves the
                // current claims untouched.
                if (response.getData() instanceof ApiException) throw new Exception();

                List<SubordinateDaClaimListDto> claims = (List<SubordinateDaClaimListDto>) response.getData();
                claimViewModel.setClaims(claims);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (StringUtils.isEqual(response.getRequestCode(), DaClaimApproveApi.requestId)) {
            try {
                // On a failed approval the catch only prints the trace; no message is shown and no
                // refetch happens.
                if (response.getData() instanceof ApiException) throw new Exception();

                // The message follows the returned Boolean, as checked by StringUtils.isTrue,
                // rather than the choice the user made. Either way the list is then refetched with
                // the current filter.
                Boolean success = (Boolean) response.getData();

                DialogUtils.showDialog(context,
                        R.string.dialog_title_success,
                        StringUtils.isTrue(success) ? R.string.approve_successful : R.string.reject_successful);

                fetchClaims();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (StringUtils.isEqual(response.getRequestCode(), SubordinateDaClaimPageApi.requestId)) {
            try {
                // Page replies replace the claims the same way as full list replies do.
                if (response.getData() instanceof ApiException) throw new Exception();

                List<SubordinateDaClaimListDto> claims = (List<SubordinateDaClaimListDto>) response.getData();
                claimViewModel.setClaims(claims);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_and_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);

        // Setup SearchView
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The search menu item must declare a SearchView action view, or this cast fails.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {

                // Filtering runs only on submit; editing the text has no effect until the next
                // submit.
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }

                // Returning false lets the SearchView go on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The filter item opens the date filter dialog; other items fall through unhandled.
        if (id == R.id.action_filter) {
            showFilterDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity; any other activity makes the cast below throw
        // ClassCastException.
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }


}
