/*
 * Shows one invoice, either a distributor invoice when the primary flag is set or a customer
 * invoice otherwise, and lets the user cancel it or open a delivery screen for it. The invoice
 * passed in the intent is used for its id: loadInvoice fetches the full record from the matching
 * API, and the response handlers replace the shared invoice field and call refreshViews.
 * refreshViews binds the header, then the product rows and totals, then button visibility. Feature
 * flags read in initDiscountFlags decide whether the discount and adjustment rows show and how the
 * discount is computed. Cancelling posts a disapproval, and a successful delivery result triggers
 * a reload.
 */
package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDetailDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.CustomerInvoiceResponseData;
import com.dalveno.generic.response.DistributorInvoiceResponse;
import com.dalveno.generic.response.DistributorInvoiceResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.CustomerInvoiceApi;
import api.DistributorInvoiceApi;

import app.menu.FeatureFlagReader;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.Response;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import exception.MissingDataException;

import base.BaseActivity;

import enums.FeatureFlag;
import enums.OrderStatus;
import enums.Permission;

public class InvoiceDetailsActivity extends BaseActivity {
    /**
     * Request code for DeliveryAddActivity; onActivityResult compares against it so only results
     * from that screen trigger a reload.
     */
    private final int requestCode = 101;
    /**
     * True selects the distributor side everywhere: which API is called, which DTO type is
     * expected, which feature flags and permissions apply, and whether customer fields are shown.
     */
    private boolean isPrimary;
    /**
     * Set first from the intent extra, which must carry at least the id, then replaced by the
     * fetched record; the bind methods check its runtime type before reading type-specific fields.
     */
    private OrderBaseDTO invoice;

    /**
     * These four flags are filled by initDiscountFlags from primary or secondary feature flags, so
     * their values depend on isPrimary already being read.
     */
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean applyDiscountOnDiscountedTotal;
    /**
     * Only read for customer invoices; it stays false on the distributor side, so it never widens
     * the cancel rule there.
     */
    private boolean automaticDeliveryOnInvoice;

    // views
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView statusView;
    private LinearLayout invoiceLayout;
    private LinearLayout productListLayout;
    private TextView subTotalView;
    private LinearLayout additionalDiscountLayout;
    private TextView discountLabelView;
    private TextView discountAmountView;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentView;
    private TextView totalPriceView;
    private Button cancelButton;
    private Button deliveryAddButton;

    /**
     * Width 0 with weight 1 gives each of the five cells in a product row an equal share of the
     * row width, whatever the text length.
     */
    private TextView createCellView(String text) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    /**
     * Cancelling is sent as a disapproval of the invoice, so the server reply comes back through
     * onApproveResponse.
     */
    private void cancelInvoice() {
        sendApprovalRequest();
    }

    /**
     * validateResponse runs first, then each missing level throws MissingDataException whose
     * message is shown in the error dialog. The invoice field is only replaced once every check
     * passes, so a failed reply leaves the previously bound views in place.
     */
    private void onCustomerInvoiceLoaded(CustomerInvoiceResponse response) {
        try {
            validateResponse(response);
            CustomerInvoiceResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            CustomerInvoiceDTO customerInvoice = data.getCustomerInvoice();
            if (customerInvoice == null) {
                throw new MissingDataException("Customer Invoice");
            }

            invoice = customerInvoice;
            refreshViews();
        } catch (Exception exception) {
            showTextDialog(R.string.dialog_title_error, exception.getMessage());
        }
    }

