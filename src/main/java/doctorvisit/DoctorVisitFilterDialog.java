/*
 * Bottom sheet that edits a local copy of the doctor visit list's filter. On open it copies the
 * activity-scoped filter view model's current filter into its own DoctorVisitFilter, then fills
 * the status spinner and the two date fields from that copy. Only apply writes the copy back and
 * raises the approved flag, which the list takes as a request to load again. Cancel just
 * dismisses, so nothing chosen here reaches the shared filter.
 */
package doctorvisit;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.filter.DoctorVisitFilter;
import databinding.DoctorVisitListFilterDialogFragmentBinding;
import enums.ApprovalStatus;
import util.DateUtils;
import util.DialogUtils;

/** The doctor visit list's filter: approval status and day range; applying it reloads the list. */
public class DoctorVisitFilterDialog extends BottomSheetDialogFragment {

    /**
     * Spinner positions follow this order, so position 0 is ALL, and apply maps a position
     * straight back to a status.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL,
            ApprovalStatus.PENDING, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private DoctorVisitListFilterDialogFragmentBinding binding;
    private DoctorVisitFilterViewModel filterViewModel;
    private final DoctorVisitFilter filter = new DoctorVisitFilter();

    public static DoctorVisitFilterDialog newInstance() {
        return new DoctorVisitFilterDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_list_filter_dialog_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken from the activity, so the list and this dialog see the same filter.
        filterViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitFilterViewModel.class);
        DoctorVisitFilter current = filterViewModel.getFilter();
        // Fields are copied one by one instead of editing current, so changes stay local until
        // apply. With no filter yet, the local one starts empty.
        if (current != null) {
            filter.setApprovalStatus(current.getApprovalStatus());
            filter.setFromDate(current.getFromDate());
            filter.setToDate(current.getToDate());
            filter.setMarket(current.getMarket());
            filter.setUserRole(current.getUserRole());
            filter.setWithAccompany(current.getWithAccompany());
        }
        Context context = requireContext();
        binding.layoutStatus.spStatus.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, ApprovalStatus.getDisplayList(STATUSES)));
        binding.layoutStatus.spStatus.setSelection(DialogUtils.indexOf(ApprovalStatus.getNameList(STATUSES), filter.getApprovalStatus()));
        showDates();
        binding.layoutDateRange.etFromDate.setOnClickListener(v -> pickDate(binding.layoutDateRange.etFromDate, filter.getFromDate()));
        binding.layoutDateRange.etToDate.setOnClickListener(v -> pickDate(binding.layoutDateRange.etToDate, filter.getToDate()));
        binding.layoutButtons.btnCancel.setOnClickListener(v -> dismiss());
        binding.layoutButtons.btnApply.setOnClickListener(v -> apply());
    }

    private void pickDate(EditText field, Calendar date) {
        // With no date chosen yet, the picker opens on today.
        Calendar shown = date != null ? date : Calendar.getInstance();
        new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog and Calendar both count months from 0, so the values pass straight
            // through. Only year, month and day are set, so the time of day is that of the moment
            // of picking.
            picked.set(year, month, day);
            // The field's identity decides which end of the range is set. A fresh Calendar is
            // stored, so a Calendar copied from the previous filter is not changed.
            if (field == binding.layoutDateRange.etFromDate) filter.setFromDate(picked);
            else filter.setToDate(picked);
            showDates();
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showDates() {
        binding.layoutDateRange.etFromDate.setText(DateUtils.toDate(filter.getFromDate()));
        binding.layoutDateRange.etToDate.setText(DateUtils.toDate(filter.getToDate()));
    }

    private void apply() {
        // getSelectedItemPosition gives -1 when nothing is selected, and max turns that into 0,
        // which is ALL.
        ApprovalStatus status = STATUSES.get(Math.max(binding.layoutStatus.spStatus.getSelectedItemPosition(), 0));
        filter.setApprovalStatus(status == ApprovalStatus.ALL ? null : status.getName());
        // The view model now holds this dialog's filter object itself. Setting approved to true
        // afterwards is what tells the list to reload.
        filterViewModel.setFilter(filter);
        filterViewModel.setApproved(true);
        dismiss();
    }
}
