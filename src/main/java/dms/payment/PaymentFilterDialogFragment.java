/*
 * Bottom-sheet dialog that edits the payment filter: approval status, market, and a from/to date
 * range. It works on a fragment-scoped PaymentFilterViewModel seeded from the activity-scoped
 * ActivityPaymentViewModel, so edits stay local while the sheet is open. Apply writes the edited
 * criteria back to the activity model and marks them applied; Cancel dismisses without writing.
 * onActivityCreated wires everything in order: both view models, the status spinner, the embedded
 * MarketSelectFragment, the button and date listeners, and an observer that keeps the spinner in
 * step with the criteria.
 */
package dms.payment;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import databinding.DmsPaymentListFilterDialogFragmentBinding;
import util.DialogUtils;
import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;

import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;

import filter.FilterCriteria;
import payment.ActivityPaymentViewModel;

public class PaymentFilterDialogFragment extends BottomSheetDialogFragment {
    /**
     * Scoped to this fragment, so it holds the draft criteria and goes away with the sheet.
     */
    private PaymentFilterViewModel filterViewModel;
    /**
     * Scoped to the hosting activity and shared with other fragments of that activity. Only
     * onApplyClicked writes to it.
     */
    private ActivityPaymentViewModel marketViewModel;
    private Context context;
    private DmsPaymentListFilterDialogFragmentBinding binding;

    public static PaymentFilterDialogFragment newInstance() {
        return new PaymentFilterDialogFragment();
    }

    /**
     * Spinner positions map one to one onto getApprovalStatuses(), so getStatusLabels() must have
     * the same order and length. Selecting position 2 stores the name() of the third status.
     */
    private void setupSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getStatusLabels());
        binding.statusLayout.statusSpinner.setAdapter(adapter);
        binding.statusLayout.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each editing path creates the criteria on demand, because the LiveData value may
                // not hold an object yet and the next lines write into it directly.
                if (filterViewModel.getCriteria().getValue() == null) {
                    filterViewModel.setCriteria(new FilterCriteria());
                }
                List<ApprovalStatus> status = filterViewModel.getApprovalStatuses();
                // Writes into the object the LiveData holds instead of calling setCriteria, so the
                // draft changes in place.
                filterViewModel.getCriteria().getValue().setStatus(status.get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Observer for the criteria. It looks up the stored status in getStatusNames() and selects
     * that position, so a restored filter shows its status. Null criteria leave the spinner
     * unchanged.
     */
    private void selectSpinnerItem(FilterCriteria filterCriteria) {
        if (filterCriteria == null) {
            return;
        }
        int index = DialogUtils.indexOf(filterViewModel.getStatusNames(), filterCriteria.getStatus());
        binding.statusLayout.statusSpinner.setSelection(index);
    }

    private void showMarketFragment() {
        FilterCriteria filterCriteria = filterViewModel.getCriteria().getValue();
        Market market = null;
        if (filterCriteria != null) {
            market = filterCriteria.getMarket();
        }
        // Built from the draft's current market, or null when there are no criteria, so the picker
        // starts from the earlier choice.
        MarketSelectFragment marketFragment = MarketSelectFragment.newInstance(market);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
        fragmentTransaction.commit();
        // Selections from the embedded picker go to applyMarketValue, which writes only into the
        // draft criteria.
        marketFragment.setOnMarketSelectedListener(this::applyMarketValue);
    }

    /**
     * The clicked view's id decides which bound to prefill: fromDate reads getFromDate() and
     * toDate reads getToDate(). With no criteria, both stay null.
     */
    private void openDatePicker(int datePickerId) {
        Calendar selectedDate = null;
        if (filterViewModel.getCriteria().getValue() != null) {
            if (datePickerId == binding.dateLayout.fromDate.getId()) {
                selectedDate = filterViewModel.getCriteria().getValue().getFromDate();
            } else if (datePickerId == binding.dateLayout.toDate.getId()) {
                selectedDate = filterViewModel.getCriteria().getValue().getToDate();
            }
        }
        showDatePicker(datePickerId, selectedDate);
    }

    private void showDatePicker(int datePickerId, Calendar selectedDate) {
        DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from the current moment and replaces only year, month and day, so the
                // stored Calendar keeps the current time of day. DatePicker months are zero-based
                // like Calendar.MONTH, so monthOfYear 2 is stored as the third month without
                // adjustment.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (filterViewModel.getCriteria().getValue() == null) {
                    filterViewModel.setCriteria(new FilterCriteria());
                }
                // The id captured when the dialog was opened, not the picker itself, decides which
                // end of the range is set. Any other id sets nothing.
                if (datePickerId == binding.dateLayout.fromDate.getId()) {
                    filterViewModel.getCriteria().getValue().setFromDate(calendar);
                } else if (datePickerId == binding.dateLayout.toDate.getId()) {
                    filterViewModel.getCriteria().getValue().setToDate(calendar);
                }
            }
        };
        if (selectedDate == null) {
            // With no earlier date, the dialog opens on today.
            selectedDate = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(
                context,
                callBack,
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    private void observeFilter(LiveData<FilterCriteria> data) {
        // Tied to the view lifecycle, so the observer stops once the sheet's view is destroyed and
        // does not run against an old binding.
        data.observe(getViewLifecycleOwner(), this::selectSpinnerItem);
    }

    private void setupClickListeners() {
        binding.buttonLayout.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.buttonLayout.applyButton.setOnClickListener(this::onApplyClicked);
        binding.dateLayout.fromDate.setOnClickListener(this::onFromDateClicked);
        binding.dateLayout.toDate.setOnClickListener(this::onToDateClicked);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener is attached here because the bottom sheet view is looked up only once
        // the dialog is displayed.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(PaymentFilterDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dms_payment_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding already exists. The view models must be obtained
        // before setupSpinner and the later steps, which all read filterViewModel.
        filterViewModel = new ViewModelProvider(this).get(PaymentFilterViewModel.class);
        binding.setFilterViewModel(filterViewModel);
        marketViewModel = new ViewModelProvider(requireActivity()).get(ActivityPaymentViewModel.class);
        // The activity criteria pass through FilterCriteria.copyOf before becoming the draft. They
        // reach the activity model again only through onApplyClicked.
        filterViewModel.setCriteria(FilterCriteria.copyOf(marketViewModel.getFilter()));
        setupSpinner();
        showMarketFragment();
        setupClickListeners();
        observeFilter(filterViewModel.getCriteria());
    }

    private void onCancelClicked(View v) {
        this.dismiss();
    }

    private void onApplyClicked(View v) {
        // Hands over the draft's current value, then sets the applied flag, before dismissing.
        marketViewModel.setFilter(filterViewModel.getCriteria().getValue());
        marketViewModel.setReload(true);
        this.dismiss();
    }

    private void onFromDateClicked(View v) {
        openDatePicker(v.getId());
    }

    private void onToDateClicked(View v) {
        openDatePicker(v.getId());
    }

    private static void expandBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
        // design_bottom_sheet is the Material library's sheet container. Setting STATE_EXPANDED
        // opens the sheet at full height instead of its peek height; if the view is missing, the
        // default state stays.
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Called by the embedded market picker. Null criteria are replaced with a new FilterCriteria
     * before the market is stored.
     */
    private void applyMarketValue(Market market) {
        if (filterViewModel.getCriteria().getValue() == null) {
            filterViewModel.setCriteria(new FilterCriteria());
        }
        filterViewModel.getCriteria().getValue().setMarket(market);
    }
}
