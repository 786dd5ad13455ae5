/*
 * Lets the user pick a delivery status and a date range and returns them to the caller as a
 * FilterDetails extra. The incoming FILTER_DETAILS is read first and shown through the status
 * spinner and the date range fragment. Date changes are written into filterDetails as they arrive.
 * The status is read from the spinner only when applyFilter runs, which sets RESULT_OK and
 * finishes.
 */
package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.ui.fragment.filter.FilterDateRangeFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import base.BaseFilterActivity;

import enums.DeliveryStatus;

import model.FilterDetails;

public class DeliveryListFilterActivity extends BaseFilterActivity
    implements FilterDateRangeFragment.DateRangeListener {

  private Spinner spinnerStatus;
  private FilterDateRangeFragment fragmentDateRange;
  /**
   * Never null after readIntentExtras; it is edited in place and sent back.
   */
  private FilterDetails filterDetails;
  private List<DeliveryStatus> statusList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    spinnerStatus = (Spinner) this.findViewById(R.id.spinner_status);
    fragmentDateRange =
        (FilterDateRangeFragment)
            this.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_filter_date_range);
  }

  @Override
  protected void refreshAdapter() {
    super.refreshAdapter();
    this.setupStatusSpinner();
  }

  /**
   * The initial selection is found by matching the current status name against
   * DeliveryStatus.getNameList.
   */
  private void setupStatusSpinner() {
    List<String> names = DeliveryStatus.getDisplayList();
    ArrayAdapter<String> adapter =
        new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, names);
    spinnerStatus.setAdapter(adapter);
    int index =
        DialogUtils.indexOf(DeliveryStatus.getNameList(), filterDetails.getStatus());
    spinnerStatus.setSelection(index);
  }

  @Override
  protected void initLayout() {
    this.setContentView(R.layout.activity_delivery_list_filter);
  }

  @Override
  protected void applyFilter() {
    Intent intent = new Intent();
    if (this.filterDetails == null) {
      filterDetails = new FilterDetails();
    }
    if (spinnerStatus != null) {
      int index = spinnerStatus.getSelectedItemPosition();
      // A missing or out-of-range selection leaves the incoming status unchanged. For example,
      // position 2 maps to IN_PROGRESS and stores its name.
      if (StringUtils.isNotEmpty(statusList) && index >= 0 && index < statusList.size()) {
        this.filterDetails.setStatus(statusList.get(index).getName());
      }
    }
    intent.putExtra("FILTER_DETAILS", filterDetails);
    this.setResult(RESULT_OK, intent);
    this.finish();
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      filterDetails = (FilterDetails) bundle.getSerializable("FILTER_DETAILS");
    }
    if (filterDetails == null) {
      filterDetails = new FilterDetails();
    }
  }

  @Override
  protected void updateFragmentDates() {
    super.updateFragmentDates();
    if (fragmentDateRange != null && filterDetails != null) {
      fragmentDateRange.setDateRange(filterDetails.getFromDate(), filterDetails.getToDate());
    }
  }

  @Override
  protected void initDefaultDates() {
    super.initDefaultDates();
    // applyFilter reads the spinner position as an index into this list, so its order must match
    // the order of DeliveryStatus.getDisplayList that fills the spinner.
    statusList = new ArrayList<>();
    statusList.add(DeliveryStatus.ALL);
    statusList.add(DeliveryStatus.CANCELED);
    statusList.add(DeliveryStatus.IN_PROGRESS);
    statusList.add(DeliveryStatus.DELIVERED);
    statusList.add(DeliveryStatus.NOT_DELIVERED);
  }

  /**
   * Called by the date range fragment; the dates are stored at once, whereas the status waits for
   * applyFilter.
   */
  @Override
  public void onDateRangeChanged(Calendar fromDate, Calendar toDate) {
    if (this.filterDetails == null) {
      this.filterDetails = new FilterDetails();
    }
    this.filterDetails.setFromDate(fromDate);
    this.filterDetails.setToDate(toDate);
  }
}
