/*
 * Bottom sheet that lets the user pick a month and year for the weekend request list and commits
 * the choice to MonthlyWeekendSharedViewModel. That view model is scoped to the parent fragment, so the
 * list screen reads the same instance. Month and year lists and the start year come from an
 * MonthPickerViewModel scoped to this dialog. The spinners are preselected from the committed
 * year-month. Apply writes a new YearMonth and sets the filter-applied flag, and Cancel closes
 * without changes.
 */
package weekend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import databinding.WeekendRequestAddFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.YearMonth;

public class AlriViaFilterDialog extends BottomSheetDialogFragment {

    private WeekendRequestAddFilterDialogFragmentBinding binding;
    private MonthPickerViewModel viewModel;
    private MonthlyWeekendSharedViewModel sharedViewModel;
    /**
     * Captured in onAttach for building the spinner adapters.
     */
    private Context context;

    // ────────────────────────────────────────────
    // Click listeners binding for button view
    // ────────────────────────────────────────────
    private void bindClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClicked);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
    }

    // ────────────────────────────────────────────
    // Cancel button clicked method
    // ────────────────────────────────────────────
    private void onCancelClicked(View view) {
        dismiss();
    }

    // ────────────────────────────────────────────
    // Apply button clicked method
    // ────────────────────────────────────────────
    private void onApplyClicked(View view) {
        // Positions convert as the reverse of the setup methods: month position 0 is month 1, and
        // year position p becomes p - 1 + startYear. With start year S, position 1 gives S.
        int month = binding.layoutPeriod.layoutMonth.spinner.getSelectedItemPosition() + 1;
        int year = binding.layoutPeriod.layoutYear.spinner.getSelectedItemPosition() - 1 + viewModel.getStartYear();

        YearMonth m = new YearMonth(month, year);

        // The year-month is stored before the flag, so anything reacting to the flag already sees
        // the new period.
        sharedViewModel.setYearMonth(m);
        sharedViewModel.setFilterApplied(true);

        dismiss();
    }

    // ────────────────────────────────────────────
    // Get new instance
    // ────────────────────────────────────────────
    public static AlriViaFilterDialog newInstance() {
        return new AlriViaFilterDialog();
    }

    // ────────────────────────────────────────────
    // Setup month spinner view
    // ────────────────────────────────────────────
    private void setupMonthSpinner() {

        ArrayAdapter<?> monthAdapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getMonths());

        binding.layoutPeriod.layoutMonth.spinner.setAdapter(monthAdapter);

        if (sharedViewModel.getYearMonth() != null) {
            // Month m selects position m - 1. With no committed year-month, each spinner keeps its
            // first row.
            binding.layoutPeriod.layoutMonth.spinner.setSelection(sharedViewModel.getYearMonth().getMonth() - 1);
        }
    }

    // ────────────────────────────────────────────
    // Setup year spinner view
    // ────────────────────────────────────────────
    private void setupYearSpinner() {

        ArrayAdapter<?> yearAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYears());

        binding.layoutPeriod.layoutYear.spinner.setAdapter(yearAdapter);
        if (sharedViewModel.getYearMonth() != null) {

            // Year y selects position y - startYear + 1, the inverse of onApplyClicked, so the
            // start year sits at position 1.
            binding.layoutPeriod.layoutYear.spinner.setSelection(sharedViewModel.getYearMonth().getYear() - viewModel.getStartYear() + 1);
        }
    }

    // ────────────────────────────────────────────
    // On activity create initialization
    // ────────────────────────────────────────────
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both view models must be obtained before the spinners are set up, since each setup reads
        // from both. requireParentFragment throws when the dialog has no parent fragment.
        viewModel = new ViewModelProvider(this).get(MonthPickerViewModel.class);

        sharedViewModel = new ViewModelProvider(requireParentFragment()).get(MonthlyWeekendSharedViewModel.class);

        setupMonthSpinner();
        setupYearSpinner();

        bindClickListeners();
    }

    // ────────────────────────────────────────────
    // On attach context
    // ────────────────────────────────────────────
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    // ────────────────────────────────────────────
    // On create view initialization
    // ────────────────────────────────────────────
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_request_add_filter_dialog_fragment, container, false);
        // Ties the layout's bindings to this dialog's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
