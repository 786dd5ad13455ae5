/*
 * Lists tour plans for a chosen date. A fragment-scoped TodaysTaskViewModel holds the date, a
 * progress flag and the plans. A date change, made through the date picker opened from the menu,
 * the date text or the date button, resets the view model and sends a ZaltaRoListRequest.
 * onApiResponse stores the returned plans in the view model, and its observer hands them, together
 * with the current date, to ZaltaRoAdapter.
 */
package com.dalveno.generic.ui.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import zaltaro.ZaltaRoListRequest;

import java.util.Calendar;
import java.util.List;

import databinding.TodaysTaskTourPlanFragmentBinding;

import todaystask.TodaysTaskViewModel;
import app.todaytask.ui.ZaltaRoAdapter;

import util.StringUtils;

public class TodaysTaskZaltaRoFragment
        extends Fragment
        implements ResponseListener {

    /**
     * Set in onAttach and used for the adapter, layout manager, date picker and request.
     */
    private Context context;

    private TodaysTaskTourPlanFragmentBinding binding;
    private TodaysTaskViewModel viewModel;
    private ZaltaRoAdapter adapter;

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState
    ) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment rather than the activity, so no other fragment receives this
        // instance.
        viewModel = new ViewModelProvider(this)
                .get(TodaysTaskViewModel.class);

        binding.setViewModel(viewModel);

        // Observers are registered before loadList creates the adapter, so updateList checks for
        // null and setupRecyclerView applies the current plans afterwards. Loading itself starts
        // from the date observer.
        setupClickListeners();
        observeData();
        loadList();
    }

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
        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.todays_task_tour_plan_fragment,
                        container,
                        false
                );

        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu,
            MenuInflater inflater
    ) {
        inflater.inflate(
                R.menu.todays_task_menu,
                menu
        );

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {
        if (item.getItemId() == R.id.action_filter) {
            showDatePicker();
            return true;
        }

        // Items other than the filter action return false so other handlers can still process
        // them.
        return false;
    }

    @Override
    public void onResume() {
        // The cast below requires the host to be a HomeActivity and throws for any other host.
        super.onResume();

        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    // ---------- private functions ----------

    private void setupClickListeners() {
        // The date text and the date button both open the same date picker.
        binding.dateText.setOnClickListener(
                this::onDateTextClick
        );

        binding.dateButton.setOnClickListener(
                this::onDateButtonClick
        );

        // Pending and done only set a selection in the view model; nothing in this fragment
        // observes that selection.
        binding.pendingButton.setOnClickListener(
                this::onShowPendingClick
        );

        binding.doneButton.setOnClickListener(
                this::onShowDoneClick
        );
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(context);

        layoutManager.setOrientation(
                LinearLayoutManager.VERTICAL
        );

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        context,
                        layoutManager.getOrientation()
                );

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ZaltaRoAdapter(context);
        binding.recyclerView.setAdapter(adapter);

        // Applies plans the view model already holds, since the plans observer may have fired
        // while the adapter was null.
        updateList(viewModel.getTourPlans().getValue());
    }

    private void loadList() {
        // Only builds the list UI; it sends no request.
        setupRecyclerView();
    }

    private void refreshData() {
        // Called only from onDateChanged, so every date change resets the view model and
        // refetches.
        viewModel.reset();
        requestTourPlans();
    }

    private void requestTourPlans() {
        ZaltaRoListRequest request =
                new ZaltaRoListRequest(
                        context,
                        this
                );

        // The date filter type is passed as given. The date is whatever the view model holds at
        // call time.
        request.setDateFilterType(
                2
        );

        request.setDate(
                viewModel.getDate().getValue()
        );

        request.request();
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener listener =
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(
                            DatePicker view,
                            int year,
                            int month,
                            int dayOfMonth
                    ) {
                        // Starts from the current time and replaces only year, month and day, so
                        // the time of day is kept. DatePicker months are 0-based like
                        // Calendar.MONTH.
                        Calendar calendar =
                                Calendar.getInstance();

                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // Setting the date fires onDateChanged through its observer, which reloads
                        // the list.
                        viewModel.setDate(calendar);
                    }
                };

        Calendar calendar =
                viewModel.getDate().getValue();

        // The picker opens on the stored date, or on today when none is stored.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(
                        context,
                        listener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );

        datePickerDialog.show();
    }

    private void observeData() {
        // Only date, progress and plans are observed here, and the date observer is what drives
        // loading.
        observeDate(
                viewModel.getDate()
        );

        observeProgress(
                viewModel.getProgress()
        );

        observeTourPlans(
                viewModel.getTourPlans()
        );
    }

    private void observeDate(
            LiveData<Calendar> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onDateChanged
        );
    }

    private void observeTourPlans(
            LiveData<List<ZaltaRoDTO>> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::updateList
        );
    }

    private void observeProgress(
            LiveData<Boolean> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                TodaysTaskZaltaRoFragment::onProgressChanged
        );
    }

    private void onDateTextClick(View view) {
        showDatePicker();
    }

    private void onDateButtonClick(View view) {
        showDatePicker();
    }

    private void onShowPendingClick(View view) {
        viewModel.selectPending(true);
    }

    private void onShowDoneClick(View view) {
        viewModel.selectPending(false);
    }

    private void updateList(
            List<ZaltaRoDTO> tourPlans
    ) {
        if (adapter != null) {
            // The adapter gets the view model's current date before the new plans, so that date is
            // already in place when the plans are set.
            adapter.setCalendar(
                    viewModel.getDate().getValue()
            );

            adapter.setTourPlans(tourPlans);
        }
    }

    private void onDateChanged(Calendar date) {
        // requestTourPlans reads the new date back from the view model, so the argument is not
        // used.
        refreshData();
    }

    private static void onProgressChanged(
            Boolean progress
    ) {
    }

    // ---------- listener functions ----------

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }

        // Only responses tagged with ZaltaRoListRequest.requestCode are handled.
        if (StringUtils.isEqual(
                response.getRequestCode(),
                ZaltaRoListRequest.requestCode
        )) {
            try {
                if (response.getData()
                        instanceof ApiException) {
                    // An error payload jumps to the catch block, so the view model keeps its
                    // previous plans.
                    throw new Exception();
                }

                // Unchecked cast. A payload that is not a List throws ClassCastException, which is
                // caught below like an error.
                List<ZaltaRoDTO> tourPlans =
                        (List<ZaltaRoDTO>)
                                response.getData();

                viewModel.setTourPlans(tourPlans);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
