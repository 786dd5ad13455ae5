/*
 * Shows a bottom-sheet dialog for editing the invoice list filter: status, chemist, market and a
 * from/to date range. The dialog edits a filter held by its own view model, which it starts from
 * AlphaInvoiceFilter.copy of the parent fragment's filter. Every control writes into that working
 * filter, and each one first creates an empty AlphaInvoiceFilter if none exists yet. Apply hands
 * the working filter to the parent's InvoiceFilterViewModel and raises its apply flag, while
 * Cancel just dismisses, so the parent's filter is touched only on Apply. The chemist spinner is
 * rebuilt each time the chemist list LiveData emits.
 */
package invoice3;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;
import model.NamedItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bindings.AlphaInvoiceListFilterDialogFragmentBinding;

public class InvoiceFilterDialog extends BottomSheetDialogFragment {
    /**
     * Obtained from the parent fragment's ViewModelProvider, so it is shared with the screen that
     * opened this dialog.
     */
    private InvoiceFilterViewModel parentViewModel;
    /**
     * Scoped to this dialog and holds the working filter plus the status and chemist lists the
     * spinners show.
     */
    private InvoiceFilterDialogViewModel viewModel;
    private AlphaInvoiceListFilterDialogFragmentBinding binding;
    /**
     * Captured in onAttach and used later for adapters, string formatting and the date picker.
     */
    private Context context;

    public static InvoiceFilterDialog newInstance() {
        return new InvoiceFilterDialog();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(
                        inflater, R.layout.alpha_invoice_list_filter_dialog_fragment, container, false);
        // Lets data-bound expressions in the layout observe LiveData for as long as this fragment
        // is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog =
                (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Listener to handle when the dialog is shown
        bottomSheetDialog.setOnShowListener(
                dialogInterface -> InvoiceFilterDialog.expandBottomSheet(dialogInterface));

        return bottomSheetDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initialize ViewModels
        viewModel = new ViewModelProvider(this).get(InvoiceFilterDialogViewModel.class);
        // The view model is bound before the filter is set, so layout expressions already point at
        // it when it gets its first value.
        binding.setViewModel(viewModel);

        // requireParentFragment throws if this dialog was not shown from a parent fragment,
        // because the filter must come from that fragment's view model.
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(InvoiceFilterViewModel.class);
        // The status spinner is set up before observeFilter below, so updateFilterState has an
        // adapter to select from when the first value arrives.
        viewModel.setFilter(AlphaInvoiceFilter.copy(parentViewModel.getFilter()));

        // Setup status spinner
        setupStatusSpinner();

        // Setup market selector
        showMarketFragment();

        // Set up click listeners
        setupClickListeners();

        // Observe ViewModel changes
        observeFilter(viewModel.getFilter());

        // The chemist spinner is filled only from this observer, so it stays empty until the
        // chemist list LiveData emits.
        observeChemists(viewModel.getObbeTec());
    }

    private void observeFilter(LiveData<AlphaInvoiceFilter> data) {
        // Uses the view's lifecycle owner, so the observers stop when the dialog's view is
        // destroyed.
        data.observe(getViewLifecycleOwner(), this::updateFilterState);
    }

    private void updateFilterState(AlphaInvoiceFilter filter) {
        if (filter != null) {
            // Three lists must stay in the same order: this position comes from getStatusNameList,
            // the labels come from getStatusDisplayList, and the listener reads getStatusList.
            binding.layoutStatus.spinner.setSelection(
                    DialogUtils.indexOf(viewModel.getStatusNameList(), filter.getStatus()));
        }
    }

    private void observeChemists(LiveData<List<NamedItem>> data) {
        data.observe(getViewLifecycleOwner(), this::onChemistsChanged);
    }

    private void onChemistsChanged(List<NamedItem> summaries) {
        populateChemistSpinner(summaries);
    }

    private void setupClickListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        binding.layoutDateRange.fromDate.setOnClickListener(this::onFromDateClick);
        binding.layoutDateRange.toDate.setOnClickListener(this::onToDateClick);
    }

    private void setupStatusSpinner() {
        ArrayAdapter<?> spinnerAdapter =
                new ArrayAdapter<>(
                        context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusDisplayList());
        binding.layoutStatus.spinner.setAdapter(spinnerAdapter);

        binding.layoutStatus.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Creates an empty filter on first use so the setter below has an object
                        // to write into.
                        if (viewModel.getFilter().getValue() == null) {
                            viewModel.setFilter(new AlphaInvoiceFilter());
                        }
                        // Stores the enum constant's name, which is the form updateFilterState
                        // looks up again.
                        viewModel.getFilter().getValue().setStatus(viewModel.getStatusList().get(position).name());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }

