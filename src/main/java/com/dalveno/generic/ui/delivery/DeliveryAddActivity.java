/*
 * Shows a delivery challan form for one order and submits it. The intent extras supply the order,
 * a primary flag and a list of invoice ids. loadData then asks the server for a delivery advice.
 * It uses the distributor service when isPrimary is true and the customer service otherwise,
 * sending the order's distributor, invoice stubs that carry only ids and, for secondary orders,
 * the customer. The advice's detail list becomes detailList, the one piece of state the rows edit:
 * each quantity field writes into it and a long-press deletion removes from it. Submitting sends
 * that list back through the matching service, and a success dialog closes the activity with
 * RESULT_OK.
 */
package com.dalveno.generic.ui.delivery;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponseData;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.CustomerDeliveryService;
import app.invoice.api.DistributorDeliveryService;

import base.BaseActivity;

public class DeliveryAddActivity extends BaseActivity {
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private LinearLayout productListLayout;
    private Button submitButton;

    /**
     * Starts empty, so rendering before the advice arrives draws no rows. The advice response
     * replaces the whole list, and its indices are the positions used by quantity fields and
     * delete dialogs.
     */
    private List<? extends DeliveryChallanDetailsDTO> detailList = new ArrayList<>();
    private OrderBaseDTO order;
    /**
     * Chooses every branch between the distributor and customer flows: which advice and submit
     * service is called, whether customer views show, and how the distributor lines are labelled.
     * It stays false when the extra is missing.
     */
    private boolean isPrimary;
    /**
     * Stays null when the intent has no extras. Whenever StringUtils.isNotEmpty rejects it, the
     * request builders send an empty invoice list.
     */
    private List<Long> invoiceIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_delivery_add);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY", false);
            // A FenroBexDTO (an order) or a CustomerInvoiceDTO (an invoice) here gives the
            // customer fields (orderCustomer).
            order = (OrderBaseDTO) bundle.getSerializable("ORDER");
            invoiceIds = StringUtils.parseLongList(bundle.getString("INVOICE_ID_LIST", ""));
        }
        // To avoid null exception
        if (order == null) {
            // Every request builder calls order.getDistributor() without a null check, so this
            // default keeps them from failing when the extra is absent.
            order = new OrderBaseDTO();
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // A tap goes straight to the network with whatever detailList holds at that moment, with
        // no confirmation or local check of the quantities.
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The advice call is asynchronous, so detailList stays empty, and no rows show, until its
        // callback is handled.
        fetchAdvice();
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
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        bindOrderInfo();
        renderProductList();
    }

    @Override
    protected void updateEditableState() {
        super.updateEditableState();
        // Customer views are hidden for primary orders, which show distributor data only.
        setViewVisible(customerNameView, !isPrimary);
        setViewVisible(customerCodeView, !isPrimary);
        setViewVisible(customerAddressView, !isPrimary);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity closes only through the dialog's positive action;
        // no action is passed for the other button.
        showConfirmDialog(R.string.dialog_title_warning, getResources().getString(R.string.delivery_add_exit_confirm),
            (dialog, which) -> finish(), null);
    }

    private void onSubmitClick(View view) {
        submitDelivery();
    }

    /**
     * The distributor texts default to empty strings, so a missing distributor clears all three
     * distributor views instead of leaving stale text.
     */
    private void bindOrderInfo() {
        if (order == null) return;
        DistributorDTO distributor = order.getDistributor();
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
            distributorAddress = String.format(
                getResources().getString(R.string.distributor_address_tv),
                distributor.getAddress()
            );
        }
        // For secondary orders the distributor lines get a label prefix, since customer lines
        // appear beside them. For example, the name "North Depot" becomes the distributor string
        // plus ": North Depot", while code and address get the label plus a space.
        if (!isPrimary) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            CustomerDTO customer = orderCustomer();
            // With no customer, the customer views keep whatever text they already had.
            if (customer != null) {
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);
    }

    /**
     * Rebuilds every row from detailList. It runs after each advice response and after each
     * deletion, so the rows and their position indices always match the current list.
     */
    private void renderProductList() {
        // A null list, which a challan without details can set, returns before removeAllViews, so
        // the earlier rows stay on screen.
        if (detailList == null) return;
        productListLayout.removeAllViews();
        int i = 0;
        for (DeliveryChallanDetailsDTO detail : detailList) {
            // Null entries and entries without a product get no row, but i still advances at the
            // end of the loop, so each row's position stays equal to its list index. For example,
            // details [A, null, C] give rows with positions 0 and 2.
            if (detail != null) {
                ProductDTO product = detail.getProduct();
                if (product != null) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    // Each row is full width and as tall as its content.
                    linearLayout.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    );
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setGravity(Gravity.CENTER);
                    String productName = String.format("%s", product.getName());
                    // Weights of 2, 1 and 1 give the name half the row width and each quantity
                    // view a quarter.
                    TextView productNameTextView = createLabelView(productName, 2);
                    linearLayout.addView(productNameTextView);
                    // "%.0f" prints a whole number, and Locale.US keeps the digits plain. Java's
                    // formatter rounds half up, so 2.5 shows as 3.
                    String productQty = String.format(Locale.US, "%.0f", detail.getQuantity());
                    TextView productQtyView = createLabelView(productQty, 1);
                    linearLayout.addView(productQtyView);

                    // The label shows the quantity at render time and does not follow typing; only
                    // this field writes back into detailList.
                    String productQuantity = String.format(Locale.US, "%.0f", detail.getQuantity());
                    EditText productQtyField = createQuantityField(productQuantity, i);
                    linearLayout.addView(productQtyField);
                    // The index is copied into an effectively final local so the lambda captures
                    // this row's index and not the changing counter.
                    int position = i;
                    linearLayout.setOnLongClickListener(v -> onProductLongClick(position, v));
                    productListLayout.addView(linearLayout);
                }
            }
            i++;
        }
    }

    /**
     * Returning true consumes the long click, so no other handler also receives it.
     */
    private boolean onProductLongClick(int position, View view) {
        confirmDeleteProduct(position);
        return true;
    }

    /**
     * Only rows with a non-null product get this listener, so the product lookup below is reached
     * only for such rows.
     */
    private void confirmDeleteProduct(int position) {
        showConfirmDialog(
                R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.order_add_product_delete_message),
                        detailList.get(position).getProduct().getName()
                ),
                (dialog, which) -> onDeleteConfirmed(position, dialog, which),
                null
        );
    }

    private void onDeleteConfirmed(int position, DialogInterface dialog, int which) {
        // Removal shifts the later indices down by one. Rendering again at once gives the
        // surviving rows new positions and new watchers that match the shorter list.
        detailList.remove(position);
        renderProductList();
    }

    /**
     * A width of 0 plus a weight makes LinearLayout share the row width in proportion to the
     * weights.
     */
    private TextView createLabelView(String text, int weight) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            weight
        );
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(weightLayoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    /**
     * position must be the detailList index at render time, because the watcher writes to that
     * index on every change.
     */
    private EditText createQuantityField(String defaultValue, int position) {
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(weightLayoutParams);
        editText.setGravity(Gravity.CENTER);
        editText.setText(defaultValue);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        // TYPE_CLASS_NUMBER gives a digit keyboard, but oversized input can still reach
        // parseQuantity.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        // The watcher is attached after setText, so filling in the default value does not write
        // back into detailList.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String qtyString = s.toString();
                int qty = parseQuantity(qtyString);
                // Quantities are stored as whole numbers widened to double. For example, clearing
                // the field stores 1.0, not 0.
                detailList.get(position).setQuantity((double) qty);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return editText;
    }

    /**
     * Returns 1 for null, blank or unparseable text. For example, "" gives 1 and "12" gives 12. "
     * 5" passes the trim check, but parseInt rejects the space, so it gives 1. "99999999999" is
     * beyond int range, so it also gives 1. A typed 0 is kept as 0.
     */
    private int parseQuantity(String qty) {
        int defaultValue = 1;
        if (qty == null || qty.trim().length() <= 0) return defaultValue;
        try {
            return Integer.parseInt(qty);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    private void fetchAdvice() {
        if (isPrimary) {
            fetchDistributorAdvice();
        } else {
            fetchCustomerAdvice();
        }
    }

    /** The customer of the ORDER extra: a FenroBexDTO's (an order) or a CustomerInvoiceDTO's (an invoice); else null. */
    private CustomerDTO orderCustomer() {
        if (order instanceof FenroBexDTO) return ((FenroBexDTO) order).getCustomer();
        return order instanceof CustomerInvoiceDTO ? ((CustomerInvoiceDTO) order).getCustomer() : null;
    }

    /**
     * Builds the request only from the order and the invoice ids: the customer when order is a
     * FenroBexDTO or a CustomerInvoiceDTO, the distributor, and one invoice per id that carries only that id.
     * detailList is not sent; the advice supplies it.
     */
    private void fetchCustomerAdvice() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        CustomerDeliveryChallanDTO customerDeliveryChallan = new CustomerDeliveryChallanDTO();
        customerDeliveryChallan.setCustomer(orderCustomer());
        DistributorDTO distributor = order.getDistributor();
        customerDeliveryChallan.setDistributor(distributor);
        List<CustomerInvoiceDTO> invoiceList = new ArrayList<>();
        if (StringUtils.isNotEmpty(invoiceIds)) {
            for (Long id : invoiceIds) {
                CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
                invoice.setId(id);
                invoiceList.add(invoice);
            }
        }
        customerDeliveryChallan.setInvoiceList(invoiceList);
        CustomerDeliveryService customerDeliveryService = retrofit.create(CustomerDeliveryService.class);
        Call<CustomerDeliveryAdviceResponse> call = customerDeliveryService.getDeliveryAdvice(customerDeliveryChallan);
        // The progress indicator is shown before the call is enqueued, and every callback path
        // hides it first.
        showProgress();
        call.enqueue(new Callback<CustomerDeliveryAdviceResponse>() {
            @Override
            public void onResponse(
                Call<CustomerDeliveryAdviceResponse> call,
                Response<CustomerDeliveryAdviceResponse> response
            ) {
                hideProgress();
                // On 401, TokenRefresher.refreshToken runs and an alert is shown, but the advice
                // request is not repeated here, so detailList stays as it was.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Otherwise the body from body() goes to the handler when isSuccessful() is true or body() is
                    // non-null. If neither holds, the string from errorBody().string() is parsed with Jackson
                    // into the same response type, so that body still reaches the same handler.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerAdviceResponse(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            CustomerDeliveryAdviceResponse customerDeliveryAdviceResponse = objectMapper.readValue(errorBody, CustomerDeliveryAdviceResponse.class);
                            handleCustomerAdviceResponse(customerDeliveryAdviceResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            // Failures of the call itself show the throwable's message as an error alert.
            @Override
            public void onFailure(Call<CustomerDeliveryAdviceResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Follows fetchCustomerAdvice but uses distributor DTOs and sends no customer.
     */
    private void fetchDistributorAdvice() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        DistributorDeliveryChallanDTO distributorDeliveryChallan = new DistributorDeliveryChallanDTO();
        DistributorDTO distributor = order.getDistributor();
        distributorDeliveryChallan.setDistributor(distributor);
        List<DistributorInvoiceDTO> invoiceList = new ArrayList<>();
        if (StringUtils.isNotEmpty(invoiceIds)) {
            for (Long id : invoiceIds) {
                DistributorInvoiceDTO invoice = new DistributorInvoiceDTO();
                invoice.setId(id);
                invoiceList.add(invoice);
            }
        }
        distributorDeliveryChallan.setInvoiceList(invoiceList);
        DistributorDeliveryService distributorDeliveryService = retrofit.create(DistributorDeliveryService.class);
        Call<DistributorDeliveryAdviceResponse> call = distributorDeliveryService.getDeliveryAdvice(distributorDeliveryChallan);
        showProgress();
        call.enqueue(new Callback<DistributorDeliveryAdviceResponse>() {
            @Override
            public void onResponse(
                Call<DistributorDeliveryAdviceResponse> call,
                Response<DistributorDeliveryAdviceResponse> response
            ) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorAdviceResponse(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            DistributorDeliveryAdviceResponse distributorDeliveryAdviceResponse = objectMapper.readValue(errorBody, DistributorDeliveryAdviceResponse.class);
                            handleDistributorAdviceResponse(distributorDeliveryAdviceResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorDeliveryAdviceResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Any exception from validateResponse, or a MissingDataException for absent data or challan,
     * shows its message in an error alert. detailList is reassigned only after every check passes,
     * so a failure leaves it unchanged.
     */
    private void handleCustomerAdviceResponse(CustomerDeliveryAdviceResponse res) {
        try {
            validateResponse(res);
            CustomerDeliveryAdviceResponseData data = res.getData();
            if (data == null) throw new MissingDataException("Data");
            CustomerDeliveryChallanDTO customerDeliveryChallanDTO = data.getCustomerDeliveryChallan();
            if (customerDeliveryChallanDTO == null)
                throw new MissingDataException("Customer Delivery Challan");
            // The list object itself is replaced, so row positions now index the server's list. If
            // the challan's detail list is null, renderProductList then leaves the old rows on
            // screen.
            detailList = customerDeliveryChallanDTO.getDetailList();
            renderProductList();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Same checks as the customer handler, applied to the distributor challan.
     */
    private void handleDistributorAdviceResponse(DistributorDeliveryAdviceResponse res) {
        try {
            validateResponse(res);
            DistributorDeliveryAdviceResponseData data = res.getData();
            if (data == null) throw new MissingDataException("Data");
            DistributorDeliveryChallanDTO distributorDeliveryChallanDTO = data.getDistributorDeliveryChallan();
            if (distributorDeliveryChallanDTO == null)
                throw new MissingDataException("Distributor Delivery Challan");
            detailList = distributorDeliveryChallanDTO.getDetailList();
            renderProductList();
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void submitDelivery() {
        if (isPrimary) {
            submitDistributorDelivery();
        } else {
            submitCustomerDelivery();
        }
    }

    /**
     * Rebuilds the same header as the customer advice request from order and invoiceIds, then
     * attaches detailList with the user's quantity edits and deletions.
     */
    private void submitCustomerDelivery() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        CustomerDeliveryChallanDTO customerDeliveryChallan = new CustomerDeliveryChallanDTO();
        customerDeliveryChallan.setCustomer(orderCustomer());
        DistributorDTO distributor = order.getDistributor();
        customerDeliveryChallan.setDistributor(distributor);
        List<CustomerInvoiceDTO> invoiceList = new ArrayList<>();
        if (StringUtils.isNotEmpty(invoiceIds)) {
            for (Long id : invoiceIds) {
                CustomerInvoiceDTO invoice = new CustomerInvoiceDTO();
                invoice.setId(id);
                invoiceList.add(invoice);
            }
        }
        customerDeliveryChallan.setInvoiceList(invoiceList);
        // The raw cast lets the wildcard-typed field be passed to the setter. The list is the one
        // the advice returned, with the user's edits and deletions applied.
        customerDeliveryChallan.setDetailList((List) detailList);
        CustomerDeliveryService customerDeliveryService = retrofit.create(CustomerDeliveryService.class);
        Call<BaseAddResponse> call = customerDeliveryService.addDeliveryChallan(customerDeliveryChallan);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(
                Call<BaseAddResponse> call,
                Response<BaseAddResponse> response
            ) {
                hideProgress();
                // Same 401 handling as the advice calls; the submission is not sent again, so the
                // user must tap submit once more.
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Both routes to a response object end in handleAddResponse through
                    // handleCustomerAddResponse.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerAddResponse(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse baseAddResponse = objectMapper.readValue(errorBody, BaseAddResponse.class);
                            handleCustomerAddResponse(baseAddResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }


    /**
     * Success needs validateResponse to pass and both data and its id to be non-null; only then
     * does the success dialog appear, and its action returns RESULT_OK. Any failure shows its
     * message and keeps the activity open with detailList intact for another submit.
     */
    private void handleAddResponse(BaseAddResponse res) {
        try {
            validateResponse(res);
            BaseAddResponseData data = res.getData();
            if (data == null) throw new MissingDataException("Data");
            if (data.getId() == null) throw new MissingDataException("Id");
            showAlertWithAction(
                R.string.dialog_title_success,
                R.string.delivery_add_submit_successful,
                (dialog, which) -> onSubmitSuccess(dialog, which)
            );
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Delegates to handleAddResponse, so customer and distributor submissions share one success
     * rule.
     */
    private void handleCustomerAddResponse(BaseAddResponse res) {
        handleAddResponse(res);
    }

    /**
     * Mirrors submitCustomerDelivery with distributor DTOs and no customer. Here detailList holds
     * what the distributor advice returned.
     */
    private void submitDistributorDelivery() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        DistributorDeliveryChallanDTO distributorDeliveryChallan = new DistributorDeliveryChallanDTO();
        DistributorDTO distributor = order.getDistributor();
        distributorDeliveryChallan.setDistributor(distributor);
        List<DistributorInvoiceDTO> invoiceList = new ArrayList<>();
        if (StringUtils.isNotEmpty(invoiceIds)) {
            for (Long id : invoiceIds) {
                DistributorInvoiceDTO invoice = new DistributorInvoiceDTO();
                invoice.setId(id);
                invoiceList.add(invoice);
            }
        }
        distributorDeliveryChallan.setInvoiceList(invoiceList);
        distributorDeliveryChallan.setDetailList((List) detailList);
        DistributorDeliveryService distributorDeliveryService = retrofit.create(DistributorDeliveryService.class);
        Call<BaseAddResponse> call = distributorDeliveryService.addDeliveryChallan(distributorDeliveryChallan);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(
                Call<BaseAddResponse> call,
                Response<BaseAddResponse> response
            ) {
                hideProgress();
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorAddResponse(response.body());
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse baseAddResponse = objectMapper.readValue(errorBody, BaseAddResponse.class);
                            handleDistributorAddResponse(baseAddResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleDistributorAddResponse(BaseAddResponse res) {
        handleAddResponse(res);
    }

    /**
     * The empty result Intent carries no data, so the caller learns only that the challan was
     * accepted.
     */
    private void onSubmitSuccess(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
