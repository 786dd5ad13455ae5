/*
 * Bottom-sheet dialog for editing an invoice list filter: status, user, market and a start/end
 * date range. It keeps a working InvoiceFilter in a dialog-scoped view model, seeded from the
 * activity-scoped SharedInvoiceListViewModel. Every control writes into that working filter,
 * creating it first when it is null. Apply writes the working filter to the shared model and marks
 * it applied; cancel only dismisses. onActivityCreated builds the view model before the spinners,
 * market fragment and observers, which all read it, and the user spinner is rebuilt on each
 * emission of the users LiveData.
 */
package invoice.list;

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

import databinding.InvoiceListFilterDialogFragmentBinding;

import model.InvoiceFilter;

public class InvoiceFilterDialog extends BottomSheetDialogFragment {

    /**
     * Activity-scoped, so the invoice list screen sees what Apply writes here.
     */
    private SharedInvoiceListViewModel sharedViewModel;
    /**
     * Dialog-scoped holder of the working filter, the status options and the user list.
     */
    private InvoiceFilterDialogViewModel viewModel;
    private InvoiceListFilterDialogFragmentBinding binding;
    /**
     * Captured in onAttach; the spinner adapters and the date picker are built with it.
     */
    private Context context;

    /**
     * Stores the market chosen in the market fragment in the working filter, creating the filter
     * if none exists yet; no date fields are touched.
     */
    private void applyDateRange(Market market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new InvoiceFilter());
        }
        viewModel.getFilter().getValue().setMarket(market);
    }

    /**
     * Re-selects the status spinner whenever the working filter changes. The index comes from
     * DialogUtils.indexOf over the status options, so the options have to follow the same order as
     * the spinner labels.
     */
    private void bindFilter(InvoiceFilter invoiceFilter) {
        if (invoiceFilter != null) {
            binding.statusLayout.statusSpinner.setSelection(
                    DialogUtils.indexOf(viewModel.getStatusOptions(), invoiceFilter.getStatus())
            );
        }
    }

    private void bindSpinnerList(List<NamedItem> list) {
        populateUserSpinner(list);
    }

    public static InvoiceFilterDialog newInstance() {
        return new InvoiceFilterDialog();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog;
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expanding on show makes the whole form visible instead of stopping at the sheet's
        // collapsed height.
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.invoice_list_filter_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void setupStatusSpinner() {
        // Labels and getStatusValues are read at the same position, so the two lists need matching
        // order and length.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusLabels());
        binding.statusLayout.statusSpinner.setAdapter(statusAdapter);
        binding.statusLayout.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new InvoiceFilter());
                }
                // The status is stored as the enum constant's name string, the form that
                // bindFilter later looks up among the status options.
                viewModel.getFilter().getValue().setStatus(viewModel.getStatusValues().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void populateUserSpinner(List<NamedItem> items) {
        // dummy item at zero index
        if (items == null) items = new ArrayList<>();
        // The null "All" entry is added only when it is absent, so repeated emissions of the same
        // list keep a single one.
        if (items.isEmpty() || items.get(0) != null) {
            items.add(0, null);
        }
        List<String> labels = new ArrayList<>();
        for (NamedItem item : items) {
            // Example: users A and B become [null, A, B] with labels [All, A's name, B's name]; a
            // missing name is shown through DialogUtils.getDisplayText.
            labels.add(
                    item == null
                            ? getResources().getString(R.string.all)
                            : DialogUtils.getDisplayText(context, item.getName())
            );
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels);
        binding.userLayout.userSpinner.setAdapter(adapter);

        InvoiceFilter invoiceFilter = viewModel.getFilter().getValue();
        // Stays at 0, the All entry, when there is no filter, no selected user id or no match. For
        // example, with A id 5, B id 7 and selected id 7, the loop stops at index 2.
        int selectedItemIndex = 0;
        if (invoiceFilter != null) {
            NamedItem selectedUser = invoiceFilter.getUser();
            if (selectedUser != null && selectedUser.getId() != null) {
                for (int i = 0; i < items.size(); i++) {
                    NamedItem loopTarget = items.get(i);
                    if (loopTarget == null) continue;
                    if (StringUtils.isSameId(selectedUser.getId(), loopTarget.getId())) {
                        selectedItemIndex = i;
                        break;
                    }
                }
            }
        }
        binding.userLayout.userSpinner.setSelection(selectedItemIndex);
        // The copy is needed because items is reassigned above, and the listener can only capture
        // an effectively final variable.
        List<NamedItem> finalItems = items;
        binding.userLayout.userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new InvoiceFilter());
                }
                // Position 0 stores null, which clears the user choice; any other position stores
                // the matching NamedItem.
                viewModel.getFilter().getValue().setUser(finalItems.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created first, because setupStatusSpinner, showMarketFragment and the observers below
        // all read viewModel.
        viewModel = new ViewModelProvider(this).get(InvoiceFilterDialogViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedInvoiceListViewModel.class);

        // Seeds the working filter from the shared one, so the dialog opens showing the shared
        // filter's current values.
        viewModel.setFilter(InvoiceFilter.from(sharedViewModel.getFilter()));

        setupStatusSpinner();

        showMarketFragment();
        bindClickListeners();
        observeFilter(viewModel.getFilter());
        observeList(viewModel.getUsers());
    }

    private void showMarketFragment() {
        Market initialTarget = null;
        InvoiceFilter invoiceFilter = viewModel.getFilter().getValue();
        if (invoiceFilter != null) {
            initialTarget = invoiceFilter.getMarket();
        }
        // The fragment opens on the filter's current market, or on none when there is no filter;
        // its selection callback writes through applyDateRange.
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(initialTarget);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.market_fragment_container, fragment);
        transaction.commit();
        fragment.setOnMarketSelectedListener(target -> applyDateRange(target));
    }

    private void onDateFieldClick(int viewId) {
        Calendar initialValue = null;
        if (viewModel.getFilter().getValue() != null) {
            // The clicked view's id decides whether the start or the end date is the picker's
            // starting value; an unknown id or a missing filter leaves it null.
            if (viewId == binding.dateLayout.startDateField.getId()) {
                initialValue = viewModel.getFilter().getValue().getFromDate();
            } else if (viewId == binding.dateLayout.endDateField.getId()) {
                initialValue = viewModel.getFilter().getValue().getToDate();
            }
        }
        showDatePickerDialog(viewId, initialValue);
    }

    private void showDatePickerDialog(int viewId, Calendar initialValue) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Starts from the current moment, so only the year, month and day come from the
                // picker; the time-of-day fields keep the moment of selection.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                // DatePicker and Calendar both count months from zero, so the value goes in
                // unchanged; March, for example, is 2.
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new InvoiceFilter());
                }
                if (viewId == binding.dateLayout.startDateField.getId()) {
                    viewModel.getFilter().getValue().setFromDate(c);
                } else if (viewId == binding.dateLayout.endDateField.getId()) {
                    viewModel.getFilter().getValue().setToDate(c);
                }
            }
        };
        Calendar c = initialValue;
        // With no stored date, the picker opens on today.
        if (c == null) c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
        datePickerDialog.show();
    }

    private void observeFilter(LiveData<InvoiceFilter> filter) {
        filter.observe(getViewLifecycleOwner(), invoiceFilter -> bindFilter(invoiceFilter));
    }

    private void observeList(LiveData<List<NamedItem>> users) {
        users.observe(getViewLifecycleOwner(), items -> bindSpinnerList(items));
    }

    private void bindClickListeners() {
        binding.buttonLayout.cancelButton.setOnClickListener(this::onCancelClick);
        binding.buttonLayout.applyButton.setOnClickListener(this::onApplyClick);
        binding.dateLayout.startDateField.setOnClickListener(this::onStartDateClick);
        binding.dateLayout.endDateField.setOnClickListener(this::onEndDateClick);
    }

    private void onCancelClick(View view) {
        // Closes without writing to the shared model.
        this.dismiss();
    }

    private void onApplyClick(View view) {
        // Writes the working filter to the shared model before raising the applied flag, then
        // closes the sheet.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setFilterChanged(true);
        this.dismiss();
    }

    private void onStartDateClick(View view) {
        onDateFieldClick(view.getId());
    }

    private void onEndDateClick(View view) {
        onDateFieldClick(view.getId());
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material bottom sheet's container view; if it is not found,
        // the sheet keeps its default state.
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
