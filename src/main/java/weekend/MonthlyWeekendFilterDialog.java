/*
 * Bottom sheet that lets the user choose a status, month and year for the monthly weekend list and
 * hands the choice to the parent fragment. A working MonthlyFilterModel lives in this dialog's own
 * MonthlyFilterViewModel. The committed values live in MonthlyWeekendSharedViewModel, which is scoped to
 * the parent fragment so both sides get the same instance. On creation the working model is seeded
 * from the shared values, then the spinners are filled and preselected. Apply copies the
 * selections back and sets the filter-applied flag, while Cancel dismisses without touching the
 * shared model.
 */
package weekend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import databinding.MonthlyWeekendRequestListFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.DialogUtils;

import model.YearMonth;

import model.MonthlyFilterModel;

public class MonthlyWeekendFilterDialog extends BottomSheetDialogFragment {

    /**
     * Holds the working filter, the status lists and the month and year lists. It is scoped to
     * this dialog and goes away with it.
     */
    private MonthlyFilterViewModel viewModel;
    private MonthlyWeekendSharedViewModel sharedViewModel;
    private MonthlyWeekendRequestListFilterDialogFragmentBinding binding;
    /**
     * Set in onAttach and used to build the spinner adapters.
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
    // Initialization for Filter model
    // ────────────────────────────────────────────
    private void initFilterModel() {
        // Copies the committed status, and the period when a year-month exists, into a fresh model
        // so the status spinner can preselect from it. Must run before setupStatusSpinner.
        MonthlyFilterModel m = new MonthlyFilterModel();
        m.setStatus(sharedViewModel.getStatus());
        if (sharedViewModel.getYearMonth() != null) {
            m.setPeriod(sharedViewModel.getYearMonth().getPeriod());
        }
        viewModel.setFilter(m);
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

        // Spinner positions are zero-based, so month position 0 is month 1. The year mapping is
        // the inverse of setupYearSpinner: position p becomes p - 1 + startYear. With start year
        // S, position 1 gives S and position 3 gives S + 2.
        int month = binding.layoutPeriod.layoutMonth.spinner.getSelectedItemPosition() + 1;
        int year =
                binding.layoutPeriod.layoutYear.spinner.getSelectedItemPosition() - 1 + viewModel.getStartYear();

        YearMonth m =
                new YearMonth(month, year);

        // The year-month is always written on Apply, even when the spinners were left at their
        // initial selection.
        sharedViewModel.setYearMonth(m);

        // ✅ Apply status to shared filter
        if (viewModel.getFilter().getValue() != null) {
            // Status comes from the working model, which the status spinner listener keeps
            // current. If the working model is null, the previous shared status is kept.
            sharedViewModel.setStatus(
                    viewModel.getFilter().getValue().getStatus());
        }

        // Set after the values, so anything that reads them when the flag changes sees the new
        // year-month and status.
        sharedViewModel.setFilterApplied(true);
        dismiss();
    }

    // ────────────────────────────────────────────
    // Get new instance
    // ────────────────────────────────────────────
    public static MonthlyWeekendFilterDialog newInstance() {
        return new MonthlyWeekendFilterDialog();
    }

    // ────────────────────────────────────────────
    // Setup status spinner view
    // ────────────────────────────────────────────
    private void setupStatusSpinner() {
        // The spinner shows getStatusLabels, while getStatuses and getStatusNames are read at the
        // same positions, so the three lists must stay in the same order.
        ArrayAdapter<?> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getStatusLabels());

        binding.layoutStatus.spinner.setAdapter(adapter);

        if (viewModel.getFilter().getValue() != null) {
            // Preselects the row whose name equals the working status, found through
            // DialogUtils.indexOf over the status names.
            binding.layoutStatus.spinner.setSelection(
                    DialogUtils.indexOf(
                            viewModel.getStatusNames(),
                            viewModel.getFilter()
                                    .getValue()
                                    .getStatus()));
        }

        binding.layoutStatus.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(
                            AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {

                        // The selection above, or the spinner's first layout, fires this listener.
                        // The working model is therefore created here if still absent, before the
                        // chosen enum's name is stored.
                        if (viewModel.getFilter().getValue() == null) {
                            viewModel.setFilter(new MonthlyFilterModel());
                        }

                        viewModel.getFilter()
                                    .getValue()
                                    .setStatus(
                                        viewModel
                                                .getStatuses()
                                                .get(position)
                                                .name());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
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

            // Month m selects position m - 1. With no committed year-month, the spinner stays on
            // its default first row.
            binding.layoutPeriod.layoutMonth.spinner.setSelection(
                    sharedViewModel.getYearMonth().getMonth()
                            - 1);
        }
    }

    // ────────────────────────────────────────────
    // Setup year spinner view
    // ────────────────────────────────────────────
    private void setupYearSpinner() {

        ArrayAdapter<?> yearAdapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_dropdown_item,
                        viewModel.getYears());

        binding.layoutPeriod.layoutYear.spinner.setAdapter(yearAdapter);

        if (sharedViewModel.getYearMonth() != null) {

            // Inverse of the mapping in onApplyClicked: year y selects position y - startYear + 1,
            // so the start year sits at position 1.
            binding.layoutPeriod.layoutYear.spinner.setSelection(
                    sharedViewModel.getYearMonth().getYear()
                            - viewModel.getStartYear()
                            + 1);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The dialog's own view model must exist before initFilterModel runs. The shared one comes
        // from requireParentFragment, so the dialog must be shown as a child of the fragment that
        // owns the shared filter; otherwise requireParentFragment throws.
        viewModel =
                new ViewModelProvider(this).get(MonthlyFilterViewModel.class);

        sharedViewModel =
                new ViewModelProvider(requireParentFragment())
                        .get(MonthlyWeekendSharedViewModel
                                        .class);
        // Order matters: the working model is seeded first because setupStatusSpinner reads it to
        // preselect a status.
        initFilterModel();
        setupStatusSpinner();
        setupMonthSpinner();
        setupYearSpinner();
        bindClickListeners();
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
            Bundle savedInstanceState) {

        binding =
                DataBindingUtil.inflate(
                        inflater,
                        R.layout.monthly_weekend_request_list_filter_dialog_fragment,
                        container,
                        false);
        // Lets LiveData-bound expressions in the layout update while this dialog is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
