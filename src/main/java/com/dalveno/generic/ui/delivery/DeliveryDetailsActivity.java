/*
 * Shows one delivery challan, either a distributor delivery (when the intent flag IS_PRIMARY is
 * true) or a customer delivery, and lets the user receive or cancel it. The challan passed in the
 * intent is shown first. loadData then re-fetches it by id from the matching Retrofit service, and
 * the response handler replaces the deliveryChallan field and calls populateData, which fills the
 * header texts and builds one row per product. isPrimary is read once from the intent and picks
 * the service, permissions and feature flags on every path. Receive and cancel send a request and
 * then call loadData again, so the screen shows the challan as the server now holds it.
 */
package com.dalveno.generic.ui.delivery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponseData;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.invoice.api.CustomerDeliveryService;
import app.invoice.api.DistributorDeliveryService;

import app.menu.FeatureFlagReader;
import app.menu.PermissionChecker;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

import base.BaseActivity;

import enums.DeliveryStatus;
import enums.FeatureFlag;
import enums.Permission;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Locale;

public class DeliveryDetailsActivity extends BaseActivity {

    // UI
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdAtView;
    private TextView createdByView;
    private TextView statusView;
    private TextView invoiceListView;
    private LinearLayout productListLayout;
    private Button receiveButton;
    private Button cancelButton;

