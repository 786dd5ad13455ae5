/*
 * Lets the user choose an approval status, an order type and a date range, and hands them back to
 * the caller as the activity result. Incoming extras seed the fields, setupExtras fixes the choice
 * lists, refreshViews fills the spinners and selects the entries matching the incoming names, and
 * the date-range fragment reports changes through onDateRangeChanged. applyFilter converts spinner
 * positions back to enum names and finishes with RESULT_OK.
 */
package com.dalveno.generic.ui.order;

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

import enums.ApprovalStatus;
import enums.OrderType;

public class OrderListFilterActivity extends BaseFilterActivity
    implements FilterDateRangeFragment.DateRangeListener {

  private Spinner approveStatusSpinner;
  private Spinner orderTypeSpinner;
  private FilterDateRangeFragment dateRangeFragment;

  private Calendar startDate;
  private Calendar endDate;
  private String approveStatus;
  private String orderType;
  /**
   * The order of these lists defines the spinner positions; display labels and names come from the
   * same list, so position i means the same enum in both.
   */
  private List<ApprovalStatus> approveStatusList;
  private List<OrderType> orderTypeList;

  private void setupOrderTypeSpinner() {
    // Labels fill the spinner, but the selection is looked up in the name list, because the
    // incoming filter value is an enum name, not a label.
    List<String> criteriaList = OrderType.getDisplayList(this.orderTypeList);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        this, android.R.layout.simple_spinner_dropdown_item,
        criteriaList);
    orderTypeSpinner.setAdapter(adapter);
    List<String> filterList = OrderType.getNameList(this.orderTypeList);
    int filterSelection =
        DialogUtils.indexOf(filterList, this.orderType);
    orderTypeSpinner.setSelection(filterSelection);
  }

  private void setupApproveStatusSpinner() {
    // Same position matching as the order type spinner, against the approval status names.
    List<String> criteriaList = ApprovalStatus.getDisplayList(this.approveStatusList);
    ArrayAdapter<String> adapter = new ArrayAdapter<>(
        this, android.R.layout.simple_spinner_dropdown_item,
        criteriaList);
    approveStatusSpinner.setAdapter(adapter);
    List<String> filterList = ApprovalStatus.getNameList(this.approveStatusList);
    int filterSelection =
        DialogUtils.indexOf(filterList, this.approveStatus);
    approveStatusSpinner.setSelection(filterSelection);
  }

  @Override
  protected void applyFilter() {
    Intent intent = new Intent();
    if (approveStatusSpinner != null) {
      int selectedPosition = approveStatusSpinner.getSelectedItemPosition();
      // The extra is written only for a position inside the list; if it is left out, the list
      // screen reads null for that filter.
      if (StringUtils.isNotEmpty(approveStatusList)
          && selectedPosition >= 0
          && selectedPosition < approveStatusList.size()) {
        intent.putExtra("FILTER_APPROVE_STATUS",
            approveStatusList.get(selectedPosition).getName());
      }
    }

    if (orderTypeSpinner != null) {
      int selectedPosition = orderTypeSpinner.getSelectedItemPosition();
      if (StringUtils.isNotEmpty(orderTypeList)
          && selectedPosition >= 0
          && selectedPosition < orderTypeList.size()) {
        intent.putExtra("FILTER_ORDER_TYPE",
            orderTypeList.get(selectedPosition).getName());
      }
    }

    // Dates come from the fragment callback if the user changed them, otherwise they are the
    // calendars received in the extras.
    intent.putExtra("FILTER_START_DATE", startDate);
    intent.putExtra("FILTER_END_DATE", endDate);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected void setupLayout() {
    setContentView(R.layout.activity_order_list_filter);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
      orderType = bundle.getString("FILTER_ORDER_TYPE");
      startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
      endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
    }
  }

  @Override
  protected void setupViews() {
    super.setupViews();
    // Seeds the date-range fragment with the incoming window; skipped when the layout has no such
    // fragment.
    if (dateRangeFragment != null) {
      dateRangeFragment.setDateRange(startDate, endDate);
    }
  }

  @Override
  protected void setupExtras() {
    super.setupExtras();

    // The approval list offers more choices than the list screen's defaults use, adding
    // APPROVED_AND_REJECTED and FORWARDED.
    this.approveStatusList = new ArrayList<ApprovalStatus>();
    approveStatusList.add(ApprovalStatus.ALL);
    approveStatusList.add(ApprovalStatus.PENDING);
    approveStatusList.add(ApprovalStatus.APPROVED);
    approveStatusList.add(ApprovalStatus.REJECTED);
    approveStatusList.add(ApprovalStatus.APPROVED_AND_REJECTED);
    approveStatusList.add(ApprovalStatus.FORWARDED);

    this.orderTypeList = new ArrayList<OrderType>();
    this.orderTypeList.add(OrderType.ALL);
    this.orderTypeList.add(OrderType.ORDER);
    this.orderTypeList.add(OrderType.RETURN_ORDER);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    approveStatusSpinner = (Spinner) findViewById(R.id.spinner_approve_status);
    orderTypeSpinner = (Spinner) findViewById(R.id.spinner_order_type);
    dateRangeFragment = (FilterDateRangeFragment) getSupportFragmentManager().findFragmentById(
        R.id.fragment_filter_date_range);
  }

  @Override
  public void onDateRangeChanged(Calendar startDate, Calendar endDate) {
    // Only stores the new range; nothing goes back to the caller until applyFilter runs.
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @Override
  protected void refreshViews() {
    super.refreshViews();
    // The spinners are rebuilt here, so the choice lists from setupExtras and the bound spinner
    // views must already be in place.
    setupApproveStatusSpinner();
    setupOrderTypeSpinner();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

}
