/*
 * Lists locally saved orders so the user can select several and submit them to the server in one
 * action. initData reads the order kind and ORDER_TYPE from the intent. refreshData loads saved
 * records from SavedOrderRepository and swaps their distributor and customer for full records
 * from local repositories. It then converts them into display rows for OrderSelectionAdapter and
 * refreshes the count and amount summary. Submitting first validates every selected record and
 * stops at the first problem. It then sends one asynchronous add call per record, and each
 * accepted reply deletes that saved record and reloads the list. Two parallel lists are shared:
 * savedOrders holds the source records used for editing and submission, and orderList holds the
 * rows shown.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import util.AmountFormatter;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import h3.CustomerRepository;
import h3.DistributorLookup;
import h3.DistributorRepository;
import h3.SavedOrderRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import exception.MissingDataException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.menu.RetrofitProvider;

import api.PrimaryOrderApi;
import app.invoice.api.FenroBexApi;

import u9.OrderSelectionAdapter;

import base.BaseActivity;

import enums.OrderType;

import y2.SavedOrderSummary;
import y2.SavedOrderEntry;

public class SavedOrderListActivity extends BaseActivity {

  /**
   * Only "SAVED_ORDER" triggers loading and opening for edit; with the empty default, refreshData
   * shows whatever orderList already holds.
   */
  private String orderType = "";

  private CheckBox selectAllCheckBox;
  private TextView orderCountText;
  private TextView totalAmountText;
  private Button submitButton;
  private EditText searchEditText;
  private ListView orderListView;

  private boolean isPrimaryOrder = true;

  private OrderSelectionAdapter orderAdapter;

  /**
   * Display rows built from savedOrders, one per non-null saved record, carrying the same id so
   * selections map back to source records.
   */
  private List<? extends OrderBaseDTO> orderList;

  /**
   * Source records from local storage, mutated in place during loading so later submission uses
   * the looked-up distributor and customer objects.
   */
  private List<SavedOrderEntry> savedOrders;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupLayout() {
    setContentView(R.layout.activity_save_order_list);
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();

    selectAllCheckBox.setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // isPressed is true only during a user touch, so programmatic changes to the checkbox do
          // not select or clear every row.
          if (!buttonView.isPressed()) {
            return;
          }
          if (orderAdapter != null) {
            orderAdapter.setAllChecked(isChecked);
          }
        }
      }
    );

    submitButton.setOnClickListener(v -> onSubmitClicked(v));

    orderListView.setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The tapped row is mapped back to its saved record by id.
          Object item = parent.getItemAtPosition(position);
          if (item instanceof OrderBaseDTO) {
            int index = indexOfSavedOrder(((OrderBaseDTO) item).getId());
            if (index >= 0) {
              openSavedOrderForEdit(index);
            }
          }
        }
      }
    );

    searchEditText.addTextChangedListener(
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          if (orderAdapter != null) {
            orderAdapter.getFilter().filter(charSequence.toString());
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {}
      }
    );
  }

  private void openSavedOrderForEdit(int position) {
    if (StringUtils.isSameText(orderType, "SAVED_ORDER")) {
      Intent intent = new Intent(this, OrderAddActivity.class);
      intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
      intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
      // The whole saved record travels to OrderAddActivity, and request code 101 is matched in
      // onActivityResult to reload the list afterwards.
      intent.putExtra("SAVED_ORDER", savedOrders.get(position));
      startActivityForResult(intent, 101);
    }
  }

  private void onSubmitClicked(View view) {
    submitSelectedOrders();
  }

  private void submitSelectedOrders() {
    Set<Long> selectedItems = (orderAdapter != null)
      ? orderAdapter.getSelectedIds()
      : null;
    // Both an absent adapter and an empty selection end here with the same message.
    if (StringUtils.isEmpty(selectedItems)) {
      showMessageRes(R.string.common_no_item_selected);
      return;
    }
    if (StringUtils.isEmpty(savedOrders)) {
      showMessageRes(R.string.common_no_item_selected);
      return;
    }
    // stop at the first selected order that is incomplete
    String validationText = null;
    // Validation runs over every selected record before anything is sent, so one incomplete order
    // blocks the whole batch. The message names the order, for example the distributor warning,
    // the saved-order label, then ": 42" for id 42, or ": null" if the id is null.
    for (SavedOrderEntry savedOrder : savedOrders) {
      if (savedOrder == null) {
        continue;
      }
      if (!selectedItems.contains(savedOrder.getId())) {
        continue;
      }

      // Primary orders need a distributor with an id and at least one detail line; there is no
      // customer check.
      if (isPrimaryOrder) {
        if (savedOrder.getDistributor() == null || savedOrder.getDistributor().getId() == null) {
          validationText =
            String.format(
              Locale.US,
              "%s %s: %d",
              getResources().getString(R.string.order_add_validation_distributor),
              getResources().getString(R.string.order_validation_for_saved_order),
              savedOrder.getId()
            );
          break;
        }
        if (StringUtils.isEmpty(savedOrder.getDetailList())) {
          validationText =
            String.format(
              Locale.US,
              "%s %s: %d",
              getResources().getString(R.string.order_add_validation_product),
              getResources().getString(R.string.order_validation_for_saved_order),
              savedOrder.getId()
            );
          break;
        }
      } else {
        // Secondary orders are checked in this order: customer, then distributor, then detail
        // lines; only the first failure is reported.
        if (savedOrder.getCustomer() == null || savedOrder.getCustomer().getId() == null) {
          validationText =
            String.format(
              Locale.US,
              "%s %s: %d",
              getResources().getString(R.string.order_add_validation_customer),
              getResources().getString(R.string.order_validation_for_saved_order),
              savedOrder.getId()
            );
          break;
        }
        if (savedOrder.getDistributor() == null || savedOrder.getDistributor().getId() == null) {
          validationText =
            String.format(
              Locale.US,
              "%s %s: %d",
              getResources().getString(R.string.order_add_validation_distributor),
              getResources().getString(R.string.order_validation_for_saved_order),
              savedOrder.getId()
            );
          break;
        }
        if (StringUtils.isEmpty(savedOrder.getDetailList())) {
          validationText =
            String.format(
              Locale.US,
              "%s %s: %d",
              getResources().getString(R.string.order_add_validation_product),
              getResources().getString(R.string.order_validation_for_saved_order),
              savedOrder.getId()
            );
          break;
        }
      }
    }
    if (validationText != null) {
      showMessage(validationText);
      return;
    }
    // Second pass over the same selection, reached only when every selected record passed
    // validation. Each record gets its own request, so selecting ids 3 and 7 fires two independent
    // calls whose replies may arrive in either order.
    for (SavedOrderEntry savedOrder : savedOrders) {
      if (savedOrder == null) {
        continue;
      }
      if (!selectedItems.contains(savedOrder.getId())) {
        continue;
      }

      OrderBaseDTO orderBaseDTO = new OrderBaseDTO();
      if (StringUtils.isTrue(isPrimaryOrder)) {
        orderBaseDTO = new PrimaryOrderDTO();
        List<PrimaryOrderDetailDTO> primaryOrderDetailDTOS = new ArrayList<>();
        if (StringUtils.isNotEmpty(savedOrder.getDetailList())) {
          // Null detail lines are skipped; each remaining line is converted into a primary detail
          // object.
          for (OrderDetailsBaseDTO item : savedOrder.getDetailList()) {
            if (item == null) {
              continue;
            }
            primaryOrderDetailDTOS.add(new PrimaryOrderDetailDTO(item));
          }
        }
        ((PrimaryOrderDTO) orderBaseDTO).setPrimaryOrderDetailList(
            primaryOrderDetailDTOS
          );
      } else if (StringUtils.isFalse(isPrimaryOrder)) {
        // Secondary orders also carry the customer, which loadSavedOrders replaced with the
        // repository record.
        orderBaseDTO = new FenroBexDTO();
        ((FenroBexDTO) orderBaseDTO).setCustomer(savedOrder.getCustomer());
        List<FenroBexDetailDTO> fenroBexDetailDTOS = new ArrayList<>();
        if (StringUtils.isNotEmpty(savedOrders)) {
          for (OrderDetailsBaseDTO item : savedOrder.getDetailList()) {
            if (item == null) {
              continue;
            }
            fenroBexDetailDTOS.add(new FenroBexDetailDTO(item));
          }
        }
        ((FenroBexDTO) orderBaseDTO).setFenroBexDetailList(
            fenroBexDetailDTOS
          );
      }
      // These fields are shared by both order kinds and are copied after the kind-specific branch
      // so they land on whichever subclass was created.
      orderBaseDTO.setDistributor(savedOrder.getDistributor());
      orderBaseDTO.setSelectedCampaignList(savedOrder.getSelectedCampaignList());
      orderBaseDTO.setAdditionalDiscount(savedOrder.getAdditionalDiscount());
      orderBaseDTO.setAdjustment(savedOrder.getAdjustment());
      orderBaseDTO.setLatitude(savedOrder.getLatitude());
      orderBaseDTO.setLongitude(savedOrder.getLongitude());
      orderBaseDTO.setPaymentType(savedOrder.getPaymentType());
      orderBaseDTO.setRemarks(StringUtils.trim(savedOrder.getRemarks()));
      // Every batch submission is sent as OrderType.ORDER, regardless of any type stored on the
      // saved record.
      orderBaseDTO.setOrderType(OrderType.ORDER.name());
      // The saved record id goes along so the reply handler can delete exactly this local record
      // and label messages with it.
      submitOrder(orderBaseDTO, savedOrder.getId());
    }
  }

  @Override
  protected void initData() {
    super.initData();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Both extras fall back to defaults when absent: primary order and an empty type, which
      // disables loading.
      isPrimaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", true);
      orderType = extras.getString("ORDER_TYPE", "");
    }
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    selectAllCheckBox = findViewById(R.id.cb_select_all);
    orderCountText = findViewById(R.id.tv_order_count);
    totalAmountText = findViewById(R.id.tv_order_total_amount);
    submitButton = findViewById(R.id.btn_submit);
    orderListView = findViewById(R.id.list);
    searchEditText = findViewById(R.id.et_search);
  }

  @Override
  protected void refreshData() {
    super.refreshData();
    // Loading also builds the adapter, and the two calls below rebuild the summary and the adapter
    // again from the resulting orderList.
    if (StringUtils.isSameText(orderType, "SAVED_ORDER")) {
      loadSavedOrders();
    }
    updateSummary();
    setupOrderAdapter();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any return from the edit screen reloads, whatever the result code, so edits or deletions
    // made there show up.
    if (requestCode == 101) {
      refreshData();
    }
  }

  /**
   * The lookups below use the ids stored in the saved record; the results overwrite both the
   * display row and the saved record.
   */
  private void loadSavedOrders() {
    SavedOrderRepository filterViewModel = new SavedOrderRepository(this);
    savedOrders = filterViewModel.getSavedOrderList(isPrimaryOrder);
    List<OrderBaseDTO> pendingOrders = new ArrayList<>();
    if (savedOrders != null) {
      for (SavedOrderEntry savedOrder : savedOrders) {
        if (savedOrder == null) {
          continue;
        }
        // The row class follows the order kind so that submitOrder's later cast matches it.
        OrderBaseDTO pendingOrder = (isPrimaryOrder)
          ? new PrimaryOrderDTO()
          : new FenroBexDTO();
        if (isPrimaryOrder) {
          if (savedOrder.getDistributor() != null) {
            DistributorRepository distributorRepository = new DistributorRepository(
              this
            );
            DistributorDTO distributor = distributorRepository.getDistributor(
              savedOrder.getDistributor().getId()
            );
            pendingOrder.setDistributor(distributor);
            savedOrder.setDistributor(distributor);
          }
        } else {
          if (savedOrder.getCustomer() != null) {
            CustomerRepository customerRepository = new CustomerRepository(this);
            CustomerDTO customer = customerRepository.getCustomer(savedOrder.getCustomer().getId());
            ((FenroBexDTO) pendingOrder).setCustomer(customer);
            savedOrder.setCustomer(customer);
            // For secondary orders the distributor lookup is nested under the customer check, so a
            // record without a customer keeps its stored distributor and its row gets none.
            if (savedOrder.getDistributor() != null) {
              DistributorLookup distributorLookup = new DistributorLookup(this);
              DistributorDTO distributor = distributorLookup.getDistributor(
                savedOrder.getDistributor().getId()
              );
              pendingOrder.setDistributor(distributor);
              savedOrder.setDistributor(distributor);
            }
          }
        }
        // Only the fields the list shows are copied: id, total, creator name wrapped in a new
        // UserDTO, and creation time.
        pendingOrder.setId(savedOrder.getId());
        pendingOrder.setTotalAmount(savedOrder.getTotalAmount());
        UserDTO user = new UserDTO();
        user.setName(savedOrder.getCreatedByName());
        pendingOrder.setCreatedBy(user);
        pendingOrder.setCreatedAt(savedOrder.getCreatedAt());
        pendingOrders.add(pendingOrder);
      }
    }
    orderList = pendingOrders;
    setupOrderAdapter();
  }

  private void setupOrderAdapter() {
    // A new adapter instance replaces the old one each time, so any row selection held by the
    // previous adapter is dropped.
    orderAdapter = new OrderSelectionAdapter(this, orderList);
    orderListView.setAdapter(orderAdapter);
  }

  private void updateSummary() {
    SavedOrderRepository viewModel = new SavedOrderRepository(this);
    SavedOrderSummary summary = viewModel.getSavedOrderSummary(
      isPrimaryOrder
    );
    orderCountText.setText(DialogUtils.getOrderCountText(this, summary.getOrderCount()));

    totalAmountText.setText(
      DialogUtils.getTotalAmountText(
        this,
        AmountFormatter.format(summary.getTotalAmount())
      )
    );
    int visibility;
    // A null or zero count hides select-all and submit, for example a count of 0 hides them and 3
    // shows them.
    if (summary.getOrderCount() != null && !StringUtils.isEqual(summary.getOrderCount(), 0)) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    selectAllCheckBox.setVisibility(visibility);
    submitButton.setVisibility(visibility);
  }

  private void submitOrder(OrderBaseDTO orderBaseDTO, Long id) {
    // The cast relies on the DTO subclass having been chosen from the same isPrimaryOrder flag in
    // submitSelectedOrders.
    if (isPrimaryOrder) {
      submitPrimaryOrder((PrimaryOrderDTO) orderBaseDTO, id);
    } else {
      submitFenroBex((FenroBexDTO) orderBaseDTO, id);
    }
  }

  private void submitPrimaryOrder(PrimaryOrderDTO newItem, Long orderId) {
    // create the call object
    final PrimaryOrderApi serviceCall = RetrofitProvider
      .getRetrofit(this)
      .create(PrimaryOrderApi.class);
    // create the call
    Call<BaseAddResponse> call = serviceCall.addOrder(newItem);
    // execute the call
    showProgress();
    // A reply with response.code() equal to 401 triggers a token refresh and a notice, and the order
    // is left unsubmitted and still saved.
    call.enqueue(
      new Callback<BaseAddResponse>() {
        @Override
        public void onResponse(
          Call<BaseAddResponse> apiCall,
          Response<BaseAddResponse> response
        ) {
          hideProgress();
          if (response.code() == 401) {
            try {
              TokenRefresher.refreshToken(context);
              showResMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
            } catch (Exception e) {
              e.printStackTrace();
              showSubmitError(e.getMessage(), orderId);
            }
            return;
          }
          // When response.isSuccessful() is true or response.body() is present, that body is handled directly.
          // Otherwise the text from response.errorBody().string() is parsed with Jackson into the same response
          // type, so one handler reports the outcome for both cases.
          if (response.isSuccessful() || response.body() != null) {
            handlePrimarySubmitResponse(response.body(), orderId);
          } else {
            try {
              // parse the error body into a response object
              ObjectMapper objectMapper = new ObjectMapper();
              String json = response.errorBody().string();
              BaseAddResponse baseResponse = objectMapper.readValue(
                json,
                BaseAddResponse.class
              );
              handlePrimarySubmitResponse(baseResponse, orderId);
            } catch (Exception e) {
              e.printStackTrace();
              showSubmitError(e.getMessage(), orderId);
            }
          }
        }

        @Override
        public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
          hideProgress();
          // Transport failures keep the saved record and report the error text with the order id.
          showMessageDialog(
            R.string.dialog_title_error,
            String.format(
              Locale.US,
              "%s %s: %d",
              t.getMessage(),
              getResources().getString(R.string.order_validation_for_saved_order),
              orderId
            )
          );
        }
      }
    );
  }

  private void submitFenroBex(FenroBexDTO newItem, Long orderId) {
    // create the call object
    final FenroBexApi serviceCall = RetrofitProvider
      .getRetrofit(this)
      .create(FenroBexApi.class);
    // create the call
    Call<BaseAddResponse> call = serviceCall.addOrder(newItem);
    // execute the call
    showProgress();
    // Same flow as the primary submission, against the secondary order API.
    call.enqueue(
      new Callback<BaseAddResponse>() {
        @Override
        public void onResponse(
          Call<BaseAddResponse> apiCall,
          Response<BaseAddResponse> response
        ) {
          hideProgress();
          if (response.code() == 401) {
            try {
              TokenRefresher.refreshToken(context);
              showResMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
            } catch (Exception e) {
              e.printStackTrace();
              showSubmitError(e.getMessage(), orderId);
            }
            return;
          }
          if (response.isSuccessful() || response.body() != null) {
            handleSecondarySubmitResponse(response.body(), orderId);
          } else {
            try {
              // parse the error body into a response object
              ObjectMapper objectMapper = new ObjectMapper();
              String json = response.errorBody().string();
              BaseAddResponse baseResponse = objectMapper.readValue(
                json,
                BaseAddResponse.class
              );
              handleSecondarySubmitResponse(baseResponse, orderId);
            } catch (Exception e) {
              e.printStackTrace();
              showSubmitError(e.getMessage(), orderId);
            }
          }
        }

        @Override
        public void onFailure(Call<BaseAddResponse> apiCall, Throwable t) {
          hideProgress();
          showMessageDialog(
            R.string.dialog_title_error,
            String.format(
              Locale.US,
              "%s %s: %d",
              t.getMessage(),
              getResources().getString(R.string.order_validation_for_saved_order),
              orderId
            )
          );
        }
      }
    );
  }

  /**
   * checkResponse and the two missing-data checks all throw, and the catch below turns any of them
   * into an error dialog naming the order. The saved record is deleted only when the server
   * returns data with a non-null id.
   */
  private void handleSubmitResponse(BaseAddResponse baseAddResponse, Long orderId) {
    try {
      checkResponse(baseAddResponse);
      BaseAddResponseData addResponseData = baseAddResponse.getData();
      if (addResponseData == null) {
        throw new MissingDataException("Data");
      }
      if (addResponseData.getId() == null) {
        throw new MissingDataException("Id");
      }
      // Deleting before refreshData lets the reload drop the submitted order from both the list
      // and the summary.
      deleteSavedOrder(orderId);
      refreshData();
      String successText = String.format(
        Locale.US,
        "%s %s: %d",
        getResources().getString(R.string.order_add_submit_successful),
        getResources().getString(R.string.order_validation_for_saved_order),
        orderId
      );
      showMessage(successText);
    } catch (Exception e) {
      showMessageDialog(
        R.string.dialog_title_error,
        String.format(
          Locale.US,
          "%s %s: %d",
          e.getMessage(),
          getResources().getString(R.string.order_validation_for_saved_order),
          orderId
        )
      );
    }
  }

  private void handlePrimarySubmitResponse(
    BaseAddResponse baseAddResponse,
    Long orderId
  ) {
    // Primary and secondary replies share one handler; these wrappers only keep the two call sites
    // separate.
    handleSubmitResponse(baseAddResponse, orderId);
  }

  private void handleSecondarySubmitResponse(
    BaseAddResponse baseAddResponse,
    Long orderId
  ) {
    handleSubmitResponse(baseAddResponse, orderId);
  }

  private void showSubmitError(String reason, Long orderId) {
    showMessageDialog(
      R.string.dialog_title_error,
      String.format(
        Locale.US,
        "%s %s: %d",
        reason,
        getResources().getString(R.string.order_validation_for_saved_order),
        orderId
      )
    );
  }

  private int indexOfSavedOrder(Long orderId) {
    if (savedOrders == null || orderId == null) {
      return -1;
    }
    for (int i = 0; i < savedOrders.size(); i++) {
      SavedOrderEntry savedOrder = savedOrders.get(i);
      if (savedOrder != null && orderId.equals(savedOrder.getId())) {
        return i;
      }
    }
    return -1;
  }

  private void deleteSavedOrder(Long id) {
    // A null id leaves local storage untouched.
    if (id == null) {
      return;
    }
    SavedOrderRepository filterViewModel = new SavedOrderRepository(this);
    filterViewModel.deleteSavedOrder(id);
  }
}