    // Variables
    private boolean isPrimary;
    /**
     * The challan on screen. It starts as the intent's serialized copy and is replaced by each
     * successful fetch. Its runtime type must be DistributorDeliveryChallanDTO when isPrimary is
     * true and CustomerDeliveryChallanDTO otherwise, because the invoice, product and receive code
     * type-checks or casts against that.
     */
    private DeliveryChallanDTO deliveryChallan;
    /**
     * Product lines of the last populated challan; only reassigned when the challan's type matches
     * isPrimary.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList;
    /**
     * Stays false for distributor deliveries because initConfig reads its flag only when isPrimary
     * is false; when true it always hides the cancel button.
     */
    private boolean autoDeliveryOnInvoice;
    /**
     * Read from the distributor or customer auto-receive flag depending on the flow; when true it
     * lets receive permission stand in for cancel permission and lets a DELIVERED challan still be
     * cancelled.
     */
    private boolean autoReceiveOnApproval;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_delivery_details);
    }

    @Override
    protected void readIntentData() {
        super.readIntentData();
        Bundle data = this.getIntent().getExtras();
        // Missing extras leave isPrimary false (customer flow) and deliveryChallan null; with a
        // null challan the fetch and populate methods return early.
        if (data != null) {
            this.isPrimary = data.getBoolean("IS_PRIMARY", false);
            // The extra must hold a DeliveryChallanDTO subclass, otherwise this cast throws
            // ClassCastException.
            this.deliveryChallan = (DeliveryChallanDTO) data.getSerializable("DELIVERY_DETAILS_KEY");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // receiveButton and cancelButton must already be assigned by initViews, or these calls
        // throw NullPointerException.
        receiveButton.setOnClickListener(this::onReceiveClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        // Automatic delivery on invoice (for customer)
        if (!isPrimary) {
            // isPrimary must already be read from the intent, since both flag lookups depend on
            // it.
            this.autoDeliveryOnInvoice = FeatureFlagReader.isEnabled(DeliveryDetailsActivity.this, FeatureFlag.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
        // Auto receive delivery
        this.autoReceiveOnApproval = FeatureFlagReader.isEnabled(DeliveryDetailsActivity.this, isPrimary ? FeatureFlag.AUTO_RECEIVE_DISTRIBUTOR_DELIVERY : FeatureFlag.AUTO_RECEIVE_CUSTOMER_DELIVERY);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only the request is started here; the screen is refilled later, when the response
        // handler calls populateData.
        if (this.isPrimary) {
            fetchDistributorDelivery();
        } else {
            fetchCustomerDelivery();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.customerNameView = findViewById(R.id.tv_customer_name);
        this.customerCodeView = findViewById(R.id.tv_customer_code);
        this.customerAddressView = findViewById(R.id.tv_customer_address);
        this.distributorNameView = findViewById(R.id.tv_distributor_name);
        this.distributorCodeView = findViewById(R.id.tv_distributor_code);
        this.distributorAddressView = findViewById(R.id.tv_distributor_address);
        this.createdByView = findViewById(R.id.tv_created_by);
        this.createdAtView = findViewById(R.id.tv_created_at);
        this.statusView = findViewById(R.id.tv_status);
        this.invoiceListView = findViewById(R.id.tv_invoice_list);
        this.productListLayout = findViewById(R.id.ll_product_list);
        this.receiveButton = findViewById(R.id.btn_receive);
        this.cancelButton = findViewById(R.id.btn_cancel);
    }

    @Override
    protected void populateData() {
        super.populateData();
        // Header before products; both return early when there is no challan.
        this.populateHeader();
        this.populateProducts();
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // Customer lines are hidden for distributor deliveries, where populateHeader never sets
        // them.
        setViewVisible(customerNameView, !isPrimary);
        setViewVisible(customerCodeView, !isPrimary);
        setViewVisible(customerAddressView, !isPrimary);
        // Receive and cancel permissions are looked up separately for the distributor or customer
        // flow.
        boolean receivePermission = PermissionChecker.hasPermission(
                DeliveryDetailsActivity.this,
                isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY : Permission.RECEIVE_CUSTOMER_DELIVERY
        );
        boolean cancelPermission = PermissionChecker.hasPermission(
                DeliveryDetailsActivity.this,
                isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY : Permission.CANCEL_CUSTOMER_DELIVERY
        );
        // Receive is allowed if delivery is in progress
        setViewVisible(receiveButton, receivePermission && StringUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()));
        // Example: a customer challan in DELIVERED status, with receive permission, no cancel
        // permission, auto-receive on and auto-delivery-on-invoice off, gives (false || (true &&
        // true)) && true && (false || (true && true)), so cancel is shown while receive stays
        // hidden because the status is not IN_PROGRESS.
        setViewVisible(
                cancelButton,
                // Cancel Permission
                (cancelPermission || (receivePermission && autoReceiveOnApproval)) &&
                        // Not automatic delivery on customer invoice
                        !autoDeliveryOnInvoice &&
                        // Cancel allowed if
                        (
                                // Delivery is in progress
                                StringUtils.isEqual(this.deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()) ||
                                        // Or auto receive is on and delivery is delivered
                                        (StringUtils.isEqual(this.deliveryChallan.getDeliveryStatus(), DeliveryStatus.DELIVERED.name()) && autoReceiveOnApproval)
                        )
        );
    }

    private void populateHeader() {
        if (deliveryChallan == null) return;
        // Distributor
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        // Without a distributor the three strings stay empty, but in the customer flow they still
        // get the distributor label prefixed.
        DistributorDTO distributor = deliveryChallan.getDistributor();
        if (distributor != null) {
            distributorName = distributor.getName();
            // The code and address resources are format templates taking one argument each.
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
        }
        if (!isPrimary) {
            // Prefixes the distributor string resource, with a colon and space before the name and
            // a single space before the already formatted code and address.
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            // Customer
            CustomerDTO customer = null;
            // Customer data exists only on CustomerDeliveryChallanDTO. If the customer is null,
            // the three customer views keep whatever text they had before.
            if (this.deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                customer = ((CustomerDeliveryChallanDTO) deliveryChallan).getCustomer();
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
        // Date
        createdAtView.setText(
                String.format(
                        getResources().getString(R.string.created_at_tv),
                        StringUtils.isNotEmpty(deliveryChallan.getCreatedAt()) ? deliveryChallan.getCreatedAt() : getResources().getString(R.string.dummy_string)
                )
        );
        // Created By
        createdByView.setText(
                String.format(
                        getResources().getString(R.string.created_by_tv),
                        (deliveryChallan.getCreatedBy() != null && StringUtils.isNotEmpty(deliveryChallan.getCreatedBy().getName())) ? deliveryChallan.getCreatedBy().getName() : getResources().getString(R.string.dummy_string)
                )
        );
        // Status
        statusView.setText(DialogUtils.getFormattedString(this, R.string.common_status_tv, deliveryChallan.getDeliveryStatus()));
        // Invoice
        List<? extends OrderBaseDTO> invoiceList = null;
        // Each flow reads the invoice list only from its own challan subtype; a mismatched type
        // leaves the list null and the placeholder is shown.
        if (isPrimary) {
            if (this.deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                invoiceList = ((DistributorDeliveryChallanDTO) deliveryChallan).getInvoiceList();
            }
        } else {
            if (this.deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                invoiceList = ((CustomerDeliveryChallanDTO) deliveryChallan).getInvoiceList();
            }
        }
        // Joins non-null invoice ids with ", ", so ids 5, null and 9 give "5, 9". The separator is
        // added only once the string is non-empty, so there is no leading comma.
        String invoiceListStr = "";
        if (invoiceList != null) {
            for (OrderBaseDTO invoice : invoiceList) {
                if (invoice == null || invoice.getId() == null) continue;
                if (invoiceListStr.length() > 0) {
                    invoiceListStr += ", ";
                }
                invoiceListStr += invoice.getId();
            }
        }
        // An empty join, from a null list or only null ids, shows the dummy_string resource
        // instead.
        invoiceListView.setText(
                String.format(getResources().getString(R.string.delivery_invoice_tv),
                        StringUtils.isNotEmpty(invoiceListStr) ? invoiceListStr : getResources().getString(R.string.dummy_string)
                )
        );
    }

    private void populateProducts() {
        if (deliveryChallan == null) return;
        if (isPrimary) {
            if (this.deliveryChallan instanceof DistributorDeliveryChallanDTO) {
                // The detail list comes from the subtype matching the flow, the same way
                // populateHeader picks the invoice list.
                this.detailList = ((DistributorDeliveryChallanDTO) DeliveryDetailsActivity.this.deliveryChallan).getDetailList();
            }
        } else {
            if (this.deliveryChallan instanceof CustomerDeliveryChallanDTO) {
                this.detailList = ((CustomerDeliveryChallanDTO) DeliveryDetailsActivity.this.deliveryChallan).getDetailList();
            }
        }
        if (this.detailList == null) return;
        // Clearing first keeps rows from an earlier populate, such as the intent copy, from being
        // duplicated after a refetch.
        productListLayout.removeAllViews();
        for (DeliveryChallanDetailsDTO detail : detailList) {
            if (detail == null) continue;
            ProductDTO product = detail.getProduct();
            // Lines without a product are skipped, so the row count can be smaller than the size
            // of detailList.
            if (product == null) continue;
            LinearLayout row = new LinearLayout(DeliveryDetailsActivity.this);
            row.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // The name cell gets weight 2 and the quantity cell weight 1; with zero-width cells,
            // the name column takes two thirds of the row width.
            row.addView(createCell(
                    String.format("%s", product.getName()),
                    2
            ));
            // The quantity is printed with no decimals under Locale.US, so the digits do not
            // depend on the device locale; for example, 12.0 shows as 12.
            row.addView(createCell(
                    String.format(Locale.US, "%.0f", detail.getQuantity()),
                    1
            ));
            productListLayout.addView(row);
        }
    }

    /**
     * Builds one table cell with black, centred text. Its width is 0 with a layout weight, so the
     * row's weights alone split the width.
     */
    private TextView createCell(String text, int weight) {
        TextView view = new TextView(DeliveryDetailsActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight
        );
        // setPadding takes pixels, so this is 10 px on every side and is not scaled by screen
        // density.
        final int padding = 10;
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(DeliveryDetailsActivity.this, R.color.colorTextBlack));
        return view;
    }

    private void fetchDistributorDelivery() {
        // Needs the id from the intent copy; without it nothing is fetched and the intent data
        // stays on screen.
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(DeliveryDetailsActivity.this);
        Call<DistributorDeliveryDetailsResponse> call = retrofit.create(DistributorDeliveryService.class).getDetails(deliveryChallan.getId());
        // The progress indicator is hidden again at the start of every callback, on both response
        // and failure.
        showProgress();
        call.enqueue(new Callback<DistributorDeliveryDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<DistributorDeliveryDetailsResponse> call, @NonNull Response<DistributorDeliveryDetailsResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and a dialog tells the user; the details request
                // is not sent again here.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(DeliveryDetailsActivity.this.context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A body is handled whenever one is present, even with an error status; only
                    // error responses without a body go to the errorBody path.
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorDetails(response.body());
                    } else {
                        try {
                            // The error body JSON is parsed with Jackson into the same response
                            // type, so server error payloads reach the same handler; read or parse
                            // failures are only printed.
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorDeliveryDetailsResponse errorResp = mapper.readValue(errorBody, DistributorDeliveryDetailsResponse.class);
                            handleDistributorDetails(errorResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DistributorDeliveryDetailsResponse> call, @NonNull Throwable t) {
                hideProgress();
                // Transport failures, where no response arrived at all, show the throwable's
                // message.
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void fetchCustomerDelivery() {
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(DeliveryDetailsActivity.this);
        // Same flow as fetchDistributorDelivery, using the customer service and response types.
        Call<CustomerDeliveryDetailsResponse> call = retrofit.create(CustomerDeliveryService.class).getDetails(deliveryChallan.getId());
        showProgress();
        call.enqueue(new Callback<CustomerDeliveryDetailsResponse>() {
            @Override
            public void onResponse(@NonNull Call<CustomerDeliveryDetailsResponse> call, @NonNull Response<CustomerDeliveryDetailsResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(DeliveryDetailsActivity.this.context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerDetails(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            CustomerDeliveryDetailsResponse errorResp = mapper.readValue(errorBody, CustomerDeliveryDetailsResponse.class);
                            handleCustomerDetails(errorResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CustomerDeliveryDetailsResponse> call, @NonNull Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Any exception from checkResponse, from a missing data part or from populateData ends up as
     * an error dialog with its message. deliveryChallan is replaced only once both the data and
     * the challan are present.
     */
    private void handleDistributorDetails(DistributorDeliveryDetailsResponse data) {
        try {
            // Error handling
            checkResponse(data);
            DistributorDeliveryDetailsResponseData deliveryData = data.getData();
            if (deliveryData == null) throw new MissingDataException("Data");
            DistributorDeliveryChallanDTO dc = deliveryData.getDistributorDeliveryChallan();
            if (dc == null) throw new MissingDataException("Delivery Challan");
            // Replacing the field before populateData is what makes the header and the product
            // rows show the fetched copy.
            this.deliveryChallan = dc;
            populateData();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Same checks as handleDistributorDetails, applied to the customer response; the customer
     * challan replaces the field.
     */
    private void handleCustomerDetails(CustomerDeliveryDetailsResponse data) {
        try {
            // Error handling
            checkResponse(data);
            CustomerDeliveryDetailsResponseData deliveryData = data.getData();
            if (deliveryData == null) throw new MissingDataException("Data");
            CustomerDeliveryChallanDTO dc = deliveryData.getCustomerDeliveryChallan();
            if (dc == null) throw new MissingDataException("Delivery Challan");
            this.deliveryChallan = dc;
            populateData();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void onReceiveClick(View view) {
        receiveDelivery();
    }

    private void onCancelClick(View view) {
        cancelDelivery();
    }

    /**
     * Receive and cancel go straight to their request methods, with no confirmation step in
     * between.
     */
    private void receiveDelivery() {
        requestReceiveDelivery();
    }

    private void cancelDelivery() {
        requestCancelDelivery();
    }

    private void requestReceiveDelivery() {
        if (deliveryChallan == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(DeliveryDetailsActivity.this);
        Call<BaseApproveResponse> call;
        // The flag is set on the shown challan object itself, which is then sent as the request
        // body; it stays set locally even if the request fails.
        deliveryChallan.setIsApproved(Boolean.TRUE);
        if (isPrimary) {
            // In the primary flow the challan must be the distributor subtype, otherwise the cast
            // throws ClassCastException before any request is made.
            call = retrofit.create(DistributorDeliveryService.class).receive((DistributorDeliveryChallanDTO) deliveryChallan);
        } else {
            call = retrofit.create(CustomerDeliveryService.class).receive((CustomerDeliveryChallanDTO) DeliveryDetailsActivity.this.deliveryChallan);
        }
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseApproveResponse> call, @NonNull Response<BaseApproveResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(DeliveryDetailsActivity.this.context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleReceiveResponse(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            BaseApproveResponse errorResp = mapper.readValue(errorBody, BaseApproveResponse.class);
                            handleReceiveResponse(errorResp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseApproveResponse> call, @NonNull Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void requestCancelDelivery() {
        // Cancel sends only the id, whereas receive posts the whole challan.
        if (deliveryChallan == null || deliveryChallan.getId() == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(DeliveryDetailsActivity.this);
        Call<BaseApproveResponse> call;
        if (isPrimary) {
            call = retrofit.create(DistributorDeliveryService.class).cancel(deliveryChallan.getId());
        } else {
            call = retrofit.create(CustomerDeliveryService.class).cancel(deliveryChallan.getId());
        }
        showProgress();
        call.enqueue(new Callback<BaseApproveResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseApproveResponse> call, @NonNull Response<BaseApproveResponse> response) {
                hideProgress();
                // A 401 refreshes the token as in the other requests; every other response goes
                // to either the body path or the errorBody path.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(DeliveryDetailsActivity.this.context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    handleCancelResponse(response.body());
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        ObjectMapper mapper = new ObjectMapper();
                        BaseApproveResponse errorResp = mapper.readValue(errorBody, BaseApproveResponse.class);
                        handleCancelResponse(errorResp);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showTextDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseApproveResponse> call, @NonNull Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleReceiveResponse(BaseApproveResponse data) {
        try {
            // Error handling
            checkResponse(data);
            BaseApproveResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException("Data");
            // The server's success flag picks the success or the failure dialog. Either way
            // loadData fetches the challan again, so the status shown matches the server.
            if (responseData.getSuccess()) {
                showMessageDialog(R.string.dialog_title_success, R.string.delivery_receive_successful);
            } else {
                showMessageDialog(R.string.dialog_title_error, R.string.delivery_receive_failed);
            }
            // A missing data part throws before this line, so no refetch happens in that case and
            // only the error dialog is shown.
            loadData();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void handleCancelResponse(BaseApproveResponse data) {
        try {
            // Error handling
            checkResponse(data);
            BaseApproveResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException("Data");
            // Works like handleReceiveResponse but with the cancel messages; the refetch
            // afterwards picks up the status the cancel left on the server.
            if (responseData.getSuccess()) {
                showMessageDialog(R.string.dialog_title_success, R.string.delivery_cancel_successful);
            } else {
                showMessageDialog(R.string.dialog_title_error, R.string.delivery_cancel_failed);
            }
            loadData();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }
}