    /**
     * The delivery screen receives the primary flag, the whole invoice and its id as a joined
     * one-element list; for id 57 the list is just "57". Its result returns through
     * onActivityResult with requestCode.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(this, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("ORDER", invoice);

        // Only the id list is guarded; the ORDER extra is still put even when invoice is null.
        if (invoice != null) {
            intent.putExtra("INVOICE_ID_LIST",
                    StringUtils.join(Collections.singletonList(Long.toString(invoice.getId()))));
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Same validation chain as the customer handler, but for the distributor reply; any failure is
     * shown as an error dialog and the current invoice is kept.
     */
    private void onDistributorInvoiceLoaded(DistributorInvoiceResponse response) {
        try {
            validateResponse(response);
            DistributorInvoiceResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            DistributorInvoiceDTO distributorInvoice = data.getDistributorInvoice();
            if (distributorInvoice == null) {
                throw new MissingDataException("Distributor Invoice");
            }

            invoice = distributorInvoice;
            refreshViews();
        } catch (Exception exception) {
            showTextDialog(R.string.dialog_title_error, exception.getMessage());
        }
    }

    /**
     * A reply that passes validation still reports success separately: the success flag in the
     * data picks the success dialog or the cancel-failed dialog.
     */
    private void onApproveResponse(BaseApproveResponse response) {
        try {
            validateResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            if (data.getSuccess()) {
                showSuccessDialog(R.string.dialog_title_success, R.string.invoice_cancel_successful);
            } else {
                showDialog(R.string.dialog_title_error, R.string.invoice_cancel_failed);
            }
        } catch (Exception exception) {
            showTextDialog(R.string.dialog_title_error, exception.getMessage());
        }
    }

    /**
     * Listener adapter for the cancel button; the clicked view is not used.
     */
    private void onCancelClick(View view) {
        cancelInvoice();
    }

    /**
     * Listener adapter for the delivery button; the clicked view is not used.
     */
    private void onDeliveryAddClick(View view) {
        openDeliveryAdd();
    }

