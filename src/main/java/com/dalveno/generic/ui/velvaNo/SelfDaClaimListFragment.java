/*
 * Shows the current user's own daily claims for a date range, with a summary of claim count, day
 * count and total amount. When the view is created, the range is set to today and a request goes
 * out through SelfDaClaimListApi. Its reply arrives in onApiResponse, which stores the list in
 * SelfDaClaimViewModel. The view model's LiveData then feeds onClaimsLoaded, which fills the
 * adapter and recomputes the summary. The filter menu item opens a date range picker; the chosen
 * range replaces the view model dates and triggers a new request. Those view model dates are the
 * shared state read by both requestClaimList and updateSummary.
 */
package com.dalveno.generic.ui.velvaNo;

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
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;
import com.dalveno.generic.dto.velvaNo.SelfDaClaimListRequestDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.datepicker.MaterialDatePicker;

import velvano.SelfDaClaimListApi;

import velvano.ui.VelvaNoListAdapter;
import velvano.ui.SelfDaClaimViewModel;

import java.util.Calendar;
import java.util.List;

import app.databinding.FragmentSelfDaClaimListBinding;

/**
 * Fragment for displaying a list of daily claims for the logged-in user.
 */
public class SelfDaClaimListFragment extends Fragment implements ResponseListener {

    // UI Components
    private FragmentSelfDaClaimListBinding binding;
    /**
     * Created in setupRecyclerView, which runs after the observer is registered, so onClaimsLoaded
     * checks it for null before use.
     */
    private VelvaNoListAdapter adapter;

    // Data & State
    private SelfDaClaimViewModel viewModel;
    /**
     * Host context saved in onAttach and used for the API call, the layout manager and the
     * adapter.
     */
    private Context context;

    // ==========================================================
    // ⚙️ Helper Methods (Logically Grouped)
    // ==========================================================

    private void initDateRange() {
        // The range runs from the start of today to now, so every newly created view covers only
        // today, whatever range the view model held before.
        viewModel.setStartDate(DateUtils.startOfDay(Calendar.getInstance()));
        viewModel.setEndDate(Calendar.getInstance());
        // The day count is the day-of-month difference plus one. For example, a start on the 3rd
        // and an end on the 7th gives 7 - 3 + 1 = 5; for today's range it gives 1.
        int days = viewModel.getEndDate().get(Calendar.DATE)
                - viewModel.getStartDate().get(Calendar.DATE) + 1;
        binding.setDaysCount(days);
    }

    private void fetchClaims() {
        requestClaimList();
    }

    private void updateSummary(List<SelfDaClaimListDTO> claims) {

        int claimCount = claims.size();

        // Sum of every claim's total amount; an empty list leaves it at 0. For example, amounts
        // 150.0 and 250.5 give 400.5.
        double totalAmount = 0;
        if (StringUtils.isNotEmpty(claims)) {
            for (SelfDaClaimListDTO c : claims) {
                totalAmount += c.getTotalAmount();
            }
        }

        // Recomputed from the current view model range so the summary matches the range the list
        // was requested for, counting calendar days from start to end inclusive.
        Calendar startDay = DateUtils.startOfDay((Calendar) viewModel.getStartDate().clone());
        Calendar endDay = DateUtils.startOfDay((Calendar) viewModel.getEndDate().clone());
        int days = (int) Math.round((endDay.getTimeInMillis() - startDay.getTimeInMillis()) / 86400000.0) + 1;

        binding.setClaimCount(claimCount);
        binding.setDaysCount(days);
        binding.setTotalAmount(totalAmount);
    }

    // ==========================================================
    // 🔄 Observers
    // ==========================================================

    private void observeClaims() {
        observeClaimData(viewModel.getClaims());
    }

    private void observeClaimData(LiveData<List<SelfDaClaimListDTO>> data) {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and a
        // recreated view registers a fresh one; values are delivered only once the view is
        // started, which is after onViewCreated.
        data.observe(getViewLifecycleOwner(), this::onClaimsLoaded);
    }

    // ==========================================================
    // 🎯 Actions
    // ==========================================================

