/*
 * Form for creating or editing a leave request. TYPE 2 in the arguments means edit: the passed
 * leave prefills the fragment's view model, and the form is later sent as an update. Types 0 and 1
 * send a new submission, and any other type never submits. Leave types are fetched at start; their
 * LiveData rebuilds the spinner, and the spinner's selection writes back into the view model, as
 * do the date pickers. On submit the form is validated, turned into a UserLeaveDTO and sent. A
 * success reply raises the activity-scoped sync flag so the leave list reloads.
 */
package com.dalveno.generic.ui.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.LeaveRequestFragmentBinding;
import leave.LeaveRequestViewModel;
import leave.LeaveSharedViewModel;
import app.leave2.UserLeaveSubmitService;
import app.leave2.UserLeaveUpdateService;
import common.DatePickerUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leavetype.LeaveTypeListRequest;

public class LeaveRequestFragment extends Fragment implements ResponseListener {

    private Context context;
    private LeaveRequestFragmentBinding binding;
    private LeaveRequestViewModel viewModel;
    private LeaveSharedViewModel sharedViewModel;

    /**
     * Mode read from the TYPE argument. It stays 0 when absent, which validateAndSubmit treats as
     * adding.
     */
    private int type = 0;
    /**
     * Taken once in onCreate and copied into every DTO built here, so repeated submits from one
     * fragment instance send the same value.
     */
    private String guid;


    private void setupDefaults() {
    }

    private static void onStartDateChanged(Calendar startDate) {
    }

    private static void onEndDateChanged(Calendar endDate) {
    }

