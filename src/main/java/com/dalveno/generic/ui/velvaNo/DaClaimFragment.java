/*
 * Lets the current user file a daily allowance claim for a chosen day. The selected date lives in
 * the view model. Each change of date clears the previous suggestions and requests that day's
 * allowance suggestions for the session user. When suggestions arrive they fill in the base
 * allowance and attendance and enable submit. A callback on the travel mileage field recomputes
 * the mileage allowance and the total from the per-kilometre rate. Submitting sends the date and
 * mileage to the add api, and onApiResponse routes both kinds of reply by request id.
 */
package com.dalveno.generic.ui.velvaNo;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.velvaNo.DaClaimAddRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimDetailsRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimSuggestionsDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import velvano.DaClaimAddApi;
import velvano.DaClaimDetailsApi;
import dailyclaimui.DaClaimViewModel;

import databinding.DailyClaimFragmentBinding;

import app.menu.UserSession;

import java.util.Calendar;

public class DaClaimFragment extends Fragment implements ResponseListener {

    private Context context;
    private DailyClaimFragmentBinding binding;
    private DaClaimViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DailyClaimFragmentBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.daily_claim_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters here. The date is set before the observers attach, so the first
        // observation already has a value. The listeners and observers need the view model, and
        // reloadClaims reads the date set here to request today's suggestions.
        viewModel = new ViewModelProvider(this)
                .get(DaClaimViewModel.class);
        binding.setViewModel(viewModel);
        setDateToToday();
        setClickListeners();
        observeViewModel();
        reloadClaims();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    private void observeViewModel() {
        LiveData<Calendar> dateLiveData = viewModel.getDate();
        LiveData<DaClaimSuggestionsDTO> dtoLiveData = viewModel.getSuggestions();
        // Mileage is an ObservableField rather than LiveData, so it is watched with a property
        // callback instead of a lifecycle-aware observer.
        ObservableField<String> oToatMileage = viewModel.getTravelMileage();
        observeDate(dateLiveData);
        observeSuggestions(dtoLiveData);
        observeMileage(oToatMileage);
    }

    private void observeDate(LiveData<Calendar> dateLiveData) {
        dateLiveData.observe(getViewLifecycleOwner(), this::onDateChanged);
    }

    private void observeSuggestions(LiveData<DaClaimSuggestionsDTO> dtoLiveData) {
        dtoLiveData.observe(getViewLifecycleOwner(), this::updateSubmitButton);
    }

