/*
 * Shows doctor visit plan items as a calendar list and links to the promotional plan, call plan
 * and full visit plan screens. Plans are fetched with DoctorVisitPlanList and published to the
 * activity-scoped shared view model. The visit-plans observer then runs a one-time conversion: it
 * looks up each plan's doctor in the local database and asks the shared model to build calendar
 * items, which the calendar observer shows before scrolling to today's row. The dataConverted flag
 * keeps one plan list from being converted twice, and a true converting value from the shared
 * model forces a fresh fetch. Type, doctor id and field force id come from the fragment arguments.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import databinding.DoctorVisitPlanCalendarFragmentBinding;
import app.visitplan.DoctorVisitPlanList;

import util.StringUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import entity.DoctorHolder;

import converter.DoctorRecordUtils;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import repository.DoctorDetailRepository;

import doctorvisitplan.DoctorVisitPlanCalendarAdapter;
import doctorvisitplan.DoctorVisitPlanFilterDialog;
import doctorvisitplan.DoctorVisitPlanSharedViewModel;
import doctorvisitplan.DoctorVisitPlanViewModel;

import model.DoctorVisitPlanItem;

public class DoctorVisitPlanCalendarFragment extends Fragment implements ResponseListener {

    private DoctorVisitPlanCalendarFragmentBinding binding;
    private DoctorVisitPlanViewModel viewModel;
    private DoctorVisitPlanSharedViewModel sharedViewModel;
    private Context context;
    private AppDatabase database;
    private DoctorVisitPlanCalendarAdapter calendarAdapter;

    private boolean dataLoaded = false;
    /**
     * Set once convertPlansToVisits has run for the current plan list. It is cleared on each
     * successful reply and on each converting request, so the plans observer converts each new
     * list exactly once.
     */
    private boolean dataConverted = false;
    private boolean converting = false;

    private void onPromotionalPlanClick(View view) {
        navigateToPromotionalPlan();
    }

    private void onCallPlanClick(View view) {
        navigateToCallPlan();
    }

    private void onDoctorVisitPlanClick(View view) {
        navigateToDoctorVisitPlan();
    }

    private static void onDateSelected(Calendar calendar) {
    }

    private void onVisitPlansChanged(List<DoctorVisitPlanDTO> plans) {
        if (!dataConverted) {
            convertPlansToVisits(plans);
        }
    }

    /**
     * A true value is consumed by writing false back to the shared model before reloading; the
     * observer then receives that false and does nothing, so the request is not handled twice.
     */
    private void onConvertingChanged(Boolean converting) {
        if (converting) {
            sharedViewModel.setConverting(false);
            dataConverted = false;
            reloadPlans();
        }
    }

    private void onCalendarItemsChanged(List<DoctorVisitPlanItem> items) {
        scrollToToday(items);
    }

    private void navigateToCallPlan() {
        Bundle args = new Bundle();
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_call_plan, args);
    }

    /**
     * Passes the current state on: DATA_CONVERTED, TYPE and FROM_PP_CP are always set, while
     * DOCTOR_ID and FIELD_FORCE_ID are added only when they are non-null.
     */
    private void navigateToDoctorVisitPlan() {
        Bundle args = new Bundle();
        args.putBoolean("DATA_CONVERTED", dataConverted);
        args.putInt("TYPE", viewModel.getType());
        if (viewModel.getDoctorId() != null) {
            args.putLong("DOCTOR_ID", viewModel.getDoctorId());
        }
        if (viewModel.getSyvaNorId() != null) {
            args.putLong("FIELD_FORCE_ID", viewModel.getSyvaNorId());
        }
        args.putBoolean("FROM_PP_CP", true);
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_doctor_visit_plan, args);
    }

    private void navigateToPromotionalPlan() {
        Bundle args = new Bundle();
        Activity activity = (Activity) context;
        NavController navController = Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_promotional_plan, args);
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        calendarAdapter = new DoctorVisitPlanCalendarAdapter(context);
        recyclerView.setAdapter(calendarAdapter);
    }

    /**
     * Uses the ids held by the fragment's view model and the shared model's currently selected
     * date; the reply arrives in onApiResponse.
     */
    private void fetchDoctorVisitPlans() {
        DoctorVisitPlanList service = new DoctorVisitPlanList(context, this);
        service.setUserId(viewModel.getSyvaNorId());
        service.setDoctorId(viewModel.getDoctorId());
        service.setDate(sharedViewModel.getDate().getValue());
        service.setFilterType(1);
        service.request();
    }

    /**
     * An ApiException payload is thrown and only logged, so the shared plans stay as they were. On
     * success dataConverted is cleared before the plans are published, so the plans observer
     * converts the new list.
     */
    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        if (StringUtils.isEqual(
                response.getRequestCode(),
                DoctorVisitPlanList.requestCode)) {
            try {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                }
                List<DoctorVisitPlanDTO> items = (List<DoctorVisitPlanDTO>) response.getData();
                dataConverted = false;
                sharedViewModel.setVisitPlans(items);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showFilterDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        DoctorVisitPlanFilterDialog dialog = DoctorVisitPlanFilterDialog.newInstance();
        dialog.show(ft, "filter");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // viewModel belongs to this fragment and holds the argument values, while sharedViewModel
        // belongs to the activity and is shared with other fragments of the same activity.
        viewModel = new ViewModelProvider(this).get(DoctorVisitPlanViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitPlanSharedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setSharedViewModel(sharedViewModel);

        DalveNoApplication application = (DalveNoApplication) requireActivity().getApplication();
        // The local database is used by loadDoctorDetails for doctor record lookups.
        database = application.getDatabase();

        readArguments();
        reloadPlans();
        setupClickListeners();
        // LiveData delivers to these observers only once the view lifecycle is started, which
        // happens after setupRecyclerView has built the adapter.
        observeViewModel();
        setupRecyclerView();
        dataLoaded = true;
    }

    private void observeViewModel() {
        observeSelectedDate(sharedViewModel.getDate());
        observeConverting(sharedViewModel.getConverting());
        observeVisitPlans(sharedViewModel.getVisitPlans());
        observeCalendarItems(sharedViewModel.getCalendarItems());
    }

    private void observeSelectedDate(MutableLiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), DoctorVisitPlanCalendarFragment::onDateSelected);
    }

    private void observeVisitPlans(LiveData<List<DoctorVisitPlanDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onVisitPlansChanged);
    }

    private void observeConverting(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onConvertingChanged);
    }

    private void observeCalendarItems(LiveData<List<DoctorVisitPlanItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onCalendarItemsChanged);
    }

    /**
     * Gives the items to the adapter, then smooth-scrolls so today's row snaps to the top, using
     * day of month minus one as the row index. For example, on the 15th it targets position 14,
     * and it does not scroll if the adapter holds 14 or fewer items.
     */
    private void scrollToToday(List<DoctorVisitPlanItem> items) {
        if (calendarAdapter != null) {
            calendarAdapter.setItems(items);
            int position = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
            if (calendarAdapter.getItemCount() > position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(position);
                Objects.requireNonNull(binding.recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
            }
        }
    }

    /**
     * Registers one observer per doctor on the local record. Each emitted holder is merged into
     * the DTO through DoctorRecordUtils, and a null holder is ignored; a null doctor is skipped
     * entirely.
     */
    private void loadDoctorDetails(DoctorDTO doctor) {
        if (doctor != null) {
            DoctorDetailRepository repository = DoctorDetailRepository.getInstance(database);
            LiveData<DoctorHolder> liveData = repository.getDoctorById(doctor.getId());
            liveData.observe(getViewLifecycleOwner(), doctorHolder -> bindDoctorRecord(doctor, doctorHolder));
        }
    }

    private static void bindDoctorRecord(DoctorDTO doctor, DoctorHolder doctorHolder) {
        if (doctorHolder != null) {
            DoctorRecordUtils.fillDoctorRecord(doctorHolder, doctor);
        }
    }

    /**
     * A null plan list skips the doctor lookups but still runs prepareConversion and convertPlans,
     * and it still marks the list as converted.
     */
    private void convertPlansToVisits(List<DoctorVisitPlanDTO> plans) {
        if (plans != null) {
            for (DoctorVisitPlanDTO plan : plans) {
                DoctorDTO doctor = plan.getDoctor();
                loadDoctorDetails(doctor);
            }
        }
        sharedViewModel.prepareConversion();
        sharedViewModel.convertPlans(context);
        dataConverted = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.doctor_visit_plan_calendar_fragment, container, false);
        binding.setLifecycleOwner(this);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Only one id is kept. Type 1 reads DOCTOR_ID, type 2 reads FIELD_FORCE_ID, and any other type
     * or a missing key leaves both ids null; with no arguments at all, the type is 0.
     */
    private void readArguments() {
        Long doctorId = null;
        Long syvaNorId = null;
        int type = 0;
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (type == 1 && args.containsKey("DOCTOR_ID")) {
                doctorId = args.getLong("DOCTOR_ID");
            } else if (type == 2 && args.containsKey("FIELD_FORCE_ID")) {
                syvaNorId = args.getLong("FIELD_FORCE_ID");
            }
        }
        viewModel.setType(type);
        viewModel.setDoctorId(doctorId);
        viewModel.setSyvaNorId(syvaNorId);
    }

    private void setupClickListeners() {
        binding.filterButton.setOnClickListener(this::onFilterClick);
        binding.promotionalPlanButton.setOnClickListener(this::onPromotionalPlanClick);
        binding.callPlanButton.setOnClickListener(this::onCallPlanClick);
        binding.doctorVisitPlanButton.setOnClickListener(this::onDoctorVisitPlanClick);
    }

    /**
     * Calls resetConversion on the shared model before sending a new plan request. Both
     * onActivityCreated and onConvertingChanged go through here.
     */
    private void reloadPlans() {
        sharedViewModel.resetConversion();
        fetchDoctorVisitPlans();
    }

    private void onFilterClick(View view) {
        showFilterDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity homeActivity = (HomeActivity) requireActivity();
        // Refreshes the host's menu every time this screen returns to the foreground; the cast
        // assumes the host is HomeActivity.
        homeActivity.onFragmentResumed();
    }

}
