/*
 * Shows the delivery challans of either distributors or customers, chosen by the IS_PRIMARY extra,
 * and lets the user search and filter them. loadData builds a SearchCriteriaDTO from filterDetails
 * and sends it to the matching delivery service. The asynchronous reply goes to a handler that
 * checks it, stores the challan list and rebuilds the adapter. filterDetails is the shared state:
 * initDefaultDates seeds it, it goes to the filter screen under request code 1001, and that
 * screen's result replaces it before the list is fetched again.
 */
package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import app.delivery.DeliveryChallanAdapter;
import app.invoice.api.CustomerDeliveryService;
import app.invoice.api.DistributorDeliveryService;
import app.menu.RetrofitProvider;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponseData;
import com.dalveno.generic.response.DistributorDeliveryListResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

import base.BaseActivity;

import enums.DeliveryStatus;

import model.FilterDetails;

import java.util.Calendar;
import java.util.List;

public class DeliveryListActivity extends BaseActivity {

  private ListView lvDelivery;
  private EditText etSearchDelivery;
  private ImageView ivFilterIcon;

  private DeliveryChallanAdapter adapter;
  /**
   * Holds either distributor or customer challans, whichever the last handled response carried; it
   * stays null until then, and updateAdapter passes it on as is.
   */
  private List<? extends DeliveryChallanDTO> challanList;

  /**
   * True picks distributor deliveries and false, also the default when the extra is missing, picks
   * customer deliveries; it chooses the service and is forwarded to the details screen.
   */
  private boolean isPrimary;
  /**
   * Only compared with DELIVERY_LIST_FROM_PENDING_MENU, to choose the default status and date
   * range.
   */
  private String type;

