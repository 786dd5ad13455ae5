/*
 * Shows one primary or secondary order, fetched fresh from the server, together with its invoices,
 * and offers the actions that fit the order's state: edit, approve, reject, add invoice, add
 * delivery and close. The intent supplies the order and its kind. loadData then calls the details
 * endpoint for that kind, and the handler replaces the order field with the server copy and calls
 * refreshViews. When the order reports invoices, a second request fills invoiceList and rebinds
 * the invoice table. Button visibility is recomputed from the approval and completion state, the
 * invoice statuses and the feature flags each time the invoice list is bound. Child screens
 * started for a result trigger a reload when they return OK, while approve and reject finish this
 * screen with a result.
 */
package com.dalveno.generic.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponseData;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderApproveResponseData;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceAddActivity;
import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.DistributorInvoiceApi;
import api.CustomerInvoiceApi;
import api.PrimaryOrderApi;
import api.SecondaryOrderApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import exception.MissingDataException;

import app.menu.FeatureFlagReader;
import app.menu.PermissionChecker;
import app.menu.RetrofitProvider;

import base.BaseActivity;

import enums.FeatureFlag;
import enums.InvoiceStatus;
import enums.Permission;

/**
 * This class allows to view details of an {@link OrderBaseDTO}
 *
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * Header views, each filled by bindOrderHeader; the three customer views are shown only for
     * secondary orders.
     */
    private TextView customerNameView;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private TextView createdByView;
    private TextView createdAtView;
    private TextView approvedByView;
    private TextView approvedAtView;
    /**
     * Container that bindProductList clears and refills with one row per order line.
     */
    private LinearLayout productListLayout;
    private TextView totalPriceView;
    /**
     * Summary blocks below the product table; the additional discount block and the adjustment
     * block are hidden unless the matching feature flag is on.
     */
    private LinearLayout additionalDiscountLayout;
    private TextView discountView;
    private TextView discountAmountView;
    private LinearLayout adjustmentLayout;
    private TextView adjustmentView;
    private TextView netPayableView;
    private TextView commentView;

    /**
     * Invoice section. The whole block is gated by an invoice view permission, and inside it
     * either noInvoiceView or the table is visible, never both.
     */
    private LinearLayout invoiceLayout;
    private TextView noInvoiceView;
    private LinearLayout invoiceTableLayout;
    private LinearLayout invoiceListLayout;
    /**
     * Action buttons whose visibility updateButtonStates derives from permissions and order state.
     */
    private Button editButton;
    private Button approveButton;
    private Button rejectButton;
    private Button invoiceAddButton;
    private Button deliveryAddButton;
    private Button invoiceAndDeliveryAddButton;
    private Button orderCloseButton;

    /**
     * Chooses between primary and secondary endpoints, flags, permissions and DTO subtypes
     * throughout; it defaults to false, so a missing extra treats the order as secondary.
     */
    private boolean isPrimary;

    /**
     * Starts as the order passed in the intent and is replaced by the server copy once details
     * load; its id drives every request this screen makes.
     */
    private OrderBaseDTO order;
    /**
     * Line items taken from the current order's subtype-specific detail list during
     * bindProductList.
     */
    private List<? extends OrderDetailsBaseDTO> orderDetailList;
    /**
     * Invoices of this order: null when the order reports none, otherwise the last list fetched.
     * It holds DistributorInvoiceDTO items for primary orders and CustomerInvoiceDTO items for
     * secondary ones.
     */
    private List<? extends OrderBaseDTO> invoiceList;
    /**
     * When true, the additional discount percentage is applied to the sum of line totals;
     * otherwise it is applied to the sum of line subtotals.
     */
    private boolean additionalDiscountOnTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * Read only for secondary orders, so it stays false for primary ones; when true, the separate
     * invoice and delivery buttons give way to the combined button.
     */
    private boolean automaticDelivery;

    /**
     * Request codes for child screens whose OK result makes onActivityResult reload the order.
     */
    private final int editRequestCode = 101;
    private final int invoiceAddRequestCode = 102;
    private final int deliveryAddRequestCode = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_order_details);
    }

    /**
     * Reads the kind and the order from the intent. Without an ORDER extra the order stays null
     * and the details requests in loadData would fail on order.getId(), so callers must supply it.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // With no extras at all, isPrimary keeps false and order keeps null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPrimary = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            order = (OrderBaseDTO) bundle.getSerializable("ORDER");
        }
    }

    /**
     * Every handler is attached unconditionally; whether a button can actually be pressed is left
     * to updateButtonStates.
     */
    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        editButton.setOnClickListener(this::onEditClick);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        invoiceAddButton.setOnClickListener(view -> onInvoiceAddClick(view));
        deliveryAddButton.setOnClickListener(this::onDeliveryAddClick);
        invoiceAndDeliveryAddButton.setOnClickListener(this::onInvoiceAndDeliveryAddClick);
        orderCloseButton.setOnClickListener(this::onOrderCloseClick);
    }

    /**
     * Picks each flag by order kind, so it reads the right flags only once readIntentExtras has
     * set isPrimary.
     */
    @Override
    protected void loadFlags() {
        super.loadFlags();
        additionalDiscountOnTotal = FeatureFlagReader.isEnabled(
                this,
                isPrimary ? FeatureFlag.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                        : FeatureFlag.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        applyAdditionalDiscount =
                FeatureFlagReader.isEnabled(this, isPrimary ? FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                        : FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        applyAdjustment = FeatureFlagReader.isEnabled(this, isPrimary ? FeatureFlag.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                : FeatureFlag.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        // Automatic delivery is tied to customer invoices, so primary orders keep the default
        // false.
        if (!isPrimary) {
            automaticDelivery = FeatureFlagReader.isEnabled(this, FeatureFlag.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
        }
    }

    /**
     * Reloads from the server by order kind; onActivityResult and handleOrderClosed reuse it to
     * refresh after a change.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (isPrimary) {
            loadPrimaryOrderDetails();
        } else {
            loadFenroBexDetails();
        }
    }

    @Override
    protected void setupExtras() {
        super.setupExtras();
    }

    /**
     * Views are looked up once here; the refresh and button methods rely on these fields being
     * set.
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
        approvedByView = findViewById(R.id.tv_approved_by);
        approvedAtView = findViewById(R.id.tv_approved_at);
        productListLayout = findViewById(R.id.ll_product_list);
        totalPriceView = findViewById(R.id.tv_total_price);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        discountView = findViewById(R.id.tv_discount);
        discountAmountView = findViewById(R.id.tv_discount_amount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentView = findViewById(R.id.tv_adjustment);
        netPayableView = findViewById(R.id.tv_net_payable);
        commentView = findViewById(R.id.tv_comment);
        invoiceLayout = findViewById(R.id.ll_invoice);
        noInvoiceView = findViewById(R.id.tv_no_invoice);
        invoiceTableLayout = findViewById(R.id.ll_invoice_table);
        invoiceListLayout = findViewById(R.id.ll_invoice_list);
        editButton = findViewById(R.id.btn_order_edit);
        approveButton = findViewById(R.id.btn_approve);
        rejectButton = findViewById(R.id.btn_reject);
        invoiceAddButton = findViewById(R.id.btn_invoice_add);
        deliveryAddButton = findViewById(R.id.btn_delivery_add);
        invoiceAndDeliveryAddButton = findViewById(R.id.btn_invoice_and_delivery_add);
        orderCloseButton = findViewById(R.id.btn_order_close);
    }

    /**
     * Rebuilds all sections from the current order. bindInvoiceList runs last because it also
     * recomputes the button states from the freshly bound order.
     */
    @Override
    protected void refreshViews() {
        super.refreshViews();
        bindOrderHeader();
        bindProductList();
        // Remarks are written when present; an empty remark clears the view.
        if (StringUtils.isNotEmpty(order.getRemarks())) {
            commentView.setText(order.getRemarks());
        } else {
            commentView.setText("");
        }
        bindInvoiceList();
    }

    /**
     * Recomputes the visibility of optional sections and buttons; setButtonPermission pairs the
     * named permission with the given condition. Approval state is read as three values: null
     * means pending, true means approved, false means rejected.
     */
    @Override
    protected void updateButtonStates() {
        super.updateButtonStates();
        setViewVisible(customerNameView, !isPrimary);
        setViewVisible(customerCodeView, !isPrimary);
        setViewVisible(customerAddressView, !isPrimary);
        setViewVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setViewVisible(adjustmentLayout, applyAdjustment);
        // Editing is offered only while the order is still pending, that is, while isApproved is
        // null.
        setButtonPermission(editButton, isPrimary ? Permission.EDIT_PRIMARY_ORDER : Permission.EDIT_SECONDARY_ORDER,
                order != null && order.getIsApproved() == null);

        // Approval rights depend on who created the order. Approve and reject both need these
        // rights on top of the approve permission, and both are offered only while the order is
        // pending.
        boolean canApprove = PermissionChecker.canApprove(this, order.getCreatedBy());
        setButtonPermission(approveButton, isPrimary ? Permission.APPROVE_PRIMARY_ORDER : Permission.APPROVE_SECONDARY_ORDER,
                canApprove && order != null && order.getIsApproved() == null);
        setButtonPermission(rejectButton, isPrimary ? Permission.APPROVE_PRIMARY_ORDER : Permission.APPROVE_SECONDARY_ORDER,
                canApprove && order != null && order.getIsApproved() == null);

        // Invoicing needs an approved order that is not yet complete (a null isComplete counts as
        // incomplete) and automatic delivery off. The combined button below uses the same test
        // with automatic delivery on, so at most one of the two is offered.
        setButtonPermission(invoiceAddButton,
                isPrimary ? Permission.CREATE_DISTRIBUTOR_INVOICE : Permission.CREATE_CUSTOMER_RETAILER_INVOICE,
                order != null && order.getIsApproved() != null && order.getIsApproved()
                        && (order.getIsComplete() == null || !order.getIsComplete()) && !automaticDelivery);

        // The invoice section as a whole follows the view permission for the order kind.
        setViewPermission(invoiceLayout, isPrimary ? Permission.VIEW_DISTRIBUTOR_INVOICE
                : Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
        // A delivery can be added only if some invoice still has goods to deliver. For example,
        // statuses DELIVERED and PARTIALLY_DELIVERED give true on the second, while a list of only
        // DELIVERED invoices leaves it false. The instanceof checks stop an invoice of the other
        // kind from contributing a status.
        boolean hasInvoiceList = false;
        if (invoiceList != null) {
            for (OrderBaseDTO invoiceDTO : invoiceList) {
                if (invoiceDTO == null) continue;
                String status = null;
                if (isPrimary) {
                    if (invoiceDTO instanceof DistributorInvoiceDTO) {
                        status = ((DistributorInvoiceDTO) invoiceDTO).getStatus();
                    }
                } else {
                    if (invoiceDTO instanceof CustomerInvoiceDTO) {
                        status = ((CustomerInvoiceDTO) invoiceDTO).getStatus();
                    }
                }
                if (StringUtils.isEqual(status, InvoiceStatus.CREATED.name()) ||
                        StringUtils.isEqual(status, InvoiceStatus.PARTIALLY_DELIVERED.name())) {
                    hasInvoiceList = true;
                }
            }
        }
        // A separate delivery is offered only when delivery is not created automatically with the
        // invoice.
        setButtonPermission(deliveryAddButton,
                isPrimary ? Permission.CREATE_DISTRIBUTOR_DELIVERY : Permission.CREATE_CUSTOMER_DELIVERY,
                hasInvoiceList && !automaticDelivery);

        setButtonPermission(invoiceAndDeliveryAddButton,
                isPrimary ? Permission.CREATE_DISTRIBUTOR_INVOICE : Permission.CREATE_CUSTOMER_RETAILER_INVOICE,
                order != null && order.getIsApproved() != null && order.getIsApproved()
                        && (order.getIsComplete() == null || !order.getIsComplete()) && automaticDelivery);
        // Closing applies only to secondary orders that are approved and incomplete, and it reuses
        // the secondary approve permission.
        setButtonPermission(orderCloseButton, Permission.APPROVE_SECONDARY_ORDER,
                !isPrimary && order != null && order.getIsApproved() != null && order.getIsApproved()
                        && (order.getIsComplete() == null || !order.getIsComplete()));
    }

    /**
     * Any of the three child screens returning OK means the order may have changed, so it is
     * reloaded. Cancelled results and other request codes, such as the invoice details screen,
     * leave the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three codes share the same outcome, so one flag collects them and loadData runs at
        // most once.
        boolean needRefresh = false;
        if (requestCode == editRequestCode) {
            if (resultCode == RESULT_OK) {
                needRefresh = true;
            }
        } else if (requestCode == invoiceAddRequestCode) {
            if (resultCode == RESULT_OK) {
                needRefresh = true;
            }
        } else if (requestCode == deliveryAddRequestCode) {
            if (resultCode == RESULT_OK) {
                needRefresh = true;
            }
        }
        if (needRefresh) {
            loadData();
        }
    }

    /**
     * Fills the distributor, customer and audit lines; a missing part leaves an empty string or
     * the view's previous text.
     */
    private void bindOrderHeader() {
        if (order == null) {
            return;
        }
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        DistributorDTO distributor = order.getDistributor();
        // Code and address go through format resources, so their labels come from resources; with
        // no distributor all three stay empty.
        if (distributor != null) {
            distributorName = distributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv),
                    distributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv),
                    distributor.getAddress());
        }
        // Secondary orders show both parties, so the distributor lines get a label prefix to tell
        // them apart from the customer lines: the name gets the label plus a colon and space,
        // while code and address get the label plus a space.
        if (!isPrimary) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;

            CustomerDTO customer = null;
            // Customer data exists only on the secondary subtype; for any other class the customer
            // views are left untouched.
            if (order instanceof FenroBexDTO) {
                customer = ((FenroBexDTO) order).getCustomer();
            }
            if (customer != null) {
                customerNameView.setText(String.format("%s", customer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv),
                        customer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv),
                        customer.getAddress()));
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);

        if (order.getCreatedBy() != null) {
            createdByView.setText(String.format(getResources().getString(R.string.order_created_by),
                    order.getCreatedBy().getName()));
        }
        // Creation time is formatted unconditionally, unlike the creator name, which is skipped
        // when absent.
        createdAtView.setText(String.format(getResources().getString(R.string.order_created_at),
                order.getCreatedAt()));
        // Approver and approval time are shown only when an approver is set, and the approval time
        // is taken from the order's last timestamp.
        if (order.getApprovedBy() != null) {
            approvedByView.setText(String.format(getResources().getString(R.string.order_approved_by),
                    order.getApprovedBy().getName()));
            approvedAtView.setText(String.format(getResources().getString(R.string.order_approved_at),
                    order.getLastTimestamp()));
        }
    }

    /**
     * Updates the buttons first, then swaps between the empty message and the table. Rows are
     * rebuilt from scratch each time, so a reload does not append duplicates.
     */
    private void bindInvoiceList() {
        updateButtonStates();
        if (StringUtils.isEmpty(invoiceList)) {
            noInvoiceView.setVisibility(View.VISIBLE);
            invoiceTableLayout.setVisibility(View.GONE);
        } else {
            noInvoiceView.setVisibility(View.GONE);
            invoiceTableLayout.setVisibility(View.VISIBLE);
            invoiceListLayout.removeAllViews();
            for (OrderBaseDTO invoiceDTO : invoiceList) {
                if (invoiceDTO == null) continue;
                // Each row holds id, creation date and total. The amount is end-aligned with two
                // decimals in the US locale, so the decimal separator stays a dot whatever the
                // device language.
                LinearLayout innerLayout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                innerLayout.setLayoutParams(layoutParams);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setGravity(Gravity.CENTER);
                innerLayout.addView(createCellView(DialogUtils.formatId(this, invoiceDTO.getId())));
                innerLayout.addView(
                        createAlignedCellView(DialogUtils.formatDate(this, invoiceDTO.getCreatedAt()), 1.0f, Gravity.CENTER));
                innerLayout.addView(createAlignedCellView(
                        String.format(Locale.US, "%.2f", invoiceDTO.getTotalAmount()), 1.0f, Gravity.END));
                // The lambda captures this row's invoice, so each row opens its own details.
                innerLayout.setOnClickListener(view -> openInvoiceDetails(invoiceDTO, view));
                invoiceListLayout.addView(innerLayout);
            }
        }
    }

    /**
     * Request code 1005 is not one that onActivityResult reacts to, so returning from invoice
     * details does not reload this screen.
     */
    private void openInvoiceDetails(OrderBaseDTO invoiceDTO, View view) {
        Intent intent = new Intent(this, InvoiceDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("INVOICE_DETAILS_KEY", invoiceDTO);
        startActivityForResult(intent, 1005);
    }

    /**
     * Draws one row per line item and derives the totals. Each line total is summed into
     * totalPrice and each subtotal into subTotal; the additional discount amount is derived from
     * one of them, while net payable is taken as given from the order.
     */
    private void bindProductList() {
        if (order == null) {
            return;
        }
        // The detail list comes from the subtype matching the kind; if the order is not that
        // subtype, the previous orderDetailList is kept.
        if (isPrimary) {
            if (order instanceof PrimaryOrderDTO) {
                orderDetailList = ((PrimaryOrderDTO) order).getPrimaryOrderDetailList();
            }
        } else {
            if (order instanceof FenroBexDTO) {
                orderDetailList = ((FenroBexDTO) order).getFenroBexDetailList();
            }
        }
        // With no lines, the previous table and totals stay as they were.
        if (orderDetailList == null) {
            return;
        }
        // Cleared only after the list is known to exist, so a reload with details rebuilds rows
        // instead of adding to them.
        productListLayout.removeAllViews();
        double totalPrice = 0.0;
        double subTotal = 0.0;
        // Null lines and lines without a product are skipped, both in the table and in the sums.
        for (OrderDetailsBaseDTO orderDetailsDTO : orderDetailList) {
            if (orderDetailsDTO == null) {
                continue;
            }
            ProductDTO product = orderDetailsDTO.getProduct();
            if (product == null) {
                continue;
            }
            LinearLayout innerLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayout.setGravity(Gravity.CENTER);
            innerLayout.addView(createCellView(String.format("%s", product.getName())));
            innerLayout.addView(createCellView(String.format(Locale.US, "%.2f", orderDetailsDTO.getPrice())));
            // Quantity is shown with no decimals; price, discount and total are shown with two.
            innerLayout.addView(createCellView(String.format(Locale.US, "%.0f", orderDetailsDTO.getQuantity())));
            innerLayout.addView(createCellView(String.format(Locale.US, "%.2f", orderDetailsDTO.getDiscount())));
            innerLayout.addView(createCellView(String.format(Locale.US, "%.2f", orderDetailsDTO.getTotalAmount())));
            subTotal += orderDetailsDTO.getSubTotal();
            totalPrice += orderDetailsDTO.getTotalAmount();
            productListLayout.addView(innerLayout);
        }
        totalPriceView.setText(String.format(Locale.US, "%.2f", totalPrice));
        // A missing percentage is shown and applied as zero.
        Double additionalDiscount = order.getAdditionalDiscount();
        if (additionalDiscount == null) {
            additionalDiscount = 0.0;
        }
        discountView.setText(String.format(Locale.US, getResources().getString(R.string.order_additional_discount_tv),
                additionalDiscount));
        // Computed for display only. Example: with line totals of 900, subtotals of 1000 and a 5
        // percent discount, the total-based flag gives 900 * 5 / 100 = 45.00 and otherwise the
        // result is 1000 * 5 / 100 = 50.00; with the apply flag off the amount is 0.00.
        double discountAmount = 0.0;
        if (applyAdditionalDiscount) {
            discountAmount = (additionalDiscountOnTotal ? totalPrice : subTotal) * additionalDiscount / 100;
        }
        discountAmountView.setText(String.format(Locale.US, "%.2f", discountAmount));
        // Net payable is the server's order total, not totalPrice minus the discount shown above.
        adjustmentView.setText(String.format(Locale.US, "%.2f", order.getAdjustment()));
        netPayableView.setText(String.format(Locale.US, "%.2f", order.getTotalAmount()));
    }

    /**
     * Builds a table cell with width 0 and weight 1, so all cells in a row split its width
     * equally, with centred text.
     */
    private TextView createCellView(String value) {
        // prepare layout parameters
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        TextView view = new TextView(this);
        view.setPadding(10, 10, 10, 10);
        view.setLayoutParams(layoutParams);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        view.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return view;
    }

    /**
     * Same cell as createCellView but with a caller-chosen weight and gravity; the invoice table
     * uses it for the date and amount columns.
     */
    private TextView createAlignedCellView(String value, float weight, int gravity) {
        // prepare layout parameters
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        TextView view = new TextView(this);
        view.setPadding(10, 10, 10, 10);
        view.setLayoutParams(layoutParams);
        view.setGravity(gravity);
        view.setText(value);
        view.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return view;
    }

    /**
     * Fetches customer invoices filtered by this order's id for a secondary order and passes them
     * to handleCustomerInvoices.
     */
    private void loadCustomerInvoices() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        CustomerInvoiceApi apiService = retrofit.create(CustomerInvoiceApi.class);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setOrderId(order.getId());
        Call<CustomerInvoiceListResponse> call = apiService.search(criteriaDTO);
        // The progress indicator is hidden in both callbacks, so it closes whether the call
        // succeeds or fails.
        showProgress();
        call.enqueue(new Callback<CustomerInvoiceListResponse>() {

            @Override
            public void onFailure(Call<CustomerInvoiceListResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<CustomerInvoiceListResponse> call,
                                   Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told; the request is not retried,
                // so the list appears only after a later reload.
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    CustomerInvoiceListResponse responseBody = response.body();
                    handleCustomerInvoices(responseBody);
                } else {
                    // The error body is parsed with Jackson into the same response type, so the
                    // handler can report the server's payload; unreadable bodies are logged and
                    // shown as an error.
                    try {
                        CustomerInvoiceListResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), CustomerInvoiceListResponse.class);
                        handleCustomerInvoices(responseBody);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadCustomerInvoices for primary orders, using the distributor invoice API and
     * handleDistributorInvoices.
     */
    private void loadDistributorInvoices() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        DistributorInvoiceApi apiService = retrofit.create(DistributorInvoiceApi.class);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setOrderId(order.getId());
        Call<DistributorInvoiceListResponse> call = apiService.search(criteriaDTO);
        showProgress();
        call.enqueue(new Callback<DistributorInvoiceListResponse>() {

            @Override
            public void onFailure(Call<DistributorInvoiceListResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<DistributorInvoiceListResponse> call,
                                   Response<DistributorInvoiceListResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    DistributorInvoiceListResponse responseBody = response.body();
                    handleDistributorInvoices(responseBody);
                } else {
                    try {
                        DistributorInvoiceListResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), DistributorInvoiceListResponse.class);
                        handleDistributorInvoices(responseBody);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    private void onEditClick(View view) {
        openOrderEdit();
    }

    /**
     * Sends the kind and the current order to the edit screen; an OK result reloads this order.
     */
    private void openOrderEdit() {
        Intent intent = new Intent(this, OrderEditActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("ORDER", order);
        startActivityForResult(intent, editRequestCode);
    }

    private void onApproveClick(View view) {
        approveOrder();
    }

    /**
     * Approve and reject share one request and differ only in the decision flag.
     */
    private void approveOrder() {
        submitApproval(true);
    }

    private void onRejectClick(View view) {
        rejectOrder();
    }

    private void rejectOrder() {
        submitApproval(false);
    }

    private void onInvoiceAddClick(View view) {
        openInvoiceAdd();
    }

    /**
     * Invoice add receives the order. Both the plain and the combined buttons open this screen,
     * and the automatic delivery flag decides which one is visible.
     */
    private void openInvoiceAdd() {
        Intent intent = new Intent(this, InvoiceAddActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", isPrimary);
        intent.putExtra("ORDER", order);
        startActivityForResult(intent, invoiceAddRequestCode);
    }

    private void onDeliveryAddClick(View view) {
        openDeliveryAdd();
    }

    /**
     * The combined action opens the same invoice screen; only its visibility differs from the
     * plain invoice button.
     */
    private void onInvoiceAndDeliveryAddClick(View view) {
        openInvoiceAdd();
    }

    private void onOrderCloseClick(View view) {
        closeOrderIfNotPrimary();
    }

    /**
     * Passes every non-null invoice id of the order, whatever its status, joined by
     * StringUtils.join into one extra. The kind extra here is named IS_PRIMARY rather than
     * IS_PRIMARY_ORDER.
     */
    private void openDeliveryAdd() {
        Intent intent = new Intent(this, DeliveryAddActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("ORDER", order);
        List<Long> invoiceIdList = new ArrayList<>();
        if (invoiceList != null) {
            for (BaseEntityDTO invoiceDTO : invoiceList) {
                if (invoiceDTO == null) {
                    continue;
                }
                invoiceIdList.add(invoiceDTO.getId());
            }
        }
        intent.putExtra("INVOICE_ID_LIST", StringUtils.join(invoiceIdList));
        startActivityForResult(intent, deliveryAddRequestCode);
    }

    /**
     * Loads primary order details by id; the response handling follows the same pattern as the
     * invoice loaders.
     */
    private void loadPrimaryOrderDetails() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        PrimaryOrderApi apiService = retrofit.create(PrimaryOrderApi.class);
        Call<PrimaryOrderDetailsResponse> call = apiService.getDetails(order.getId());
        showProgress();
        call.enqueue(new Callback<PrimaryOrderDetailsResponse>() {

            @Override
            public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<PrimaryOrderDetailsResponse> call,
                                   Response<PrimaryOrderDetailsResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    PrimaryOrderDetailsResponse responseBody = response.body();
                    handlePrimaryOrderDetails(responseBody);
                } else {
                    try {
                        PrimaryOrderDetailsResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), PrimaryOrderDetailsResponse.class);
                        handlePrimaryOrderDetails(responseBody);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sends an approve or reject decision to the endpoint for the order's kind; if the order is
     * null, the id is left unset on the request.
     */
    private void submitApproval(boolean isApproved) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        ApproveDisapproveDTO criteriaDTO = new ApproveDisapproveDTO();
        if (order != null) {
            criteriaDTO.setId(order.getId());
        }
        criteriaDTO.setIsApproved(isApproved);

        Call<OrderApproveResponse> call;
        // Both APIs return an OrderApproveResponse, so one callback serves either kind.
        if (isPrimary) {
            PrimaryOrderApi apiService = retrofit.create(PrimaryOrderApi.class);
            call = apiService.approve(criteriaDTO);

        } else {
            SecondaryOrderApi apiService = retrofit.create(SecondaryOrderApi.class);
            call = apiService.approve(criteriaDTO);
        }
        showProgress();
        call.enqueue(new Callback<OrderApproveResponse>() {

            @Override
            public void onFailure(Call<OrderApproveResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<OrderApproveResponse> call,
                                   Response<OrderApproveResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    OrderApproveResponse responseBody = response.body();
                    // The decision is passed along so the result dialog can name the action.
                    handleApproveResult(responseBody, isApproved);
                } else {
                    try {
                        OrderApproveResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), OrderApproveResponse.class);
                        handleApproveResult(responseBody, isApproved);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Secondary counterpart of loadPrimaryOrderDetails, by order id.
     */
    private void loadFenroBexDetails() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SecondaryOrderApi apiService = retrofit.create(SecondaryOrderApi.class);
        Call<FenroBexDetailsResponse> call = apiService.getDetails(order.getId());
        showProgress();
        call.enqueue(new Callback<FenroBexDetailsResponse>() {

            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call,
                                   Response<FenroBexDetailsResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    FenroBexDetailsResponse responseBody = response.body();
                    handleFenroBexDetails(responseBody);
                } else {
                    try {
                        FenroBexDetailsResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), FenroBexDetailsResponse.class);
                        handleFenroBexDetails(responseBody);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Closing exists only for secondary orders; for primary ones the click does nothing.
     */
    private void closeOrderIfNotPrimary() {
        if (!isPrimary) {
            submitOrderClose();
        }
    }

    /**
     * Asks the server to close the secondary order, and handleOrderClosed treats a reply carrying
     * an id as success.
     */
    private void submitOrderClose() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SecondaryOrderApi apiService = retrofit.create(SecondaryOrderApi.class);
        Call<BaseAddResponse> call = apiService.close(order.getId());
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseAddResponse> call,
                                   Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (response.isSuccessful() || response.body() != null) {
                    BaseAddResponse responseBody = response.body();
                    handleOrderClosed(responseBody);
                } else {
                    try {
                        BaseAddResponse responseBody = new ObjectMapper()
                                .readValue(response.errorBody().string(), BaseAddResponse.class);
                        handleOrderClosed(responseBody);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Validates the response, replaces the order with the server copy, then refreshes. Invoices
     * are requested only when the order reports a positive invoice count; otherwise the list is
     * cleared so invoices from an earlier load are not shown. refreshViews runs before the invoice
     * request returns and shows the old or empty list, then handleDistributorInvoices rebinds it.
     * Any missing part raises MissingDataException, whose message goes to the error dialog.
     */
    private void handlePrimaryOrderDetails(PrimaryOrderDetailsResponse responseBody) {
        try {
            validateResponse(responseBody);
            PrimaryOrderDetailsResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            OrderBaseDTO orderDTO = responseData.getPrimaryOrder();
            if (orderDTO == null) {
                throw new MissingDataException("Primary Order");
            }
            order = orderDTO;
            // A null count is treated like zero.
            if (this.order.getInvoiceCount() != null && this.order.getInvoiceCount() > 0) {
                loadDistributorInvoices();
            } else {
                invoiceList = null;
            }
            refreshViews();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Mirror of handlePrimaryOrderDetails for secondary orders, loading customer invoices instead.
     */
    private void handleFenroBexDetails(FenroBexDetailsResponse responseBody) {
        try {
            validateResponse(responseBody);
            FenroBexDetailsResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            OrderBaseDTO orderDTO = responseData.getFenroBex();
            if (orderDTO == null) {
                throw new MissingDataException("Secondary Order");
            }
            order = orderDTO;
            if (this.order.getInvoiceCount() != null && this.order.getInvoiceCount() > 0) {
                loadCustomerInvoices();
            } else {
                invoiceList = null;
            }
            refreshViews();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Requires data with a non-null id, then confirms and reloads the order so its completion
     * state and buttons update.
     */
    private void handleOrderClosed(BaseAddResponse responseBody) {
        try {
            validateResponse(responseBody);
            BaseAddResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            if (responseData.getId() == null) {
                throw new MissingDataException("Id");
            }
            showMessageDialog(R.string.dialog_title_success, R.string.order_close_submit_successful);
            loadData();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * On success, the dialog's button runs onOrderActionDone, which leaves this screen; when the
     * success flag is false, the error dialog names the failed action and the screen stays.
     */
    private void handleApproveResult(OrderApproveResponse responseBody, boolean isApproved) {
        try {
            validateResponse(responseBody);
            OrderApproveResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            if (responseData.getSuccess()) {
                showSuccessDialog(R.string.dialog_title_success,
                        String.format(
                                "Order %s Successfully",
                                isApproved ? "Approved" : "Rejected"
                        ),
                        this::onOrderActionDone);
            } else {
                showErrorDialog(R.string.dialog_title_error,
                        String.format(
                                "Order %s Failed",
                                isApproved ? "Approve" : "Reject"
                        ));
            }
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Tells the caller the order changed, with ACTION_OCCURRED set to true, and closes this
     * screen.
     */
    private void onOrderActionDone(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("ACTION_OCCURRED", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null list is an error, but an empty one is accepted: the user is told there is no data and
     * the table falls back to the empty message. The list replaces invoiceList, and rebinding also
     * refreshes the button states, for example enabling delivery.
     */
    private void handleCustomerInvoices(CustomerInvoiceListResponse responseBody) {
        try {
            validateResponse(responseBody);
            CustomerInvoiceListResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            List<CustomerInvoiceDTO> data = responseData.getContent();
            if (data == null) {
                throw new MissingDataException("Customer Invoice List");
            }
            // The empty case only adds a notice; the list is still stored and bound below.
            if (data.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            invoiceList = data;
            bindInvoiceList();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Distributor counterpart of handleCustomerInvoices, used for primary orders.
     */
    private void handleDistributorInvoices(DistributorInvoiceListResponse responseBody) {
        try {
            validateResponse(responseBody);
            DistributorInvoiceListResponseData responseData = responseBody.getData();
            if (responseData == null) {
                throw new MissingDataException("Data");
            }
            List<DistributorInvoiceDTO> data = responseData.getContent();
            if (data == null) {
                throw new MissingDataException("Distributor Invoice List");
            }
            if (data.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            invoiceList = data;
            bindInvoiceList();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
