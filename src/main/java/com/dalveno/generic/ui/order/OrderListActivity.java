/*
 * Shows a searchable list of primary or secondary orders loaded from the server, with count, total
 * amount and sync statistics above it. Intent extras pick the order kind and the list type,
 * setupExtras turns the list type into an approval filter and a default date window, and loadData
 * sends those criteria to the matching list service. Each asynchronous reply goes to
 * onPrimaryOrdersLoaded or onSecondaryOrdersLoaded, which store stats and orders in shared fields
 * before showStats and showOrderAdapter draw them. The filter and details screens are started for
 * a result, and onActivityResult reloads or redraws depending on which request code comes back.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseListStatResponseData;
import com.dalveno.generic.response.PrimaryOrderListResponse;
import com.dalveno.generic.response.PrimaryOrderListResponseData;
import com.dalveno.generic.response.FenroBexListResponse;
import com.dalveno.generic.response.FenroBexListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.invoice.api.PrimaryOrderListService;
import app.invoice.api.FenroBexListService;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import adapter.OrderListAdapter;

import base.BaseActivity;

import enums.ApprovalStatus;

@Deprecated
public class OrderListActivity extends BaseActivity {

  private ListView listView;
  private EditText etSearch;
  private ImageView ivFilter;

  private OrderListAdapter adapter;
  /**
   * Holds primary or secondary DTOs depending on isPrimaryOrder; only the load callbacks assign
   * it, and showOrderAdapter reads it.
   */
  private List<? extends OrderBaseDTO> orders;
  /**
   * Set from the reply data before its content is checked, so the counters can update even when
   * the reply carries no list.
   */
  private BaseListStatResponseData statData;

  /**
   * Defaults to true, so a launch without extras loads primary orders.
   */
  private boolean isPrimaryOrder = true;
  /**
   * Taken from the ORDER_TYPE extra; it selects the approval filter, the date window, the
   * saved-order flag and which owner DTO is read. Empty by default, which falls through to the ALL
   * approval filter.
   */
  private String listType = "";
  /**
   * Read only for a secondary list of type ORDER_HISTORY_FROM_CUSTOMER; its id then narrows the
   * secondary query.
   */
  private CustomerDTO customer;
  /**
   * Read only for a primary list of type ORDER_HISTORY_FROM_DISTRIBUTOR; its id then narrows the
   * primary query.
   */
  private DistributorDTO distributor;
  private TextView tvCount;
  private TextView tvTotalAmount;
  private Calendar startDate;
  private Calendar endDate;
  /**
   * Holds an ApprovalStatus name; replaced by the filter screen's result and can become null if
   * that result leaves the key out.
   */
  private String approveStatus;
  private String orderType;
  /**
   * Stays null except for the waiting-for-invoice list, where it is false.
   */
  private Boolean isComplete;
  private TextView tvSyncCount;
  private LinearLayout llSynced;
  private TextView tvNotSyncCount;
  private LinearLayout llNotSynced;

  /* ********************************************************************** *
   *                    V I E W   E V E N T   M E T H O D 
   * ********************************************************************** */
  private void openFilterScreen() {
    // Passes the current filter so the filter screen opens preselected; request code 1001 is
    // matched in onActivityResult.
    Intent intent = new Intent(this, OrderListFilterActivity.class);
    intent.putExtra("FILTER_APPROVE_STATUS", approveStatus);
    intent.putExtra("FILTER_ORDER_TYPE", orderType);
    intent.putExtra("FILTER_START_DATE", startDate);
    intent.putExtra("FILTER_END_DATE", endDate);
    startActivityForResult(intent, 1001);
  }

  /**
   * Sends the tapped order and its kind to the details screen; request code 102 lets
   * onActivityResult reload when that screen reports an action. Taps before the first load has
   * built an adapter do nothing.
   */
  private void openOrderDetails(int position) {
    if (adapter != null) {
      Intent intent = new Intent(this, OrderDetailsActivity.class);
      intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
      intent.putExtra("ORDER", adapter.getItem(position));
      startActivityForResult(intent, 102);
    }
  }

  /* ********************************************************************** *
   *                    S E R V I C E   R E S P O N S E   M E T H O D 
   * ********************************************************************** */
  private void onPrimaryOrdersLoaded(PrimaryOrderListResponse response) {
    // Any failure while checking or unpacking the reply, including the MissingDataException thrown
    // here, ends in an error dialog showing the exception message.
    try {
      checkResponse(response);
      PrimaryOrderListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException("Data");
      }
      this.statData = responseData;
      showStats();
      List<PrimaryOrderDTO> list = responseData.getContent();
      if (list == null) {
        throw new MissingDataException("No Data");
      }
      // An empty list still replaces the previous orders and rebuilds the adapter after the
      // no-data dialog, so the screen empties out.
      if (list.size() == 0) {
        showDialog(R.string.dialog_title_success, R.string.common_no_data);
      }
      this.orders = list;
      showOrderAdapter();
    } catch (Exception e) {
      showTextDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Mirrors onPrimaryOrdersLoaded for secondary replies; both write the same orders and statData
   * fields.
   */
  private void onSecondaryOrdersLoaded(FenroBexListResponse response) {
    try {
      checkResponse(response);
      FenroBexListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException("Data");
      }
      this.statData = responseData;
      showStats();
      List<FenroBexDTO> list = responseData.getContent();
      if (list == null) {
        throw new MissingDataException("No Data");
      }
      if (list.size() == 0) {
        showDialog(R.string.dialog_title_success, R.string.common_no_data);
      }
      this.orders = list;
      showOrderAdapter();
    } catch (Exception e) {
      showTextDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /* ********************************************************************** *
   *                    H E L P E R   M E T H O D 
   * ********************************************************************** */

  private void showOrderAdapter() {
    // A fresh adapter is built from the current orders on every call; SAVED_ORDER lists are
    // flagged through setSavedOrder before it is attached.
    adapter = new OrderListAdapter(this, this.orders);
    if (StringUtils.isEqual(this.listType, "SAVED_ORDER")) {
      adapter.setSavedOrder(true);
    }
    listView.setAdapter(adapter);
  }

  /**
   * Does nothing until a reply has stored statData. The synced and not-synced rows are hidden when
   * the server leaves those counts null, so a reply without sync data shows only count and amount.
   * Any formatting error is logged, not shown.
   */
  private void showStats() {
    try {
      if (this.statData != null) {
        tvCount.setText(DialogUtils.formatNumber(this, this.statData.getTotalElements()));
        tvTotalAmount.setText(DialogUtils.getFormattedString(this, R.string.common_double_tv,
            statData.getTotalAmount()));
        if (this.statData.getSyncedCount() == null) {
          llSynced.setVisibility(View.GONE);
        } else {
          llSynced.setVisibility(View.VISIBLE);
          tvSyncCount.setText(DialogUtils.formatNumber(this, this.statData.getSyncedCount()));
        }
        if (this.statData.getNotSyncedCount() == null) {
          llNotSynced.setVisibility(View.GONE);
        } else {
          llNotSynced.setVisibility(View.VISIBLE);
          tvNotSyncCount.setText(DialogUtils.formatNumber(this, this.statData.getNotSyncedCount()));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds search criteria from the current filter fields; the distributor id is added only when
   * readIntentExtras found a distributor, which happens only for the distributor history list.
   */
  private void loadPrimaryOrders() {
    PrimaryOrderListService service =
        RetrofitProvider.getRetrofit(this).create(PrimaryOrderListService.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setApproveFilter(this.approveStatus);
    criteria.setOrderType(this.orderType);
    criteria.setIsComplete(this.isComplete);
    if (this.distributor != null) {
      criteria.setDistributorId(this.distributor.getId());
    }
    criteria.setFromDate(DateUtils.formatDate(this.startDate));
    criteria.setToDate(DateUtils.formatDate(this.endDate));
    Call<PrimaryOrderListResponse> call = service.getOrders(criteria);
    // The progress dialog is shown before enqueueing and hidden first in both callback paths, so
    // it never outlives the request.
    showProgressDialog();
    call.enqueue(new Callback<PrimaryOrderListResponse>() {

      @Override
      public void onFailure(Call<PrimaryOrderListResponse> call,
          Throwable t) {
        hideProgressDialog();
        showTextDialog(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<PrimaryOrderListResponse> call,
          Response<PrimaryOrderListResponse> response) {
        hideProgressDialog();
        // On 401 the token is refreshed and the user is told; the list is not requested again
        // here, and a failed refresh is only logged.
        if (response.code() == 401) {
          try {
            TokenRefresher.refreshToken(context);
            showDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (response.isSuccessful()) {
          onPrimaryOrdersLoaded(response.body());
        } else {
          // For other error codes a typed body is used if present; otherwise the raw error body is
          // parsed with Jackson into the same response type, so it still passes through
          // onPrimaryOrdersLoaded and its error dialog. If reading or parsing fails, an error
          // dialog shows the exception message.
          PrimaryOrderListResponse responseData = response.body();
          if (responseData == null) {
            try {
              String msg = response.errorBody().string();
              ObjectMapper mapper = new ObjectMapper();
              responseData =
                  mapper.readValue(msg, PrimaryOrderListResponse.class);
              onPrimaryOrdersLoaded(responseData);
            } catch (Exception e) {
              e.printStackTrace();
              showTextDialog(R.string.dialog_title_error, e.getMessage());
            }
          } else {
            onPrimaryOrdersLoaded(responseData);
          }
        }
      }
    });

  }

  /**
   * Same flow as loadPrimaryOrders, with the customer id in place of the distributor id.
   */
  private void loadSecondaryOrders() {
    FenroBexListService service = RetrofitProvider.getRetrofit(this)
        .create(FenroBexListService.class);
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setApproveFilter(this.approveStatus);
    criteria.setOrderType(this.orderType);
    criteria.setIsComplete(this.isComplete);
    if (this.customer != null) {
      criteria.setCustomerId(this.customer.getId());
    }
    criteria.setFromDate(DateUtils.formatDate(this.startDate));
    criteria.setToDate(DateUtils.formatDate(this.endDate));
    Call<FenroBexListResponse> call = service.getOrders(criteria);
    showProgressDialog();
    call.enqueue(new Callback<FenroBexListResponse>() {
      @Override
      public void onFailure(Call<FenroBexListResponse> call,
          Throwable t) {
        hideProgressDialog();
        showTextDialog(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<FenroBexListResponse> call,
          Response<FenroBexListResponse> response) {
        hideProgressDialog();
        if (response.code() == 401) {
          try {
            TokenRefresher.refreshToken(context);
            showDialog(R.string.dialog_title_error,
                R.string.common_refresh_token_updated);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (response.isSuccessful()) {
          onSecondaryOrdersLoaded(response.body());
        } else {
          FenroBexListResponse responseData = response.body();
          if (responseData == null) {
            try {
              String msg = response.errorBody().string();
              ObjectMapper mapper = new ObjectMapper();
              responseData =
                  mapper.readValue(msg, FenroBexListResponse.class);
              onSecondaryOrdersLoaded(responseData);
            } catch (Exception e) {
              e.printStackTrace();
              showTextDialog(R.string.dialog_title_error, e.getMessage());
            }
          } else {
            onSecondaryOrdersLoaded(responseData);
          }
        }
      }
    });
  }

  /* ********************************************************************** *
   *                    O V E R R I D A B L E   M E T H O D 
   * ********************************************************************** */

  @Override
  protected void setupLayout() {
    setContentView(R.layout.activity_order_list);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = getIntent().getExtras();
    // Both extras are read only when a bundle exists; otherwise the defaults of primary order and
    // empty list type stay.
    if (bundle != null) {
      isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", true);
      listType = bundle.getString("ORDER_TYPE", "");
      // The owner DTO is read only when the list type matches the order kind: a primary list with
      // ORDER_HISTORY_FROM_DISTRIBUTOR reads the distributor, while a secondary list with that
      // same type reads nothing.
      if (isPrimaryOrder) {
        if (StringUtils.isEqual(listType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
          distributor =
              (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }
      } else {
        if (StringUtils.isEqual(listType, "ORDER_HISTORY_FROM_CUSTOMER")) {
          customer =
              (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        }
      }
    }
  }

  @Override
  protected void setupExtras() {
    super.setupExtras();

    // Maps the list type to the initial approval filter sent to the server. Only
    // ORDER_WAITING_FOR_INVOICE also sets isComplete, so that list asks for approved orders with
    // isComplete false; unknown or empty types get ALL.
    if (StringUtils.isEqual(this.listType, "ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.ALL.name();
    } else if (StringUtils.isEqual(this.listType, "PENDING_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.PENDING.name();
    } else if (StringUtils.isEqual(this.listType, "APPROVED_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.APPROVED.name();
    } else if (StringUtils.isEqual(this.listType, "REJECTED_ORDER_HISTORY")) {
      approveStatus = ApprovalStatus.REJECTED.name();
    } else if (StringUtils.isEqual(this.listType, "ORDER_HISTORY_FROM_REPORT")) {
      approveStatus = ApprovalStatus.ALL.name();
    } else if (StringUtils.isEqual(this.listType, "ORDER_WAITING_FOR_INVOICE")) {
      approveStatus = ApprovalStatus.APPROVED.name();
      isComplete = Boolean.FALSE;
    } else if (StringUtils.isEqual(this.listType, "ORDER_HISTORY_FROM_DISTRIBUTOR")) {
      approveStatus = ApprovalStatus.ALL.name();
    } else if (StringUtils.isEqual(this.listType, "ORDER_HISTORY_FROM_CUSTOMER")) {
      approveStatus = ApprovalStatus.ALL.name();
    } else {
      approveStatus = ApprovalStatus.ALL.name();
    }

    startDate = Calendar.getInstance();
    endDate = Calendar.getInstance();
    // Pending and waiting-for-invoice lists start one week back, all others two weeks back
    int offset =
        StringUtils.isEqual(this.listType, "PENDING_ORDER_HISTORY")
            ? -7
            : StringUtils.isEqual(this.listType, "ORDER_WAITING_FOR_INVOICE")
                ? -7
                : -14;
    // Both calendars hold the current time, so with an offset of -14 the start lands exactly 14
    // days before the end, at the same time of day, before DateUtils formats them into the
    // criteria.
    startDate.add(Calendar.DATE, offset);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    // These ids must exist in activity_order_list; showOrderAdapter and the listeners use the
    // fields without null checks.
    this.tvCount = (TextView) findViewById(R.id.tv_count);
    this.tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
    this.llSynced = (LinearLayout) findViewById(R.id.ll_synced);
    this.tvSyncCount = (TextView) findViewById(R.id.tv_sync_count);
    this.llNotSynced = (LinearLayout) findViewById(R.id.ll_not_synced);
    this.tvNotSyncCount = (TextView) findViewById(R.id.tv_not_sync_count);
    this.listView = (ListView) findViewById(R.id.list);
    this.etSearch = (EditText) findViewById(R.id.et_search);
    this.ivFilter = (ImageView) findViewById(R.id.iv_filter);
  }

  @Override
  protected void refreshViews() {
    super.refreshViews();
    // Redraws from the stored stats and orders without contacting the server.
    showStats();
    showOrderAdapter();
  }

  @Override
  protected void bindClickListeners() {
    super.bindClickListeners();
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView,
          int position, long id) {
        openOrderDetails(position);
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before,
          int count) {
        // Search text filters the current adapter; before the first load there is no adapter, so
        // typing has no effect.
        if (adapter != null) {
          OrderListActivity.this.adapter.getFilter().filter(s.toString());
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    ivFilter.setOnClickListener(v -> {
      onFilterClicked(v);
    });
  }

  private void onFilterClicked(View v) {
    openFilterScreen();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // Chooses the service by isPrimaryOrder. It is also called after the filter screen returns, so
    // each call sends a new request with whatever filter fields are current.
    if (isPrimaryOrder) {
      loadPrimaryOrders();
    } else {
      loadSecondaryOrders();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result from the details screen: only RESULT_OK with ACTION_OCCURRED true triggers a reload.
    if (requestCode == 102) {
      if (resultCode == RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null && bundle.getBoolean("ACTION_OCCURRED", false)) {
          loadData();
        }
      }
    } else if (requestCode == 1001) {
      // Result from the filter screen: the returned values replace all four filter fields, then
      // the list is reloaded, while isComplete, customer and distributor keep their values. A key
      // missing from the result sets its field to null, for example an approval status that
      // applyFilter did not write.
      if (resultCode == RESULT_OK && data != null) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
          approveStatus = bundle.getString("FILTER_APPROVE_STATUS");
          orderType = bundle.getString("FILTER_ORDER_TYPE");
          startDate = (Calendar) bundle.getSerializable("FILTER_START_DATE");
          endDate = (Calendar) bundle.getSerializable("FILTER_END_DATE");
          loadData();
        }
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