    private void populateChemistSpinner(List<NamedItem> chemists) {
        // A null list is treated as empty so that the "All" entry can still be offered.
        if (chemists == null) {
            chemists = new ArrayList<>();
        }
        // Puts a null "All" entry at index 0 into the given list itself; the check skips a list
        // that already starts with null, so a second placeholder is never added. For example, [A,
        // B] becomes [null, A, B], shown as "All, A, B".
        if (chemists.isEmpty() || chemists.get(0) != null) {
            chemists.add(0, null);
        }
        List<String> obbeTec = new ArrayList<>();
        for (NamedItem item : chemists) {
            // The null entry is shown as the "all" string, and every real chemist shows its name
            // through DialogUtils.getDisplayText.
            String name =
                    item == null
                            ? getResources().getString(R.string.all)
                            : DialogUtils.getDisplayText(context, item.getName());
            obbeTec.add(name);
        }
        ArrayAdapter<String> chemistsSpinnerAdapter =
                new ArrayAdapter<>(
                        context, android.R.layout.simple_spinner_dropdown_item, obbeTec);
        binding.layoutChemist.spinner.setAdapter(chemistsSpinnerAdapter);
        // set previous selection
        int defaultSelection = 0;
        AlphaInvoiceFilter filter = viewModel.getFilter().getValue();
        if (filter != null) {
            NamedItem selectedChemist = filter.getChemist();
            if (selectedChemist != null && selectedChemist.getId() != null) {
                for (int i = 0; i < chemists.size(); i++) {
                    NamedItem item = chemists.get(i);
                    // Chemists are matched by id rather than by object reference, and the null
                    // placeholder is skipped.
                    if (item != null && StringUtils.isEqual(selectedChemist.getId(), item.getId())) {
                        defaultSelection = i;
                        break;
                    }
                }
            }
        }
        binding.layoutChemist.spinner.setSelection(defaultSelection);
        // An effectively final alias is needed because chemists is reassigned above, and the
        // anonymous listener below can only capture effectively final locals.
        List<NamedItem> chemistItems = chemists;
        binding.layoutChemist.spinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (viewModel.getFilter().getValue() == null) {
                            viewModel.setFilter(new AlphaInvoiceFilter());
                        }
                        // Choosing position 0 stores null, which clears the chemist from the
                        // filter.
                        viewModel.getFilter().getValue().setChemist(chemistItems.get(position));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
    }

    private void showMarketFragment() {
        // Create market fragment with current selection if available
        AlphaInvoiceFilter filter = viewModel.getFilter().getValue();
        Market market = filter != null ? filter.getMarket() : null;
        // The market picker starts with the filter's current market, or with null when there is no
        // filter yet.
        MarketSelectFragment marketFragment = MarketSelectFragment.newInstance(market);

        // Place fragment in container
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, marketFragment);
        // The market picker is a child of this dialog, so it is attached and removed along with
        // the dialog.
        transaction.commit();

        // Set market selection listener
        marketFragment.setOnMarketSelectedListener(this::onMarketSelected);
    }

    /**
     * Receives the market from the child picker and writes it into the working filter, never into
     * the parent's filter.
     */
    private void onMarketSelected(Market market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new AlphaInvoiceFilter());
        }
        viewModel.getFilter().getValue().setMarket(market);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // The filter is handed over before the apply flag is raised, so the parent already holds
        // the new filter when it sees the flag.
        parentViewModel.setFilter(viewModel.getFilter().getValue());
        parentViewModel.setFilterSignal(true);
        dismiss();
    }

    private void onFromDateClick(View view) {
        onDateFieldClick(view.getId());
    }

    private void onToDateClick(View view) {
        onDateFieldClick(view.getId());
    }

    /**
     * Both date fields share this path, and the clicked view's id decides which stored date, if
     * any, the picker opens on.
     */
    private void onDateFieldClick(int id) {
        Calendar fixedDate;
        if (viewModel.getFilter().getValue() != null) {
            if (id == binding.layoutDateRange.fromDate.getId()) {
                fixedDate = viewModel.getFilter().getValue().getFromDate();
            } else if (id == binding.layoutDateRange.toDate.getId()) {
                fixedDate = viewModel.getFilter().getValue().getToDate();
            } else {
                fixedDate = null;
            }
        } else {
            fixedDate = null;
        }
        showDatePicker(id, fixedDate);
    }

    /**
     * The id is final so the listener below can compare it with the two date fields once a date is
     * chosen.
     */
    private void showDatePicker(final int id, Calendar fixDate) {
        DatePickerDialog.OnDateSetListener dateSetListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Calendar.getInstance starts from the current moment, so only year, month
                        // and day are replaced and the time of day stays the current time.
                        Calendar newCal = Calendar.getInstance();
                        newCal.set(Calendar.YEAR, year);
                        // DatePicker and Calendar both count months from zero, so monthOfYear can
                        // be used as it is; picking 5 March gives 2.
                        newCal.set(Calendar.MONTH, monthOfYear);
                        newCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (viewModel.getFilter().getValue() == null) {
                            viewModel.setFilter(new AlphaInvoiceFilter());
                        }
                        // A date is stored only when the id matches one of the two date fields,
                        // and any other id leaves the filter unchanged.
                        if (id == binding.layoutDateRange.fromDate.getId()) {
                            viewModel.getFilter().getValue().setFromDate(newCal);
                        } else if (id == binding.layoutDateRange.toDate.getId()) {
                            viewModel.getFilter().getValue().setToDate(newCal);
                        }
                    }
                };

        // With no stored date, the picker opens on today.
        if (fixDate == null) {
            fixDate = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(
                        context,
                        dateSetListener,
                        fixDate.get(Calendar.YEAR),
                        fixDate.get(Calendar.MONTH),
                        fixDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        FrameLayout bottomSheet =
                ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // design_bottom_sheet is the Material bottom-sheet container; if it is absent, the sheet
        // is simply left in its default state.
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