    /**
     * Rebuilds the product table for a customer invoice. If the invoice is absent or of the other
     * type it returns before clearing, so old rows stay; a null detail list returns after
     * clearing, leaving the table empty and the totals unchanged.
     */
    private void bindCustomerInvoiceDetails() {
        if (invoice == null) {
            return;
        }

        CustomerInvoiceDTO customerInvoice = null;
        if (invoice instanceof CustomerInvoiceDTO) {
            customerInvoice = (CustomerInvoiceDTO) invoice;
        }

        if (customerInvoice == null) {
            return;
        }

        productListLayout.removeAllViews();
        List<CustomerInvoiceDetailsDTO> list = customerInvoice.getCustomerInvoiceDetailList();
        if (list == null) {
            return;
        }

        // Two sums are kept: subTotal from each line's sub total and total from each line's total
        // amount; the discount flag decides which one is the base.
        double subTotal = 0.0;
        double total = 0.0;
        for (CustomerInvoiceDetailsDTO item : list) {
            // Null lines and lines without a product get no row and add nothing to either sum.
            if (item == null) {
                continue;
            }
            ProductDTO product = item.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout productLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            productLayout.setLayoutParams(layoutParams);
            productLayout.setOrientation(LinearLayout.HORIZONTAL);
            productLayout.setGravity(Gravity.CENTER);

            // product name
            TextView productNameText = createCellView(String.format("%s", product.getName()));
            productLayout.addView(productNameText);

            // product price
            TextView priceText = createCellView(String.format(Locale.US, "%.2f", item.getPrice()));
            productLayout.addView(priceText);

            // product quantity
            TextView productQuantityText = createCellView(String.format(Locale.US, "%.0f", item.getQuantity()));
            productLayout.addView(productQuantityText);

            // product discount
            TextView productDiscountText = createCellView(String.format(Locale.US, "%.2f", item.getDiscount()));
            productLayout.addView(productDiscountText);

            // product total price
            TextView productTotalPriceText = createCellView(String.format(Locale.US, "%.2f", item.getTotalAmount()));
            productLayout.addView(productTotalPriceText);

            // Sums are added only for lines that received a row, so the totals match what is
            // listed.
            subTotal += item.getSubTotal();
            total += item.getTotalAmount();

            // add to product list
            productListLayout.addView(productLayout);
        }

        // sub total
        subTotalView.setText(String.format(Locale.US, "%.2f", total));
        // additional discount
        Double additionalDiscount = customerInvoice.getAdditionalDiscount();
        // A missing percentage counts as 0, so the label shows 0 and the computed amount is 0.
        if (additionalDiscount == null) {
            additionalDiscount = 0.0;
        }
        // additional discount label
        discountLabelView.setText(String.format(Locale.US,
                getResources().getString(R.string.order_additional_discount_tv),
                additionalDiscount));
        // Worked example: 5 percent, line totals summing to 950 and sub totals to 1000. With the
        // discounted-total flag on, 5 * 950 / 100 = 47.50; with it off, 5 * 1000 / 100 = 50.00.
        // When the additional discount flag is off the amount stays 0 and the row is hidden by
        // updateButtonStates.
        double discountAmount = 0.0;
        if (applyAdditionalDiscount) {
            discountAmount = additionalDiscount;
            if (applyDiscountOnDiscountedTotal) {
                discountAmount *= total;
            } else {
                discountAmount *= subTotal;
            }
            discountAmount /= 100.0;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", discountAmount));
        // adjustment
        adjustmentView.setText(String.format(Locale.US, "%.2f", customerInvoice.getAdjustment()));
        // The grand total is the invoice's own stored total, not recomputed from the rows,
        // discount and adjustment shown above.
        totalPriceView.setText(String.format(Locale.US, "%.2f", customerInvoice.getTotalAmount()));
    }

    /**
     * Distributor counterpart of the customer binding, reading the invoice detail list; the same
     * early returns, skipping rules and discount calculation apply.
     */
    private void bindDistributorInvoiceDetails() {
        if (invoice == null) {
            return;
        }

        DistributorInvoiceDTO distributorInvoice = null;
        if (invoice instanceof DistributorInvoiceDTO) {
            distributorInvoice = (DistributorInvoiceDTO) invoice;
        }

        if (distributorInvoice == null) {
            return;
        }

        productListLayout.removeAllViews();
        List<DistributorInvoiceDetailDTO> list = distributorInvoice.getInvoiceDetailList();
        if (list == null) {
            return;
        }

        double subTotal = 0.0;
        double total = 0.0;
        for (DistributorInvoiceDetailDTO item : list) {
            if (item == null) {
                continue;
            }
            ProductDTO product = item.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout productLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            productLayout.setLayoutParams(layoutParams);
            productLayout.setOrientation(LinearLayout.HORIZONTAL);
            productLayout.setGravity(Gravity.CENTER);

            // product name
            TextView productNameText = createCellView(String.format("%s", product.getName()));
            productLayout.addView(productNameText);

            // product price
            TextView priceText = createCellView(String.format(Locale.US, "%.2f", item.getPrice()));
            productLayout.addView(priceText);

            // product quantity
            TextView productQuantityText = createCellView(String.format(Locale.US, "%.0f", item.getQuantity()));
            productLayout.addView(productQuantityText);

            // product discount
            TextView productDiscountText = createCellView(String.format(Locale.US, "%.2f", item.getDiscount()));
            productLayout.addView(productDiscountText);

            // product total price
            TextView productTotalPriceText = createCellView(String.format(Locale.US, "%.2f", item.getTotalAmount()));
            productLayout.addView(productTotalPriceText);

            subTotal += item.getSubTotal();
            total += item.getTotalAmount();

            // add to product list
            productListLayout.addView(productLayout);
        }

        // sub total
        subTotalView.setText(String.format(Locale.US, "%.2f", total));
        // additional discount
        Double additionalDiscount = distributorInvoice.getAdditionalDiscount();
        // A missing percentage counts as 0 here too.
        if (additionalDiscount == null) {
            additionalDiscount = 0.0;
        }
        discountLabelView.setText(String.format(Locale.US,
                getResources().getString(R.string.order_additional_discount_tv),
                additionalDiscount));
        // Same base choice as the customer path: discounted total when the flag is on, otherwise
        // the sum of line sub totals, then divided by 100.
        double discountAmount = 0.0;
        if (applyAdditionalDiscount) {
            discountAmount = additionalDiscount;
            if (applyDiscountOnDiscountedTotal) {
                discountAmount *= total;
            } else {
                discountAmount *= subTotal;
            }
            discountAmount /= 100.0;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", discountAmount));
        // adjustment
        adjustmentView.setText(String.format(Locale.US, "%.2f", distributorInvoice.getAdjustment()));
        totalPriceView.setText(String.format(Locale.US, "%.2f", distributorInvoice.getTotalAmount()));
    }

    /**
     * Fills the header from the shared invoice; does nothing when it is null. Distributor fields
     * default to empty strings when the invoice has no distributor.
     */
    private void bindInvoiceHeader() {
        if (invoice == null) {
            return;
        }
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        DistributorDTO distributor = invoice.getDistributor();
        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }

        // On the customer side the distributor fields are prefixed with the distributor label so
        // they read apart from the customer fields, for example the label, a colon, then the name.
        // Customer fields are set only for a customer invoice that has a customer, otherwise they
        // keep their earlier text.
        if (!isPrimary) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            CustomerDTO customer;
            if (invoice instanceof CustomerInvoiceDTO) {
                CustomerInvoiceDTO customerInvoice = (CustomerInvoiceDTO) invoice;
                customer = customerInvoice.getCustomer();
            } else {
                customer = null;
            }

            if (customer != null) {
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
            }
        }

        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        // Without a creator the created-by view keeps whatever text it had.
        if (invoice.getCreatedBy() != null) {
            createdByView.setText(String.format(getResources().getString(R.string.order_created_by), invoice.getCreatedBy().getName()));
        }
        createdAtView.setText(String.format(getResources().getString(R.string.order_created_at), invoice.getCreatedAt()));

        // The placeholder string is shown only when the invoice is neither known type.
        String status = getResources().getString(R.string.dummy_string);
        if (invoice instanceof DistributorInvoiceDTO) {
            status = ((DistributorInvoiceDTO) invoice).getStatus();
        } else if (invoice instanceof CustomerInvoiceDTO) {
            status = ((CustomerInvoiceDTO) invoice).getStatus();
        }

        statusView.setText(DialogUtils.getFormattedString(this, R.string.common_status_tv, status));
    }

