/*
 * A bottom sheet for editing the Rx survey list filter (status, date range and market) on a
 * working filter held in its own view model. On creation the working filter is set from
 * QuavoLorFilter.copyOf of the activity-scoped shared filter. The spinner, date pickers and market
 * child fragment then write into that working filter, creating it first if it is null. Apply hands
 * it to the shared view model and marks the filter as applied; Cancel only dismisses, leaving the
 * shared filter as it was.
 */
package quavolor.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.RxSurveyListFilterDialogFragmentBinding;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import util.DialogUtils;

import model.Market;

import java.util.Calendar;

import surveyfilter.QuavoLorFilter;

public class QuavoLorFilterDialog extends BottomSheetDialogFragment {

    /**
     * Saved in onAttach; used for the spinner adapter, the date picker dialog and the input method
     * lookup.
     */
    private Context context;

    // shared view model (between master and child fragment)
    private QuavoLorSharedViewModel sharedViewModel;
    // inflater binding
    private RxSurveyListFilterDialogFragmentBinding binding;
    // view model
    private QuavoLorFilterViewModel viewModel;

    /**
     * Moves the spinner to the stored status by finding its position in getStatusNames. This
     * relies on the names list using the same indexes as the labels shown and the statuses list.
     */
    private void selectStatus(final QuavoLorFilter filter) {
        if (filter == null) return;
        int position = DialogUtils.indexOf(viewModel.getStatusNames(), filter.getApproveFilter());
        binding.statusSection.statusSpinner.setSelection(position);
    }

    public static QuavoLorFilterDialog newInstance() {
        return new QuavoLorFilterDialog();
    }

    /**
     * The spinner shows getStatusLabels. A selected position is read from getStatuses, and that
     * status's enum name is stored, so all three lists must stay aligned by index.
     */
    private void setupSpinner() {
        ArrayAdapter<?> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusLabels());
        binding.statusSection.statusSpinner.setAdapter(adapter);

        binding.statusSection.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new QuavoLorFilter());
                }
                // The value held by the LiveData is changed in place; LiveData setters are not
                // called here, so observers are not notified of this change.
                viewModel.getFilter().getValue().setApproveFilter(viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Seeds the market picker with the currently filtered market, or null when there is no working
     * filter yet. The selection listener is attached to the instance that was just placed in
     * market_fragment_container.
     */
    private void setupMarketFragment() {
        QuavoLorFilter tmpObj = viewModel.getFilter().getValue();
        Market market = null;
        if (tmpObj != null) {
            market = tmpObj.getMarket();
        }
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(market);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.market_fragment_container, fragment)
                .commit();
        fragment.setOnMarketSelectedListener(this::onMarketSelected);
    }

    /**
     * The view id decides which bound to edit: the from-date input opens on fromDate and the
     * to-date input on toDate. With no working filter, or no stored date, the picker opens on
     * today.
     */
    private void showDatePicker(final int fieldResId) {
        Calendar date = null;
        if (viewModel.getFilter().getValue() != null) {
            if (fieldResId == binding.dateSection.fromDateInput.getId()) {
                date = viewModel.getFilter().getValue().getFromDate();
            } else if (fieldResId == binding.dateSection.toDateInput.getId()) {
                date = viewModel.getFilter().getValue().getToDate();
            }
        }
        showDatePickerDialog(fieldResId, date);
    }

    private void showDatePickerDialog(final int resId, Calendar date) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from the current moment and overwrites only year, month and day, so the
                // stored date keeps the current time of day.
                Calendar date = Calendar.getInstance();
                date.set(Calendar.YEAR, year);
                // DatePickerDialog months are zero-based, the same as Calendar.MONTH, so no
                // adjustment is needed.
                date.set(Calendar.MONTH, monthOfYear);
                date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new QuavoLorFilter());
                }
                // The id captured when the picker was opened decides which bound receives the
                // date.
                if (resId == binding.dateSection.fromDateInput.getId()) {
                    viewModel.getFilter().getValue().setFromDate(date);
                } else if (resId == binding.dateSection.toDateInput.getId()) {
                    viewModel.getFilter().getValue().setToDate(date);
                }
            }
        };
        int year;
        int month;
        int day;
        if (date == null) {
            date = Calendar.getInstance();
        }

        year = date.get(Calendar.YEAR);
        month = date.get(Calendar.MONTH);
        day = date.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Bound to the view lifecycle, so the spinner is resynced only while the view exists and only
     * when the LiveData emits a new value.
     */
    private void observeFilter(LiveData<QuavoLorFilter> liveData) {
        liveData.observe(getViewLifecycleOwner(), f -> {
            selectStatus(f);
        });
    }

    private void setupClickListeners() {
        // cancel
        binding.actionSection.cancelButton.setOnClickListener(
                v -> onCancelClicked(v)
        );
        // apply
        binding.actionSection.applyButton.setOnClickListener(
                v -> onApplyClicked(v)
        );
        binding.dateSection.fromDateInput.setOnClickListener(v -> {
            onFromDateClicked(v);
        });
        binding.dateSection.toDateInput.setOnClickListener(v -> {
            onToDateClicked(v);
        });
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Hands over the working filter object and raises the applied flag before closing, so whatever
     * observes the shared view model sees the new filter.
     */
    private void onApplyClicked(View view) {
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setRefreshEvent(true);
        dismiss();
    }

    private void onFromDateClicked(View view) {
        showDatePicker(view.getId());
    }

    private void onToDateClicked(View view) {
        showDatePicker(view.getId());
    }

    /**
     * Runs when the dialog is shown, and opens the sheet fully expanded instead of in its default
     * state; nothing happens if the sheet view is not found.
     */
    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(bottomSheet);
            from.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Creates a working filter if needed, so picking a market works even before any other field is
     * set.
     */
    private void onMarketSelected(Market market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new QuavoLorFilter());
        }
        viewModel.getFilter().getValue().setMarket(market);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // view model
        viewModel = new ViewModelProvider(this).get(QuavoLorFilterViewModel.class);
        binding.setViewModel(viewModel);
        // shared view model - activity scoped view model
        sharedViewModel = new ViewModelProvider(requireActivity()).get(QuavoLorSharedViewModel.class);
        // init data
        viewModel.setFilter(QuavoLorFilter.copyOf(sharedViewModel.getFilter()));
        // setup spinner
        setupSpinner();
        // setup market select fragment
        setupMarketFragment();
        // setup click listeners
        setupClickListeners();
        // observers
        observeFilter(viewModel.getFilter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // A static method reference, so the show listener holds no reference to this fragment.
        dialog.setOnShowListener(QuavoLorFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.rx_survey_list_filter_dialog_fragment, container, false);
        // Lets layout bindings to LiveData values in the view model update automatically.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


}