    private void fillForm(final UserLeaveDTO dto) {
        // Null when the edit arguments carry no leave. The form then stays empty while type
        // remains 2, so a later submit still goes through submitEdit.
        if (dto == null) {
            return;
        }
        // Fields set before a failing step, such as a date conversion, keep their values. The
        // error is only printed.
        try {
            viewModel.setId(dto.getId());
            viewModel.setLeaveType(dto.getLeaveType());
            viewModel.setStartDate(DateUtils.toCalendar(dto.getFromDate()));
            viewModel.setEndDate(DateUtils.toCalendar(dto.getToDate()));
            viewModel.setNote(dto.getNote());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeForm() {
        observeLeaveTypes(viewModel.getLeaveTypes());
        observeLeaveType(viewModel.getLeaveType());
        observeStartDate(viewModel.getStartDate());
        observeEndDate(viewModel.getEndDate());
    }

    private void observeEndDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), LeaveRequestFragment::onEndDateChanged);
    }

    private static void onLeaveTypeChanged(LeaveTypeDTO value) {
    }

    private void observeLeaveTypes(LiveData<List<LeaveTypeDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::bindLeaveTypes);
    }

    private void observeLeaveType(LiveData<LeaveTypeDTO> liveData) {
        liveData.observe(getViewLifecycleOwner(), LeaveRequestFragment::onLeaveTypeChanged);
    }

    private void observeStartDate(LiveData<Calendar> liveData) {
        liveData.observe(getViewLifecycleOwner(), LeaveRequestFragment::onStartDateChanged);
    }


    private void validateAndSubmit() {
        // Types 0 and 1 add and type 2 updates. Any other type does nothing on submit, not even
        // validation.
        if (type == 0 || type == 1) {
            if (validateForm()) {
                submitAdd();
            }
        } else if (type == 2) {
            if (validateForm()) {
                submitEdit();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: leave type, start date, end
     * date, date order, and finally a note when the view model says a reason is required.
     */
    private boolean validateForm() {
        if (viewModel.getLeaveType().getValue() == null) {
            DialogUtils.showToast(context, R.string.leave_validation_type);
            return false;
        }
        if (viewModel.getStartDate().getValue() == null) {
            DialogUtils.showToast(context, R.string.leave_validation_start_date);
            return false;
        }
        if (viewModel.getEndDate().getValue() == null) {
            DialogUtils.showToast(context, R.string.leave_validation_end_date);
            return false;
        }
        // Both dates pass through DateUtils.startOfDay, and only a strict before fails. If both
        // results are equal the check passes; an end earlier than the start is rejected.
        if (DateUtils.startOfDay(viewModel.getEndDate().getValue())
                .before(DateUtils.startOfDay(viewModel.getStartDate().getValue()))) {
            DialogUtils.showToast(context, R.string.leave_validation_start_end_date);
            return false;
        }
        if (viewModel.isReasonRequired() && StringUtils.isEmpty(viewModel.getNote().getValue())) {
            DialogUtils.showToast(context, R.string.leave_reason_validation);
            return false;
        }
        return true;
    }

    private void submitAdd() {
        UserLeaveDTO dto = buildLeaveDto();
        UserLeaveSubmitService service = new UserLeaveSubmitService(context, this);
        service.submitUserLeave(dto);
    }

    private void submitEdit() {
        UserLeaveDTO dto = buildLeaveDto();
        UserLeaveUpdateService service = new UserLeaveUpdateService(context, this);
        service.updateUserLeave(dto);
    }

    private UserLeaveDTO buildLeaveDto() {
        UserLeaveDTO dto = new UserLeaveDTO();
        // The id is whatever fillForm stored, so an edit carries the existing leave's id.
        dto.setId(viewModel.getId());
        dto.setGuid(guid);
        dto.setLeaveType(viewModel.getLeaveType().getValue());
        // Dates are converted back with DateUtils.toDate, the reverse of the toCalendar conversion
        // used in fillForm.
        dto.setFromDate(DateUtils.toDate(viewModel.getStartDate().getValue()));
        dto.setToDate(DateUtils.toDate(viewModel.getEndDate().getValue()));
        dto.setNote(viewModel.getNote().getValue());
        return dto;
    }

    private void bindLeaveTypes(List<LeaveTypeDTO> leaveTypes) {
        // A null list from the view model is handled as empty, so the spinner still shows the
        // placeholder alone.
        if (leaveTypes == null) {
            leaveTypes = new ArrayList<>();
        }
        // a leading null entry stands for the "please select" option
        if (leaveTypes.isEmpty() || leaveTypes.get(0) != null) {
            // Checking index 0 first keeps a second placeholder from being inserted when the same
            // list is bound again.
            leaveTypes.add(0, null);
        }
        List<String> labels = new ArrayList<>();
        for (LeaveTypeDTO leaveType : leaveTypes) {
            // The placeholder label comes from resources, while real types show their translated
            // name.
            String translatedString = leaveType == null
                    ? getResources().getString(R.string.common_please_select) :
                    DialogUtils.getDisplayName(context, leaveType.getName());
            labels.add(translatedString);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                labels);
        binding.layoutLeaveType.spinner.setAdapter(adapter);
        int position = 0;
        if (viewModel.getLeaveType().getValue() != null) {
            // In edit mode the stored type is matched by name against the labels, to restore the
            // earlier choice.
            position = DialogUtils.indexOf(labels, viewModel.getLeaveType().getValue().getName());
        }
        // Two entries mean the placeholder plus a single real type. That type is then preselected
        // at index 1, overriding any earlier position. For example, a reply with one type becomes
        // [null, that type] and position 1 is chosen.
        if (leaveTypes.size() == 2) {
            position = 1;
        }
        binding.layoutLeaveType.spinner.setSelection(position);
        // The listener maps positions through this same list, which shares its indices with
        // labels. Picking the placeholder stores null, which validateForm then rejects.
        final List<LeaveTypeDTO> items = leaveTypes;
        binding.layoutLeaveType.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                viewModel.setLeaveType(items.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void requestLeaveTypes() {
        LeaveTypeListRequest request = new LeaveTypeListRequest(context, this);
        request.request();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            if (type == 2) {
                UserLeaveDTO dto = (UserLeaveDTO) bundle.getSerializable("USER_LEAVE_DETAILS");
                fillForm(dto);
            }
        }
    }

    private void setupListeners() {
        binding.layoutStartDate.tvDate.setOnClickListener(this::onStartDateClick);
        binding.layoutEndDate.tvDate.setOnClickListener(this::onEndDateClick);
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    private void initData() {
        requestLeaveTypes();
    }

    private void onStartDateClick(View view) {
        // The picker starts from the current start date, which may be null, and writes the picked
        // date straight into the view model.
        DatePickerUtils.showDatePicker(context, viewModel.getStartDate().getValue(), viewModel::setStartDate);
    }

    private void onEndDateClick(View view) {
        DatePickerUtils.showDatePicker(context, viewModel.getEndDate().getValue(), viewModel::setEndDate);
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            return;
        }
        try {
            // Three request kinds share this listener and are told apart by request code.
            if (StringUtils.isEqual(apiResponse.getRequestCode(), LeaveTypeListRequest.requestCode)) {
                if (apiResponse.getData() instanceof ApiException) {
                    // Errors from any request are only printed in the catch below; an error answer
                    // has already shown the service's error dialog. The sync flag stays unchanged.
                    throw new Exception();
                }
                List<LeaveTypeDTO> leaveTypes = (List<LeaveTypeDTO>) apiResponse.getData();
                // Stored in the view model. The observer set up in observeLeaveTypes then rebuilds
                // the spinner.
                viewModel.setLeaveTypes(leaveTypes);
            } else if (StringUtils.isEqual(apiResponse.getRequestCode(), UserLeaveSubmitService.listenerId)) {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                }
                // Raises the shared flag so the leave list reloads when it next observes it.
                sharedViewModel.setSyncFlag(true);
                DialogUtils.showDialog(context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.leave_add_successful);
            } else if (StringUtils.isEqual(apiResponse.getRequestCode(), UserLeaveUpdateService.listenerId)) {
                if (apiResponse.getData() instanceof ApiException) {
                    throw new Exception();
                }
                sharedViewModel.setSyncFlag(true);
                DialogUtils.showDialog(context,
                        binding.getRoot(),
                        R.string.dialog_title_success,
                        R.string.edit_successful);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LeaveRequestViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(LeaveSharedViewModel.class);

        // readArguments runs before the leave types arrive. In edit mode the stored type is
        // therefore already set when bindLeaveTypes runs and can be matched.
        readArguments();
        setupListeners();
        setupDefaults();
        observeForm();
        // Leave types are requested last, after the observers exist, so the reply reaches
        // bindLeaveTypes.
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so context is already set here.
        this.guid = StringUtils.generateGuid(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_request_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        HomeActivity activity = (HomeActivity) requireActivity();
        // Unlike the details and list screens, this form hides the navigation bar. The cast
        // expects a HomeActivity host.
        activity.hideNavigationBar();
    }

}
