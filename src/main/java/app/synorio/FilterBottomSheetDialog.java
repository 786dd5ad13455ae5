/*
 * A bottom sheet that edits a draft seen-prescription filter: approval status from a spinner, a
 * market from a child picker fragment, and from and to dates from date-picker dialogs.
 * onActivityCreated gets a fragment-scoped view model holding the draft and an activity-scoped
 * shared view model holding the active filter. It then copies the active filter into the draft and
 * wires up the controls. Every edit changes the draft filter object in place, creating it first if
 * it is missing. Confirm copies the draft to the shared view model and marks it applied; cancel
 * just dismisses, leaving the active filter unchanged.
 */
package app.synorio;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import util.DialogUtils;

import com.dalveno.generic.ui.market.MarketSelectFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.Market;

import java.util.Calendar;

import databinding.SeenRxListFilterDialogFragmentBinding;

import filter.SeenRxFilter;

/** Dialog fragment for seen rx list filter */
public class FilterBottomSheetDialog extends BottomSheetDialogFragment {

  /**
   * Inflated in onCreateView, which runs before onActivityCreated uses it.
   */
  private SeenRxListFilterDialogFragmentBinding binding;
  /**
   * Scoped to this fragment, so the draft lasts only as long as the dialog.
   */
  private SynoRioFilterViewModel viewModel;
  /**
   * Scoped to the activity, so the screen that opened the dialog sees the confirmed filter.
   */
  private SynoRioSharedViewModel sharedViewModel;

  /**
   * Saved in onAttach; the spinner adapter and date-picker dialog are built with it.
   */
  private Context context;

  /**
   * Fill the ui with the values of the given filter
   *
   * @param filter filter
   */
  private void selectSpinner(SeenRxFilter filter) {
    // With no filter the spinner keeps its current row. Otherwise the position is found in the
    // names list and used on an adapter built from the labels list, so the names, labels and
    // statuses lists must share one order.
    if (filter != null) {
      //select spinner
      int selectedPosition =
          DialogUtils.indexOf(viewModel.getApprovalStatusNames(), filter.getApprovalStatus());
      binding.layoutApprovalStatus.spinnerApprovalStatus.setSelection(selectedPosition);
    }
  }

  public static FilterBottomSheetDialog newInstance() {
    return new FilterBottomSheetDialog();
  }

