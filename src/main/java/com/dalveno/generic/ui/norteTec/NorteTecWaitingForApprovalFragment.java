/*
 * Lists subordinates' monthly allowances and lets the user approve or reject each one, or open its
 * details. onActivityCreated builds the list and filter view models and seeds the filter from an
 * optional YEAR_MONTH argument. It then sends the first list request, observes the list and reload
 * LiveData, and creates the adapter. Both network services report back to onApiResponse, which
 * tells them apart by request code. A list result is stored in the list view model, and its
 * observer pushes it into the adapter. An approval result shows a message and fetches the list
 * again. Setting the filter view model's reload flag to true also triggers a new fetch.
 */
package com.dalveno.generic.ui.norteTec;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import app.databinding.NorteTecWaitingBinding;

import nortetec.NorteTecApproveService;
import nortetec.NorteTecSubordinateListV2Service;

import allowance.MonthlyAllowanceFilterDialogFragment;
import allowance.MonthlyAllowanceFilterViewModel;
import allowance.MonthlyAllowanceListViewModel;

import date.YearMonth;

import model.MonthlyAllowanceFilterModel;

public class NorteTecWaitingForApprovalFragment extends Fragment implements ResponseListener {

    private MonthlyAllowanceListViewModel listViewModel;
    private MonthlyAllowanceFilterViewModel filterViewModel;

    private NorteTecWaitingBinding binding;
    private NorteTecSubordinateAdapter adapter;
    private Context context;
    private YearMonth yearMonth;

    private void onFilterClicked(View v) {
        showFilterDialog();
    }

    /**
     * Expands the search view, gives it focus, and asks the input method to show the keyboard for
     * the focused view. getSystemService may return null, so the keyboard request is guarded.
     */
    private void onSearchClicked(View v) {
        binding.searchView.setIconified(false);
        binding.searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(binding.searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Rows without an id are ignored. navigateToDetails checks for null again for other callers.
     */
    private void onDetailsRequested(NorteTecSubordinateDto subordinate) {
        if (subordinate.getId() != null) {
            navigateToDetails(subordinate.getId());
        }
    }

    /**
     * The confirmation dialog is shown even when the id is null. requestApproval then drops the
     * request after the user confirms.
     */
    private void onApprovalRequested(NorteTecSubordinateDto subordinate, boolean isApproved) {
        if (subordinate != null) {
            confirmApproval(isApproved, subordinate.getId());
        }
    }

    /**
     * Bridges the dialog's positive button to the network request. The dialog and button index are
     * not needed past this point.
     */
    private void onApprovalConfirmed(Long id, boolean isApproved, DialogInterface dialog, int which) {
        requestApproval(id, isApproved);
    }

    // Reloads the list when a reload is requested, then clears the request
    private void onApprovalChanged(Boolean isLoading) {
        if (isLoading) {
            fetchSubordinates();
            // Clearing the flag stops the observer from fetching again when LiveData redelivers
            // its latest value, for example after the view is recreated.
            filterViewModel.setReload(false);
        }
    }

    private void navigateToDetails(Long id) {
        if (id == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putLong("ID", id);
        // Navigates through the activity's nav host rather than this fragment's own controller.
        // context comes from onAttach and must be an Activity for this cast to work.
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_monthly_allowance_details,
                        bundle);
    }

    private void setupRecyclerView() {
        adapter = new NorteTecSubordinateAdapter();

        binding.rvList.setLayoutManager(
                new LinearLayoutManager(requireContext()));
        binding.rvList.setAdapter(adapter);
        // Tells RecyclerView that its own size does not change when the adapter contents change,
        // so item updates do not trigger a full relayout.
        binding.rvList.setHasFixedSize(true);

        adapter.setItemClickListener(this::onDetailsRequested);
        adapter.setApprovalListener(this::onApprovalRequested);
    }

    private void requestApproval(Long norteTecId, boolean isApproved) {
        if (norteTecId == null)
            return;

        // A new service is made for each request, with this fragment as its listener. The result
        // returns through onApiResponse under approveRequestCode.
        NorteTecApproveService service = new NorteTecApproveService(context, this);
        service.approve(norteTecId, isApproved);
    }

    private void fetchSubordinates() {
        NorteTecSubordinateListV2Service service =
                new NorteTecSubordinateListV2Service(requireContext(), this);

        // The filter is read at call time. When no YEAR_MONTH argument was given, the first call
        // from onActivityCreated passes null, because ensureFilter runs only after it.
        service.setFilter(filterViewModel.getFilter()
                        .getValue());
        service.request();
    }

    private void showFilterDialog() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        MonthlyAllowanceFilterDialogFragment filterDialog =
                MonthlyAllowanceFilterDialogFragment.newInstance();

        // Uses the child fragment manager so the dialog belongs to this fragment, under the tag
        // "filter".
        filterDialog.show(transaction, "filter");
    }

    private void observeData() {
        observeList(listViewModel.getList());
        observeLoading(filterViewModel.getReload());
    }

    private void observeLoading(LiveData<Boolean> liveData) {
        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed.
        liveData.observe(getViewLifecycleOwner(), this::onApprovalChanged);
    }

    private void observeList(LiveData<List<NorteTecSubordinateDto>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::showList);
    }

