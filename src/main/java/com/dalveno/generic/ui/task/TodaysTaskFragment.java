/*
 * Lists doctor visit plans for a chosen date, with pending and done buttons that switch a
 * selection in TodaysTaskViewModel. That view model holds the date, the visit plans and several
 * boolean flags. The fragment observes all of them, turning each date change into a fresh
 * DoctorVisitPlanList request and each flag into a setting on DoctorVisitPlanAdapter. The date is
 * picked in a date picker opened from the menu, the date text or the date button. onApiResponse
 * stores the returned list in the view model, whose observer pushes it to the adapter.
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

import app.visitplan.DoctorVisitPlanList;

import databinding.TodaysTaskFragmentBinding;

import app.todaytask.ui.DoctorVisitPlanAdapter;
import todaystask.TodaysTaskViewModel;

import util.StringUtils;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;
import java.util.List;

public class TodaysTaskFragment
        extends Fragment
        implements ResponseListener {

    /**
     * Set in onAttach and used for the adapter, layout manager, date picker and request.
     */
    private Context context;

    private TodaysTaskFragmentBinding binding;
    private TodaysTaskViewModel viewModel;
    private DoctorVisitPlanAdapter adapter;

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
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.todays_task_fragment,
                container,
                false
        );

        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState
    ) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so its state is not shared with other fragments.
        viewModel = new ViewModelProvider(this)
                .get(TodaysTaskViewModel.class);

        binding.setViewModel(viewModel);

        // Observers are registered before loadList creates the adapter. That is why the flag and
        // list callbacks check for a null adapter, and why setupRecyclerView pushes the current
        // list afterwards.
        setupClickListeners();
        observeData();
        // No request is sent here. Data is fetched from onDateChanged, which runs when the date
        // LiveData delivers a value.
        loadList();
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

        // Pending and done set one selection in the view model, true for pending and false for
        // done.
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

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        context,
                        layoutManager.getOrientation()
                );

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new DoctorVisitPlanAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        // Observers registered earlier may have fired while the adapter was still null, so the
        // current list is applied here.
        updateList(viewModel.getVisitPlans().getValue());
    }

    private void loadList() {
        // Only builds the list UI from data already in the view model; it sends no request.
        setupRecyclerView();
    }


    private void refreshData() {
        // The view model is reset before every request, and a request goes out on every date
        // change.
        viewModel.reset();
        requestVisitPlans();
    }

    private void requestVisitPlans() {
        DoctorVisitPlanList request =
                new DoctorVisitPlanList(
                        context,
                        this
                );

        // The date comes from the view model and is whatever it holds at call time. The filter
        // type is passed as given.
        request.setDate(viewModel.getDate().getValue());
        request.setFilterType(2);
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
                        // the stored Calendar keeps the current time of day. DatePicker months
                        // count from 0 like Calendar.MONTH, so the value passes through unchanged.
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

        Calendar calendar = viewModel.getDate().getValue();

        // The picker opens on the stored date, or on today when none is stored yet.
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
        // Each boolean flag drives one adapter option, the date drives loading, and the plans
        // drive the list contents.
        observePending(viewModel.getShowPending());
        observeAll(viewModel.getShowAll());
        observeToday(viewModel.getShowToday());
        observeDate(viewModel.getDate());
        observeDone(viewModel.getShowDone());
        observeVisitPlans(viewModel.getVisitPlans());
        observeProgress(viewModel.getProgress());
    }

    private void observeDate(
            LiveData<Calendar> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onDateChanged
        );
    }

    private void observeVisitPlans(
            LiveData<List<DoctorVisitPlanDTO>> liveData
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
                TodaysTaskFragment::onProgressChanged
        );
    }

    private void observePending(
            LiveData<Boolean> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onPendingChanged
        );
    }

    private void observeDone(
            LiveData<Boolean> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onDoneChanged
        );
    }

    private void observeAll(
            LiveData<Boolean> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onAllChanged
        );
    }

    private void observeToday(
            LiveData<Boolean> liveData
    ) {
        liveData.observe(
                getViewLifecycleOwner(),
                this::onTodayChanged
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
            List<DoctorVisitPlanDTO> visitPlans
    ) {
        // The adapter is null until setupRecyclerView runs, which reapplies the list itself.
        if (adapter != null) {
            adapter.setDoctorVisitPlans(visitPlans);
        }
    }

    private void onDateChanged(Calendar date) {
        // requestVisitPlans reads the new date back from the view model, so the argument is not
        // used.
        refreshData();
    }

    private static void onProgressChanged(Boolean progress) {
    }

    private void onTodayChanged(Boolean today) {
        if (adapter != null) {
            // The flags pass straight to the adapter: today controls the cancel button, all the
            // details button, done whether a visit can be created, and pending the visit button.
            adapter.setShowCancelButton(today);
        }
    }

    private void onAllChanged(Boolean all) {
        if (adapter != null) {
            adapter.setShowDetailsButton(all);
        }
    }

    private void onDoneChanged(Boolean done) {
        if (adapter != null) {
            adapter.setCanCreateVisit(done);
        }
    }

    private void onPendingChanged(Boolean pending) {
        if (adapter != null) {
            adapter.setShowVisitButton(pending);
        }
    }

    // ---------- listener functions ----------

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }

        // Only responses tagged with DoctorVisitPlanList.requestCode are handled.
        if (StringUtils.isEqual(
                response.getRequestCode(),
                DoctorVisitPlanList.requestCode
        )) {
            try {
                if (response.getData()
                        instanceof ApiException) {
                    // An error payload jumps to the catch block, so the view model keeps its
                    // previous plans.
                    throw new Exception();
                }

                // Unchecked cast. A payload that is not a List throws ClassCastException, which is
                // caught below with the same result as an error.
                List<DoctorVisitPlanDTO>
                        doctorVisitPlans =
                        (List<DoctorVisitPlanDTO>)
                                response.getData();

                viewModel.setVisitPlans(doctorVisitPlans);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