  /** set up approval spinner */
  private void setupSpinner() {
    // Rows show the view model's labels; a chosen position maps back through getApprovalStatuses
    // in the listener.
    ArrayAdapter adapter =
        new ArrayAdapter<>(
            context,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.getApprovalStatusLabels());
    binding.layoutApprovalStatus.spinnerApprovalStatus.setAdapter(adapter);
    // spinner change listener
    final AdapterView.OnItemSelectedListener itemSelectedListener =
        new AdapterView.OnItemSelectedListener() {

          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The draft may still be null, so a fresh filter is created before it is changed.
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new SeenRxFilter());
            }
            // Stores the enum constant's name, not the label, and changes the held object in
            // place, which does not notify LiveData observers.
            viewModel
                .getFilter()
                .getValue()
                .setApprovalStatus(viewModel.getApprovalStatuses().get(position).name());
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
        };
    // set event listener to spinner
    binding.layoutApprovalStatus.spinnerApprovalStatus.setOnItemSelectedListener(
        itemSelectedListener);
  }

  /** attach market selection fragment */
  private void showMarketFragment() {
    // The picker fragment starts with the draft's market selected, or none when there is no draft.
    // Its select listener writes each picked market back into the draft through applyOption.
    SeenRxFilter synoRioFilter = viewModel.getFilter().getValue();
    Market selectedMarket = synoRioFilter != null ? synoRioFilter.getMarket() : null;
    MarketSelectFragment marketSelectFragment = MarketSelectFragment.newInstance(selectedMarket);
    // attaching market select fragment
    androidx.fragment.app.FragmentTransaction transaction =
        this.getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.market_fragment_container, marketSelectFragment);
    transaction.commit();
    // applying selected market to view model
    marketSelectFragment.setOnMarketSelectedListener(market -> applyOption(market));
  }

  /**
   * Shows a date picker dialog
   *
   * @param id id of the clicked view
   */
  private void showDatePicker(int id) {
    // The clicked view id decides which draft date seeds the picker; with no draft, or an unknown
    // id, date stays null.
    Calendar date = null;
    if (viewModel.getFilter().getValue() != null) {
      if (id == binding.layoutDateRange.fromDate.getId()) {
        date = viewModel.getFilter().getValue().getFromDate();
      } else if (id == binding.layoutDateRange.toDate.getId()) {
        date = viewModel.getFilter().getValue().getToDate();
      }
    }
    showDatePickerDialog(id, date);
  }

  /**
   * Opens date picker dialog
   *
   * @param id id
   * @param date date
   */
  private void showDatePickerDialog(int id, Calendar date) {
    // Starts from the current moment and overwrites only year, month and day, so the stored
    // Calendar keeps today's time of day. The month is zero-based, so picking March gives mo = 2.
    DatePickerDialog.OnDateSetListener dateSetListener =
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker datePicker, int y, int mo, int d) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, y);
            cal.set(Calendar.MONTH, mo);
            cal.set(Calendar.DAY_OF_MONTH, d);
            if (viewModel.getFilter().getValue() == null) {
              viewModel.setFilter(new SeenRxFilter());
            }
            // The id captured when the dialog opened decides whether the from date or the to date
            // is written.
            if (id == binding.layoutDateRange.fromDate.getId()) {
              viewModel.getFilter().getValue().setFromDate(cal);
            } else if (id == binding.layoutDateRange.toDate.getId()) {
              viewModel.getFilter().getValue().setToDate(cal);
            }
          }
        };
    // With no stored date the picker opens on today.
    if (date == null) {
      date = Calendar.getInstance();
    }
    int year = date.get(Calendar.YEAR);
    int month = date.get(Calendar.MONTH);
    int day = date.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
    datePickerDialog.show();
  }

  /**
   * observe view model
   *
   * @param liveFilter live filter
   */
  private void observeViewModel(LiveData<SeenRxFilter> liveFilter) {
    // Tied to the view lifecycle so the observer is removed when the view goes away. It re-selects
    // the spinner whenever a new filter object is set, for example the copy set in
    // onActivityCreated.
    liveFilter.observe(
        getViewLifecycleOwner(),
        new Observer<SeenRxFilter>() {
          @Override
          public void onChanged(SeenRxFilter synoRioFilter) {
            selectSpinner(synoRioFilter);
          }
        });
  }

  /** Set event listeners */
  private void setupClicks() {
    // cancel
    binding.layoutButtons.btnCancel.setOnClickListener(this::onCancel);
    // confirm
    binding.layoutButtons.btnConfirm.setOnClickListener(this::onConfirm);
    // from date
    binding.layoutDateRange.fromDate.setOnClickListener(this::onFromDateClick);
    // to date
    binding.layoutDateRange.toDate.setOnClickListener(this::onToDateClick);
  }

  /**
   * Cancel button click listener
   *
   * @param v view
   */
  private void onCancel(View v) {
    // Nothing has been written to the shared view model, so the draft edits are simply dropped.
    dismiss();
  }

  /**
   * Confirm button click listener
   *
   * @param v view
   */
  private void onConfirm(View v) {
    // Hands over the draft object itself, which may be null, and then raises the applied flag
    // before closing.
    sharedViewModel.setFilter(viewModel.getFilter().getValue());
    sharedViewModel.setRefreshFlag(true);
    dismiss();
  }

  /**
   * From date click listener
   *
   * @param v view
   */
  private void onFromDateClick(View v) {
    // Both date fields go through the same path, with the view id picking the field.
    showDatePicker(v.getId());
  }

  /**
   * To date click listener
   *
   * @param v view
   */
  private void onToDateClick(View v) {
    showDatePicker(v.getId());
  }

  /**
   * Finds the Material bottom sheet container by its design id and expands it fully, so the whole
   * form is visible rather than a peek height; it is called from the show listener because the
   * container exists only once the dialog is shown.
   */
  private static void expandSheet(final DialogInterface dialogInterface) {
    FrameLayout bottomSheet =
        ((BottomSheetDialog) dialogInterface)
            .findViewById(R.id.design_bottom_sheet);
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }

  /**
   * Creates a draft if none exists yet, so a market picked first still has somewhere to go.
   */
  private void applyOption(Market option) {
    if (viewModel.getFilter().getValue() == null) {
      viewModel.setFilter(new SeenRxFilter());
    }
    viewModel.getFilter().getValue().setMarket(option);
  }

  /**
   * The order matters here. The draft view model must exist before the binding and controls use
   * it. The shared filter must be copied in before the spinner and market picker read the draft.
   * The copy keeps edits away from the active filter until confirm.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // setup view model
    this.viewModel = new ViewModelProvider(this).get(SynoRioFilterViewModel.class);
    binding.setViewModel(viewModel);
    // setup shared view model
    this.sharedViewModel =
        new ViewModelProvider(requireActivity()).get(SynoRioSharedViewModel.class);
    // setup filter inside view model
    viewModel.setFilter(SeenRxFilter.copyOf(sharedViewModel.getFilter()));
    // setup spinner
    setupSpinner();
    // attach market select fragment
    showMarketFragment();
    // set event on click
    setupClicks();
    // observe view model
    observeViewModel(viewModel.getFilter());
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // Saved early because the date picker and spinner need a Context after the view exists.
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // The expand step is deferred to a show listener because the sheet's view does not exist until
    // the dialog is shown.
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    dialog.setOnShowListener(dialogInterface -> expandSheet(dialogInterface));
    return dialog;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding must exist here, before onActivityCreated sets its view model.
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.seen_rx_list_filter_dialog_fragment, container, false);
    // Lets LiveData-backed expressions in the layout update while this fragment is alive.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
