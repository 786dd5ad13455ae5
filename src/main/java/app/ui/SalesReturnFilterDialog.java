/*
 * Bottom sheet for editing the sales-return list filter. onActivityCreated passes the host's
 * selected filter through SalesReturnFilter.copyOf into a dialog-scoped
 * SalesReturnFilterViewModel. The status spinner, the child market picker and the two date pickers
 * then change that working filter in place. Only Apply writes it back to the activity-scoped
 * ToggleViewModel and marks it enabled; Cancel just dismisses. The setup calls need the binding
 * from onCreateView and the working filter set first.
 */
package app.ui;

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

import databinding.DmsSalesReturnListFilterDialogFragmentBinding;

import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;

import filter.SalesReturnFilter;

public class SalesReturnFilterDialog extends BottomSheetDialogFragment {
  /**
   * Set in onAttach and used for the spinner adapter and the DatePickerDialog.
   */
  private Context context;
  private DmsSalesReturnListFilterDialogFragmentBinding binding;
  /**
   * Scoped to this dialog, so its working filter is discarded with the dialog.
   */
  private SalesReturnFilterViewModel filterViewModel;
  /**
   * Scoped to the activity, so the host screen sees the same instance and receives the applied
   * filter.
   */
  private ToggleViewModel sharedViewModel;

