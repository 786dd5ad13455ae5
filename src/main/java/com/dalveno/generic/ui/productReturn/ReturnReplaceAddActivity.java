/*
 * A deprecated screen that turns one product return into a replacement delivery challan.
 * readArguments takes isPrimary and the return from the intent, falling back to an empty
 * ReturnDTO. populateData shows distributor, optional customer and product details, and prefills
 * the quantity field with the remaining quantity. A text watcher stores a quantity between 1 and
 * the remaining quantity on returnDto as the user types. Submitting builds a distributor or
 * customer delivery challan that holds the return plus one detail line, posts it, and sends the
 * reply through handleAddResponse, whose success dialog returns RESULT_OK. Pressing back asks for
 * confirmation before leaving.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.Collections;
import java.util.Locale;

import app.invoice.api.CustomerDeliveryService;
import app.invoice.api.DistributorDeliveryService;

@Deprecated
public class ReturnReplaceAddActivity extends BaseActivity {

  // UI
  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;
  private TextView distributorNameView;
  private TextView distributorCodeView;
  private TextView distributorAddressView;
  private TextView productNameView;
  private TextView remainingQuantityView;
  private EditText quantityInput;
  private Button submitButton;

  // additional data
  private boolean isPrimary;
  /**
   * Never null after readArguments. Its quantity is what the challan sends, kept current by the
   * quantity watcher. Its concrete type must be DistributorReturnDTO when isPrimary and
   * CustomerReturnDTO otherwise, because the submit methods cast it.
   */
  private ReturnDTO returnDto;

  /**
   * Returns 1 for null or blank text and for text that is not a plain int, so a cleared field
   * counts as 1. For example "" gives 1, "4" gives 4, and "4.5" or " 4" gives 1 after logging the
   * exception, since trimming is used only for the blank check.
   */
  private int parseQuantity(String quantityStr) {
    int quantity = 1;
    if (quantityStr != null && quantityStr.trim().length() > 0) {
      try {
        quantity = Integer.parseInt(quantityStr);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return quantity;
  }

  /**
   * Customer replies are handled exactly like distributor ones.
   */
  private void handleCustomerResponse(BaseAddResponse body) {
    handleAddResponse(body);
  }

  /**
   * Expects a single created id. If checkResponse fails or the data or id is missing, the
   * exception message is shown in an error dialog and the screen stays open.
   */
  private void handleAddResponse(BaseAddResponse body) {
    try {
      checkResponse(body);
      BaseAddResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      if (data.getId() == null) {
        throw new MissingDataException("Id");
      }
      showMessageDialog(
          R.string.dialog_title_success,
          R.string.return_replace_add_submit_successful,
          this::onSuccessDialogClosed);
    } catch (Exception ex) {
      showMessageText(R.string.dialog_title_error, ex.getMessage());
    }
  }

  private void handleDistributorResponse(BaseAddResponse body) {
    handleAddResponse(body);
  }

  /**
   * isPrimary selects the distributor challan path, and anything else takes the customer path.
   * Each sends whatever quantity the watcher last stored on returnDto.
   */
  private void submitByType() {
    if (isPrimary) {
      submitDistributorReturn();
    } else {
      submitCustomerReturn();
    }
  }

  private void onSuccessDialogClosed(DialogInterface dialog, int which) {
    Intent i = new Intent();
    setResult(RESULT_OK, i);
    finish();
  }

  private void onSubmitClicked(View view) {
    submitByType();
  }

  /**
   * The positive action of the back-press confirmation closes the screen without setting a result,
   * unlike the success path.
   */
  private void onExitDialogConfirmed(DialogInterface dialog, int which) {
    this.finish();
  }

  /**
   * Distributor fields fall back to empty strings when there is no distributor. For secondary
   * returns each distributor line gets a distributor label prefix, and the customer lines are
   * filled only for a CustomerReturnDTO that has a customer.
   */
  private void bindDistributorInfo() {
    if (returnDto == null) {
      return;
    }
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
  }

  private void bindProductInfo() {
    if (returnDto == null) {
      return;
    }
    ProductDTO product = returnDto.getProduct();
    if (product != null) {
      productNameView.setText(String.format("%s", product.getName()));
    }
    // Both the label and the input start at the remaining quantity with no decimals, so an
    // untouched form returns all of it. If the quantity watcher is already registered, setting the
    // input text also runs it and copies the value into returnDto.
    remainingQuantityView.setText(
        String.format(Locale.US, "%.0f", returnDto.getRemainingQuantity()));
    quantityInput.setText(String.format(Locale.US, "%.0f", returnDto.getRemainingQuantity()));
  }

  /**
   * Builds a customer challan that carries the distributor, the customer when the return is a
   * CustomerReturnDTO, the return as its only return entry, and one detail line with the product
   * and the stored quantity, then posts it with addDeliveryChallan.
   */
  private void submitCustomerReturn() {
    Retrofit retrofitObject = RetrofitProvider.getRetrofit(this);
    CustomerDeliveryChallanDTO customerDc = new CustomerDeliveryChallanDTO();
    customerDc.setDistributor(returnDto.getDistributor());
    if (returnDto instanceof CustomerReturnDTO) {
      customerDc.setCustomer(((CustomerReturnDTO) returnDto).getCustomer());
    }
    customerDc.setReturnList(Collections.singletonList((CustomerReturnDTO) returnDto));
    DeliveryChallanDetailsDTO customerDcd = new CustomerDeliveryChallanDetailsDTO();
    customerDcd.setProduct(returnDto.getProduct());
    customerDcd.setQuantity(returnDto.getQuantity());
    customerDc.setDetailList(Collections.singletonList(customerDcd));
    CustomerDeliveryService iCustomerDeliveryChallanService =
        retrofitObject.create(CustomerDeliveryService.class);
    Call<BaseAddResponse> call = iCustomerDeliveryChallanService.addDeliveryChallan(customerDc);
    // The progress indicator stays up until one of the callbacks hides it.
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showMessageText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            try {
              // The challan is not resent after this; the user has to submit again.
              if (response.code() == 401) {
                // unauthorized: refresh the token and tell the user
                TokenRefresher.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                handleCustomerResponse(response.body());
              } else {
                // read the response from the error body
                String errorBody = response.errorBody().string();
                // Jackson maps the raw error text onto BaseAddResponse so the server's message can
                // still reach the user. A parse failure falls to the catch below, which logs it and
                // shows an error.
                ObjectMapper mapper = new ObjectMapper();
                BaseAddResponse body = mapper.readValue(errorBody, BaseAddResponse.class);
                handleCustomerResponse(body);
              }
            } catch (Exception e) {
              e.printStackTrace();
              showMessageText(R.string.dialog_title_error, e.getMessage());
            }
          }
        });
  }

  /**
   * Builds the same challan shape as the customer path but without a customer, using the
   * distributor DTO classes and DistributorDeliveryService.
   */
  private void submitDistributorReturn() {
    Retrofit retrofitObject = RetrofitProvider.getRetrofit(this);
    DistributorDeliveryChallanDTO distributorDc = new DistributorDeliveryChallanDTO();
    distributorDc.setDistributor(returnDto.getDistributor());
    distributorDc.setReturnList(Collections.singletonList((DistributorReturnDTO) returnDto));
    DeliveryChallanDetailsDTO distributorDcd =
        new DistributorDeliveryChallanDetailsDTO();
    distributorDcd.setProduct(returnDto.getProduct());
    distributorDcd.setQuantity(returnDto.getQuantity());
    distributorDc.setDetailList(Collections.singletonList(distributorDcd));
    DistributorDeliveryService iDistributorDeliveryChallanService =
        retrofitObject.create(DistributorDeliveryService.class);
    Call<BaseAddResponse> call = iDistributorDeliveryChallanService.addDeliveryChallan(distributorDc);
    showProgress();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            hideProgress();
            showMessageText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            hideProgress();
            try {
              if (response.code() == 401) {
                // unauthorized: refresh the token and tell the user
                TokenRefresher.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } else if (response.isSuccessful() || response.body() != null) {
                handleDistributorResponse(response.body());
              } else {
                // read the response from the error body
                String errorBody = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                BaseAddResponse body = mapper.readValue(errorBody, BaseAddResponse.class);
                handleDistributorResponse(body);
              }
            } catch (Exception e) {
              e.printStackTrace();
              showMessageText(R.string.dialog_title_error, e.getMessage());
            }
          }
        });
  }

  @Override
  protected void setLayout() {
    setContentView(R.layout.activity_return_replace_add);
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
    // The empty fallback keeps the binders and the quantity watcher from seeing null. With no
    // extras, isPrimary stays false and submission takes the customer path.
    if (returnDto == null) {
      returnDto = new ReturnDTO();
    }
  }

  @Override
  protected void setListeners() {
    super.setListeners();
    submitButton.setOnClickListener(this::onSubmitClicked);
    // This watcher, not the submit handler, is what keeps returnDto's quantity in step with the
    // field. It runs on every edit, including clearing the field.
    quantityInput.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // keep the quantity between 1 and the remaining quantity
            int quantity = parseQuantity(s.toString());
            // Out-of-range values show a warning and store the remaining quantity without changing
            // the visible text. For example, with 5 remaining: typing 3 stores 3.0, typing 7 or 0
            // warns and stores 5.0, and clearing the field stores 1.0.
            if (quantity < 1 || quantity > returnDto.getRemainingQuantity()) {
              showToastText(
                  String.format(
                      getResources().getString(R.string.return_replace_add_quantity_warning),
                      returnDto.getRemainingQuantity()));
              returnDto.setQuantity(returnDto.getRemainingQuantity());
            } else {
              returnDto.setQuantity((double) quantity);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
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
    remainingQuantityView = findViewById(R.id.tv_remaining_quantity);
    quantityInput = findViewById(R.id.et_quantity);
    submitButton = findViewById(R.id.btn_submit);
  }

  @Override
  protected void populateData() {
    super.populateData();
    bindDistributorInfo();
    bindProductInfo();
  }

  @Override
  protected void applyVisibility() {
    super.applyVisibility();
    // Customer rows are shown only for secondary returns, matching bindDistributorInfo, which
    // fills them only in that case.
    setViewVisible(customerNameView, !isPrimary);
    setViewVisible(customerCodeView, !isPrimary);
    setViewVisible(customerAddressView, !isPrimary);
  }

  @Override
  public void onBackPressed() {
    // Back always asks for confirmation first; no action is passed for declining, and confirming
    // finishes through onExitDialogConfirmed.
    showConfirmDialog(
        R.string.dialog_title_warning,
        getResources().getString(R.string.return_replace_add_exit_confirm),
        this::onExitDialogConfirmed,
        null);
  }

}
