/*
 * Bottom sheet that lets the user pick an approval type and a year, then hands the choice to the
 * screen that opened it. A FilterViewModel scoped to this dialog holds a working
 * MonthlyFilterModel, seeded from the selected date of the activity-scoped
 * AlriViaViewModel. The type spinner writes into that model as the user picks, and Apply
 * fixes the year from the year spinner. Apply then passes the model to the shared view model and
 * raises its filter-applied flag. onActivityCreated must get both view models and seed the filter
 * before the spinners and the observer read it.
 */
package ui.weekend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.WeekendRequestListFilterDialogFragmentBinding;

import util.DialogUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import enums.ApprovalStatus;

import model.MonthlyFilterModel;

public class WeekendFilterDialog extends BottomSheetDialogFragment {

    private WeekendRequestListFilterDialogFragmentBinding binding;
    private AlriViaViewModel sharedViewModel;
    private FilterViewModel viewModel;
    /**
     * Captured in onAttach and used to build the spinner adapters.
     */
    private Context context;

    private void bindListeners() {
        binding.buttons.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.buttons.applyButton.setOnClickListener(this::onApplyClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // The shared filter is updated only when a working filter exists, but the applied flag
        // below is set either way.
        if(viewModel.getFilterData().getValue() != null) {
            Calendar calendar = viewModel.getFilterData().getValue().getCalendar();
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, 1);
            // The year is derived from the spinner position as position + startYear - 1, for
            // example position 2 gives startYear + 1. This is the inverse of the preselection in
            // setupYearSpinner.
            calendar.set(Calendar.YEAR, binding.yearLayout.yearSpinner.getSelectedItemPosition() + viewModel.getStartYear() - 1);
            viewModel.getFilterData().getValue().setCalendar(calendar);
            sharedViewModel.setFilter(viewModel.getFilterData().getValue());
        }
        sharedViewModel.setFilterApplied(true);
        dismiss();
    }

    private void applyFilterSelection(MonthlyFilterModel filter) {
        if (filter == null) return;
        // Moves the type spinner to the entry whose name equals the stored type string.
        binding.typeLayout.typeSpinner.setSelection(DialogUtils.indexOf(viewModel.getTypeNames(), filter.getType()));
    }

    public static WeekendFilterDialog newInstance() {
        return new WeekendFilterDialog();
    }

    private void setupTypeSpinner() {
        // The labels come from getTypeLabels, but onItemSelected indexes getTypes, so both lists
        // must be in the same order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getTypeLabels());
        binding.typeLayout.typeSpinner.setAdapter(adapter);
        binding.typeLayout.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The working filter is created on first use so the type can be written even if
                // seeding gave null.
                if (viewModel.getFilterData().getValue() == null) {
                    viewModel.setFilter(new MonthlyFilterModel());
                }
                ApprovalStatus approvalStatus = viewModel.getTypes().get(i);
                // The enum name is stored, which is the form applyFilterSelection looks up in
                // getTypeNames.
                viewModel.getFilterData().getValue().setType(approvalStatus.name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupYearSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getYearLabels());
        binding.yearLayout.yearSpinner.setAdapter(adapter);
        // The year is preselected only when the filter has a calendar, at index year - startYear +
        // 1.
        if (viewModel.getFilterData().getValue() != null && viewModel.getFilterData().getValue().getCalendar() != null) {
            binding.yearLayout.yearSpinner.setSelection(
                    viewModel.getFilterData().getValue().getCalendar().get(Calendar.YEAR) - viewModel.getStartYear() + 1
            );
        }
    }

    private void observeFilter(LiveData<MonthlyFilterModel> filterData) {
        // The observer is tied to the view lifecycle, so it stops when the sheet's view is
        // destroyed.
        filterData.observe(getViewLifecycleOwner(), filter -> WeekendFilterDialog.this.applyFilterSelection(filter));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This view model belongs to the dialog, while the shared one belongs to the activity, so
        // the list screen still holds the result after dismiss.
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(AlriViaViewModel.class);
        viewModel.setFilter(MonthlyFilterModel.fromDate(sharedViewModel.getSelectedDate()));
        setupTypeSpinner();
        setupYearSpinner();
        bindListeners();
        observeFilter(viewModel.getFilterData());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.weekend_request_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
