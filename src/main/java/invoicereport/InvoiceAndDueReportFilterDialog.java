/*
 * Bottom-sheet dialog that edits a date range filter held in an activity-scoped
 * InvoiceAndDueSharedViewModel and signals when that filter should be applied. onAttach stores the
 * context, onCreateView inflates the layout, and onActivityCreated fetches the shared view model,
 * binds it and wires the buttons, so the handlers only work once both have run. Tapping a date
 * field opens a DatePickerDialog seeded from the current filter, and the chosen date is written
 * straight into the shared filter. Apply raises the apply flag and closes, while Cancel only
 * closes, so dates already picked stay in the shared filter either way.
 */
package invoicereport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import databinding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import model.DateRangeFilter;

public class InvoiceAndDueReportFilterDialog extends BottomSheetDialogFragment {

    // ATTRIBUTES
    private InvoiceAndDueReportByUserFilterDialogFragmentBinding binding;
    /**
     * Captured in onAttach and later used as the host context for DatePickerDialog.
     */
    private Context context;
    /**
     * Obtained through requireActivity(), so its filter and apply flag are the same objects any
     * other reader of this view model in the activity sees.
     */
    private InvoiceAndDueSharedViewModel viewModel;


    // LISTENERS
    private void setUpListeners(){
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        binding.layoutDateRange.etFromDate.setOnClickListener(this::onFromDateClick);
        binding.layoutDateRange.etToDate.setOnClickListener(this::onToDateClick);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onApplyClick(View view) {
        // The flag is the only thing Apply adds, because each date was already stored in the
        // shared filter when it was picked.
        viewModel.setApplyFilter(true);
        this.dismiss();
    }

    private void onFromDateClick(View view) {
        showDatePicker(view.getId());
    }

    private void onToDateClick(View view) {
        showDatePicker(view.getId());
    }

    // OTHER FUNCTIONS
    private static void expandBottomSheet(DialogInterface bottomSheetInterface) {
        // Called from the show listener because the sheet container can only be found once the
        // dialog is showing. Forcing STATE_EXPANDED opens the whole form at once rather than at
        // the collapsed peek height. If the container id is not found, the sheet keeps its default
        // state.
        FrameLayout bottomSheet;
        BottomSheetDialog dialog = (BottomSheetDialog) bottomSheetInterface;
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
    public static InvoiceAndDueReportFilterDialog newInstance() {
        return new InvoiceAndDueReportFilterDialog();
    }

    /**
     * Reads the stored date for whichever field was tapped. It stays null when there is no filter
     * yet or the id matches neither field, and null makes the picker start at today.
     */
    private void showDatePicker(int id) {
        Calendar calendar = null;
        if(viewModel.getFilter() != null) {
            if (id == binding.layoutDateRange.etFromDate.getId()){    // fromDate editText
                calendar = viewModel.getFilter().getFromDate();
            }else if (id == binding.layoutDateRange.etToDate.getId()) {
                calendar = viewModel.getFilter().getToDate();      // toDate editText
            }
        }
        showDatePickerDialog(id, calendar);
    }

    private void showDatePickerDialog(final int id, Calendar calendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from the current instant and overwrites only year, month and day, so the
                // time fields keep the moment of picking. DatePicker months are 0-based like
                // Calendar's, so picking 5 March arrives as month 2 and is stored unchanged.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                // The filter is created on the first pick, so a picker opened before any filter
                // exists still has somewhere to store its result.
                if(viewModel.getFilter()==null){
                    viewModel.setFilter(new DateRangeFilter());
                }
                // The id captured when the picker was opened decides which end of the range is
                // set.
                if(id == binding.layoutDateRange.etFromDate.getId()){
                    viewModel.getFilter().setFromDate(myCalendar);
                } else if (id == binding.layoutDateRange.etToDate.getId()) {
                    viewModel.getFilter().setToDate(myCalendar);
                }
            }
        };
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, onDateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }




    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must happen before setUpListeners, whose handlers all go through viewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(InvoiceAndDueSharedViewModel.class);
        binding.setViewModel(viewModel);
        setUpListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, container, false);
        // Lets binding expressions in the layout that observe LiveData update against this
        // fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