    private void showList(List<NorteTecSubordinateDto> list) {
        // A null list and an empty list are treated alike: the "no data" view shows and the list
        // view hides.
        binding.tvNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvList.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        // Guards against a list arriving before setupRecyclerView has created the adapter.
        if (adapter != null) {
            adapter.setAllItems(list);
        }
    }

    private void readYearMonthArgument() {
        Bundle bundle = getArguments();
        // The argument is optional. It only seeds a filter when the view model holds none, so a
        // filter already kept by the view model takes priority over the argument.
        if (bundle != null && bundle.containsKey("YEAR_MONTH")) {
            yearMonth = (YearMonth) bundle.getSerializable("YEAR_MONTH");

        MonthlyAllowanceFilterModel filters = filterViewModel.getFilter()
                        .getValue();

            if (filters == null) {
                filters = new MonthlyAllowanceFilterModel();
                filters.setYearMonth(yearMonth);
                filterViewModel.setFilter(filters);
            }
        }
    }

    private void confirmApproval(boolean isApproved, Long id) {
        // The approve or reject wording is chosen from the action. Both messages reuse the daily
        // claim strings.
        int messageResource = isApproved ? R.string.daily_claim_approve_message_are_u_sure
                : R.string.daily_claim_reject_message_are_u_sure;

        // Only the positive button is wired to a handler, so only that choice reaches
        // onApprovalConfirmed.
        DialogUtils.showConfirmDialog(
                context,
                R.string.dialog_title_warning,
                messageResource,
                (dialog, which) -> onApprovalConfirmed(id, isApproved, dialog, which),
                null
        );
    }

    private void ensureFilter() {
        MonthlyAllowanceFilterModel filters = filterViewModel.getFilter()
                .getValue();

        if (filters == null) {
            filters = new MonthlyAllowanceFilterModel();

            // Falls back to the current month when neither the argument nor an existing filter
            // supplied one.
            filters.setYearMonth(YearMonth.now());
            filterViewModel.setFilter(filters);
        }
    }

    private void setupListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClicked);
        binding.searchView.setOnClickListener(this::onSearchClicked);

        binding.searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String s) {
                        // Filtering is skipped while the list view model holds no list or an empty
                        // one. The adapter's Filter narrows the rows shown without touching the
                        // list view model.
                        if (StringUtils.isNotEmpty(listViewModel.getList().getValue())) {
                            if (adapter != null) {
                                adapter.getFilter()
                                        .filter(s);
                            }
                        }
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String s) {
                        return false;
                    }
                }
        );
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // A null response is ignored entirely.
        if (response == null)
            return;
        // Both services report to this single listener, so the request code decides how the
        // payload is read.
        if (StringUtils.isEqual(response.getRequestCode(), NorteTecSubordinateListV2Service.requestCode)) {
            try {
                // An ApiException payload is turned into an exception and caught below. The error
                // is only printed, and the list and screen stay as they were.
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    // Unchecked cast. A payload of any other type throws a ClassCastException,
                    // which the catch below absorbs.
                    List<NorteTecSubordinateDto> data =
                            (List<NorteTecSubordinateDto>) response.getData();
                    listViewModel.setList(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), NorteTecApproveService.approveRequestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    Boolean isApproved = (Boolean) response.getData();
                    // The returned flag selects the success message between approved and rejected.
                    DialogUtils.showDialog(context, R.string.dialog_title_success, StringUtils.isTrue(isApproved) ? R.string.approve_successful : R.string.reject_successful);
                    // Fetches the list again so the row just approved or rejected shows its new
                    // state.
                    fetchSubordinates();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. The view models must exist before any other step uses them, and the
        // YEAR_MONTH argument is read before the first fetch so that request can carry the month.
        super.onActivityCreated(savedInstanceState);
        listViewModel = new ViewModelProvider(this).get(MonthlyAllowanceListViewModel.class);
        filterViewModel = new ViewModelProvider(this).get(MonthlyAllowanceFilterViewModel.class);
        setupListeners();
        readYearMonthArgument();
        fetchSubordinates();
        ensureFilter();
        observeData();
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, services and navigation. navigateToDetails casts it to Activity.
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = NorteTecWaitingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