    /**
     * Chooses the binding by isPrimary, not by the invoice's runtime type; a mismatched type makes
     * the chosen method return early. Button states are refreshed last because they depend on the
     * bound status.
     */
    private void bindInvoiceDetails() {
        if (isPrimary) {
            bindDistributorInvoiceDetails();
        } else {
            bindCustomerInvoiceDetails();
        }
        updateButtonStates();
    }

    /**
     * Requires invoice to be non-null, since its id is read without a check. The progress dialog
     * is shown before enqueueing and hidden first in both callbacks.
     */
    private void fetchCustomerInvoice() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        Call<CustomerInvoiceResponse> call = retrofit.create(CustomerInvoiceApi.class).getInvoice(invoice.getId());
        showProgress();
        call.enqueue(new Callback<CustomerInvoiceResponse>() {
            @Override
            public void onResponse(Call<CustomerInvoiceResponse> call, Response<CustomerInvoiceResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told to try again; the request is
                // not retried. If the refresh throws, its message is shown as an error.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    CustomerInvoiceResponse customerInvoiceResponse = response.body();
                    onCustomerInvoiceLoaded(customerInvoiceResponse);
                } else {
                    // Other failures carry a body in the same response shape, so it is parsed with
                    // Jackson and sent through the same handler to show the server's message; a
                    // parse failure is shown as an error.
                    try {
                        String responseBody = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        CustomerInvoiceResponse customerInvoiceResponse = objectMapper.readValue(responseBody, CustomerInvoiceResponse.class);
                        onCustomerInvoiceLoaded(customerInvoiceResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            // Transport or conversion failure: the throwable's message is shown as an error.
            @Override
            public void onFailure(Call<CustomerInvoiceResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Distributor counterpart of fetchCustomerInvoice with the same precondition, 401 handling,
     * error-body parsing and failure dialog.
     */
    private void fetchDistributorInvoice() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        Call<DistributorInvoiceResponse> call = retrofit.create(DistributorInvoiceApi.class).getInvoice(invoice.getId());
        showProgress();
        call.enqueue(new Callback<DistributorInvoiceResponse>() {
            @Override
            public void onResponse(Call<DistributorInvoiceResponse> call, Response<DistributorInvoiceResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told to retry; no automatic retry
                // happens.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    DistributorInvoiceResponse distributorInvoiceResponse = response.body();
                    onDistributorInvoiceLoaded(distributorInvoiceResponse);
                } else {
                    // Error bodies are parsed into the distributor response type so their message
                    // reaches the user through onDistributorInvoiceLoaded.
                    try {
                        String responseBody = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        DistributorInvoiceResponse distributorInvoiceResponse = objectMapper.readValue(responseBody, DistributorInvoiceResponse.class);
                        onDistributorInvoiceLoaded(distributorInvoiceResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorInvoiceResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Builds a disapproval for the current invoice id and sends it to the distributor or customer
     * endpoint by isPrimary. The invoice is not reloaded afterwards, so the status shown stays as
     * it was until the next load.
     */
    private void sendApprovalRequest() {
        if (invoice == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(invoice.getId());
        dto.setIsApproved(false);
        Call<BaseApproveResponse> call =
                isPrimary ? retrofit.create(DistributorInvoiceApi.class).approveOrDisapprove(dto)
                        : retrofit.create(CustomerInvoiceApi.class).approveOrDisapprove(dto);
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
                hideProgress();
                // Same 401 handling as the fetch calls: refresh the token, inform the user, no
                // retry.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        return;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    BaseApproveResponse baseApproveResponse = response.body();
                    onApproveResponse(baseApproveResponse);
                } else {
                    // Error bodies are parsed as approval responses so onApproveResponse can
                    // report the server's message.
                    try {
                        String responseBody = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseApproveResponse baseApproveResponse = objectMapper.readValue(responseBody, BaseApproveResponse.class);
                        onApproveResponse(baseApproveResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_invoice_details);
    }

    /**
     * IS_PRIMARY defaults to false, so a missing flag means customer invoice. Without extras the
     * invoice stays null, which the fetch methods do not guard against.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY", false);
            invoice = (OrderBaseDTO) extras.getSerializable("INVOICE_DETAILS_KEY");
        }
    }

    /**
     * Needs bindViews to have run, or the buttons are still null here.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();
        cancelButton.setOnClickListener(this::onCancelClick);
        deliveryAddButton.setOnClickListener(this::onDeliveryAddClick);
    }

    /**
     * Every flag is chosen by isPrimary, so this must run after readIntentExtras. The automatic
     * delivery flag is read only for customer invoices.
     */
    @Override
    protected void initDiscountFlags() {
        super.initDiscountFlags();
        applyDiscountOnDiscountedTotal = FeatureFlagReader.isEnabled(this,
                isPrimary ? FeatureFlag.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL :
                        FeatureFlag.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        applyAdditionalDiscount = FeatureFlagReader.isEnabled(this,
                isPrimary ? FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE :
                        FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE);
        applyAdjustment = FeatureFlagReader.isEnabled(this,
                isPrimary ? FeatureFlag.APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE :
                        FeatureFlag.APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE);

        if (!isPrimary) {
            automaticDeliveryOnInvoice = FeatureFlagReader.isEnabled(this,
                    FeatureFlag.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
    }

    /**
     * Fetches the full invoice from the endpoint matching isPrimary; the reply reaches
     * refreshViews through the loaded handlers. Also used to reload after a delivery is added.
     */
    @Override
    protected void loadInvoice() {
        super.loadInvoice();
        if (isPrimary) {
            fetchDistributorInvoice();
        } else {
            fetchCustomerInvoice();
        }
    }

    /**
     * Looks up every view the bind methods write to; all of them must exist in the invoice details
     * layout or later setText calls fail.
     */
    @Override
    protected void bindViews() {
        super.bindViews();
        customerNameView = findViewById(R.id.tv_customer_name);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        createdByView = findViewById(R.id.tv_created_by);
        createdAtView = findViewById(R.id.tv_created_at);
        statusView = findViewById(R.id.tv_status);

        invoiceLayout = findViewById(R.id.ll_invoice);
        productListLayout = findViewById(R.id.ll_invoice_product_list);
        subTotalView = findViewById(R.id.tv_invoice_sub_total);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountLabelView = findViewById(R.id.tv_invoice_discount);
        discountAmountView = findViewById(R.id.tv_invoice_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentView = findViewById(R.id.tv_invoice_adjustment);
        totalPriceView = findViewById(R.id.tv_invoice_total_price);

        cancelButton = findViewById(R.id.btn_cancel);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
    }

    /**
     * Header first, then details; the details step ends by updating button states, so visibility
     * always follows the latest invoice.
     */
    @Override
    protected void refreshViews() {
        super.refreshViews();
        bindInvoiceHeader();
        bindInvoiceDetails();
    }

    /**
     * Customer fields show only on the customer side, and the invoice section only with the
     * matching view permission.
     */
    @Override
    protected void updateButtonStates() {
        super.updateButtonStates();

        setViewVisible(customerNameView, !isPrimary);
        setViewVisible(customerCodeView, !isPrimary);
        setViewVisible(customerAddressView, !isPrimary);

        Permission invoicePermission = isPrimary ? Permission.VIEW_DISTRIBUTOR_INVOICE :
                Permission.VIEW_CUSTOMER_RETAILER_INVOICE;
        applyPermission(invoiceLayout, invoicePermission);

        setViewVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setViewVisible(adjustmentLayout, applyAdjustment);

        // Status stays null when the invoice is absent or of the other type.
        String status = null;
        if (isPrimary) {
            if (invoice instanceof DistributorInvoiceDTO) {
                status = ((DistributorInvoiceDTO) invoice).getStatus();
            }
        } else {
            if (invoice instanceof CustomerInvoiceDTO) {
                status = ((CustomerInvoiceDTO) invoice).getStatus();
            }
        }
        // Example: a PARTIALLY_DELIVERED invoice shows the delivery button, but cancel appears
        // only if it is a customer invoice with automatic delivery on.
        boolean showDeliveryAdd = StringUtils.areEqual(status, OrderStatus.CREATED.name()) ||
                StringUtils.areEqual(status, OrderStatus.PARTIALLY_DELIVERED.name());
        // cancel is allowed while created, or always for customer invoices with automatic delivery
        boolean enableCancel = StringUtils.isEqual(status, OrderStatus.CREATED.name())
                || (!isPrimary && automaticDeliveryOnInvoice);
        Permission permissionCancel = isPrimary ? Permission.CANCEL_DISTRIBUTOR_INVOICE :
                Permission.CANCEL_CUSTOMER_RETAILER_INVOICE;
        // Both buttons need the side's permission and their status condition to be visible.
        applyConditionalPermission(cancelButton, permissionCancel, enableCancel);

        Permission permissionAdd = isPrimary ? Permission.CREATE_DISTRIBUTOR_DELIVERY :
                Permission.CREATE_CUSTOMER_DELIVERY;
        applyConditionalPermission(deliveryAddButton, permissionAdd, showDeliveryAdd);
    }

    /**
     * Only a result from the delivery screen with RESULT_OK refetches the invoice; a cancelled
     * delivery keeps the current views.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                loadInvoice();
            }
        }
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
