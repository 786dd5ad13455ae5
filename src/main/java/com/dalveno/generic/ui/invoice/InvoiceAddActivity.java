/*
 * Lets a user turn an existing primary or secondary order, passed in through the intent extras,
 * into an invoice. The order's detail rows are copied into orderDetails and rendered as editable
 * rows, and each edit to a quantity, discount, additional discount or adjustment recomputes the
 * affected figures and the net payable. Products can be added through a picker and a quantity
 * dialog, and rows are removed by a long press. The preview button sends the current rows as a new
 * order through an add service, whose reply reaches onApiResponse with campaign groups to choose
 * from. The submit button posts the invoice, with the chosen campaigns, through Retrofit. Changing
 * a quantity or the set of rows clears the campaign choice, so a selection made before the edit is
 * not sent.
 */
package com.dalveno.generic.ui.invoice;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.CustomerInvoiceDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDetailDTO;
import com.dalveno.generic.dto.OfferProductDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.PrimaryOrderDetailDTO;
import com.dalveno.generic.dto.ProductCampaignDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.FenroBexDetailDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputLayout;

import enums.Feature;
import enums.OrderType;
import enums.Setting;

import exception.MissingFieldException;

import app.menu.RetrofitProvider;
import helpers.FeatureHelper;
import helper.SettingsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import primaryorder.PrimaryOrderAddService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import fenrobex.FenroBexAddService;

import service.CustomerInvoiceService;
import service.DistributorInvoiceService;

import util.CommonUtils;

/**
 * Implements ResponseListener so that the order add services built in submitPrimaryOrder and
 * submitFenroBex can hand their result back to this activity through onApiResponse. The list
 * fields are filled by the lifecycle hooks and then changed in place by the view callbacks.
 */
public class InvoiceAddActivity extends BaseActivity implements ResponseListener {
    /**
     * Used only as the log tag for the radio click message in onCampaignRadioChecked.
     */
    private static String TAG = InvoiceAddActivity.class.getCanonicalName();
    /**
     * The order being invoiced, read from the ORDER extra. bindOrderHeader and renderOrderDetails
     * return early when it is null, but populateData, the submit methods and the preview methods
     * read it directly.
     */
    private OrderBaseDTO order;
    /**
     * Only set for non-primary orders whose extra is a FenroBexDTO. validateOrder requires it,
     * with an id, before a secondary preview is sent.
     */
    private CustomerDTO customer;
    /**
     * Taken from the order in initBundle. It is checked in validateOrder and copied onto the order
     * DTOs built for the campaign preview.
     */
    private DistributorDTO distributor;
    /**
     * Comes from the IS_PRIMARY_ORDER extra and defaults to false. It chooses the settings pair,
     * the detail DTO subclass for new rows, the order add service and the invoice service.
     */
    private boolean isPrimary;
    // Order Header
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
    // Order Details
    private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();
    private ImageView addItemView;
    private LinearLayout productListLayout;
    private TextView totalPriceView;
    private LinearLayout additionalDiscountLayout;
    private EditText additionalDiscountEdit;
    private TextView additionalDiscountView;
    private LinearLayout adjustmentLayout;
    private EditText adjustmentEdit;
    private TextView netPayableView;
    private LinearLayout campaignLayout;
    private LinearLayout campaignProductListLayout;
    private Button campaignPreviewButton;
    private TextView commentView;
    private Button submitButton;
    // region campaign
    private List<List<ProductCampaignDTO>> campaignOptions;
    /**
     * Built by showCampaignDialog alongside campaignOptions, one list of buttons per group.
     * collectSelectedCampaigns maps a checked button's position back to the option at the same
     * position.
     */
    private List<List<RadioButton>> campaignRadios;
    /**
     * One entry per campaign group, in group order. An entry is null when no option in that group
     * was checked. The list is sent with the invoice and is nulled by resetCampaignState.
     */
    private List<ProductCampaignDTO> selectedCampaigns;
    /**
     * Campaigns already attached to the order's rows, or the last choice made in the dialog. Used
     * only to pre-check radios the next time the dialog opens.
     */
    private List<ProductCampaignDTO> appliedCampaigns;
    /**
     * Free offer rows derived from the selected campaigns. They are shown in the campaign product
     * list and are never added to orderDetails.
     */
    private List<OrderDetailsBaseDTO> campaignProducts;
    // endregion
    private boolean tradePriceEnabled;
    private boolean vatOnDeclaredPrice;
    private boolean vatOnDiscountedPrice;
    private boolean additionalDiscountOnTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    /**
     * False until the first render. That render subtracts the invoiced quantity and seeds the
     * discount and adjustment fields from the order. Later re-renders after an add or a delete
     * skip both steps, so the quantity is not reduced twice and the user's typed values are kept.
     */
    private boolean orderDetailsRendered;
    /**
     * Copied as the location onto the order DTOs built for the campaign preview.
     */
    private Double latitude = 0d;
    private Double longitude = 0d;
    /**
     * Ties the product picker started in openProductPicker to the result checked in
     * onActivityResult.
     */
    private final int productRequestCode = 101;

