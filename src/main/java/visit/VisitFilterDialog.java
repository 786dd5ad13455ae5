/*
 * Bottom-sheet dialog for editing a visit filter: an approval status from a spinner and a from/to
 * date range. It works on a private copy. onActivityCreated copies the activity-scoped
 * VisitSharedViewModel filter into a fragment-scoped VisitFilterViewModel, and every spinner or
 * date change is written only to that copy. Apply copies the local filter back into the shared
 * view model and raises its apply flag, while Cancel just closes and leaves the shared filter as
 * it was. An observer on the local filter keeps the spinner selection in line with the filter's
 * approval status.
 */
package visit;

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

import databinding.VisitListFilterDialogFragmentBinding;

import util.DialogUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

import filter.VisitFilter;

public class VisitFilterDialog extends BottomSheetDialogFragment {

    // ATTRIBUTES
    private VisitListFilterDialogFragmentBinding binding;
    /**
     * Set in onAttach and used by the spinner adapter and the date picker, both of which run after
     * attachment.
     */
    private Context context;
    /**
     * Fragment-scoped, so the filter being edited lives and dies with this dialog.
     */
    private VisitFilterViewModel viewModel;
    /**
     * Activity-scoped; it receives the filter only when Apply is pressed.
     */
    private VisitSharedViewModel sharedViewModel;


    // UTILITY METHODS
    private void setupSpinner() {
        // Labels are what the spinner shows, while statuses supply the stored value, so the two
        // lists must match in order and length. Selecting the third label, for example, stores
        // name() of the third status.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, viewModel.getStatusLabels());
        binding.layoutStatus.spStatus.setAdapter(adapter);
        binding.layoutStatus.spStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // When getFilter().getValue() is null, a new VisitFilter is set first, so the approval
                // status has an object to be written into.
                if(viewModel.getFilter().getValue() == null){
                    viewModel.setFilter(new VisitFilter());
                }
                viewModel.getFilter().getValue().setApprovalStatus(
                        viewModel.getStatuses().get(position).name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    // DATE PICKER FUNCTIONS
    private void showDatePicker(int id) {
        // Seeds the picker from whichever end of the range the tapped field edits. With no filter,
        // or no stored date, the picker opens at today.
        Calendar calendar = null;
        if(viewModel.getFilter().getValue() != null) {
            if (id == binding.layoutDateRange.etFromDate.getId()){    // fromDate editText
                calendar = viewModel.getFilter().getValue().getFromDate();
            }else if (id == binding.layoutDateRange.etToDate.getId()) {
                calendar = viewModel.getFilter().getValue().getToDate();      // toDate editText
            }
        }
        showDatePickerDialog(id, calendar);
    }

    private void showDatePickerDialog(final int id, Calendar calendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Only year, month and day are replaced, so the time fields keep the moment of
                // picking. Months are 0-based in both DatePicker and Calendar, so March arrives as
                // 2 and is stored as 2.
                Calendar myCalendar = Calendar.getInstance();
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                if(viewModel.getFilter().getValue()==null){
                    viewModel.setFilter(new VisitFilter());
                }
                // The id captured when the picker was opened decides which end of the range
                // changes, and the change reaches only the local copy.
                if(id == binding.layoutDateRange.etFromDate.getId()){
                    viewModel.getFilter().getValue().setFromDate(myCalendar);
                } else if (id == binding.layoutDateRange.etToDate.getId()) {
                    viewModel.getFilter().getValue().setToDate(myCalendar);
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

    private void observeFilter(LiveData<VisitFilter> filter) {
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed and never touches a stale binding.
        filter.observe(getViewLifecycleOwner(),
                visitFilter -> updateSpinnerSelection(visitFilter));
    }



    // LISTENERS
    private void setUpListeners() {
        binding.layoutButtons.btnCancel.setOnClickListener(this::onCancelClick);
        binding.layoutButtons.btnApply.setOnClickListener(this::onApplyClick);
        binding.layoutDateRange.etFromDate.setOnClickListener(this::onFromDateClick);
        binding.layoutDateRange.etToDate.setOnClickListener(this::onToDateClick);
    }

    private void onCancelClick(View view) {
        this.dismiss();
    }

    private void onApplyClick(View view) {
        // setFilter runs before setLoading, so anything reacting to the flag already finds the
        // new filter in place. Until this point, the copy made in onActivityCreated has kept the
        // shared filter untouched.
        sharedViewModel.setFilter(viewModel.getFilter().getValue());
        sharedViewModel.setLoading(true);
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
        // Called from the show listener because the sheet container only exists once shown. It
        // opens the sheet fully expanded instead of at the peek height, and does nothing if the
        // container id is not found.
        FrameLayout bottomSheet;
        BottomSheetDialog dialog = (BottomSheetDialog) bottomSheetInterface;
        bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void updateSpinnerSelection(VisitFilter filter) {
        // A null filter leaves the spinner where it is. The index comes from
        // DialogUtils.indexOf over the status names, which must follow the spinner's label
        // order for the position to line up.
        if(filter != null){
            int index = DialogUtils.indexOf(viewModel.getStatusNames(),filter.getApprovalStatus());
            binding.layoutStatus.spStatus.setSelection(index);
        }
    }



    // FACTORY METHOD
    public static VisitFilterDialog newInstance() {
        return new VisitFilterDialog();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(VisitFilterViewModel.class);
        binding.setViewModel(viewModel);
        // initializing shared view model and setting shared filter data to local filter
        sharedViewModel = new ViewModelProvider(requireActivity()).get(VisitSharedViewModel.class);
        // copyOf gives the dialog its own filter, so edits here reach the shared filter only
        // through onApplyClick.
        viewModel.setFilter(VisitFilter.copyOf(sharedViewModel.getFilter()));
        // initializing spinner
        setupSpinner();
        // register listeners and observers
        setUpListeners();
        // This comes after setupSpinner, so the spinner already has its adapter when the observer
        // first sets its selection from the copied filter.
        observeFilter(viewModel.getFilter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is expanded again each time the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> expandBottomSheet(dialogInterface));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.visit_list_filter_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
