/*
 * Bottom sheet that lets the user pick a market and a date range for the attendance summary. It
 * keeps the filter being edited in its own AttendanceFilterViewModel, seeded in onActivityCreated
 * from the activity-scoped AttendanceSummaryViewModel. The embedded MarketSelectFragment and the
 * two date pickers write into that filter. Apply posts the edited filter back to the shared view
 * model and raises its loading flag before dismissing, while Cancel just dismisses. onAttach must
 * run before any date picker opens, since the pickers are built with the stored context.
 */
package attendance2;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import bindings.AttendanceSummaryFilterDialogFragmentBinding;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;

import java.util.Calendar;

import model.AttendanceFilter;

public class AttendanceSummaryFilterDialog extends BottomSheetDialogFragment {
    private AttendanceSummaryFilterDialogFragmentBinding binding;
    /**
     * Scoped to this dialog, so it holds the draft filter only for the life of this sheet.
     */
    private AttendanceFilterViewModel viewModel;
    /**
     * Scoped to the host activity and shared with the summary screen; it supplies the starting
     * filter and receives the applied one.
     */
    private AttendanceSummaryViewModel marketViewModel;
    private Context context;

    private void showMarketFragment() {
        // The market fragment starts from the market already in the draft filter, or from none if
        // there is no filter yet. It goes into the child fragment manager, so it lives and dies
        // with this dialog. Its listener is attached right after the transaction, and every
        // selection goes to onMarketSelected.
        AttendanceFilter filter = viewModel.getFilter().getValue();
        MarketSelectFragment fragment = MarketSelectFragment.newInstance(filter != null ? filter.getMarket() : null);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.market_fragment_container, fragment);
        fragmentTransaction.commit();

        fragment.setOnMarketSelectedListener(this::onMarketSelected);
    }

    private void showDatePicker(int viewId) {
        // Picks which stored date to start from by comparing the clicked view id with the start
        // and end date views; with no filter, or an unmatched id, the picker opens on today.
        Calendar currentCalendar = null;
        if (viewModel.getFilter().getValue() != null) {
            if (viewId == binding.dateLayout.startDate.getId()) {
                currentCalendar = viewModel.getFilter().getValue().getFromDate();
            } else if (viewId == binding.dateLayout.endDate.getId()) {
                currentCalendar = viewModel.getFilter().getValue().getToDate();
            }
        }
        openDatePicker(viewId, currentCalendar);
    }

    private void openDatePicker(int id, Calendar currentCalendar) {
        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day, and only year, month and day
                // are replaced. The picker's month is zero-based like Calendar.MONTH, so it is set
                // as given.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A date may be picked before any filter exists, so an empty AttendanceFilter is
                // created first; onMarketSelected does the same.
                if (viewModel.getFilter().getValue() == null) {
                    viewModel.setFilter(new AttendanceFilter());
                }
                if (id == binding.dateLayout.startDate.getId()) {
                    viewModel.getFilter().getValue().setFromDate(calendar);
                } else if (id == binding.dateLayout.endDate.getId()) {
                    viewModel.getFilter().getValue().setToDate(calendar);
                }
            }
        };
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
        }
        DatePickerDialog dialog = new DatePickerDialog(context, onDateSetListener, currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private void observeData(LiveData<AttendanceFilter> liveData) {
    }

    private void bindClickListeners() {
        binding.buttonLayout.cancelButton.setOnClickListener(v -> onCancelClick(v));
        binding.buttonLayout.applyButton.setOnClickListener(v -> onApplyClick(v));
        binding.dateLayout.startDate.setOnClickListener(v -> onStartDateClick(v));
        binding.dateLayout.endDate.setOnClickListener(v -> onEndDateClick(v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onApplyClick(View view) {
        // Posts the draft filter, which may be null if nothing was seeded or chosen, then sets
        // loading to true so the summary screen can react once the sheet closes.
        marketViewModel.postSelected(viewModel.getFilter().getValue());
        marketViewModel.postLoading(true);
        dismiss();
    }

    private void onStartDateClick(View view) {
        showDatePicker(view.getId());
    }

    private void onEndDateClick(View view) {
        showDatePicker(view.getId());
    }

    /**
     * Runs on show so the sheet opens fully expanded instead of at its peek height; a missing
     * design_bottom_sheet view leaves the default state.
     */
    private static void expandBottomSheet(final DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        //noinspection ConstantConditions
        FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        if (layout != null) {
            BottomSheetBehavior.from(layout).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void onMarketSelected(Market market) {
        if (viewModel.getFilter().getValue() == null) {
            viewModel.setFilter(new AttendanceFilter());
        }
        viewModel.getFilter().getValue().setMarket(market);
    }

    public static AttendanceSummaryFilterDialog newInstance() {
        return new AttendanceSummaryFilterDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The dialog's view model must exist and be bound before the filter is
        // seeded from the activity's selection, and the filter must be seeded before
        // showMarketFragment reads its market.
        viewModel = new ViewModelProvider(this).get(AttendanceFilterViewModel.class);
        binding.setViewModel(viewModel);
        marketViewModel = new ViewModelProvider(requireActivity()).get(AttendanceSummaryViewModel.class);
        viewModel.setFilter(AttendanceFilter.copyOf(marketViewModel.getSelected().getValue()));
        showMarketFragment();
        bindClickListeners();
        observeData(viewModel.getFilter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(AttendanceSummaryFilterDialog::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.attendance_summary_filter_dialog_fragment,
                container,
                false
        );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