    @Override
    protected void initBundle() {
        super.initBundle();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPrimary = extras.getBoolean("IS_PRIMARY_ORDER", false);
            order = (OrderBaseDTO) extras.getSerializable("ORDER");
        }
        // Reset unconditionally so that a missing ORDER extra still leaves a non-null, empty list
        // for the render and total loops.
        orderDetails = new ArrayList<>();
        if (order != null) {
            distributor = order.getDistributor();
            if (isPrimary) {
                if (order instanceof PrimaryOrderDTO) {
                    orderDetails.addAll(((PrimaryOrderDTO) order).getPrimaryOrderDetailList());
                }
            } else if (order instanceof FenroBexDTO) {
                customer = ((FenroBexDTO) order).getCustomer();
                orderDetails.addAll(((FenroBexDTO) order).getFenroBexDetailList());
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        addItemView.setOnClickListener(this::onAddItemClick);
        campaignPreviewButton.setOnClickListener(this::onPreviewClick);
        submitButton.setOnClickListener(this::onSubmitClick);
        additionalDiscountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        adjustmentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Opens the product picker; the chosen product comes back through onActivityResult.
     */
    private void onAddItemClick(View view) {
        openProductPicker();
    }

    /**
     * The preview button validates the header and rows and then sends them as an order to obtain
     * campaign options.
     */
    private void onPreviewClick(View view) {
        submitIfValid();
    }

    /**
     * Goes straight to the invoice request for the current rows and campaign choice; validateOrder
     * is run only on the preview path.
     */
    private void onSubmitClick(View view) {
        submitInvoice();
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        tradePriceEnabled = SettingsHelper.isEnabled(this,
                        isPrimary ? Setting.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER : Setting.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
        vatOnDeclaredPrice = SettingsHelper.isEnabled(this,
                        isPrimary ? Setting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE : Setting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        vatOnDiscountedPrice = SettingsHelper.isEnabled(this,
                        isPrimary ? Setting.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE : Setting.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        additionalDiscountOnTotal = SettingsHelper.isEnabled(this,
                        isPrimary ? Setting.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL : Setting.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        applyAdditionalDiscount = SettingsHelper.isEnabled(this, isPrimary ?
                        Setting.APPLY_ADDITIONAL_DISCOUNT_ON_DISTRIBUTOR_INVOICE : Setting.APPLY_ADDITIONAL_DISCOUNT_ON_CUSTOMER_INVOICE);
        applyAdjustment = SettingsHelper.isEnabled(this, isPrimary ?
                        Setting.APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE : Setting.APPLY_ADJUSTMENT_ON_CUSTOMER_INVOICE);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
    }

    @Override
    protected void initObserver() {
        super.initObserver();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Order Header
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
        // Order Details
        addItemView = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        totalPriceView = findViewById(R.id.tv_total_price);
        additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
        additionalDiscountEdit = findViewById(R.id.et_additional_discount);
        additionalDiscountView = findViewById(R.id.tv_additional_discount);
        adjustmentLayout = findViewById(R.id.ll_adjustment);
        adjustmentEdit = findViewById(R.id.et_adjustment);
        netPayableView = findViewById(R.id.tv_net_payable);
        campaignLayout = findViewById(R.id.ll_campaign);
        campaignProductListLayout = findViewById(R.id.ll_campaign_product_list);
        campaignPreviewButton = findViewById(R.id.btn_campaign_preview);
        commentView = findViewById(R.id.tv_comment);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void populateData() {
        super.populateData();
        bindOrderHeader();
        renderOrderDetails();
        // renderOrderDetails has just replaced campaignProducts with an empty list, so this call
        // only clears the campaign product layout.
        renderProductList();
        // comments
        if (CommonUtils.hasText(order.getRemarks())) {
            commentView.setText(order.getRemarks());
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invoice_add);
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setVisible(customerNameView, !isPrimary);
        setVisible(customerCodeView, !isPrimary);
        setVisible(customerAddressView, !isPrimary);
        setVisible(addItemView,
                        order != null && CommonUtils.isEqualText(order.getOrderType(), OrderType.ORDER.name()));
        setVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setVisible(adjustmentLayout, applyAdjustment);
        setVisible(campaignLayout, FeatureHelper.hasFeature(this,
                        Feature.CAMPAIGN) && order != null && CommonUtils.isEqualText(order.getOrderType(), OrderType.ORDER.name()));
    }

    /**
     * Formats the distributor's name, code and address through string resources. A missing
     * distributor leaves all three empty. For a secondary order the header shows both parties, so
     * each distributor line gets the distributor label in front: a name X becomes the label, a
     * colon and X, while the code and address lines get the label and a space. The customer lines
     * are filled only when the order is a FenroBexDTO with a customer.
     */
    private void bindOrderHeader() {
        if (order == null) return;
        String distributorName = "";
        String distributorCode = "";
        String distributorAddress = "";
        DistributorDTO orderDistributor = order.getDistributor();
        if (orderDistributor != null) {
            distributorName = orderDistributor.getName();
            distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), orderDistributor.getCode());
            distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), orderDistributor.getAddress());
        }
        if (!isPrimary) {
            distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
            distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
            distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
            CustomerDTO orderCustomer = null;
            if (order instanceof FenroBexDTO) {
                orderCustomer = ((FenroBexDTO) order).getCustomer();
            }
            if (orderCustomer != null) {
                customerNameView.setText(String.format("%s", orderCustomer.getCustomerName()));
                customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), orderCustomer.getCustomerCode()));
                customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), orderCustomer.getAddress()));
            }
        }
        distributorNameView.setText(distributorName);
        distributorCodeView.setText(distributorCode);
        distributorAddressView.setText(distributorAddress);
        // The creator and approver lines are skipped when the person is null. The two timestamps
        // are always formatted, even when their values are null.
        if (order.getCreatedBy() != null) {
            createdByView.setText(String.format(
                            getResources().getString(R.string.order_created_by),
                            order.getCreatedBy().getName())
            );
        }
        createdAtView.setText(
                        String.format(getResources().getString(R.string.order_created_at), order.getCreatedAt()));
        if (order.getApprovedBy() != null) {
            approvedByView.setText(String.format(
                            getResources().getString(R.string.order_approved_by),
                            order.getApprovedBy().getName())
            );
        }
        approvedAtView.setText(String.format(getResources().getString(R.string.order_approved_at),
                        order.getLastTimestamp()));
    }

    /**
     * Rebuilds the product rows from orderDetails and recollects the campaigns already attached to
     * rows. Rows that are null, deleted or have no product are skipped, and rows carrying a
     * campaign go to appliedCampaigns instead of the layout. It ends by updating the totals.
     */
    private void renderOrderDetails() {
        if (order == null) return;
        if (orderDetails == null) return;
        productListLayout.removeAllViews();
        int index = 0;
        campaignProducts = new ArrayList<>();
        appliedCampaigns = new ArrayList<>();
        for (OrderDetailsBaseDTO item : orderDetails) {
            // The index is taken before any skip, so rowIndex always equals the item's position in
            // orderDetails even when earlier items are not drawn.
            final int rowIndex = index++;
            if (item == null) continue;
            // ignore deleted
            if (item.getDeleted() != null && item.getDeleted()) continue;
            if (item.getCampaign() != null) {
                appliedCampaigns.add(item.getCampaign());
            } else {
                ProductDTO product = item.getProduct();
                if (product == null) continue;
                LinearLayout rowLayout = new LinearLayout(this);
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                rowLayout.setLayoutParams(rowLayoutParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                rowLayout.setGravity(Gravity.CENTER);
                TextView nameView = createCell(String.format("%s", product.getName()));
                rowLayout.addView(nameView);
                TextView priceView = createCell(String.format(Locale.US, "%.2f", item.getPrice()));
                rowLayout.addView(priceView);
                TextView amountView = createCell(String.format(Locale.US, "%.2f", item.getTotalAmount()));
                // remaining quantity to invoice, never below zero
                double quantity = 0;
                if (item.getQuantity() != null) {
                    quantity = item.getQuantity();
                    if (item.getInvoicedQuantity() != null && !orderDetailsRendered) {
                        quantity -= item.getInvoicedQuantity();
                    }
                }
                quantity = quantity < 0 ? 0 : quantity;
                item.setQuantity(quantity);
                // Cell type 701 is the whole-number quantity input and 702 is the decimal discount
                // input. Both share the row's amount view so that an edit can refresh it.
                TextInputLayout quantityEdit = createEditCell(String.format(Locale.US, "%.0f", item.getQuantity()), rowIndex, 701, amountView);
                rowLayout.addView(quantityEdit);
                TextInputLayout discountEdit = createEditCell(String.format(Locale.US, "%.2f", item.getDiscount()), rowIndex, 702, amountView);
                rowLayout.addView(discountEdit);
                rowLayout.addView(amountView);
                // Computes the row's subtotal, discount, VAT and amount from the values just
                // placed in the cells.
                updateRowTotal(amountView, rowIndex);
                // A long press on the row asks for confirmation and then flags the row as deleted.
                rowLayout.setOnLongClickListener(view -> onProductLongClick(rowIndex, view));
                productListLayout.addView(rowLayout);
            }
        }
        // Seeding happens only once so that re-renders do not overwrite what the user typed.
        // setText fires the field watchers, which recompute the totals.
        if (!orderDetailsRendered) {
            additionalDiscountEdit.setText(String.format(Locale.US, "%.2f", order.getAdditionalDiscount()));
            adjustmentEdit.setText(String.format(Locale.US, "%.2f", order.getAdjustment()));
        }
        orderDetailsRendered = true;
        updateTotals();
    }

    private boolean onProductLongClick(int rowIndex, View view) {
        confirmDeleteProduct(rowIndex);
        return true;
    }

    /**
     * Builds one editable cell that shares the row's width by weight 1. Its watcher parses the
     * text, stores the value in orderDetails at rowIndex, refreshes the row amount and then the
     * totals.
     */
    private TextInputLayout createEditCell(String value, int rowIndex, int cellType, TextView amountView) {
        EditText cellView = new EditText(this);
        TextInputLayout wrapper = new TextInputLayout(this);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wrapper.addView(cellView);
        cellView.setGravity(Gravity.CENTER);
        // The text is set before the watcher is attached, so filling in the starting value does
        // not write back into the row or reset the campaigns.
        cellView.setText(value);
        cellView.setSingleLine(true);
        cellView.setMaxLines(1);
        if (cellType == 701) {
            cellView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (cellType == 702) {
            cellView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        cellView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        cellView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence txt, int start, int before, int count) {
                if (cellType == 701) {
                    int quantity = parseQuantity(txt.toString());
                    // parseQuantity turns empty or unparsable text into 1, so clearing the field
                    // sets the row quantity to 1. A quantity change invalidates any campaign
                    // preview, so the campaign state is cleared.
                    orderDetails.get(rowIndex).setQuantity(Double.valueOf(quantity));
                    resetCampaignState();
                } else if (cellType == 702) {
                    // The value is a percentage that updateRowTotal applies to the row subtotal.
                    // Empty or unparsable text becomes 0.
                    double discount = parseDiscount(wrapper, txt.toString(), rowIndex);
                    orderDetails.get(rowIndex).setDiscount(discount);
                }
                updateRowTotal(amountView, rowIndex);
                // update totals
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return wrapper;
    }

    /**
     * Lists the free products that come from the selected campaigns, with the name taking three
     * weights of the row width and the quantity one. A null or empty campaignProducts just leaves
     * the layout cleared.
     */
    private void renderProductList() {
        campaignProductListLayout.removeAllViews();
        if (!CommonUtils.isNotEmpty(campaignProducts)) return;
        for (OrderDetailsBaseDTO item : campaignProducts) {
            if (item == null || item.getProduct() == null) continue;
            LinearLayout rowLayout = new LinearLayout(this);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rowLayout.setLayoutParams(rowLayoutParams);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            TextView nameView = createWeightedCell(item.getProduct().getName(), 3);
            rowLayout.addView(nameView);
            TextView quantityView = createCell(String.format(Locale.US, "%.0f", item.getQuantity()));
            rowLayout.addView(quantityView);
            campaignProductListLayout.addView(rowLayout);
        }
    }

    /**
     * Looks up the row's product, then returns the typed value as a double. Empty text or text
     * that does not parse as a number yields 0.
     */
    private double parseDiscount(TextInputLayout wrapperView, String value, int rowIndex) {
        ProductDTO product = orderDetails.get(rowIndex).getProduct();
        if (!isPrimary) {
            // discount limits are read but not applied
            product.getMinDiscount().doubleValue();
            product.getMaxDiscount().doubleValue();
            product.getDefaultDiscount().doubleValue();
        }

        double discount = 0;
        if (value != null && value.trim().length() > 0) {
            try {
                discount = Double.parseDouble(value);
            } catch (NumberFormatException e) {
            }
        }

        return discount;
    }

    /**
     * Recomputes one row and stores every intermediate figure on the item. Missing price or VAT
     * counts as 0. Declared-price VAT wins when both VAT flags are set. Example: price 50,
     * quantity 4, discount 10 and VAT 15 give subtotal 200 and discount 20; VAT on declared price
     * is 30 for an amount of 210, VAT on discounted price is 27 for 207, and with neither flag set
     * the amount is 180.
     */
    private void updateRowTotal(TextView amountView, int rowIndex) {
        OrderDetailsBaseDTO item = orderDetails.get(rowIndex);
        if (item == null) return;
        ProductDTO product = item.getProduct();
        if (product == null) return;
        Double price = item.getPrice();
        Double vat = item.getVat();
        price = price != null ? price : 0d;
        vat = vat != null ? vat : 0d;
        double subTotal = price * item.getQuantity();
        item.setSubTotal(subTotal);
        double discountTotal = subTotal * item.getDiscount() / 100;
        item.setDiscountTotal(discountTotal);
        double vatTotal = 0.0;
        if (vatOnDeclaredPrice) {
            vatTotal = subTotal * vat / 100;
        } else if (vatOnDiscountedPrice) {
            vatTotal = (subTotal - discountTotal) * vat / 100;
        }
        item.setVatTotal(vatTotal);
        double totalAmount = subTotal + vatTotal - discountTotal;
        item.setTotalAmount(totalAmount);
        amountView.setText(String.format(Locale.US, "%.2f", totalAmount));
        updateTotals();
    }

    /**
     * Sums the amount and the subtotal of every non-null, non-deleted row. The additional discount
     * is a percentage taken from either the summed amounts or the summed subtotals, while the
     * adjustment is a flat amount. Example: amounts 210, subtotals 200, 5 percent and adjustment 3
     * give a net of 196.50 on the total base or 197.00 on the subtotal base.
     */
    private void updateTotals() {
        double totalPrice = 0;
        double subTotal = 0;
        if (orderDetails != null) {
            for (OrderDetailsBaseDTO item : orderDetails) {
                if (item == null) continue;
                // ignore deleted
                if (item.getDeleted() != null && item.getDeleted()) continue;
                if (item.getTotalAmount() != null) {
                    totalPrice += item.getTotalAmount();
                }
                if (item.getSubTotal() != null) {
                    subTotal += item.getSubTotal();
                }
            }
        }
        totalPriceView.setText(String.format(Locale.US, "%.2f", totalPrice));
        double additionalDiscount = 0;
        // When a field's apply flag is off, its text is ignored here and contributes 0, even
        // though the field still holds the order's value.
        if (applyAdditionalDiscount) {
            double additionalDiscountPercentage = parseAmount(additionalDiscountEdit.getText().toString());
            additionalDiscount = additionalDiscountOnTotal ?
                            totalPrice * additionalDiscountPercentage / 100 : subTotal * additionalDiscountPercentage / 100;
        }
        double netPayable = totalPrice - additionalDiscount;
        double adjustment = 0;
        if (applyAdjustment) {
            adjustment = parseAmount(adjustmentEdit.getText().toString());
        }
        netPayable -= adjustment;
        additionalDiscountView.setText(String.format(Locale.US, "%.2f", additionalDiscount));
        netPayableView.setText(String.format(Locale.US, "%.2f", netPayable));
    }

    /**
     * Names the row's product in the warning text; nothing changes unless the user confirms.
     */
    private void confirmDeleteProduct(int rowIndex) {
        showConfirmDialog(R.string.dialog_title_warning,
                        String.format(getResources().getString(R.string.order_add_product_delete_message), orderDetails.get(rowIndex).getProduct().getName()),
                        (dialog, which) -> onDeleteConfirmed(rowIndex, dialog, which),
                        null);
    }

    /**
     * Flags the row instead of removing it so that the indices captured by the other rows stay
     * valid. The re-render drops the row from view and from the totals, and the campaign choice is
     * cleared because the rows it was based on changed.
     */
    private void onDeleteConfirmed(int rowIndex, DialogInterface dialog, int which) {
        orderDetails.get(rowIndex).setDeleted(true);
        renderOrderDetails();
        resetCampaignState();
    }

    /**
     * Drops the preview groups, radios, selection and free products, then clears their list.
     * appliedCampaigns is kept, so a later dialog still pre-checks the earlier choice. Until the
     * preview dialog is completed again, an invoice is sent with no selected campaigns.
     */
    private void resetCampaignState() {
        campaignOptions = null;
        campaignRadios = null;
        selectedCampaigns = null;
        campaignProducts = null;
        renderProductList();
    }

    /**
     * SELECT_ONLY and IS_PRIMARY are passed to the picker, and the request code lets
     * onActivityResult recognise the reply.
     */
    private void openProductPicker() {
        Intent intent = new Intent(this, OrderProductActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", isPrimary);
        startActivityForResult(intent, productRequestCode);
    }

    private TextView createCell(String value) {
        return createWeightedCell(value, 1);
    }

    /**
     * A zero width with a layout weight makes the cells share the row width in proportion to their
     * weights.
     */
    private TextView createWeightedCell(String value, float weight) {
        TextView cellView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        cellView.setPadding(10, 10, 10, 10);
        cellView.setLayoutParams(layoutParams);
        cellView.setGravity(Gravity.CENTER);
        cellView.setText(value);
        cellView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cellView;
    }

    /**
     * Defaults to 1, not 0, so empty or unparsable text still yields one unit; for example, "12a"
     * gives 1.
     */
    private int parseQuantity(String value) {
        int quantity = 1;
        if (value != null && value.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * Defaults to 0 for empty or unparsable text, so a cleared discount or adjustment field adds
     * nothing.
     */
    private double parseAmount(String value) {
        double amount = 0.0;
        if (value != null && value.trim().length() > 0) {
            try {
                amount = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return amount;
    }

    /**
     * Asks how many of the picked product to add. OK passes the text to addProductToOrder through
     * parseQuantity, so an empty entry adds 1, and Cancel does nothing.
     */
    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);
        dialogLayout.setPadding(20, 0, 20, 0);
        final EditText inputView = new EditText(this);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialogLayout.addView(inputView);
        builder.setView(dialogLayout);
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onQuantityConfirmed(product, inputView, dialog, which));
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void onQuantityConfirmed(ProductDTO product, EditText inputView, DialogInterface dialog, int which) {
        int quantity = parseQuantity(inputView.getText().toString());
        addProductToOrder(product, quantity);
    }

    /**
     * Finds an existing row whose product equals the picked one. A live row has the quantity
     * added, so 3 plus 2 gives 5. A deleted row is revived with only the new quantity, so a
     * deleted row of 3 plus 2 gives 2. When no row matches, a new row of the subclass chosen by
     * isPrimary is appended with only its product and quantity set. Either way the rows are
     * redrawn and the campaign choice is cleared.
     */
    private void addProductToOrder(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) return;
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < orderDetails.size(); i++) {
            if (product.equals(orderDetails.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        OrderDetailsBaseDTO item;
        if (isPrimary) {
            item = new PrimaryOrderDetailDTO();
        } else {
            item = new FenroBexDetailDTO();
        }
        if (index == -1) {
            item.setProduct(product);
            item.setQuantity((double) quantity);
            orderDetails.add(item);
        } else {
            item = orderDetails.get(index);
            double totalQuantity;
            if (item.getDeleted() != null && item.getDeleted()) {
                item.setDeleted(false);
                totalQuantity = quantity;
            } else {
                totalQuantity = item.getQuantity() + quantity;
            }
            item.setQuantity(totalQuantity);
        }
        renderOrderDetails();
        resetCampaignState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == productRequestCode && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ProductDTO productDTO = (ProductDTO) extras.getSerializable("PRODUCT_DETAILS_KEY");
                if (productDTO != null) {
                    showQuantityDialog(productDTO);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the customer invoice against the order's id from every non-null row without a
     * campaign. Campaign rows are left out because the chosen campaigns travel separately in the
     * selected campaign list. The discount and adjustment are read from their fields whatever the
     * apply flags say, and the request runs asynchronously with a progress indicator.
     */
    private void submitCustomerInvoice() {
        Retrofit client = RetrofitProvider.getRetrofit(this);
        CustomerInvoiceDTO dto = new CustomerInvoiceDTO();
        dto.setFenroBexId(order.getId());
        List<CustomerInvoiceDetailsDTO> customerInvoiceDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO item : orderDetails) {
            if (item == null || item.getCampaign() != null) continue;
            CustomerInvoiceDetailsDTO detailsDTO = new CustomerInvoiceDetailsDTO(item);
            // Each detail is sent with its id cleared, so it is not tied to the id of the order
            // row it was built from.
            detailsDTO.setId(null);
            customerInvoiceDetailList.add(detailsDTO);
        }
        dto.setCustomerInvoiceDetailList(customerInvoiceDetailList);
        dto.setSelectedCampaignList(selectedCampaigns);
        dto.setAdditionalDiscount(parseAmount(additionalDiscountEdit.getText().toString()));
        dto.setAdjustment(parseAmount(adjustmentEdit.getText().toString()));
        Call<BaseAddResponse> call = client.create(CustomerInvoiceService.class).addInvoice(dto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                // On 401 the token is refreshed and the user is told so. The invoice is not
                // resent, so it has to be submitted again.
                if (response.code() == 401) {
                    // REFRESH TOKEN & UPDATE
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A response with a body is handled as a normal reply; handleInvoiceResponse
                    // decides from its content whether it is a success.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerInvoiceResponse(response.body());
                    } else {
                        try {
                            // Error bodies use the same JSON shape, so they are parsed into
                            // BaseAddResponse to surface the server's message. If parsing fails,
                            // an error dialog shows the exception message.
                            String jsonErrorString = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse responseBody = objectMapper.readValue(jsonErrorString, BaseAddResponse.class);
                            handleCustomerInvoiceResponse(responseBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showTextDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                // Network or conversion failures show the throwable's message in an error dialog.
                hideProgress();
                showTextDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Mirrors submitCustomerInvoice, but links the invoice to the primary order id and posts it
     * through DistributorInvoiceService.
     */
    private void submitDistributorInvoice() {
        Retrofit client = RetrofitProvider.getRetrofit(this);
        DistributorInvoiceDTO dto = new DistributorInvoiceDTO();
        dto.setPrimaryOrderId(order.getId());
        List<DistributorInvoiceDetailDTO> distributorInvoiceDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO item : orderDetails) {
            if (item == null || item.getCampaign() != null) continue;
            DistributorInvoiceDetailDTO detailsDTO = new DistributorInvoiceDetailDTO(item);
            detailsDTO.setId(null);
            distributorInvoiceDetailList.add(detailsDTO);
        }
        dto.setInvoiceDetailList(distributorInvoiceDetailList);
        dto.setSelectedCampaignList(selectedCampaigns);
        dto.setAdditionalDiscount(parseAmount(additionalDiscountEdit.getText().toString()));
        dto.setAdjustment(parseAmount(adjustmentEdit.getText().toString()));
        Call<BaseAddResponse> call = client.create(DistributorInvoiceService.class).addInvoice(dto);
        showProgress();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                hideProgress();
                if (response.code() == 401) {
                    // REFRESH TOKEN & UPDATE
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorInvoiceResponse(response.body());
                    } else {
                        try {
                            // Same recovery as the customer path: the error body text is read as a
                            // BaseAddResponse, and any failure along the way is shown as an error
                            // dialog.
                            String jsonErrorString = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse responseBody = objectMapper.readValue(jsonErrorString, BaseAddResponse.class);
                            handleDistributorInvoiceResponse(responseBody);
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
     * Part of the preview path: the order add service for the current order type returns campaign
     * options, which arrive in onApiResponse.
     */
    private void submitOrder() {
        if (isPrimary) {
            submitPrimaryOrder();
        } else {
            submitFenroBex();
        }
    }

    /**
     * Sends the current rows as a new primary order so that the service can compute which
     * campaigns apply. Only rows of the primary detail subclass are included, and the order type
     * is copied so the server sees the same kind of order.
     */
    private void submitPrimaryOrder() {
        PrimaryOrderDTO dto = new PrimaryOrderDTO();
        dto.setDistributor(distributor);
        List<PrimaryOrderDetailDTO> primaryOrderDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO item : orderDetails) {
            if (item == null) continue;
            if (item instanceof PrimaryOrderDetailDTO) {
                primaryOrderDetailList.add((PrimaryOrderDetailDTO) item);
            }
        }
        dto.setPrimaryOrderDetailList(primaryOrderDetailList);
        dto.setLatitude(latitude);
        dto.setLongitude(longitude);
        dto.setOrderType(order.getOrderType());
        PrimaryOrderAddService primaryOrderAddService = new PrimaryOrderAddService(this, this);
        primaryOrderAddService.submit(dto);
    }

    /**
     * Same as submitPrimaryOrder for secondary orders, also carrying the customer chosen in
     * initBundle.
     */
    private void submitFenroBex() {
        FenroBexDTO dto = new FenroBexDTO();
        dto.setCustomer(customer);
        dto.setDistributor(distributor);
        List<FenroBexDetailDTO> fenroBexDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO item : orderDetails) {
            if (item == null) continue;
            if (item instanceof FenroBexDetailDTO) {
                fenroBexDetailList.add((FenroBexDetailDTO) item);
            }
        }
        dto.setFenroBexDetailList(fenroBexDetailList);
        dto.setLatitude(latitude);
        dto.setLongitude(longitude);
        dto.setOrderType(order.getOrderType());
        FenroBexAddService fenroBexAddService = new FenroBexAddService(this, this);
        fenroBexAddService.submit(dto);
    }

    @Override
    public void onApiResponse(ApiResponse data) {
        if (data == null) return;
        OrderBaseDTO dto = null;
        if (CommonUtils.isEqualKey(data.getRequestCode(), PrimaryOrderAddService.KEY)) {
            if (data.getData() instanceof PrimaryOrderDTO) {
                dto = (PrimaryOrderDTO) data.getData();
            }
        } else if (CommonUtils.isEqualKey(data.getRequestCode(), FenroBexAddService.KEY) && data.getData() instanceof FenroBexDTO) {
            dto = (FenroBexDTO) data.getData();
        }
        if (dto == null) return;
        campaignOptions = dto.getCampaignPreview();
        showCampaignDialog();
    }

    /**
     * An empty preview only shows a message that there is nothing to apply. Otherwise it opens a
     * full-screen dialog that cannot be cancelled, so it closes only through the done button. It
     * builds one radio section per campaign group, separated by lines, and records the buttons in
     * campaignRadios in group order.
     */
    private void showCampaignDialog() {
        if (!CommonUtils.isNotEmpty(campaignOptions)) {
            showMessageDialog(R.string.dialog_title_success,
                            R.string.campaign_nothing_to_apply);
            return;
        }
        campaignRadios = new ArrayList<>();
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        dialog.setTitle(R.string.campaign_select_title);
        LinearLayout contentLayout = dialog.findViewById(R.id.ll_campaign_select);
        Button doneButton = dialog.findViewById(R.id.btn_campaign_selection_done);
        // add items
        List<RadioGroup> campaignOptionViewList = new ArrayList<>();
        for (int i = 0; i < campaignOptions.size(); i++) {
            // The group index is captured per iteration so that each radio's click handler knows
            // which group to update.
            final int k = i;
            if (i != 0) {
                // horizontal line
                View horizontalLine = new View(this);
                ViewGroup.MarginLayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                lineLayoutParams.setMargins(0, 8, 0, 8);
                horizontalLine.setLayoutParams(lineLayoutParams);
                horizontalLine.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                horizontalLine.setPadding(0, 8, 0, 8);
                contentLayout.addView(horizontalLine);
            }
            List<ProductCampaignDTO> campaignList = campaignOptions.get(i);
            RadioGroup campaignGroup = new RadioGroup(this);
            List<RadioButton> radioButtons = new ArrayList<>();
            if (CommonUtils.isNotEmpty(campaignList)) {
                for (ProductCampaignDTO item : campaignList) {
                    if (item == null) continue;
                    LinearLayout rowLayout = new LinearLayout(this);
                    RadioButton campaignRadio = new RadioButton(this);
                    // each option needs its own id so that only the clicked one stays checked
                    campaignRadio.setId(View.generateViewId());
                    radioButtons.add(campaignRadio);
                    if (CommonUtils.isNotEmpty(appliedCampaigns)) {
                        for (ProductCampaignDTO applied : appliedCampaigns) {
                            // Options whose id matches a campaign already applied start out
                            // checked, so reopening the dialog shows the earlier choice.
                            if (CommonUtils.isEqualId(item.getId(), applied.getId())) {
                                campaignRadio.setChecked(true);
                            }
                        }
                    }
                    LinearLayout campaignItemLayout = new LinearLayout(this);
                    campaignItemLayout.setOrientation(LinearLayout.VERTICAL);
                    rowLayout.addView(campaignRadio, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    rowLayout.addView(campaignItemLayout, new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    if (CommonUtils.isNotEmpty(item.getOfferProductList())) {
                        for (OfferProductDTO offerProductItem : item.getOfferProductList()) {
                            if (offerProductItem == null || offerProductItem.getProduct() == null) continue;
                            TextView productNameQuantityView = new TextView(this);
                            // The free quantity shown is the campaign's applicable quantity, cut
                            // to an int, times the offer product's quantity; for example 3 and 2
                            // give 6.
                            String text = String.format(Locale.US,
                                            getResources().getString(R.string.campaign_line_item),
                                            offerProductItem.getProduct().getName(),
                                            item.getApplicableQuantity().intValue() * offerProductItem.getQuantity()
                            );
                            productNameQuantityView.setText(text);
                            campaignItemLayout.addView(productNameQuantityView, new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }
                    // Each radio sits inside its own row layout rather than directly in the
                    // RadioGroup, so the group does not keep them exclusive by itself. The click
                    // handler unchecks the other buttons of this group.
                    campaignRadio.setOnClickListener(view -> onCampaignRadioChecked(k, view));
                    campaignGroup.addView(rowLayout);
                }
            }
            contentLayout.addView(campaignGroup);
            campaignOptionViewList.add(campaignGroup);
            campaignRadios.add(radioButtons);
        }

        doneButton.setOnClickListener(view -> onCampaignDoneClick(dialog, view));

        dialog.show();
    }

    /**
     * Logs the clicked button's id and makes it the only checked option in its group.
     */
    private void onCampaignRadioChecked(int index, View view) {
        Log.d(TAG, "radio button id: " + view.getId());
        selectCampaignOption(index, view.getId());
    }

    /**
     * Turns the checked radios into the selection and its free products. If any group has no
     * option checked, the message names that group by its 1-based position, for example 2 for the
     * second group, and the dialog stays open. Otherwise the free product list is redrawn and the
     * dialog closes.
     */
    private void onCampaignDoneClick(Dialog dialog, View view) {
        collectSelectedCampaigns();
        if (CommonUtils.isNotEmpty(selectedCampaigns)) {
            for (int i = 0; i < selectedCampaigns.size(); i++) {
                if (selectedCampaigns.get(i) == null) {
                    showTextMessage(String.format(getResources().getString(R.string.order_select_campaign_option_tv), i + 1));
                    return;
                }
            }
        }
        renderProductList();
        dialog.dismiss();
    }

    /**
     * Checks only the button whose view id matches the clicked one and unchecks the rest of that
     * group, leaving other groups alone. A missing or out-of-range group index makes it do
     * nothing.
     */
    private void selectCampaignOption(int index, int viewId) {
        if (!CommonUtils.isNotEmpty(campaignRadios)) return;
        List<RadioButton> radioButtons = null;
        try {
            radioButtons = campaignRadios.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CommonUtils.isNotEmpty(radioButtons)) return;
        for (RadioButton item : radioButtons) {
            item.setChecked(item.getId() == viewId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isPrimary && FeatureHelper.hasFeature(this, Feature.CAMPAIGN)
                        && order != null && CommonUtils.isEqualText(order.getOrderType(),
                        OrderType.ORDER.name())) {
            menu.add(0, 0, 0, R.string.campaign_show_list).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                openCampaignList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openCampaignList() {
        Intent intent = new Intent(this, CampaignListActivity.class);
        startActivity(intent);
    }

    /**
     * Checks in order: the customer, for secondary orders only, then the distributor, then that
     * there is at least one row. The first failure shows its message and stops the preview.
     */
    private boolean validateOrder() {
        int messageId = 0;
        if (!isPrimary && (customer == null || customer.getId() == null)) {
            messageId = R.string.order_add_validation_customer;
        } else if (distributor == null || distributor.getId() == null) {
            messageId = R.string.order_add_validation_distributor;
        } else if (orderDetails == null || orderDetails.size() == 0) {
            messageId = R.string.order_add_validation_product;
        }
        if (messageId != 0) {
            showMessage(messageId);
            return false;
        }
        return true;
    }

    private void submitIfValid() {
        if (validateOrder()) {
            submitOrder();
        }
    }

    /**
     * For each group, the position of the checked button picks the option at the same position in
     * campaignOptions, and an unchecked group adds null. If more than one button were checked, the
     * last one wins. The selection is copied into appliedCampaigns for the next dialog. Each offer
     * product of each chosen campaign then becomes a free row whose quantity is the applicable
     * quantity times the offer quantity, for example 3 times 2 gives 6.0. Exceptions are logged
     * and leave the lists as far as they were built.
     */
    private void collectSelectedCampaigns() {
        try {
            selectedCampaigns = new ArrayList<>();
            if (CommonUtils.isNotEmpty(campaignRadios)) {
                for (int i = 0; i < campaignRadios.size(); i++) {
                    List<RadioButton> radioButtons = campaignRadios.get(i);
                    ProductCampaignDTO selectedCampaign = null;
                    if (CommonUtils.isNotEmpty(radioButtons)) {
                        for (int j = 0; j < radioButtons.size(); j++) {
                            if (radioButtons.get(j).isChecked()) {
                                try {
                                    selectedCampaign = campaignOptions.get(i).get(j);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    selectedCampaigns.add(selectedCampaign);
                }
            }
            appliedCampaigns = new ArrayList<>(selectedCampaigns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            campaignProducts = new ArrayList<>();
            if (CommonUtils.isNotEmpty(selectedCampaigns)) {
                for (ProductCampaignDTO productCampaignItem : selectedCampaigns) {
                    if (productCampaignItem == null) continue;
                    List<OfferProductDTO> offerProductList = productCampaignItem.getOfferProductList();
                    if (CommonUtils.isNotEmpty(offerProductList)) {
                        for (OfferProductDTO offerProductItem : offerProductList) {
                            if (offerProductItem == null || offerProductItem.getProduct() == null) continue;
                            OrderDetailsBaseDTO item;
                            if (isPrimary) {
                                item = new PrimaryOrderDetailDTO();
                            } else {
                                item = new FenroBexDetailDTO();
                            }
                            item.setProduct(offerProductItem.getProduct());
                            item.setQuantity(Double.valueOf(productCampaignItem.getApplicableQuantity().intValue() * offerProductItem.getQuantity()));
                            campaignProducts.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The customer and distributor paths share the same handling of the reply.
     */
    private void handleCustomerInvoiceResponse(BaseAddResponse response) {
        handleInvoiceResponse(response);
    }

    private void handleDistributorInvoiceResponse(BaseAddResponse response) {
        handleInvoiceResponse(response);
    }

    /**
     * Any exception from checkResponse, or a reply without data or without an id, is shown as an
     * error dialog with its message. Only a reply with both gets the success dialog, whose action
     * closes the activity.
     */
    private void handleInvoiceResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingFieldException("Data");
            if (data.getId() == null) throw new MissingFieldException("Id");
            showActionDialog(R.string.dialog_title_success,
                            R.string.invoice_add_successful,
                            this::finishAfterSuccess);
        } catch (Exception e) {
            showTextDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    /**
     * Returns RESULT_OK with an empty intent so the caller knows an invoice was created, then
     * closes.
     */
    private void finishAfterSuccess(DialogInterface dialog, int which) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Sends a distributor invoice for primary orders and a customer invoice otherwise.
     */
    private void submitInvoice() {
        if (isPrimary) {
            submitDistributorInvoice();
        } else {
            submitCustomerInvoice();
        }
    }
}