    private void showDateRangePicker() {

        MaterialDatePicker.Builder<Pair<Long, Long>> builder =
                MaterialDatePicker.Builder.dateRangePicker();

        builder.setTitleText("Select Date Range");

        // The current range is preselected only when both ends are set.
        if (viewModel.getStartDate() != null && viewModel.getEndDate() != null) {

            Calendar start = viewModel.getStartDate();
            Calendar end = viewModel.getEndDate();

            // The picker works in UTC milliseconds, so the zone offset is added to move local time
            // onto the same calendar date in UTC. For example, at UTC+6 local midnight is 18:00
            // UTC the day before, and adding 6 hours gives 00:00 UTC of the intended day.
            long startMillis = start.getTimeInMillis() + start.getTimeZone().getOffset(start.getTimeInMillis());
            long endMillis = end.getTimeInMillis() + end.getTimeZone().getOffset(end.getTimeInMillis());

            builder.setSelection(new Pair<>(startMillis, endMillis));
        }

        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();

        // The picker's toString() value serves as its fragment tag.
        picker.show(getParentFragmentManager(), picker.toString());

        picker.addOnPositiveButtonClickListener(this::onDateRangeSelected);
    }

    // ==========================================================
    // 🎯 Callbacks
    // ==========================================================

    private void onClaimsLoaded(List<SelfDaClaimListDTO> list) {
        if (adapter != null) adapter.setClaims(list);
        updateSummary(list);
    }

    private void onDateRangeSelected(Pair<Long, Long> selection) {

        // The picker's UTC milliseconds are shifted by the zone offset onto the same calendar
        // date in the default zone, and requestClaimList then formats these as the new range.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(selection.first - start.getTimeZone().getOffset(selection.first));

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(selection.second - end.getTimeZone().getOffset(selection.second));

        viewModel.setStartDate(start);
        viewModel.setEndDate(end);
        // Reloads at once; the list and summary refresh when the reply reaches the claims
        // LiveData.
        requestClaimList();
    }

    // ==========================================================
    // 🧾 Lifecycle
    // ==========================================================

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSelfDaClaimListBinding.inflate(inflater, container, false);
        // Lets data-bound expressions in the layout observe LiveData under this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);

        // Inform the fragment manager that this fragment has its own menu options
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so the same view model instance is kept across configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(SelfDaClaimViewModel.class);

        // Order matters: the date range must exist before fetchClaims builds its request. The
        // observer is registered before the adapter exists, which works because delivery waits
        // until the view is started.
        initDateRange();
        fetchClaims();
        observeClaims();
        setupRecyclerView();

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new VelvaNoListAdapter(context);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // ==========================================================
    // 🌐 Network
    // ==========================================================

    @Override
    public void onApiResponse(ApiResponse response) {
        // Null replies are ignored.
        if (response == null) return;

        // Only replies tagged with the list request id are handled; any other request id is
        // ignored.
        if (StringUtils.isEqual(response.getRequestCode(), SelfDaClaimListApi.requestId)) {
            try {
                // An ApiException payload is turned into a throw, so a failure skips the update
                // and leaves the previously loaded claims in place.
                if (response.getData() instanceof ApiException) throw new Exception();

                // A payload that is not a List throws ClassCastException here, which the catch
                // below also absorbs.
                List<SelfDaClaimListDTO> claims = (List<SelfDaClaimListDTO>) response.getData();
                viewModel.setClaims(claims);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void requestClaimList() {

        SelfDaClaimListRequestDTO dto = new SelfDaClaimListRequestDTO();

        // Each date is sent only when set; a missing one is simply left out of the request.
        if (viewModel.getStartDate() != null) {
            dto.setFromDate(DateUtils.formatDate(viewModel.getStartDate()));
        }

        if (viewModel.getEndDate() != null) {
            dto.setToDate(DateUtils.formatDate(viewModel.getEndDate()));
        }

        // A new API object is created for each request, with this fragment as listener; the result
        // comes back through onApiResponse.
        new SelfDaClaimListApi(context, this).request(dto);
    }

    /**
     * Called when the fragment's view is being destroyed. Clear the binding reference
     * to avoid memory leaks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Inflate the menu XML for this fragment and let it add items to the action
     * bar.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handle selection on the options menu.  When "Filter" is clicked we show
     * the date range picker dialog.  Returning {@code true} tells Android
     * that we've handled the event and no further processing is necessary.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            // Launch the Material date range picker to choose a period to filter
            showDateRangePicker();
            return true;
        }
        // Items other than the filter are left for other handlers.
        return false;
    }

    @Override
    public void onResume() {
        // The host must be a HomeActivity; any other activity makes the cast below throw
        // ClassCastException.
        super.onResume();
        ((HomeActivity)requireActivity()).onFragmentResumed();
    }
}