    private void observeMileage(ObservableField<String> oToatMileage) {
        oToatMileage.addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                String mileageStr = oToatMileage.get();
                // An empty field counts as 0 km. Nothing is shown until suggestions exist, because
                // the rate comes from them. Example: a rate of 5 per km with "12.5" typed gives
                // 62.5, and a base allowance of 400 makes the total 462.5.
                double milage = 0;
                if (StringUtils.isNotEmpty(mileageStr)) {
                    try {
                        milage = Double.parseDouble(mileageStr);
                    } catch (NumberFormatException e) {
                        milage = 0;
                    }
                }
                DaClaimSuggestionsDTO suggestion = viewModel.getSuggestions().getValue();
                if (suggestion != null) {
                    double totalMileageAllowance = suggestion.getAllowancePerKilo() * milage;
                    binding.setMileageAllowance(totalMileageAllowance);
                    // if totalMileageAllowance is changed then recalculate totalAllowance
                    double totalAllowance = viewModel.getBaseAllowance() + totalMileageAllowance;
                    binding.setTotalAllowance(totalAllowance);
                }
            }
        });
    }


    private void setClickListeners() {
        binding.tvDate.setOnClickListener(this::onDateFieldTapped);
        binding.btnSubmit.setOnClickListener(this::onSubmitClicked);
        binding.btnNext.setOnClickListener(this::onNextClicked);
    }

    private void reloadClaims() {
        // Reads the date already placed by setDateToToday. A null date makes fetchClaimsForDate
        // send nothing.
        Calendar day = viewModel.getDate().getValue();
        fetchClaimsForDate(day);
    }

    private void setDateToToday() {
        Calendar today = Calendar.getInstance();
        viewModel.setDate(today);
    }

    private void onDateFieldTapped(View view) {
        onDateFieldClicked();
    }

    private void onSubmitClicked(View view) {
        trySubmit();
    }

    private void onNextClicked(View view) {
        navigateNext();
    }

    private void onDateChanged(@Nullable Calendar selected) {
        // Clearing the suggestions first disables submit through updateSubmitButton. It also makes
        // the mileage callback skip recalculation until the new day's data arrives, so the old
        // day's rate is not reused.
        viewModel.setSuggestions(null);
        fetchClaimsForDate(selected);
    }

    private void updateSubmitButton(@Nullable DaClaimSuggestionsDTO dto) {
        if (dto != null) {
            // Suggestions refresh the base allowance and unlock submit. The 0.5 alpha in the other
            // branch is only a visual cue for the disabled state.
            updateTotalAllowance(dto);
            showAttendance(dto.isAttendance());
            binding.btnSubmit.setEnabled(true);
            binding.btnSubmit.setAlpha(1.0f);
        } else {
            // disable submit button until suggestions are loaded
            binding.btnSubmit.setEnabled(false);
            binding.btnSubmit.setAlpha(0.5f);
        }
    }

    private void showAttendance(boolean attendance) {
        if (attendance) {
            // The attendance label is fixed English text, not a string resource.
            binding.setAttendance("Present");
        } else {
            binding.setAttendance("Absent");
        }
    }

    private void submitClaim() {
        DaClaimAddRequestDTO dto = new DaClaimAddRequestDTO();
        // The date is sent in the DateUtils format. Mileage is only set when the field holds a
        // number, so an empty field, or a lone ".", leaves it unset on the request.
        dto.setDate(DateUtils.formatDate(viewModel.getDate().getValue()));
        String mileageStr = viewModel.getTravelMileage().get();
        Double mileage = StringUtils.toDouble(mileageStr);
        if (mileage != null) {
            dto.setTravelMileage(mileage);
        }
        new DaClaimAddApi(context, this).request(dto);
    }

    private void fetchClaimsForDate(Calendar day) {
        if (day != null) {
            DaClaimDetailsRequestDTO dto = new DaClaimDetailsRequestDTO();
            dto.setDate(DateUtils.formatDate(day));
            // The user id is taken from UserSession for the attached context, so the suggestions
            // are fetched for the session user.
            dto.setUserId(UserSession.getUserId(context));
            new DaClaimDetailsApi(context, this).request(dto);
        }
    }

    private void onDateFieldClicked() {
        Calendar initial = null;
        // The null check guards the LiveData itself. A null value inside it falls back to the
        // current date in openDatePicker.
        if (viewModel.getDate() != null) initial = viewModel.getDate().getValue();
        openDatePicker(initial);
    }

    private void openDatePicker(Calendar initial) {
        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> onDateSelected(view, year, month, dayOfMonth);
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the value
        // passes through unchanged.
        Calendar cal = initial == null ? Calendar.getInstance() : initial;
        DatePickerDialog dpd = new DatePickerDialog(
                context,
                listener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
        );
        // set max date to today
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    private void onDateSelected(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Starts from the current time, so the time-of-day fields keep the present time and only
        // year, month and day are replaced. Setting the date then reaches onDateChanged through
        // the date observer.
        Calendar selected = Calendar.getInstance();
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, monthOfYear);
        selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        viewModel.setDate(selected);
    }

    private boolean canSubmit() {
        DaClaimSuggestionsDTO suggestion = viewModel.getSuggestions().getValue();
        return true;
    }

    private void updateTotalAllowance(DaClaimSuggestionsDTO suggestion) {
        // Null parts are skipped, so a day with only a daily allowance of 250 totals 250. Mileage
        // is not included here and is added later by the mileage callback.
        double total = 0.0;
        if (suggestion.getDailyAllowance() != null) {
            total += suggestion.getDailyAllowance();
        }
        if (suggestion.getHolidayAllowance() != null) {
            total += suggestion.getHolidayAllowance();
        }
        if (suggestion.getDcrAllowance() != null) {
            total += suggestion.getDcrAllowance();
        }
        // Stored as the base so the mileage callback can add to it without counting mileage twice.
        viewModel.setBaseAllowance(total);
        binding.setTotalAllowance(total);
        viewModel.getTravelMileage().notifyChange();
    }

    private void trySubmit() {
        if (canSubmit()) {
            submitClaim();
        }
    }

    private void navigateNext() {
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        // One listener serves both apis, and the request id selects the branch. An ApiException
        // payload is rethrown into a catch that only logs, so a failure shows nothing to the user.
        if (response == null) return;
        try {
            if (StringUtils.isEqual(response.getRequestCode(), DaClaimDetailsApi.requestId)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    DaClaimSuggestionsDTO velvaNoCheckDTO = (DaClaimSuggestionsDTO) response.getData();
                    viewModel.setSuggestions(velvaNoCheckDTO);
                }
            } else if (StringUtils.isEqual(response.getRequestCode(), DaClaimAddApi.requestId)) {
                if (response.getData() instanceof ApiException) {
                    throw new Exception();
                } else {
                    BaseMicroServiceAddResponseData result = (BaseMicroServiceAddResponseData) response.getData();
                    // The success dialog appears only when the add reply carries a non-null id.
                    // Any other reply produces no feedback.
                    if (result != null && result.getId() != null) {
                        DialogUtils.showSuccessDialog(
                                context,
                                binding.getRoot(),
                                R.string.dialog_title_success,
                                R.string.daily_claim_add_submit_successful
                        );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
