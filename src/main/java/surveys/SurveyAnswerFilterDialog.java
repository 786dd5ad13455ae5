/*
 * Lets the user choose an approval status and a start and end date for the survey answer list,
 * then hands them to the list through the activity-scoped SurveyAnswerSharedViewModel. The dialog
 * edits its own DateRange, seeded from the shared filter. It stores that DateRange in the shared
 * model only when Apply is tapped, then raises the refreshing flag and closes.
 */
package surveys;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import databinding.SurveyAnswerListFilterDialogFragmentBinding;
import enums.ApprovalStatus;
import model.DateRange;
import util.DateUtils;
import util.DialogUtils;

/** The survey answer list's filter: approval status and dates; Apply reloads the list with it. */
public class SurveyAnswerFilterDialog extends BottomSheetDialogFragment {

    /**
     * The spinner lists these statuses in this order, and apply maps the selected position back
     * through the same list, so the two must stay in step.
     */
    private static final List<ApprovalStatus> STATUSES =
            Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.WAITING_FOR_APPROVAL, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);
    private SurveyAnswerListFilterDialogFragmentBinding binding;
    private SurveyAnswerSharedViewModel sharedViewModel;
    private final DateRange filter = new DateRange();

    public static SurveyAnswerFilterDialog newInstance() {
        return new SurveyAnswerFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.survey_answer_list_filter_dialog_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SurveyAnswerSharedViewModel.class);
        DateRange current = sharedViewModel.getFilter();
        // The dates are cloned, so picking a date changes this dialog's copy and not the shared
        // filter until Apply. With no earlier filter, both dates start at today.
        filter.setStartDate(current != null && current.getStartDate() != null ? (Calendar) current.getStartDate().clone() : Calendar.getInstance());
        filter.setEndDate(current != null && current.getEndDate() != null ? (Calendar) current.getEndDate().clone() : Calendar.getInstance());
        filter.setStatus(current != null ? current.getApproveFilter() : null);
        binding.spinnerStatus.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, ApprovalStatus.getDisplayList(STATUSES)));
        binding.spinnerStatus.setSelection(DialogUtils.indexOf(ApprovalStatus.getNameList(STATUSES), filter.getApproveFilter()));
        showDates();
        binding.tvStartDate.setOnClickListener(v -> pickDate(filter.getStartDate()));
        binding.tvEndDate.setOnClickListener(v -> pickDate(filter.getEndDate()));
        binding.btnApply.setOnClickListener(v -> apply());
    }

    private void pickDate(Calendar date) {
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            // Changes the Calendar in place, which is the filter's own start or end date, then
            // redraws both labels. The picker's month is zero-based, like Calendar's.
            date.set(year, month, day);
            showDates();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        show(binding.tvStartDate, R.string.survey_from_date, filter.getStartDate());
        show(binding.tvEndDate, R.string.survey_to_date, filter.getEndDate());
    }

    private void show(TextView view, int labelRes, Calendar date) {
        view.setText(getString(labelRes, DateUtils.formatDate(date)));
    }

    private void apply() {
        ApprovalStatus status = STATUSES.get(binding.spinnerStatus.getSelectedItemPosition());
        // ALL is stored as a null status, the same value onViewCreated passes on when no filter
        // was kept; every other status is stored by its name.
        filter.setStatus(status == ApprovalStatus.ALL ? null : status.getName());
        sharedViewModel.setFilter(filter);
        // The filter is stored before the refreshing flag is set, so an observer of that flag
        // reads the new filter.
        sharedViewModel.setRefreshing(true);
        dismiss();
    }
}
