/*
 * Shows one product return passed in by the launching screen and lets the user submit a refund
 * amount for it. readArguments fills isPrimary and returnDto from the intent extras, and
 * populateData then renders distributor, customer, reason, status, approval and product fields
 * from that DTO. The submit button validates input, stores the entered amount on returnDto and
 * sends the whole DTO to the distributor or customer return service chosen by isPrimary. Every
 * server reply, whether it arrives in the body or is parsed from the error body, goes through
 * handleAddResponse. On success it shows a dialog whose dismissal returns RESULT_OK and closes the
 * screen.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.fasterxml.jackson.databind.ObjectMapper;

import enums.FeatureFlag;

import exception.MissingDataException;

import app.menu.FeatureFlagReader;
import app.menu.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.Locale;

import app.invoice.api.CustomerReturnService;
import app.invoice.api.DistributorReturnService;

public class ReturnRefundActivity extends BaseActivity {

  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;
  private TextView distributorNameView;
  private TextView distributorCodeView;
  private TextView distributorAddressView;
  private TextView productNameView;
  private TextView priceView;
  private TextView quantityView;
  private TextView reasonView;
  private TextView statusView;
  private TextView approvalStatusView;
  private EditText amountInput;
  private Button submitButton;

  // additional data
  private boolean isPrimary;
  /**
   * The return being refunded. Its concrete type must match isPrimary, because submitReturn casts
   * it to DistributorReturnDTO when primary and to CustomerReturnDTO otherwise.
   */
  private ReturnDTO returnDto;
  /**
   * Whether the trade-price feature is enabled for this order kind, read once in readSettings.
   */
  private boolean tradePriceCalculated;

  /**
   * Accepts the reply only if checkResponse passes and the reply carries both data and an id list.
   * Any exception, including the MissingDataException thrown here, is shown as an error dialog
   * with its message, so a rejected reply leaves the screen open for another try.
   */
  private void handleAddResponse(BaseMultipleAddResponse body) {
    try {
      checkResponse(body);
      BaseMultipleAddResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      if (data.getIdList() == null) {
        throw new MissingDataException("Id List");
      }
      showMessageDialog(
          R.string.dialog_title_success,
          R.string.return_refund_add_submit_successful,
          this::onSuccessDialogClosed);
    } catch (Exception ex) {
      showMessageText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  /**
   * Closing the success dialog hands RESULT_OK with an empty intent back to the caller and
   * finishes the activity.
   */
  private void onSuccessDialogClosed(DialogInterface dialog, int which) {
    Intent i = new Intent();
    setResult(RESULT_OK, i);
    finish();
  }

  private void onSubmitClicked(View view) {
    // validateInput has already shown a toast for the first problem it found, so this only stops
    // the submit.
    if (!validateInput()) {
      return;
    }
    submitReturn();
  }

  /**
   * Distributor fields fall back to empty strings when the DTO has no distributor. For secondary
   * returns each distributor line gets a distributor label prefix, and the customer lines are
   * filled only when the return is a CustomerReturnDTO that has a customer.
   */
  private void bindDistributorInfo() {
    String distributorName = "";
    String distributorCode = "";
    String distributorAddress = "";
    DistributorDTO distributor = returnDto.getDistributor();
    if (distributor != null) {
      distributorName = distributor.getName();
      distributorCode =
          String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      distributorAddress =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    if (!isPrimary) {
      distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
      distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
      distributorAddress =
          getResources().getString(R.string.distributor) + " " + distributorAddress;

      CustomerDTO customer = returnDto instanceof CustomerReturnDTO ? ((CustomerReturnDTO) returnDto).getCustomer() : null;
      if (customer != null) {
        customerNameView.setText(String.format("%s", customer.getCustomerName()));
        customerCodeView.setText(
            String.format(
                getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
        customerAddressView.setText(
            String.format(
                getResources().getString(R.string.customer_address_tv), customer.getAddress()));
      }
    }
    distributorNameView.setText(distributorName);
    distributorCodeView.setText(distributorCode);
    distributorAddressView.setText(distributorAddress);

    // The reason line is hidden rather than left blank whenever the reason is blank.
    if (StringUtils.isNotBlank(returnDto.getReturnReason())) {
      reasonView.setText(String.format(getResources().getString(R.string.return_reason_tv), returnDto.getReturnReason()));
      reasonView.setVisibility(View.VISIBLE);
    } else {
      reasonView.setVisibility(View.GONE);
    }
    statusView.setText(String.format("%s", returnDto.getStatus()));
    String approved;
    // A null approval flag is shown as pending, true as approved and false as rejected.
    if (returnDto.getIsApproved() == null) {
      approved = String.format("%s", getResources().getString(R.string.payment_status_pending));
    } else if (returnDto.getIsApproved()) {
      approved = String.format("%s", getResources().getString(R.string.payment_status_approved));
    } else {
      approved = String.format("%s", getResources().getString(R.string.payment_status_rejected));
    }
    approvalStatusView.setText(approved);
  }

  private void bindProductInfo() {
    ProductDTO product = returnDto.getProduct();
    if (product != null) {
      productNameView.setText(String.format("%s", product.getName()));
    }
    // The quantity is printed with no decimals and Locale.US digits, so 3.0 shows as "3" and 2.5
    // rounds to "3".
    quantityView.setText(String.format(Locale.US, "%.0f", returnDto.getQuantity()));
  }

  /**
   * Parses the amount field, writes it to returnDto as the refund amount, then sends the whole DTO
   * to the service that matches isPrimary.
   */
  private void submitReturn() {
    Retrofit retrofitObject = RetrofitProvider.getRetrofit(this);
    double amount = 0;
    try {
      // If the text is not a number, the amount toast is shown and nothing is stored or sent.
      amount = Double.valueOf(amountInput.getText().toString());
    } catch (NumberFormatException e) {
      e.printStackTrace();
      showToast(R.string.validation_amount);
      return;
    }
    returnDto.setRefundAmount(amount);
    Call<BaseMultipleAddResponse> call;
    if (isPrimary) {
      DistributorReturnService iReturnService =
          retrofitObject.create(DistributorReturnService.class);
      call = iReturnService.refund((DistributorReturnDTO) returnDto);
    } else {
      CustomerReturnService iReturnService =
          retrofitObject.create(CustomerReturnService.class);
      call = iReturnService.refund((CustomerReturnDTO) returnDto);
    }
    // The progress indicator stays up until one of the two callbacks below hides it.
    showProgress();
    call.enqueue(
        new Callback<BaseMultipleAddResponse>() {
          @Override
          public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
            hideProgress();
            showMessageText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
            hideProgress();
            try {
              // When code() returns 401 the request is not resent; the user only sees the
              // token-updated message and has to submit again.
              if (response.code() == 401) {
                // unauthorized: refresh the token and tell the user
                TokenRefresher.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                handleAddResponse(response.body());
              } else {
                // read the response from the error body
                String errorBody = response.errorBody().string();
                // Jackson maps the raw error text onto the same response type, so checkResponse in
                // handleAddResponse can surface the server's message.
                ObjectMapper mapper = new ObjectMapper();
                BaseMultipleAddResponse body = mapper.readValue(errorBody, BaseMultipleAddResponse.class);
                handleAddResponse(body);
              }
            } catch (Exception e) {
              // Parsing or handling failures here are logged and shown as an error dialog.
              e.printStackTrace();
              showMessageText(R.string.dialog_title_error, e.getMessage());
            }
          }
        });
  }

  /**
   * Runs its checks in order: first that a return with an id is present, then that the amount text
   * is not blank. The first failing check picks the toast message, and 0 means every check
   * passed.
   */
  private boolean validateInput() {
    int messageId = 0;
    if (returnDto == null || returnDto.getId() == null) {
      messageId = R.string.return_refund_add_validation_id;
    } else {
      String amountStr = amountInput.getText().toString();
      if (StringUtils.isBlank(amountStr)) {
        messageId = R.string.validation_amount;
      }
    }

    if (messageId != 0) {
      showToast(messageId);
      return false;
    }
    return true;
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_refund);
  }

  @Override
  protected void readArguments() {
    super.readArguments();
    // get parameters
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      returnDto = (ReturnDTO) bundle.getSerializable("RETURN_DETAILS_KEY");
    }
  }

  @Override
  protected void setListeners() {
    super.setListeners();
    submitButton.setOnClickListener(this::onSubmitClicked);
  }

  @Override
  protected void readSettings() {
    super.readSettings();
    // read feature availability
    FeatureFlag flag =
        isPrimary ? FeatureFlag.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER : FeatureFlag.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER;
    tradePriceCalculated = FeatureFlagReader.isEnabled(this, flag);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    customerNameView = findViewById(R.id.tv_customer_name);
    customerCodeView = findViewById(R.id.tv_customer_code);
    customerAddressView = findViewById(R.id.tv_customer_address);
    distributorNameView = findViewById(R.id.tv_distributor_name);
    distributorCodeView = findViewById(R.id.tv_distributor_code);
    distributorAddressView = findViewById(R.id.tv_distributor_address);
    productNameView = findViewById(R.id.tv_product);
    priceView = findViewById(R.id.tv_price);
    quantityView = findViewById(R.id.tv_quantity);
    reasonView = findViewById(R.id.tv_reason);
    statusView = findViewById(R.id.tv_status);
    approvalStatusView = findViewById(R.id.tv_approved);
    amountInput = findViewById(R.id.et_amount);
    submitButton = findViewById(R.id.btn_submit);
  }

  @Override
  protected void populateData() {
    super.populateData();
    // Both binders need the views from bindViews and the returnDto from readArguments.
    bindDistributorInfo();
    bindProductInfo();
  }

}