  /**
   * Criteria for the next fetch; while it is null, an empty SearchCriteriaDTO is sent with no
   * status or dates.
   */
  private FilterDetails filterDetails;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initLayout() {
    this.setContentView(R.layout.activity_delivery_list);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      type = bundle.getString("TYPE");
    }
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    // These calls dereference the views assigned in bindViews, so bindViews must have run first.
    lvDelivery.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openDeliveryDetails(position);
          }
        });
    etSearchDelivery.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // There is no adapter before the first response arrives, so text typed before then is
            // not applied until a later keystroke.
            if (adapter != null) {
              adapter.getFilter().filter(s.toString());
            }
          }

          @Override
          public void afterTextChanged(Editable s) {
          }
        });
    ivFilterIcon.setOnClickListener(view -> onFilterClicked(view));
  }

  @Override
  protected void loadData() {
    super.loadData();
    fetchDeliveries();
  }

  /**
   * Both branches build the same criteria and handle replies the same way; only the service and
   * the response types differ.
   */
  private void fetchDeliveries() {
    if (isPrimary) {
      fetchDistributorDeliveries();
    } else {
      fetchCustomerDeliveries();
    }
  }

  private void fetchDistributorDeliveries() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(this);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    if (this.filterDetails != null) {
      dto.setDeliveryStatus(this.filterDetails.getStatus());
      dto.setFromDate(DateUtils.formatDate(this.filterDetails.getFromDate()));
      dto.setToDate(DateUtils.formatDate(this.filterDetails.getToDate()));
    }
    DistributorDeliveryService service = retrofit.create(DistributorDeliveryService.class);
    Call<DistributorDeliveryListResponse> call = service.list(dto);
    // onResponse and onFailure both hide this indicator, so every outcome clears it.
    this.showProgress();
    call.enqueue(
        new Callback<DistributorDeliveryListResponse>() {
          @Override
          public void onResponse(
              Call<DistributorDeliveryListResponse> call,
              Response<DistributorDeliveryListResponse> response) {
            hideProgress();
            // A 401 refreshes the token and tells the user through a dialog, but the list is not
            // fetched again here; a refresh that throws is logged and shown in an error dialog.
            if (response.code() == 401) { // unauthorized
              try {
                TokenRefresher.refreshToken(context);
                showMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
                showErrorDialog(R.string.dialog_title_error, e.getMessage());
              }
            } else {
              // When there is a body it goes to the handler. Otherwise the error body is parsed
              // with Jackson into the same response type so the handler can report it. A parse
              // failure is logged and shown in an error dialog.
              if (response.isSuccessful() || response.body() != null) {
                handleDistributorDeliveryListResponse(response.body());
              } else {
                try {
                  String errorBody = response.errorBody().string();
                  ObjectMapper mapper = new ObjectMapper();
                  DistributorDeliveryListResponse customerResponse =
                      mapper.readValue(errorBody, DistributorDeliveryListResponse.class);
                  handleDistributorDeliveryListResponse(customerResponse);
                } catch (Exception e) {
                  e.printStackTrace();
                  showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
              }
            }
          }

          @Override
          public void onFailure(
              Call<DistributorDeliveryListResponse> call, Throwable throwable) {
            hideProgress();
            // Network or conversion failures show the throwable's message in an error dialog.
            showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
          }
        });
  }

  /**
   * Customer-side counterpart of fetchDistributorDeliveries, using CustomerDeliveryService and the
   * customer response types with the same criteria and reply handling.
   */
  private void fetchCustomerDeliveries() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(this);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    if (this.filterDetails != null) {
      dto.setDeliveryStatus(this.filterDetails.getStatus());
      dto.setFromDate(DateUtils.formatDate(this.filterDetails.getFromDate()));
      dto.setToDate(DateUtils.formatDate(this.filterDetails.getToDate()));
    }
    CustomerDeliveryService service = retrofit.create(CustomerDeliveryService.class);
    Call<CustomerDeliveryListResponse> call = service.list(dto);
    this.showProgress();
    call.enqueue(
        new Callback<CustomerDeliveryListResponse>() {
          @Override
          public void onResponse(
              Call<CustomerDeliveryListResponse> call,
              Response<CustomerDeliveryListResponse> response) {
            hideProgress();
            if (response.code() == 401) { // unauthorized
              try {
                TokenRefresher.refreshToken(context);
                showMessageDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              if (response.isSuccessful() || response.body() != null) {
                handleCustomerDeliveryListResponse(response.body());
              } else {
                try {
                  String errorBody = response.errorBody().string();
                  ObjectMapper mapper = new ObjectMapper();
                  CustomerDeliveryListResponse customerResponse =
                      mapper.readValue(errorBody, CustomerDeliveryListResponse.class);
                  handleCustomerDeliveryListResponse(customerResponse);
                } catch (Exception e) {
                  e.printStackTrace();
                  showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
              }
            }
          }

          @Override
          public void onFailure(
              Call<CustomerDeliveryListResponse> call, Throwable throwable) {
            hideProgress();
            showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
          }
        });
  }

  /**
   * checkResponse runs first, then a missing data object or content list raises
   * MissingDataException. Any exception ends in an error dialog with its message and leaves
   * challanList unchanged. An empty list still replaces the old one, so the rows clear while the
   * no-data dialog shows.
   */
  private void handleDistributorDeliveryListResponse(DistributorDeliveryListResponse response) {
    try {
      this.checkResponse(response);
      DistributorDeliveryListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      List<DistributorDeliveryChallanDTO> list = data.getContent();
      if (list == null) {
        throw new MissingDataException("List");
      }
      if (list.size() == 0) {
        showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
      }
      challanList = list;
      updateAdapter();
    } catch (Exception e) {
      this.showErrorDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Same validation and replacement steps as the distributor handler, applied to customer
   * responses.
   */
  private void handleCustomerDeliveryListResponse(CustomerDeliveryListResponse response) {
    try {
      this.checkResponse(response);
      CustomerDeliveryListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      List<CustomerDeliveryChallanDTO> list = data.getContent();
      if (list == null) {
        throw new MissingDataException("List");
      }
      if (list.size() == 0) {
        showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
      }
      challanList = list;
      updateAdapter();
    } catch (Exception e) {
      this.showErrorDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Overwrites status and date range on filterDetails, creating it only if it is absent. From the
   * pending menu the status is IN_PROGRESS and the range starts 7 days back; otherwise it is ALL
   * and 14 days back. On the 20th, for example, the pending case runs from the 13th to now and the
   * other case from the 6th to now.
   */
  @Override
  protected void initDefaultDates() {
    super.initDefaultDates();
    if (this.filterDetails == null) {
      this.filterDetails = new FilterDetails();
    }
    String status = DeliveryStatus.ALL.name();
    int diff = -14; // two weeks
    if (StringUtils.isEqual(this.type, "DELIVERY_LIST_FROM_PENDING_MENU")) {
      status = DeliveryStatus.IN_PROGRESS.name();
      diff = -7; // a week
    }
    this.filterDetails.setStatus(status);
    Calendar date = Calendar.getInstance();
    date.add(Calendar.DAY_OF_MONTH, diff);
    this.filterDetails.setFromDate(date);
    // The end of the range is the current moment, including time of day, taken when this runs.
    this.filterDetails.setToDate(Calendar.getInstance());
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    lvDelivery = (ListView) this.findViewById(R.id.list);
    etSearchDelivery = (EditText) this.findViewById(R.id.et_search);
    ivFilterIcon = (ImageView) this.findViewById(R.id.iv_filter);
  }

  /**
   * challanList may still be null here if no response has been handled yet.
   */
  @Override
  protected void refreshAdapter() {
    super.refreshAdapter();
    updateAdapter();
  }

  /**
   * A new adapter is built on every call, so a search filter applied to the previous adapter is
   * not carried over.
   */
  private void updateAdapter() {
    adapter = new DeliveryChallanAdapter(this, challanList);
    lvDelivery.setAdapter(adapter);
  }

  private void openDeliveryDetails(int position) {
    Intent intent = new Intent(this, DeliveryDetailsActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    // The item comes from the adapter, the same object that supplies the visible rows, not
    // directly from challanList.
    DeliveryChallanDTO entity = adapter.getItem(position);
    intent.putExtra("DELIVERY_DETAILS_KEY", entity);
    startActivity(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only accepted results from openFilter, matched by request code 1001, are handled; a
    // cancelled filter leaves the list and criteria as they were.
    if (requestCode == 1001
        && resultCode == RESULT_OK
        && data != null) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        // A result without this extra falls back to a new FilterDetails instead of keeping the
        // previous criteria.
        filterDetails = (FilterDetails) bundle.getSerializable("FILTER_DETAILS");
        if (filterDetails == null) {
          filterDetails = new FilterDetails();
        }
        // Fetches again with the new criteria.
        this.loadData();
      }
    }
  }

  private void openFilter() {
    Intent intent = new Intent(this, DeliveryListFilterActivity.class);
    intent.putExtra("FILTER_DETAILS", filterDetails);
    // 1001 must match the request code checked in onActivityResult.
    this.startActivityForResult(intent, 1001);
  }

  private void onFilterClicked(View view) {
    this.openFilter();
  }
}
