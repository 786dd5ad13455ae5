/*
 * Shows a bottom sheet that edits a private draft of the payment filter. It copies the activity's
 * current filter into the draft and lets the user pick dates and a status. On apply, it hands the
 * draft to SharedPaymentViewModel and raises its reload flag. Cancel dismisses the sheet without
 * touching the shared filter.
 */
package paymentui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import bindings.PaymentListFilterDialogFragmentBindingImpl;
import enums.ApprovalStatus;
import filter.PaymentFilter;
import util.DateUtils;

/** Edits the payment list's filter (period and approval status); applying it reloads the list. */
public class PaymentFilterDialog extends BottomSheetDialogFragment {

    /**
     * The order here fixes the spinner positions, and apply maps the selected position back
     * through this same list.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.WAITING_FOR_APPROVAL, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private PaymentListFilterDialogFragmentBindingImpl binding;
    private SharedPaymentViewModel sharedViewModel;
    /**
     * Kept as a separate object, so picking dates changes nothing the list uses until apply.
     */
    private final PaymentFilter draft = new PaymentFilter();

    public static PaymentFilterDialog newInstance() {
        return new PaymentFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.payment_list_filter_dialog_fragment, container, false);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedPaymentViewModel.class);
        PaymentFilter current = sharedViewModel.getFilter();
        // With no current filter, the draft starts with no dates and no status.
        if (current != null) {
            draft.setFromDate(current.getFromDate());
            draft.setToDate(current.getToDate());
            draft.setStatus(current.getStatus());
        }
        binding.statusSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, ApprovalStatus.getDisplayList(STATUSES)));
        for (int i = 0; i < STATUSES.size(); i++) {
            // Selects the entry whose name equals the draft's status. When none matches, as with a
            // null status, the spinner keeps its first entry, ALL.
            if (STATUSES.get(i).getName().equals(draft.getStatus())) binding.statusSpinner.setSelection(i);
        }
        binding.fromDate.setOnClickListener(v -> pickDate(true));
        binding.toDate.setOnClickListener(v -> pickDate(false));
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.applyButton.setOnClickListener(v -> apply());
        showDates();
        return binding.getRoot();
    }

    private void showDates() {
        binding.fromDate.setText(DateUtils.formatDate(draft.getFromDate()));
        binding.toDate.setText(DateUtils.formatDate(draft.getToDate()));
    }

    private void pickDate(boolean from) {
        Calendar shown = from ? draft.getFromDate() : draft.getToDate();
        // With no date chosen yet, the picker opens on today.
        Calendar calendar = shown != null ? shown : Calendar.getInstance();
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // The month is zero-based both in the picker's callback and in Calendar.set, so it
            // passes through unchanged. The time of day stays that of the moment of picking.
            picked.set(year, month, day);
            // A new Calendar replaces the draft's date, so a Calendar copied from the shared
            // filter is never altered.
            if (from) draft.setFromDate(picked);
            else draft.setToDate(picked);
            showDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)).show();
    }

    private void apply() {
        ApprovalStatus status = STATUSES.get(binding.statusSpinner.getSelectedItemPosition());
        // ALL is stored as a null status, meaning no status restriction.
        draft.setStatus(status == ApprovalStatus.ALL ? null : status.getName());
        // The draft object itself becomes the shared filter; the next time the dialog opens, it
        // copies that filter into a new draft.
        sharedViewModel.setFilter(draft);
        sharedViewModel.setReload(true);
        dismiss();
    }
}
