/*
 * Bottom sheet that lets the user edit a date range and a chemist filter, then pushes the result
 * to the parent fragment's FilterViewModel on Apply. The local PaymentFilterViewModel is seeded
 * from the parent's filter through DateRangeFilter.copyOf. The From/To date pickers and the
 * chemist list all write into that local filter. Apply sets the parent's filter to the local one
 * and marks it applied, while Close only dismisses.
 */
package paymentfilter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import databinding.ChemistGrossPaymentListFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Chemist;

import java.util.Calendar;

import chemist.ChemistPickerDialogFragment;

public class PaymentFilterDialogFragment extends BottomSheetDialogFragment {
    private PaymentFilterViewModel viewModel;
    private FilterViewModel parentViewModel;
    /**
     * Saved in onAttach and used as the context for the DatePickerDialog.
     */
    private Context context;
    private ChemistGrossPaymentListFilterDialogFragmentBinding binding;

    public static PaymentFilterDialogFragment newInstance() {
        return new PaymentFilterDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_gross_payment_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local view model is scoped to this sheet, and the parent one to
        // requireParentFragment(). This sheet must therefore be shown as a child fragment, or that
        // call throws.
        viewModel = new ViewModelProvider(this).get(PaymentFilterViewModel.class);
        binding.setViewModel(viewModel);
        parentViewModel = new ViewModelProvider(requireParentFragment()).get(FilterViewModel.class);
        viewModel.setFilter(DateRangeFilter.copyOf(parentViewModel.getDateRange()));
        setupClickListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void setupClickListeners() {
        binding.layoutButtons.btnClose.setOnClickListener(this::onCloseClicked);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClicked);
        binding.layoutDate.tvFromDate.setOnClickListener(this::onFromDateClicked);
        binding.layoutDate.tvToDate.setOnClickListener(this::onToDateClicked);
        binding.tvChemist.setOnClickListener(this::onChemistClicked);
        binding.btnClearChemist.setOnClickListener(this::onResetClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onApplyClicked(View view) {
        // Passes the parent the filter object this sheet edited; if it is null, null is passed on
        // as is.
        parentViewModel.setDateRange(viewModel.getFilter().getValue());
        parentViewModel.setRefresh(true);
        dismiss();
    }

    private void onFromDateClicked(View view) {
        this.showDatePicker(view.getId());
    }

    private void onToDateClicked(View view) {
        this.showDatePicker(view.getId());
    }

    private void onChemistClicked(View view) {
        this.showObbeTec();
    }

    /**
     * A null selection leaves the chemist unchanged but still closes the list.
     */
    private void onChemistPicked(ChemistPickerDialogFragment obbeTecDialog, Chemist chemist) {
        if (chemist != null && viewModel.getFilter().getValue() != null)
            viewModel.getFilter().getValue().setChemist(chemist);
        obbeTecDialog.dismiss();
    }

    private void showObbeTec() {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        // Shown through the child fragment manager so it belongs to this sheet; the listener
        // captures the dialog so onChemistPicked can dismiss it.
        ChemistPickerDialogFragment obbeTecDialog = ChemistPickerDialogFragment.newInstance();
        obbeTecDialog.show(transaction, "Chemist List");
        obbeTecDialog.setSearchable(true);
        obbeTecDialog.setOnItemSelectedListener(chemist -> onChemistPicked(obbeTecDialog, chemist));
    }

    /**
     * Works out which field was tapped by comparing view ids and opens the picker on that field's
     * current date. An unset date or filter leaves date null, which showDatePickerDialog replaces
     * with today.
     */
    private void showDatePicker(int viewId) {
        Calendar date = null;
        if (viewModel.getFilter().getValue() != null) {
            if (viewId == binding.layoutDate.tvFromDate.getId()) {
                date = viewModel.getFilter().getValue().getFromDate();
            } else if (viewId == binding.layoutDate.tvToDate.getId()) {
                date = viewModel.getFilter().getValue().getToDate();
            }
        }
        this.showDatePickerDialog(viewId, date);
    }

    private void showDatePickerDialog(int viewId, Calendar date) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Starts from now and overwrites only year, month and day, so the time of day
                // stays the current time. The month is zero-based as the picker delivers it;
                // March, for example, arrives as 2.
                Calendar pickedDate = Calendar.getInstance();
                pickedDate.set(Calendar.YEAR, year);
                pickedDate.set(Calendar.MONTH, month);
                pickedDate.set(Calendar.DAY_OF_MONTH, day);
                // A missing filter is replaced with a new DateRangeFilter before the picked date
                // is stored.
                if (viewModel.getFilter().getValue() == null)
                    viewModel.setFilter(new DateRangeFilter());
                if (viewId == binding.layoutDate.tvFromDate.getId()) {
                    viewModel.getFilter().getValue().setFromDate(pickedDate);
                } else if (viewId == binding.layoutDate.tvToDate.getId()) {
                    viewModel.getFilter().getValue().setToDate(pickedDate);
                }
            }
        };
        if (date == null) date = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void onResetClicked(View view) {
        clearChemist();
    }

    /**
     * Only the chemist is cleared; the from and to dates are kept.
     */
    private void clearChemist() {
        if (viewModel.getFilter().getValue() != null)
            viewModel.getFilter().getValue().setChemist(null);
    }
}