  public static SalesReturnFilterDialog newInstance() {
    return new SalesReturnFilterDialog();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Expand the bottom sheet fully when shown
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Once the sheet is shown it is forced to the expanded state, so the whole form is visible
    // without dragging.
    dialog.setOnShowListener(SalesReturnFilterDialog::expandBottomSheet);
    return dialog;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.dms_sales_return_list_filter_dialog_fragment, container, false);
    // Lets LiveData expressions in the layout follow this fragment's lifecycle.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Initialize view models
    filterViewModel = new ViewModelProvider(this).get(SalesReturnFilterViewModel.class);
    binding.setViewModel(filterViewModel);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ToggleViewModel.class);
    // The filter goes through copyOf before it becomes the working filter; only onApplyClick hands
    // a filter back to sharedViewModel.
    if (filterViewModel.getFilterLiveData().getValue() == null) {
      filterViewModel.setFilter(SalesReturnFilter.copyOf(sharedViewModel.getSelected()));
    }

    // The spinner adapter is set before observeFilter, so the first emitted filter can move the
    // spinner to its status.
    setupSpinner();
    setupMarketFragment();
    setupClickListeners();
    observeFilter(filterViewModel.getFilterLiveData());
  }

  private void setupSpinner() {
    // Positions in getStatusLabels must line up with getStatuses, which onItemSelected reads, and
    // with getStatusValues, which selectSpinnerItem searches.
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, filterViewModel.getStatusLabels());
    binding.statusLayout.spinner.setAdapter(adapter);

    binding.statusLayout.spinner.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(
              AdapterView<?> parent, android.view.View view, int pos, long id) {
            // A missing working filter is replaced by an empty one, so the status always has an
            // object to go into.
            if (filterViewModel.getFilterLiveData().getValue() == null) {
              filterViewModel.setFilter(new SalesReturnFilter());
            }
            final SalesReturnFilter filter = filterViewModel.getFilterLiveData().getValue();
            // Stores the enum name of the status at the chosen position into the held filter
            // object in place, without setting the LiveData again.
            filter.setStatus(filterViewModel.getStatuses().get(pos).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
            // Do nothing
          }
        });
  }

  private void observeFilter(@NonNull LiveData<SalesReturnFilter> filterLiveData) {
    // Each filter emitted while the view exists moves the spinner to that filter's status.
    filterLiveData.observe(getViewLifecycleOwner(), filter -> selectSpinnerItem(filter));
  }

  private void setupClickListeners() {
    binding.buttonLayout.cancelButton.setOnClickListener(this::onCancelClick);
    binding.buttonLayout.applyButton.setOnClickListener(this::onApplyClick);
    binding.dateLayout.startDate.setOnClickListener(this::onStartDateClick);
    binding.dateLayout.endDate.setOnClickListener(this::onEndDateClick);
  }

  /**
   * A null filter leaves the spinner where it is; otherwise the position is the index of the
   * filter's status in getStatusValues.
   */
  private void selectSpinnerItem(@Nullable SalesReturnFilter filter) {
    if (filter != null) {
      binding.statusLayout.spinner.setSelection(
          DialogUtils.indexOf(filterViewModel.getStatusValues(), filter.getStatus()));
    }
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  private void onApplyClick(android.view.View view) {
    // Passes the working filter object itself to the shared model.
    sharedViewModel.setSelected(filterViewModel.getFilterLiveData().getValue());
    // Marks the shared filter as active for the host.
    sharedViewModel.setEnabled(Boolean.TRUE);
    dismiss();
  }

  private static void expandBottomSheet(DialogInterface dialog) {
    // design_bottom_sheet is the container view of the Material bottom sheet; if it is not found,
    // the sheet keeps its default state.
    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  private void setupMarketFragment() {
    SalesReturnFilter currentFilter = filterViewModel.getFilterLiveData().getValue();
    Market selectedMarket = currentFilter != null ? currentFilter.getMarket() : null;
    // The picker opens with the filter's current market, or with none when there is no filter yet.
    MarketSelectFragment marketFragment = MarketSelectFragment.newInstance(selectedMarket);

    // The market picker is hosted in market_fragment_container through the child fragment manager,
    // so it belongs to this dialog.
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.market_fragment_container, marketFragment);
    fragmentTransaction.commit();

    marketFragment.setOnMarketSelectedListener(this::onMarketSelected);
  }

  /**
   * Works like the status spinner: an empty filter is created if needed, and the market is written
   * into the held object in place.
   */
  private void onMarketSelected(Market market) {
    if (filterViewModel.getFilterLiveData().getValue() == null) {
      filterViewModel.setFilter(new SalesReturnFilter());
    }
    SalesReturnFilter filter = filterViewModel.getFilterLiveData().getValue();
    filter.setMarket(market);
  }

  /**
   * Both date fields share one handler, and the view id decides which end of the range is being
   * edited.
   */
  private void onStartDateClick(@NonNull android.view.View view) {
    onDateFieldClicked(view.getId());
  }

  private void onEndDateClick(@NonNull android.view.View view) {
    onDateFieldClicked(view.getId());
  }

  private void onDateFieldClicked(int viewId) {
    // Stays null when there is no filter or the id matches neither field, so the picker opens on
    // today.
    java.util.Calendar initDate = null;
    if (filterViewModel.getFilterLiveData().getValue() != null) {
      if (viewId == binding.dateLayout.startDate.getId()) {
        initDate = filterViewModel.getFilterLiveData().getValue().getFromDate();
      } else if (viewId == binding.dateLayout.endDate.getId()) {
        initDate = filterViewModel.getFilterLiveData().getValue().getToDate();
      }
    }
    showDatePicker(viewId, initDate);
  }

  private void showDatePicker(int viewId, @Nullable java.util.Calendar initDate) {
    DatePickerDialog.OnDateSetListener dateSetListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Takes the current moment and replaces only year, month and day, so the time-of-day
            // fields keep the current time; the month is zero-based from DatePicker, the same as
            // Calendar.MONTH, so 5 March arrives as month 2.
            final java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(java.util.Calendar.YEAR, year);
            calendar.set(java.util.Calendar.MONTH, month);
            calendar.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);

            if (filterViewModel.getFilterLiveData().getValue() == null) {
              filterViewModel.setFilter(new SalesReturnFilter());
            }
            // The viewId captured when the picker was opened picks the field to fill, so the start
            // and end pickers never overwrite each other.
            if (viewId == binding.dateLayout.startDate.getId()) {
              filterViewModel.getFilterLiveData().getValue().setFromDate(calendar);
            } else if (viewId == binding.dateLayout.endDate.getId()) {
              filterViewModel.getFilterLiveData().getValue().setToDate(calendar);
            }
          }
        };

    final java.util.Calendar now = java.util.Calendar.getInstance();
    // A date already in the filter is preselected; otherwise the picker starts on today.
    final java.util.Calendar itemCalendar = initDate != null ? initDate : now;
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(
            context,
            dateSetListener,
            itemCalendar.get(java.util.Calendar.YEAR),
            itemCalendar.get(java.util.Calendar.MONTH),
            itemCalendar.get(java.util.Calendar.DAY_OF_MONTH));
    datePickerDialog.show();
  }
}
