/*
 * Shows a month of doctor visit plans for one user and lets them be submitted, approved (locked)
 * or rejected (unlocked). The activity-scoped DoctorVisitPlanSharedViewModel holds all state: the
 * fragment asks DoctorVisitPlanList for plans, hands the result to the view model, and the
 * plan-list observer converts them once into per-day items that the calendar adapter shows.
 * Server replies return through onApiResponse, which tells the three request types apart by request
 * code. The dataConverted flag makes each fetched list convert only once, and the submitted flag
 * triggers a fresh reload. Setup happens in onActivityCreated, in a set order, after the binding
 * exists.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.visitplan.ApprovePlan;
import app.visitplan.DoctorVisitPlanList;
import app.visitplan.DoctorVisitPlanSave;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.UserSession;

import entity.DoctorHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import databinding.DoctorVisitPlanFragmentBinding;

import doctorvisitplan.DoctorVisitPlanFilterDialog;
import doctorvisitplan.DoctorVisitPlanSharedViewModel;
import doctorvisitplan.DoctorVisitPlanCalendarAdapter;

import model.DoctorVisitPlanItem;

/**
 * Receives every server reply for this screen through onApiResponse, because each API helper is built
 * with this fragment as its listener.
 */
public class DoctorVisitPlanFragment extends Fragment implements ResponseListener {
    private DoctorVisitPlanFragmentBinding binding;
    private Context context;
    private DoctorVisitPlanSharedViewModel viewModel;
    /**
     * Created in initRecyclerView, so every use checks it for null in case a LiveData callback
     * arrives first.
     */
    private DoctorVisitPlanCalendarAdapter adapter;

    /**
     * Survives when only the view is rebuilt, for example on return from the details page, so the
     * default date and the first load happen once per fragment instance.
     */
    private boolean initialized = false;
    /**
     * Set from the FROM_PP_CP argument; when true, the default date, the first load and the
     * options menu are all skipped.
     */
    private boolean fromPlanPage;

    /**
     * Guards onPlanListChanged so one fetched list is converted into day items only once;
     * onApiResponse and onDataConvertedChanged clear it before new data is expected.
     */
    private boolean dataConverted = false;

    // <editor-fold desc="View methods">
    private void onFilterClick(View v) {
        showFilterDialog();
    }

    private void onDetailsClick(View v) {
        openDetails();
    }

    private void onSubmitClick(View v) {
        submitVisitPlan();
    }

    private void onApproveClick(View v) {
        approvePlan();
    }

    private void onRejectClick(View v) {
        rejectPlan();
    }
    // </editor-fold desc="View methods">

