/*
 * Shows one product return and lets the user approve, reject, refund or reorder it. The IS_PRIMARY
 * extra picks the side: a distributor return on the primary side, or a customer return on the
 * secondary side. The ReturnDTO passed in the intent seeds the screen, and reloadData refetches it
 * by id. The matching handle method then replaces returnDetails, and refreshViews repaints the
 * screen. Primary approvals go straight to the distributor approve endpoint, while secondary
 * approvals first ask which stock the goods go back to and then go through
 * CustomerReturnApproveService. Refund opens ReturnRefundActivity for a result and reloads on OK,
 * and Replace builds a one-line return order and submits it.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponseData;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import app.customerreturn.CustomerReturnApproveService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Locale;

import exception.MissingDataException;

import app.menu.FeatureFlagReader;
import app.menu.ImageUtils;
import app.menu.PermissionChecker;
import app.menu.RetrofitProvider;

import app.invoice.api.CustomerReturnService;
import app.invoice.api.DistributorReturnService;

import app.primaryorder.PrimaryOrderAdder;
import app.fenrobex.FenroBexSubmitter;

import base.BaseActivity;

import enums.FeatureFlag;
import enums.OrderType;
import enums.Permission;
import enums.ReturnStatus;

public class ReturnDetailsActivity extends BaseActivity {

  /**
   * True selects the distributor side and false the customer side. It is read from the extras with
   * a default of false and decides the endpoints, permissions, feature flag and DTO subclasses
   * used everywhere below.
   */
  private boolean isPrimary;
  /**
   * Starts as the copy deserialized from the intent and is replaced after each successful fetch.
   * The display methods dereference it without a null check, so they expect it to be set by then.
   */
  private ReturnDTO returnDetails;
  /**
   * Holds the trade-price feature flag for whichever side isPrimary selects.
   */
  private boolean isCalculateTradePrice;

  private TextView tvCustomerName;
  private TextView tvCustomerCode;
  private TextView tvCustomerAddress;
  private TextView tvDistributorName;
  private TextView tvDistributorCode;
  private TextView tvDistributorAddress;
  private TextView tvProduct;
  private TextView tvPrice;
  private TextView tvQuantity;
  private TextView tvReason;
  private TextView tvStatus;
  private TextView tvApproved;
  private CardView cvImage;
  private ImageView ivReturn;
  private Button btnApprove;
  private Button btnReject;
  private Button btnRefund;
  private Button btnReplace;

  /**
   * onActivityResult uses these codes to tell results apart, and both lead to the same reload when
   * the result is RESULT_OK.
   */
  private final int REFUND_REQUEST_CODE = 101;
  private final int REPLACE_REQUEST_CODE = 102;

  /**
   * checkResponse runs first, and then each missing level raises a MissingDataException. Every
   * exception, from checkResponse or the null checks, ends in the same error dialog. The fetched
   * DTO replaces returnDetails before the repaint, so later actions work on the server's copy.
   */
  private void handleCustomerReturnResponse(CustomerReturnDetailsResponse response) {
    try {
      checkResponse(response);
      CustomerReturnDetailsResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      CustomerReturnDTO customerReturn = data.getCustomerReturn();
      if (customerReturn == null) throw new MissingDataException("Customer Return");
      returnDetails = customerReturn;
      refreshViews();
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Mirrors the customer handler. Storing a DistributorReturnDTO here is what lets the instanceof
   * checks in createOrderFromReturn take the primary branch.
   */
  private void handleDistributorReturnResponse(DistributorReturnDetailsResponse response) {
    try {
      checkResponse(response);
      DistributorReturnDetailsResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      DistributorReturnDTO distributorReturn = data.getDistributorReturn();
      if (distributorReturn == null) throw new MissingDataException("Distributor Return");
      returnDetails = distributorReturn;
      refreshViews();
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Uses the same extra keys that readIntentExtras reads, so the refund screen gets both the side
   * flag and the current DTO. Its result comes back under REFUND_REQUEST_CODE.
   */
  private void openRefundScreen() {
    final Intent i = new Intent(this, ReturnRefundActivity.class);
    i.putExtra("IS_PRIMARY", isPrimary);
    i.putExtra("RETURN_DETAILS_KEY", returnDetails);
    startActivityForResult(i, REFUND_REQUEST_CODE);
  }

  /**
   * A primary approval goes straight to the server. A secondary approval first asks which stock
   * the items return to, and it is sent only from the dialog's OK handler.
   */
  private void onApproveClick() {
    if (isPrimary) {
      approveReturn(true);
    } else {
      showStockDialog();
    }
  }

  /**
   * Rejecting needs no stock choice, so the secondary path passes null for the stock flag.
   */
  private void onRejectClick() {
    if (isPrimary) {
      approveReturn(false);
    } else {
      sendApproval(false, null);
    }
  }

  private void onReplaceClick() {
    createOrderFromReturn();
  }

  private void openImage() {
    // The guard covers the case where no extras were given and returnDetails is still null.
    if (returnDetails != null) ImageUtils.viewImage(this, returnDetails.getImage());
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_return_details);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    final Bundle b = getIntent().getExtras();
    if (b != null) {
      isPrimary = b.getBoolean("IS_PRIMARY", false);
      returnDetails = (ReturnDTO) b.getSerializable("RETURN_DETAILS_KEY");
    }
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    ivReturn.setOnClickListener(this::onImageClick);
    btnApprove.setOnClickListener(this::onApproveButtonClick);
    btnReject.setOnClickListener(this::onRejectButtonClick);
    btnRefund.setOnClickListener(this::onRefundButtonClick);
    btnReplace.setOnClickListener(this::onReplaceButtonClick);
  }

  @Override
  protected void loadTradePriceFlag() {
    super.loadTradePriceFlag();
    isCalculateTradePrice = FeatureFlagReader.isEnabled(
        this,
        isPrimary
            ? FeatureFlag.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER
            : FeatureFlag.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
  }

  @Override
  protected void reloadData() {
    super.reloadData();
    fetchReturnDetails();
  }

  @Override
  protected void findViews() {
    super.findViews();
    tvCustomerName = findViewById(R.id.tv_customer_name);
    tvCustomerCode = findViewById(R.id.tv_customer_code);
    tvCustomerAddress = findViewById(R.id.tv_customer_address);
    tvDistributorName = findViewById(R.id.tv_distributor_name);
    tvDistributorCode = findViewById(R.id.tv_distributor_code);
    tvDistributorAddress = findViewById(R.id.tv_distributor_address);
    tvProduct = findViewById(R.id.tv_product);
    tvPrice = findViewById(R.id.tv_price);
    tvQuantity = findViewById(R.id.tv_quantity);
    tvReason = findViewById(R.id.tv_reason);
    tvStatus = findViewById(R.id.tv_status);
    tvApproved = findViewById(R.id.tv_approved);
    cvImage = findViewById(R.id.cv_image);
    ivReturn = findViewById(R.id.iv_return);
    btnApprove = findViewById(R.id.btn_approve);
    btnReject = findViewById(R.id.btn_reject);
    btnRefund = findViewById(R.id.btn_refund);
    btnReplace = findViewById(R.id.btn_replace);
  }

  @Override
  protected void refreshViews() {
    super.refreshViews();
    showReturnInfo();
    showProductInfo();
    showImage();
  }

  @Override
  protected void updateButtonStates() {
    super.updateButtonStates();
    setViewVisibility(tvCustomerName, !isPrimary);
    setViewVisibility(tvCustomerCode, !isPrimary);
    setViewVisibility(tvCustomerAddress, !isPrimary);
    // The permission check is also given the return's creator, so the result can depend on who
    // created it.
    final boolean hasPermission = PermissionChecker.canApprove(this, returnDetails.getCreatedBy());
    setViewVisibilityByPermission(
        btnApprove,
        isPrimary ? Permission.APPROVE_DISTRIBUTOR_RETURN : Permission.APPROVE_CUSTOMER_RETURN,
        hasPermission && returnDetails != null && returnDetails.getIsApproved() == null);
    setViewVisibilityByPermission(
        btnReject,
        isPrimary ? Permission.APPROVE_DISTRIBUTOR_RETURN : Permission.APPROVE_CUSTOMER_RETURN,
        hasPermission && returnDetails != null && returnDetails.getIsApproved() == null);
    setViewVisibilityByPermission(
        btnRefund,
        isPrimary ? Permission.REFUND_DISTRIBUTOR_RETURN : Permission.REFUND_CUSTOMER_RETURN,
        (returnDetails != null
            && returnDetails.getIsApproved() != null
            && returnDetails.getIsApproved()
            && StringUtils.isEqual(returnDetails.getStatus(), ReturnStatus.RETURNED.name())));
    setViewVisibilityByPermission(
        btnReplace,
        isPrimary ? Permission.RE_ORDER_DISTRIBUTOR_RETURN : Permission.RE_ORDER_CUSTOMER_RETURN,
        (returnDetails != null
            && returnDetails.getIsApproved() != null
            && returnDetails.getIsApproved()
            && StringUtils.isEqual(returnDetails.getStatus(), ReturnStatus.RETURNED.name())));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both request codes behave the same way. A cancelled result or an unknown code leaves the
    // screen as it is.
    boolean hasUpdate = false;
    if (requestCode == REFUND_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        hasUpdate = true;
      }
    } else if (requestCode == REPLACE_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        hasUpdate = true;
      }
    }
    if (hasUpdate) {
      reloadData();
    }
  }

  private void onImageClick(View view) {
    openImage();
  }

  private void onApproveButtonClick(View view) {
    onApproveClick();
  }

  private void onRejectButtonClick(View view) {
    onRejectClick();
  }

  private void onRefundButtonClick(View view) {
    openRefundScreen();
  }

  private void onReplaceButtonClick(View view) {
    onReplaceClick();
  }

  private void onReturnStockSelected(
      RadioButton rbMainStock,
      RadioButton rbReturnStock,
      AlertDialog dialog,
      View view) {
    // Maps the radio choice to a stock flag: main stock gives true, return stock gives false, and
    // no choice gives null. If nothing is selected, a toast is shown and the dialog stays open,
    // because showStockDialog replaced the OK button's listener and the builder's auto-dismiss
    // never runs. The approval is sent before the dialog closes.
    Boolean isAddToMainStock = null;
    if (rbMainStock.isChecked()) {
      isAddToMainStock = true;
    } else if (rbReturnStock.isChecked()) {
      isAddToMainStock = false;
    }
    if (isAddToMainStock == null) {
      showToast(R.string.return_validation_stock_to);
      return;
    }
    sendApproval(true, isAddToMainStock);
    dialog.dismiss();
  }

  private void showImage() {
    // The card is hidden when there is no image URL. Otherwise Picasso loads the URL into ivReturn
    // asynchronously.
    if (returnDetails != null && StringUtils.isNotEmpty(returnDetails.getImage())) {
      cvImage.setVisibility(View.VISIBLE);
      Picasso.get()
          .load(returnDetails.getImage())
          .placeholder(getResources().getDrawable(R.drawable.ic_return))
          .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
          .into(ivReturn);
    } else {
      cvImage.setVisibility(View.GONE);
    }
  }

  private void showReturnInfo() {
    // The distributor strings start empty, so a return without a distributor leaves those rows
    // blank. On the secondary side only the label prefix is shown.
    String distributorName = "";
    String distributorCode = "";
    String distributorAddress = "";
    final DistributorDTO distributor = returnDetails.getDistributor();
    if (distributor != null) {
      distributorName = distributor.getName();
      distributorCode =
          String.format(
              getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      distributorAddress =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    // On the secondary side each distributor line gets the distributor label as a prefix, so a
    // name "X" becomes the label, then ": X". The customer rows are filled only when the return is
    // a CustomerReturnDTO with a customer; otherwise they keep their previous text.
    if (!isPrimary) {
      distributorName =
          getResources().getString(R.string.distributor) + ": " + distributorName;
      distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
      distributorAddress =
          getResources().getString(R.string.distributor) + " " + distributorAddress;
      final CustomerDTO customer =
          (returnDetails instanceof CustomerReturnDTO)
              ? ((CustomerReturnDTO) returnDetails).getCustomer()
              : null;
      if (customer != null) {
        tvCustomerName.setText(String.format("%s", customer.getCustomerName()));
        tvCustomerCode.setText(
            String.format(
                getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
        tvCustomerAddress.setText(
            String.format(
                getResources().getString(R.string.customer_address_tv), customer.getAddress()));
      }
    }
    tvDistributorName.setText(distributorName);
    tvDistributorCode.setText(distributorCode);
    tvDistributorAddress.setText(distributorAddress);
    // The reason row is shown only when the reason has non-blank text.
    if (StringUtils.isNotBlank(returnDetails.getReturnReason())) {
      tvReason.setText(
          String.format(
              getResources().getString(R.string.return_reason_tv), returnDetails.getReturnReason()));
      tvReason.setVisibility(View.VISIBLE);
    } else {
      tvReason.setVisibility(View.GONE);
    }
    tvStatus.setText(String.format("%s", returnDetails.getStatus()));
    // isApproved has three states: null means pending, true means approved and false means
    // rejected. The labels come from the payment_status strings.
    if (returnDetails.getIsApproved() == null) {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_pending)));
    } else if (returnDetails.getIsApproved()) {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_approved)));
    } else {
      tvApproved.setText(
          String.format("%s", getResources().getString(R.string.payment_status_rejected)));
    }
  }

  private void showProductInfo() {
    // If there is no product, the product row keeps its previous text. The quantity is shown with
    // no decimals under Locale.US, so 12.0 prints as "12" and 2.5 rounds half-up to "3", with
    // ASCII digits whatever the device locale.
    final ProductDTO product = returnDetails.getProduct();
    if (product != null) tvProduct.setText(String.format("%s", product.getName()));
    tvQuantity.setText(String.format(Locale.US, "%.0f", returnDetails.getQuantity()));
  }

  private void sendApproval(Boolean isApproved, Boolean isAddToMainStock) {
    // Acts only when the held return is a CustomerReturnDTO. The approval and stock flags are
    // written into that DTO before the service call, so the local object already carries the
    // decision before any reload.
    if (returnDetails instanceof CustomerReturnDTO) {
      CustomerReturnDTO customerReturn = (CustomerReturnDTO) returnDetails;
      customerReturn.setIsApproved(isApproved);
      customerReturn.setAddToMainStock(isAddToMainStock);
      new CustomerReturnApproveService(this, null).approve(customerReturn, isApproved);
    }
  }

  private void fetchCustomerReturn() {
    // Sends a request only when an id exists. The progress indicator is shown before enqueue and
    // hidden first in both callbacks.
    if (returnDetails != null && returnDetails.getId() != null) {
      Retrofit retrofit = RetrofitProvider.getRetrofit(this);
      Call<CustomerReturnDetailsResponse> call =
          retrofit.create(CustomerReturnService.class).getCustomerReturnDetails(returnDetails.getId());
      showProgress();
      call.enqueue(
          new Callback<CustomerReturnDetailsResponse>() {

            @Override
            public void onFailure(
                Call<CustomerReturnDetailsResponse> call, Throwable throwable) {
              hideProgress();
              showMessage(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(
                Call<CustomerReturnDetailsResponse> call,
                Response<CustomerReturnDetailsResponse> response) {
              hideProgress();
              try {
                // A 401 refreshes the token and shows a message, and nothing is reloaded here.
                if (response.code() == 401) {
                  // Unauthorized: refresh the token
                  TokenRefresher.refreshToken(context);
                  showMessageRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                } else if (response.isSuccessful() || response.body() != null) {
                  handleCustomerReturnResponse(response.body());
                } else {
                  // With no usable body, the error body is parsed with Jackson into the same
                  // response type, so the server's message still reaches checkResponse and the
                  // error dialog.
                  final String jsonStr = response.errorBody().string();
                  final ObjectMapper mapper = new ObjectMapper();
                  CustomerReturnDetailsResponse res =
                      mapper.readValue(jsonStr, CustomerReturnDetailsResponse.class);
                  handleCustomerReturnResponse(res);
                }
              } catch (Exception ex) {
                // Exceptions here, such as an unreadable or unparsable error body, are printed
                // and shown in the error dialog.
                ex.printStackTrace();
                showMessage(R.string.dialog_title_error, ex.getMessage());
              }
            }
          });
    }
  }

  private void approveReturn(boolean isApproved) {
    // Builds an ApproveDisapproveDTO with the return id and the decision. The id is left unset if
    // returnDetails is null. The response is handled the same way as the detail fetches.
    Retrofit retrofit = RetrofitProvider.getRetrofit(this);
    final ApproveDisapproveDTO approveDisapproveDTO = new ApproveDisapproveDTO();
    if (returnDetails != null) {
      approveDisapproveDTO.setId(returnDetails.getId());
    }
    approveDisapproveDTO.setIsApproved(isApproved);
    Call<BaseApproveResponse> call =
        retrofit.create(DistributorReturnService.class).approveDistributorReturn(approveDisapproveDTO);
    showProgress();
    call.enqueue(
        new Callback<BaseApproveResponse>() {

          @Override
          public void onFailure(Call<BaseApproveResponse> call, Throwable throwable) {
            hideProgress();
            showMessage(R.string.dialog_title_error, throwable.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
            hideProgress();
            try {
              if (response.code() == 401) {
                // Unauthorized: refresh the token
                TokenRefresher.refreshToken(context);
                showMessageRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                handleApproveResponse(response.body(), isApproved);
              } else {
                final String jsonStr = response.errorBody().string();
                final ObjectMapper mapper = new ObjectMapper();
                BaseApproveResponse res =
                    mapper.readValue(jsonStr, BaseApproveResponse.class);
                handleApproveResponse(res, isApproved);
              }
            } catch (Exception ex) {
              ex.printStackTrace();
              showMessage(R.string.dialog_title_error, ex.getMessage());
            }
          }
        });
  }

  private void handleApproveResponse(BaseApproveResponse response, boolean isApproved) {
    try {
      checkResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      // The success flag picks the message. For example, a rejection that succeeds shows "Return
      // Rejected Successfully", and one that fails shows "Return Reject Failed".
      if (data.getSuccess()) {
        showMessage(
            R.string.dialog_title_success,
            String.format("Return %s Successfully", isApproved ? "Approved" : "Rejected"));
      } else {
        showMessage(
            R.string.dialog_title_error,
            String.format("Return %s Failed", isApproved ? "Approve" : "Reject"));
      }
      // The screen reloads after both success and failure, so the buttons and status match the
      // server's state.
      reloadData();
    } catch (Exception ex) {
      showMessage(R.string.dialog_title_error, ex.getMessage());
    }
  }

  private void fetchDistributorReturn() {
    // Mirrors fetchCustomerReturn but uses the distributor endpoint and handler.
    if (returnDetails != null && returnDetails.getId() != null) {
      Retrofit retrofit = RetrofitProvider.getRetrofit(this);
      Call<DistributorReturnDetailsResponse> call =
          retrofit.create(DistributorReturnService.class)
              .getDistributorReturnDetails(returnDetails.getId());
      showProgress();
      call.enqueue(
          new Callback<DistributorReturnDetailsResponse>() {

            @Override
            public void onFailure(
                Call<DistributorReturnDetailsResponse> call, Throwable throwable) {
              hideProgress();
              showMessage(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(
                Call<DistributorReturnDetailsResponse> call,
                Response<DistributorReturnDetailsResponse> response) {
              hideProgress();
              try {
                if (response.code() == 401) {
                  // Unauthorized: refresh the token
                  TokenRefresher.refreshToken(context);
                  showMessageRes(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                } else if (response.isSuccessful() || response.body() != null) {
                  handleDistributorReturnResponse(response.body());
                } else {
                  final String jsonStr = response.errorBody().string();
                  final ObjectMapper mapper = new ObjectMapper();
                  DistributorReturnDetailsResponse res =
                      mapper.readValue(jsonStr, DistributorReturnDetailsResponse.class);
                  handleDistributorReturnResponse(res);
                }
              } catch (Exception ex) {
                ex.printStackTrace();
                showMessage(R.string.dialog_title_error, ex.getMessage());
              }
            }
          });
    }
  }

  /**
   * Create order from return
   */
  private void createOrderFromReturn() {
    // isPrimary picks both the concrete order type and the concrete detail type below.
    OrderBaseDTO orderBaseDTO = new OrderBaseDTO();
    if (isPrimary) {
      orderBaseDTO = new PrimaryOrderDTO();
    } else {
      orderBaseDTO = new FenroBexDTO();
    }
    // The distributor is copied onto both kinds of order. The customer is copied only onto a
    // secondary order built from a customer return.
    orderBaseDTO.setDistributor(returnDetails.getDistributor());
    if (!isPrimary && orderBaseDTO instanceof FenroBexDTO) {
      if (returnDetails instanceof CustomerReturnDTO) {
        ((FenroBexDTO) orderBaseDTO)
            .setCustomer(((CustomerReturnDTO) returnDetails).getCustomer());
      }
    }
    OrderDetailsBaseDTO orderDetailsBaseDTO = new OrderDetailsBaseDTO();
    if (isPrimary) {
      orderDetailsBaseDTO = new PrimaryOrderDetailDTO();
    } else {
      orderDetailsBaseDTO = new FenroBexDetailDTO();
    }
    // The detail copies the product and the full returned quantity, so the replacement order
    // matches the return one for one.
    orderDetailsBaseDTO.setProduct(returnDetails.getProduct());
    orderDetailsBaseDTO.setQuantity(returnDetails.getQuantity());
    if (isPrimary) {
      // The detail keeps a reference to the return it replaces. singletonList gives a fixed
      // one-element list, and adding to it throws UnsupportedOperationException.
      if (orderDetailsBaseDTO instanceof PrimaryOrderDetailDTO
          && returnDetails instanceof DistributorReturnDTO) {
        ((PrimaryOrderDetailDTO) orderDetailsBaseDTO)
            .setDistributorReturn((DistributorReturnDTO) returnDetails);
      }
      if (orderBaseDTO instanceof PrimaryOrderDTO
          && orderDetailsBaseDTO instanceof PrimaryOrderDetailDTO) {
        ((PrimaryOrderDTO) orderBaseDTO)
            .setPrimaryOrderDetailList(
                Collections.singletonList((PrimaryOrderDetailDTO) orderDetailsBaseDTO));
      }
      // Both branches mark the order as RETURN_ORDER.
      orderBaseDTO.setOrderType(OrderType.RETURN_ORDER.name());
    } else {
      if (orderDetailsBaseDTO instanceof FenroBexDetailDTO
          && returnDetails instanceof CustomerReturnDTO) {
        ((FenroBexDetailDTO) orderDetailsBaseDTO)
            .setCustomerReturn((CustomerReturnDTO) returnDetails);
      }
      if (orderBaseDTO instanceof FenroBexDTO
          && orderDetailsBaseDTO instanceof FenroBexDetailDTO) {
        ((FenroBexDTO) orderBaseDTO)
            .setFenroBexDetailList(
                Collections.singletonList((FenroBexDetailDTO) orderDetailsBaseDTO));
      }
      orderBaseDTO.setOrderType(OrderType.RETURN_ORDER.name());
    }
    // The order goes to PrimaryOrderAdder on the primary side and to FenroBexSubmitter on
    // the secondary side.
    if (isPrimary && orderBaseDTO instanceof PrimaryOrderDTO) {
      new PrimaryOrderAdder(this, null).addPrimaryOrder((PrimaryOrderDTO) orderBaseDTO);
    } else if (!isPrimary && orderBaseDTO instanceof FenroBexDTO) {
      new FenroBexSubmitter(this, null).submitFenroBex((FenroBexDTO) orderBaseDTO);
    }
  }

  private void fetchReturnDetails() {
    // isPrimary picks the endpoint; both fetches need returnDetails with an id.
    if (isPrimary) {
      fetchDistributorReturn();
    } else {
      fetchCustomerReturn();
    }
  }

  private void showStockDialog() {
    // Builds the dialog in code: a vertical layout holding a radio group with two options, neither
    // selected at first. The padding values are in pixels.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.return_to);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(20, 0, 20, 0);
    final RadioGroup rgWarehouseType = new RadioGroup(this);
    final RadioButton rbMainStock = new RadioButton(this);
    final RadioButton rbReturnStock = new RadioButton(this);
    rbMainStock.setText(R.string.return_main_stock);
    rbReturnStock.setText(R.string.return_return_stock);
    rgWarehouseType.addView(rbMainStock);
    rgWarehouseType.addView(rbReturnStock);
    layout.addView(rgWarehouseType);
    builder.setView(layout);
    // The OK button is added with a null listener and given its real listener after show().
    // getButton returns the button only once the dialog is shown, and setting the listener this
    // way stops OK from closing the dialog while no stock is selected.
    builder.setPositiveButton(R.string.action_dialog_ok, null);
    builder.setNegativeButton(R.string.action_dialog_cancel, null);
    final AlertDialog dialog = builder.show();
    final Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    button.setOnClickListener(view -> onReturnStockSelected(rbMainStock, rbReturnStock, dialog, view));
  }
}