    // <editor-fold desc="View related methods">
    private void setListeners() {
        binding.btnFilter.setOnClickListener(this::onFilterClick);
        binding.btnDetails.setOnClickListener(this::onDetailsClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.btnApprove.setOnClickListener(this::onApproveClick);
        binding.btnReject.setOnClickListener(this::onRejectClick);
        // onResume unchecks this box in code; isPressed is false then, so the adapter's selection
        // is left as it is.
        binding.cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // only react to the user's own taps, not to programmatic changes
                if (buttonView.isPressed()) {
                    if (adapter != null) adapter.setAllSelected(isChecked);
                }
            }
        });
    }
    // </editor-fold desc="View related methods">

    // <editor-fold desc="Listener methods">
    private static void onDateObserved(Calendar date) {
    }

    private static void onUsersObserved(List<DoctorHolder> doctorDTOList) {
    }

    /**
     * Repeat emissions of the same list, such as when the observer reattaches after a view
     * rebuild, do nothing while the flag is set. The old day items are cleared before convertPlans
     * rebuilds them from the current plan list.
     */
    private void onPlanListChanged(List<DoctorVisitPlanDTO> list) {
        if (!dataConverted) {
            viewModel.prepareConversion();
            viewModel.convertPlans(context);
            dataConverted = true;
        }
    }

    /**
     * A true submitted value means the plans must be fetched again. Resetting submitted to false
     * stops the reload from running a second time when the observer reattaches. Clearing
     * dataConverted lets the coming list be converted.
     */
    private void onDataConvertedChanged(Boolean status) {
        if (!status) return;
        viewModel.setConverting(false);
        this.dataConverted = false;
        reloadData();
    }

    private static void onLockedChanged(Boolean locked) {
    }
    // </editor-fold desc="Listener methods">

    // <editor-fold desc="Control the visibility">
    private void setProgressVisible(Boolean status) {
        // These visibility setters only forward to the adapter, which draws the loading, lock,
        // unlock and submit controls inside the list.
        if (adapter != null) adapter.setLoading(status);
    }

    private void setLockVisible(Boolean status) {
        if (adapter != null) adapter.setLockVisible(status);
    }

    private void setUnlockVisible(Boolean status) {
        if (adapter != null) adapter.setUnlockVisible(status);
    }

    private void setSubmitVisible(Boolean status) {
        if (adapter != null) adapter.setSubmitVisible(status);
    }
    // </editor-fold desc="Control the visibility">

    // <editor-fold desc="Open/Show">
    private static void showMessage(String message) {
    }

    private void openDetails() {
        // TYPE 2 tells the details destination which mode to open in; the key matches the one read
        // in onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 2);
        Navigation.findNavController(binding.getRoot())
                .navigate(R.id.dest_doctor_visit_plan_details, bundle);
    }
    // </editor-fold desc="Open/Show">

    // <editor-fold desc="Synchronize data">

    // <editor-fold desc="Should synchronize data">
    private void approvePlan() {
        // Approve and reject both send the selected dates, differing only in the flag; onApiResponse
        // reports true as a lock and false as an unlock.
        submitPlan(true);
    }

    private void rejectPlan() {
        submitPlan(false);
    }

    private void setDefaultDate() {
        // Keeps a date already in the shared view model when the view is rebuilt or when the
        // screen is opened from the plan page.
        if (!initialized && !fromPlanPage) {
            Calendar date = Calendar.getInstance();
            // set date to the first day of the month
            date.set(Calendar.DAY_OF_MONTH, 1);
            viewModel.setDate(date);
        }
    }

    // </editor-fold desc="Should synchronize data">

    // <editor-fold desc="Normal data sync">
    private void submitVisitPlan() {
        submitPlanList();
    }

    private void submitPlanList() {
        UserDTO rep = new UserDTO();
        // The view model's user id, if set, names whose plan is saved; otherwise the logged-in
        // user's id from UserSession is used.
        Long id = viewModel.getUserId() != null ? viewModel.getUserId() : UserSession.getUserId(context);
        rep.setId(id);
        List<DoctorVisitPlanDTO> planList = new ArrayList<>();
        // Flattens the per-day items into one list. Each plan is stamped with its day's date and
        // the user, changing the plan objects held by the view model in place. Null days, null
        // plans and empty days are skipped, and an empty list is still sent.
        List<DoctorVisitPlanItem> days = viewModel.getCalendarItems().getValue();

        if (StringUtils.isNotEmpty(days)) {
            for (DoctorVisitPlanItem day : days) {
                if (day != null) {
                    List<DoctorVisitPlanDTO> plans = day.getPlans();
                    if (StringUtils.isNotEmpty(plans)) {
                        for (DoctorVisitPlanDTO plan : plans) {
                            if (plan != null) {
                                plan.setScheduleDate(DateUtils.toDate(day.getDate()));
                                plan.setUser(rep);
                                planList.add(plan);
                            }
                        }
                    }
                }
            }
        }
        DoctorVisitPlanDTO wrapper = new DoctorVisitPlanDTO();
        wrapper.setPlanList(planList);
        DoctorVisitPlanSave api = new DoctorVisitPlanSave(context, this);
        api.saveVisitPlan(wrapper);
    }

    private void submitPlan(Boolean approved) {
        List<String> dateList = new ArrayList<>();
        // Returns with a message when nothing is selected, so no request is made for an empty date
        // list.
        if (adapter == null || StringUtils.isEmpty(adapter.getSelectedDates())) {
            DialogUtils.showMessage(context, R.string.common_no_item_selected);
            return;
        }
        // Each selected day is sent as a string in DateUtils.toDate format, the same format
        // used for schedule dates on submit.
        for (Calendar date : adapter.getSelectedDates()) {
            dateList.add(DateUtils.toDate(date));
        }
        ApprovePlanDTO parameters = new ApprovePlanDTO();
        if (StringUtils.isNotEmpty(dateList))
            parameters.setDateList(dateList);
        UserDTO rep = new UserDTO();
        Long id = viewModel.getUserId() != null ? viewModel.getUserId() : UserSession.getUserId(context);
        rep.setId(id);
        parameters.setUser(rep);
        parameters.setApproved(approved);
        ApprovePlan api = new ApprovePlan(context, this);
        // The approved flag goes into the request body and also to approvePlan, which hands it
        // back in the reply for onApiResponse.
        api.approvePlan(parameters, approved);
    }
    // </editor-fold desc="Normal data sync">

    private void requestPlanList() {
        DoctorVisitPlanList api = new DoctorVisitPlanList(context, this);
        // Filters by the view model's user, doctor and date, so a changed date brings a different
        // month only after the next reload.
        api.setUserId(viewModel.getUserId());
        api.setDoctorId(viewModel.getDoctorId());
        api.setDate(viewModel.getDate().getValue());
        // Filter type 1 is always used here, whatever type came in through the arguments.
        api.setFilterType(1);
        api.request();
    }

    private void reloadData() {
        // Clears the view model's old data before the request so stale plans are not left showing
        // while the new list is loading.
        viewModel.resetConversion();
        requestPlanList();
    }

    private void showFilterDialog() {
        // Uses the child fragment manager, so the dialog is tied to this fragment; it is expected
        // to work through the same activity-scoped view model.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        DoctorVisitPlanFilterDialog filterDialog = DoctorVisitPlanFilterDialog.newInstance();
        filterDialog.show(fragmentTransaction, "filter");
    }

    /**
     * Every observer is bound to the view lifecycle owner, so each view rebuild adds a fresh set
     * and drops the old one.
     */
    private void observeViewModel() {
        observeLoading(viewModel.getLoading());
        observeUnlockState(viewModel.getUnlockVisible());
        observeEditable(viewModel.getSubmitVisible());
        observeDate(viewModel.getDate());
        observePlans(viewModel.getVisitPlans());
        observeFilteredPlans(viewModel.getCalendarItems());
        observeMessage(viewModel.getMessage());
        observeLockState(viewModel.getLockVisible());
        observeUsers(viewModel.getDoctorList());
        observeSubmitted(viewModel.getConverting());
        observeLocked(viewModel.getLocked());
    }

    // <editor-fold desc="Observers">
    private void observeDate(MutableLiveData<Calendar> date) {
        date.observe(getViewLifecycleOwner(), DoctorVisitPlanFragment::onDateObserved);
    }

    private void observeUsers(LiveData<List<DoctorHolder>> userMap) {
        userMap.observe(getViewLifecycleOwner(), DoctorVisitPlanFragment::onUsersObserved);
    }

    private void observePlans(LiveData<List<DoctorVisitPlanDTO>> plans) {
        plans.observe(getViewLifecycleOwner(), this::onPlanListChanged);
    }

    private void observeSubmitted(LiveData<Boolean> dataConverted) {
        dataConverted.observe(getViewLifecycleOwner(), this::onDataConvertedChanged);
    }

    private void observeLocked(LiveData<Boolean> locked) {
        locked.observe(getViewLifecycleOwner(), DoctorVisitPlanFragment::onLockedChanged);
    }

    private void observeFilteredPlans(LiveData<List<DoctorVisitPlanItem>> plans) {
        plans.observe(getViewLifecycleOwner(), this::showPlanList);
    }

    private void observeLoading(LiveData<Boolean> loading) {
        loading.observe(getViewLifecycleOwner(), this::setProgressVisible);
    }

    private void observeLockState(LiveData<Boolean> lockState) {
        lockState.observe(getViewLifecycleOwner(), this::setLockVisible);
    }

    private void observeUnlockState(LiveData<Boolean> lockState) {
        lockState.observe(getViewLifecycleOwner(), this::setUnlockVisible);
    }

    private void observeEditable(LiveData<Boolean> submitState) {
        submitState.observe(getViewLifecycleOwner(), this::setSubmitVisible);
    }

    private void observeMessage(MutableLiveData<String> message) {
        message.observe(getViewLifecycleOwner(), DoctorVisitPlanFragment::showMessage);
    }
    // </editor-fold desc="Observers">

    private void showPlanList(List<DoctorVisitPlanItem> list) {
        if (adapter != null) adapter.setItems(list);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration decoration = new DividerItemDecoration(context, manager.getOrientation());
        binding.rvPlanList.setLayoutManager(manager);
        binding.rvPlanList.addItemDecoration(decoration);
        this.adapter = new DoctorVisitPlanCalendarAdapter(context);
        adapter.setMode(viewModel.getMode());
        binding.rvPlanList.setAdapter(adapter);
        // Shows whatever day items the view model already holds, so a rebuilt view is filled at
        // once without waiting for a fetch.
        showPlanList(viewModel.getCalendarItems().getValue());
    }

    // </editor-fold desc="Synchronize data">

    // <editor-fold desc="Java default methods">
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for dialogs, API helpers and the adapter, which all need a Context after attach.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Items other than the filter are returned false in onOptionsItemSelected so the activity
        // can handle them.
        if (!fromPlanPage) {
            inflater.inflate(R.menu.doctor_visit_plan_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_plan_fragment, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called at all.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.action_filter) {
            return false;
        }
        showFilterDialog();
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int filterType = 0;
        Long doctorId = null;
        Long syvaNorId = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterType = bundle.getInt("TYPE", 0);
            fromPlanPage = bundle.getBoolean("FROM_PP_CP", false);
            // A doctor id is read only for type 1 and a field-force id only for type 2; otherwise
            // both stay null and clear any id already in the shared view model.
            if (filterType == 1 && bundle.containsKey("DOCTOR_ID")) {
                doctorId = bundle.getLong("DOCTOR_ID");
            } else if (filterType == 2 && bundle.containsKey("FIELD_FORCE_ID")) {
                syvaNorId = bundle.getLong("FIELD_FORCE_ID");
            }
            // A true value stops the first list emission from being converted, leaving the day
            // items already in the view model in place.
            if (!initialized) dataConverted = bundle.getBoolean("DATA_CONVERTED", false);
        }
        // Scoped to the activity, so the same view model instance is shared by every fragment of
        // that activity and outlives this view.
        ViewModelProvider factory = new ViewModelProvider(requireActivity());
        viewModel = factory.get(DoctorVisitPlanSharedViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.setType(filterType);
        viewModel.setDoctorId(doctorId);
        viewModel.setSyvaNorId(syvaNorId);
        // Order matters: the view model must be set before the default date, the listeners and the
        // observers, and the adapter must exist before the first reload fills the list.
        setDefaultDate();
        setListeners();
        observeViewModel();
        initRecyclerView();
        if (!initialized && !fromPlanPage) {
            reloadData();
        }
        // Set after the first load so that later view rebuilds skip both the default date and the
        // reload.
        initialized = true;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // Each branch turns an ApiException payload into a thrown Exception that is only printed,
        // so a failed request shows no success dialog.
        if (response == null) return;
        if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitPlanSave.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                DialogUtils.showDialog(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.doctor_visit_plan_submit_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), DoctorVisitPlanList.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                List<DoctorVisitPlanDTO> list = (List<DoctorVisitPlanDTO>) response.getData();
                // Cleared before the list is set so onPlanListChanged converts this new list
                // instead of skipping it.
                dataConverted = false;
                viewModel.setVisitPlans(list);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (StringUtils.isEqual(response.getRequestCode(), ApprovePlan.requestCode)) {
            Boolean approved;
            try {
                if (response.getData() instanceof ApiException) throw new Exception();
                // A null flag, which is neither true nor false, falls through to the generic
                // success message.
                approved = (Boolean) response.getData();
                DialogUtils.showDialog(
                        context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        StringUtils.isTrue(approved)
                                ? R.string.lock_successful
                                : StringUtils.isFalse(approved) ? R.string.unlock_successful : R.string.operation_successful
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.onFragmentResumed();
        // Clears the select-all box every time the screen comes back, without changing which rows
        // the adapter has selected.
        binding.cbSelectAll.setChecked(false);
    }
    // </editor-fold desc="Java default methods">

}
