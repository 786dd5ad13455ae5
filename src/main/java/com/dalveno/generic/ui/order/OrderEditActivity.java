/*
 * Edits an existing primary or secondary order that arrives in the intent, and saves it back to
 * the server. The order's lines live in orderDetails and are drawn as rows with editable quantity
 * and discount. Each line is priced by priceLine, and recalculateTotals sums the lines into a net
 * payable. Products arrive from a picker activity and a quantity dialog, stock edits return from a
 * stock list activity, and a long press marks a line deleted. The preview button requests a
 * campaign preview, whose reply reaches onApiResponse and opens a selection dialog. Any change of
 * lines or quantities clears that campaign state, and Submit sends the lines, chosen campaigns,
 * discount and adjustment by Retrofit.
 */
package com.dalveno.generic.ui.order;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import utils.CommonUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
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
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import exceptions.MissingValueException;

import app.menu.RetrofitProvider;
import helpers.FeatureHelper;
import helpers.PermissionHelper;

import api.PrimaryOrderService;
import api.SecondaryOrderService;

import base.BaseActivity;

import enums.Feature;
import enums.OrderType;
import enums.Permission;

import models.OrderStockDetails;

import primaryorder.PrimaryOrderManager;
import fenrobex.FenroBexManager;

/**
 * Implements ResponseListener so that the order managers created by the preview methods can
 * deliver their replies to onApiResponse.
 */
public class OrderEditActivity extends BaseActivity implements ResponseListener {

  /**
   * Tag for the debug log line written when a campaign radio button is clicked.
   */
  private static String TAG = OrderEditActivity.class.getName();

  private TextView customerNameTv;
  private TextView customerCodeTv;
  private TextView customerAddressTv;

  private TextView distributorNameTv;
  private TextView distributorCodeTv;
  private TextView distributorAddressTv;

  private TextView createdByTv;
  private TextView createdAtTv;

  private TextView approvedByTv;
  private TextView approvedAtTv;

  private ImageView addItemIv;
  private LinearLayout productListLayout;

  private TextView totalPriceTv;

  private LinearLayout additionalDiscountLayout;
  private EditText additionalDiscountEt;
  private TextView additionalDiscountTv;

  private LinearLayout adjustmentLayout;
  private EditText adjustmentEt;
  private TextView netPayableTv;

  private Button checkStockBtn;

  private LinearLayout campaignLayout;
  private LinearLayout campaignProductListLayout;
  private Button campaignPreviewBtn;

  private TextView commentTv;
  private Button submitBtn;

  /**
   * Lines of the order, kept in their positions. Rows, listeners and the delete dialog address a
   * line by its index here, so nothing in this class removes a line. Deleting only sets the line's
   * deleted flag, and the list is swapped as a whole only when the stock list returns.
   */
  private List<OrderDetailsBaseDTO> orderDetails = new ArrayList<>();

  /**
   * The order being edited, read from the ORDER extra. Its type, id, saved discount, adjustment
   * and remarks are reused by the display and submit code.
   */
  private OrderBaseDTO orderBase;
  /**
   * True for a primary order. It selects the detail DTO subclass, the primary or secondary
   * permission variants, and whether customer fields appear.
   */
  private boolean isPrimary;

  /**
   * Set only for a secondary order read as a FenroBexDTO. The validation checks require it with an
   * id for secondary orders.
   */
  private CustomerDTO customer;
  private DistributorDTO distributor;

  /**
   * Last figure computed by recalculateTotals: total price minus additional discount minus
   * adjustment.
   */
  private double netPayable = 0.0;

  // Permission flags
  private boolean calculateTradePrice;
  /**
   * Of the two VAT flags, the declared-price one wins when both are granted; with neither,
   * priceLine adds no VAT.
   */
  private boolean calculateVatOnDeclaredPrice;
  private boolean calculateVatOnDiscountedPrice;
  /**
   * Chooses the base of the additional discount percentage: the sum of line totals when set,
   * otherwise the sum of line subtotals.
   */
  private boolean additionalDiscountOnDiscountedTotal;
  /**
   * When false, the discount row is hidden and recalculateTotals ignores the typed value.
   */
  private boolean applyAdditionalDiscount;
  /**
   * When false, the adjustment row is hidden and recalculateTotals ignores the typed value.
   */
  private boolean applyAdjustment;
  /**
   * Controls whether the stock check button is shown.
   */
  private boolean checkStockEnabled;

  // Campaign
  private List<List<ProductCampaignDTO>> campaignPreviewList;
  /**
   * One list of radio buttons per campaign group, in the same order as campaignPreviewList. It is
   * rebuilt each time the dialog opens.
   */
  private List<List<RadioButton>> campaignRadioButtons;
  /**
   * One entry per campaign group, holding the chosen campaign or null where nothing was checked.
   * It is sent as the selected campaign list on submit.
   */
  private List<ProductCampaignDTO> selectedCampaigns;

  /**
   * Campaigns to pre-check, matched by id, when the dialog opens. refreshProductList fills it from
   * lines that already carry a campaign, and collectCampaignSelection replaces it with the
   * dialog's choices.
   */
  private List<ProductCampaignDTO> campaignSelectionCopy;
  /**
   * Lines listed in the campaign section: saved lines that carry a campaign, or offer products
   * built from the dialog's choices. They are kept apart from orderDetails.
   */
  private List<OrderDetailsBaseDTO> campaignOrderDetails;

  /**
   * Coordinates placed on the preview request DTOs.
   */
  private Double latitude = 0.0;
  private Double longitude = 0.0;

  /**
   * Request code that ties the product picker's result to onActivityResult.
   */
  private final int productRequestCode = 101;

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_order_edit);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // loadPermissionFlags picks the primary or secondary permissions by this value, so its flags
      // are right only after this has been read.
      isPrimary = extras.getBoolean("IS_PRIMARY_ORDER", false);
      orderBase = (OrderBaseDTO) extras.getSerializable("ORDER");
    }
    // A fresh list receives the lines, so adding lines changes only this list. The line objects
    // themselves are shared with orderBase, so edits to them show there too.
    orderDetails = new ArrayList<>();
    if (orderBase != null) {
      distributor = orderBase.getDistributor();
      if (isPrimary) {
        // If the extra's type does not match the flag, no lines or customer are loaded and the
        // screen starts empty.
        if (orderBase instanceof PrimaryOrderDTO) {
          orderDetails.addAll(((PrimaryOrderDTO) orderBase).getPrimaryOrderDetailList());
        }
      } else {
        if (orderBase instanceof FenroBexDTO) {
          customer = ((FenroBexDTO) orderBase).getCustomer();
          orderDetails.addAll(((FenroBexDTO) orderBase).getFenroBexDetailList());
        }
      }
    }
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    addItemIv.setOnClickListener(this::onAddItemClick);
    checkStockBtn.setOnClickListener(this::onCheckStockClick);
    campaignPreviewBtn.setOnClickListener(this::onPreviewButtonClick);
    submitBtn.setOnClickListener(this::onSubmitButtonClick);
    // Each keystroke in the discount or adjustment field recomputes only the order-level figures;
    // lines are not repriced because these fields do not affect them.
    additionalDiscountEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            recalculateTotals();
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
    adjustmentEt.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            recalculateTotals();
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
  }

  @Override
  protected void loadPermissionFlags() {
    super.loadPermissionFlags();
    // Every flag below picks the primary or secondary variant of its permission from isPrimary.
    calculateTradePrice =
        PermissionHelper.hasPermission(
            this,
            isPrimary
                ? Permission.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER
                : Permission.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
    calculateVatOnDeclaredPrice =
        PermissionHelper.hasPermission(
            this,
            isPrimary
                ? Permission.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                : Permission.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
    calculateVatOnDiscountedPrice =
        PermissionHelper.hasPermission(
            this,
            isPrimary
                ? Permission.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                : Permission.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
    additionalDiscountOnDiscountedTotal =
        PermissionHelper.hasPermission(
            this,
            isPrimary
                ? Permission.FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                : Permission.FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
    applyAdditionalDiscount =
        PermissionHelper.hasPermission(
                this,
            isPrimary
                ? Permission.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                : Permission.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
    applyAdjustment =
        PermissionHelper.hasPermission(
            this, isPrimary ? Permission.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER : Permission.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
    checkStockEnabled =
        PermissionHelper.hasPermission(
            this,
            isPrimary ? Permission.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER : Permission.CHECK_STOCK_DURING_SECONDARY_ORDER);
  }

  @Override
  protected void onStartSetup() {
    super.onStartSetup();
  }

  @Override
  protected void onPauseSetup() {
    super.onPauseSetup();
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    customerNameTv = findViewById(R.id.tv_customer_name);
    customerCodeTv = findViewById(R.id.tv_customer_code);
    customerAddressTv = findViewById(R.id.tv_customer_address);

    distributorNameTv = findViewById(R.id.tv_distributor_name);
    distributorCodeTv = findViewById(R.id.tv_distributor_code);
    distributorAddressTv = findViewById(R.id.tv_distributor_address);

    createdByTv = findViewById(R.id.tv_created_by);
    createdAtTv = findViewById(R.id.tv_created_at);

    approvedByTv = findViewById(R.id.tv_approved_by);
    approvedAtTv = findViewById(R.id.tv_approved_at);

    addItemIv = findViewById(R.id.iv_add_item);
    productListLayout = findViewById(R.id.ll_product_list);

    totalPriceTv = findViewById(R.id.tv_total_price);

    additionalDiscountLayout = findViewById(R.id.ll_additional_discount);
    additionalDiscountEt = findViewById(R.id.et_additional_discount);
    additionalDiscountTv = findViewById(R.id.tv_additional_discount);

    adjustmentLayout = findViewById(R.id.ll_adjustment);
    adjustmentEt = findViewById(R.id.et_adjustment);

    netPayableTv = findViewById(R.id.tv_net_payable);

    checkStockBtn = findViewById(R.id.btn_check_stock);

    campaignLayout = findViewById(R.id.ll_campaign);
    campaignProductListLayout = findViewById(R.id.ll_campaign_product_list);
    campaignPreviewBtn = findViewById(R.id.btn_campaign_preview);

    commentTv = findViewById(R.id.tv_comment);
    submitBtn = findViewById(R.id.btn_submit);
  }

  @Override
  protected void fillData() {
    // refreshProductList must run before showCampaignProducts, because it fills
    // campaignOrderDetails from saved lines that carry a campaign. The two setText calls recompute
    // the totals if the field watchers are already attached.
    super.fillData();
    // fill header
    fillHeader();
    // fill products
    refreshProductList();
    // Additional discount
    additionalDiscountEt.setText(
        String.format(Locale.US, "%.2f", orderBase.getAdditionalDiscount()));
    // Adjustment
    adjustmentEt.setText(String.format(Locale.US, "%.2f", orderBase.getAdjustment()));
    // fill campaign products
    showCampaignProducts();
    // fill remarks
    if (CommonUtils.hasText(orderBase.getRemarks())) {
      // Remarks are written only when they have text; otherwise the layout's default stays.
      commentTv.setText(orderBase.getRemarks());
    }
  }

  @Override
  protected void updateVisibility() {
    super.updateVisibility();
    // Customer fields belong to secondary orders only.
    setViewVisibility(customerNameTv, !isPrimary);
    setViewVisibility(customerCodeTv, !isPrimary);
    setViewVisibility(customerAddressTv, !isPrimary);
    // Add item button
    setViewVisibility(
        addItemIv,
        orderBase != null && CommonUtils.isSameText(orderBase.getOrderType(), OrderType.ORDER.name()));
    // The additional discount and adjustment rows follow their permissions. Hidden rows also drop
    // out of recalculateTotals, which checks the same flags.
    setViewVisibility(additionalDiscountLayout, applyAdditionalDiscount);
    setViewVisibility(adjustmentLayout, applyAdjustment);
    setViewVisibility(checkStockBtn, checkStockEnabled);
    // Campaign section
    setViewVisibility(
        campaignLayout,
        FeatureHelper.isFeatureEnabled(this, Feature.CAMPAIGN)
            && orderBase != null
            && CommonUtils.isSameText(orderBase.getOrderType(), OrderType.ORDER.name()));
  }

  /**
   * Marks the line deleted instead of removing it, so every other row's captured index still
   * points at its own line. The redraw hides the line and drops it from the totals. Campaign state
   * is cleared because the order's contents changed.
   */
  private void deleteProduct(int index, DialogInterface dialog, int which) {
    orderDetails.get(index).setDeleted(true);
    refreshProductList();
    resetCampaignState();
  }

  /**
   * The index is a position in orderDetails, captured by the row's long-click listener; the
   * message names that line's product.
   */
  private void confirmDeleteProduct(int index) {
    showConfirmDialog(
        R.string.dialog_title_warning,
        String.format(
            getResources().getString(R.string.order_add_product_delete_message),
            orderDetails.get(index).getProduct().getName()),
        (dialog, which) -> deleteProduct(index, dialog, which),
        null);
  }

  /**
   * Returning true consumes the long press, so no further long-click handling runs.
   */
  private boolean onProductLongClick(int index, View view) {
    confirmDeleteProduct(index);
    return true;
  }

  /**
   * The line rule of recalculateLine, also the order form's: subTotal, discountTotal (the
   * discount is a percentage of the subtotal), vatTotal and totalAmount of one line.
   */
  static void priceLine(
      OrderDetailsBaseDTO orderDetailsBase,
      boolean calculateVatOnDeclaredPrice,
      boolean calculateVatOnDiscountedPrice) {
    Double price = orderDetailsBase.getPrice();
    Double vat = orderDetailsBase.getVat();
    // A missing price or VAT counts as zero, so such a line totals zero or carries no VAT.
    if (price == null) price = 0.0;
    if (vat == null) vat = 0.0;
    // Example: price 50, quantity 4, discount 10 and VAT 15 give a subTotal of 200 and a
    // discountTotal of 20.
    orderDetailsBase.setSubTotal(price * orderDetailsBase.getQuantity());
    orderDetailsBase.setDiscountTotal(
        orderDetailsBase.getSubTotal() * orderDetailsBase.getDiscount() / 100);
    double vatAmount = 0.0;
    // Continuing the example: VAT on the declared price is 30, giving a totalAmount of 210. VAT on
    // the discounted price is 180 × 15% = 27, giving 207. With neither flag VAT is 0 and the total
    // is 180.
    if (calculateVatOnDeclaredPrice) {
      vatAmount = orderDetailsBase.getSubTotal() * vat / 100;
    } else if (calculateVatOnDiscountedPrice) {
      vatAmount =
          (orderDetailsBase.getSubTotal() - orderDetailsBase.getDiscountTotal()) * vat / 100;
    }
    orderDetailsBase.setVatTotal(vatAmount);
    orderDetailsBase.setTotalAmount(
        orderDetailsBase.getSubTotal()
            + orderDetailsBase.getVatTotal()
            - orderDetailsBase.getDiscountTotal());
  }

  /**
   * Reprices the line at index and writes its total into the row's total cell, then refreshes the
   * order totals. A null line, or a line without a product, returns before anything is updated.
   */
  private void recalculateLine(TextView totalTv, int index) {
    OrderDetailsBaseDTO orderDetailsBase = orderDetails.get(index);
    if (orderDetailsBase == null) return;
    ProductDTO productDTO = orderDetailsBase.getProduct();
    if (productDTO == null) return;
    priceLine(orderDetailsBase, calculateVatOnDeclaredPrice, calculateVatOnDiscountedPrice);
    totalTv.setText(String.format(Locale.US, "%.2f", orderDetailsBase.getTotalAmount()));
    recalculateTotals();
  }

  /**
   * Rebuilds every row from orderDetails. It also restarts campaignOrderDetails and
   * campaignSelectionCopy from the lines that carry a campaign.
   */
  private void refreshProductList() {
    if (orderBase == null) return;
    if (orderDetails == null) return;
    productListLayout.removeAllViews();
    campaignOrderDetails = new ArrayList<>();
    campaignSelectionCopy = new ArrayList<>();
    // index advances on every path, so it stays equal to the line's position even past null,
    // deleted, campaign or productless entries; each row's listeners rely on that.
    int index = 0;
    for (OrderDetailsBaseDTO orderDetailsBase : orderDetails) {
      if (orderDetailsBase == null) {
        index++;
        continue;
      }
      if (orderDetailsBase.getDeleted() != null && orderDetailsBase.getDeleted()) {
        index++;
        continue;
      }
      // Campaign lines are not drawn here. showCampaignProducts lists them, and their campaigns
      // seed the dialog's pre-checked choices.
      if (orderDetailsBase.getCampaign() != null) {
        campaignOrderDetails.add(orderDetailsBase);
        campaignSelectionCopy.add(orderDetailsBase.getCampaign());
        index++;
        continue;
      }
      final ProductDTO productDTO = orderDetailsBase.getProduct();
      if (productDTO == null) {
        index++;
        continue;
      }
      LinearLayout layout = new LinearLayout(this);
      layout.setLayoutParams(
          new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      layout.setOrientation(LinearLayout.HORIZONTAL);
      layout.setGravity(Gravity.CENTER);
      TextView nameTv = createCell(String.format("%s", productDTO.getName()));
      layout.addView(nameTv);
      TextView priceTv = createCell(String.format(Locale.US, "%.2f", orderDetailsBase.getPrice()));
      layout.addView(priceTv);
      // The total cell is created before the edit cells, which need it to show repriced totals. It
      // is added to the row last, so it sits at the right end.
      TextView totalTv =
          createCell(String.format(Locale.US, "%.2f", orderDetailsBase.getTotalAmount()));
      // 701 and 702 select quantity or discount behaviour in the edit cell. Quantity is shown
      // without decimals, so 3.0 appears as 3.
      TextInputLayout quantityTextLayout =
          createEditCell(
              String.format(Locale.US, "%.0f", orderDetailsBase.getQuantity()),
              index,
              701,
              totalTv);
      layout.addView(quantityTextLayout);
      TextInputLayout discountTextLayout =
          createEditCell(
              String.format(Locale.US, "%.2f", orderDetailsBase.getDiscount()),
              index,
              702,
              totalTv);
      layout.addView(discountTextLayout);
      layout.addView(totalTv);
      // compute line
      recalculateLine(totalTv, index);
      // long press asks to delete the product
      final int finalIndex = index;
      // The copy finalIndex is captured because the loop's index keeps changing.
      layout.setOnLongClickListener(v -> onProductLongClick(finalIndex, v));
      productListLayout.addView(layout);
      index++;
    }
    // Totals are recomputed once more, so an order with no drawn rows still shows up-to-date sums.
    recalculateTotals();
  }

  /**
   * Sums totalAmount and subTotal over every line that is neither null nor deleted, campaign lines
   * included, and skips null amounts.
   */
  private void recalculateTotals() {
    double totalPrice = 0.0;
    double subTotal = 0.0;
    if (orderDetails != null) {
      for (OrderDetailsBaseDTO orderDetailsBase : orderDetails) {
        if (orderDetailsBase == null) continue;
        if (orderDetailsBase.getDeleted() != null && orderDetailsBase.getDeleted()) continue;
        if (orderDetailsBase.getTotalAmount() != null)
          totalPrice += orderDetailsBase.getTotalAmount();
        if (orderDetailsBase.getSubTotal() != null) subTotal += orderDetailsBase.getSubTotal();
      }
    }
    totalPriceTv.setText(String.format(Locale.US, "%.2f", totalPrice));
    // Additional discount, entered as a percentage
    double additionalDiscount = 0.0;
    if (applyAdditionalDiscount) {
      double additionalDiscountPercent = parseAmount(additionalDiscountEt.getText().toString());
      // Example: line totals of 210 with subtotals of 200 and 5 typed give 10.50 on the discounted
      // total, or 10.00 on the subtotals. An adjustment of 20 then leaves 179.50 or 180.00.
      additionalDiscount =
          (additionalDiscountOnDiscountedTotal ? totalPrice : subTotal) * additionalDiscountPercent / 100;
    }
    // Adjustment
    double adjustment = 0.0;
    if (applyAdjustment) {
      adjustment = parseAmount(adjustmentEt.getText().toString());
    }
    // A discount plus adjustment larger than the total makes this figure negative; nothing bounds
    // it.
    netPayable = totalPrice - additionalDiscount - adjustment;
    additionalDiscountTv.setText(String.format(Locale.US, "%.2f", additionalDiscount));
    netPayableTv.setText(String.format(Locale.US, "%.2f", netPayable));
  }

  /**
   * Returns the typed discount. Empty or unparseable text, such as a lone decimal point, gives 0.
   */
  private double parseDiscount(
      TextInputLayout discountTextLayout, String text, int index) {
    double retVal = 0.0;
    ProductDTO productDTO = orderDetails.get(index).getProduct();
    if (!isPrimary) {
      double minDiscount = productDTO.getMinDiscount();
      double maxDiscount = productDTO.getMaxDiscount();
      double defaultDiscount = productDTO.getDefaultDiscount();
    }
    if (text == null || text.trim().length() <= 0) {
      return retVal;
    }
    try {
      retVal = Double.parseDouble(text);
    } catch (NumberFormatException e) {
    }
    return retVal;
  }

  /**
   * Turns typed text into a number. Empty text gives 0, and unparseable text such as "-" is logged
   * and also gives 0; "12.5" gives 12.5.
   */
  private double parseAmount(String text) {
    double retVal = 0.0;
    if (text == null || text.trim().length() <= 0) {
      return retVal;
    }
    try {
      retVal = Double.parseDouble(text);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return retVal;
  }

  /**
   * Empty text gives 1, not 0, so a cleared quantity field or an empty dialog still orders one
   * unit. Text that is not a whole int, including a value beyond the int range, is logged and also
   * gives 1.
   */
  private int parseQuantity(String text) {
    int retVal = 1;
    if (text == null || text.trim().length() <= 0) {
      return retVal;
    }
    try {
      retVal = Integer.parseInt(text);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return retVal;
  }

  // fieldType 701 edits the quantity, 702 edits the discount
  private TextInputLayout createEditCell(
      String text, int rowIndex, int fieldType, TextView totalTv) {
    EditText editText = new EditText(this);
    TextInputLayout inputLayout = new TextInputLayout(this);
    // Zero width with weight 1 gives this cell an equal share of the row alongside the other
    // weight-1 cells.
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
    inputLayout.setLayoutParams(layoutParams);
    inputLayout.addView(editText);
    inputLayout.setGravity(Gravity.CENTER);
    editText.setPadding(10, 10, 10, 10);
    editText.setLayoutParams(
        new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    editText.setGravity(Gravity.CENTER);
    // The text is set before the watcher is attached, so the initial value does not reprice the
    // line or clear campaign state.
    editText.setText(text);
    editText.setSingleLine(true);
    editText.setMaxLines(1);
    if (fieldType == 701) {
      // Quantity accepts digits only; the discount cell also accepts a decimal point.
      editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (fieldType == 702) {
      editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
    editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    editText.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A quantity change clears campaign state, as adds and deletes do; a discount change
            // leaves it in place.
            if (fieldType == 701) {
              int quantity = parseQuantity(s.toString());
              // rowIndex is the position captured when the row was built; it stays valid until
              // refreshProductList replaces the rows.
              orderDetails.get(rowIndex).setQuantity((double) quantity);
              resetCampaignState();
            } else if (fieldType == 702) {
              double discount = parseDiscount(inputLayout, s.toString(), rowIndex);
              orderDetails.get(rowIndex).setDiscount(discount);
            }
            recalculateLine(totalTv, rowIndex);
            recalculateTotals();
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
    return inputLayout;
  }

  private TextView createCell(String text) {
    // Weight 1 gives an equal share of the row.
    return createWeightedCell(text, 1f);
  }

  /**
   * Zero width lets the weight alone split the row. In a campaign row, the name at weight 3 and
   * the quantity at weight 1 take three quarters and one quarter.
   */
  private TextView createWeightedCell(String text, float weight) {
    TextView retVal = new TextView(this);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
    retVal.setPadding(10, 10, 10, 10);
    retVal.setLayoutParams(layoutParams);
    retVal.setGravity(Gravity.CENTER);
    retVal.setText(text);
    retVal.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    return retVal;
  }

  /**
   * Runs the same checks used before a stock check, then requests a campaign preview. The save
   * itself is submitOrderToServer.
   */
  private void validateAndSubmit() {
    boolean isValid = validateForSubmit();
    if (isValid) {
      submitOrderViaPresenter();
    }
  }

  /**
   * This requests a campaign preview, not a save; the reply arrives through
   * onApiResponse. Every non-null line is sent, deleted ones included.
   */
  private void submitFenroBexViaPresenter() {
    FenroBexDTO dto = new FenroBexDTO();
    dto.setCustomer(customer);
    dto.setDistributor(distributor);
    List<FenroBexDetailDTO> fenroBexDetails = new ArrayList<>();
    for (OrderDetailsBaseDTO orderDetail : orderDetails)
      if (orderDetail != null) {
        fenroBexDetails.add(new FenroBexDetailDTO(orderDetail));
      }
    dto.setFenroBexDetailList(fenroBexDetails);
    dto.setLatitude(latitude);
    dto.setLongitude(longitude);
    dto.setOrderType(orderBase.getOrderType());
    FenroBexManager webservice = new FenroBexManager(this,this);
    webservice.previewCampaign(dto);
  }

  /**
   * Same as the secondary request: a campaign preview whose reply arrives through
   * onApiResponse, with every non-null line sent.
   */
  private void submitPrimaryOrderViaPresenter() {
    PrimaryOrderDTO dto = new PrimaryOrderDTO();
    dto.setDistributor(distributor);
    List<PrimaryOrderDetailDTO> primaryOrderDetails = new ArrayList<>();
    for (OrderDetailsBaseDTO orderDetail : orderDetails)
      if (orderDetail != null)
        primaryOrderDetails.add(new PrimaryOrderDetailDTO(orderDetail));
    dto.setPrimaryOrderDetailList(primaryOrderDetails);
    dto.setLatitude(latitude);
    dto.setLongitude(longitude);
    dto.setOrderType(orderBase.getOrderType());
    PrimaryOrderManager webservice = new PrimaryOrderManager(this,this);
    webservice.previewCampaign(dto);
  }

  /**
   * Passes the SELECT_ONLY and IS_PRIMARY extras to the picker. The chosen product returns under
   * productRequestCode to onActivityResult, which then asks for a quantity.
   */
  private void openProductPicker(){
    Intent intent = new Intent(this, OrderProductActivity.class);
    intent.putExtra("SELECT_ONLY", true);
    intent.putExtra("IS_PRIMARY", isPrimary);
    startActivityForResult(intent, productRequestCode);
  }

  /**
   * OK in the quantity dialog goes through parseQuantity, so OK with nothing typed adds one unit.
   */
  private void onQuantityEntered(
      ProductDTO selection, EditText editText, DialogInterface dialogInterface, int i) {
    int quantity = parseQuantity(editText.getText().toString());
    addProduct(selection, quantity);
  }

  /**
   * Cancel closes the dialog without adding anything.
   */
  private void askProductQuantity(ProductDTO selection) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.order_add_product_quantity);
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(20, 0, 20, 0);
    final EditText editText = new EditText(this);
    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    layout.addView(editText);
    builder.setView(layout);
    builder.setPositiveButton(
        R.string.action_dialog_ok,
        (dialog, which) -> onQuantityEntered(selection, editText, dialog, which));
    builder.setNegativeButton(R.string.action_dialog_cancel, null);
    builder.show();
  }

  private void onAddItemClick(View view) {
    openProductPicker();
  }

  /**
   * The preview button runs validation and then the campaign preview request.
   */
  private void onPreviewButtonClick(View view) {
    validateAndSubmit();
  }

  /**
   * Redraws the campaign section from campaignOrderDetails: one row per line with a product, the
   * name at weight 3 and the quantity without decimals. Views are removed first, so an empty list
   * leaves the section cleared.
   */
  private void showCampaignProducts() {
    campaignProductListLayout.removeAllViews();
    if (CommonUtils.isNotEmpty(campaignOrderDetails)) {
      // Campaign
      for (OrderDetailsBaseDTO orderDetailsBase : campaignOrderDetails) {
        if (orderDetailsBase == null || orderDetailsBase.getProduct() == null) continue;
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        TextView nameTv =
            createWeightedCell(
                orderDetailsBase.getProduct().getName(),
                3f);
        layout.addView(nameTv);
        // quantity
        TextView quantityTv =
            createCell(String.format(Locale.US, "%.0f", orderDetailsBase.getQuantity()));
        layout.addView(quantityTv);
        campaignProductListLayout.addView(layout);
      }
    }
  }

  /**
   * Logs the clicked button's generated id, then makes it the only checked button in group index.
   */
  private void onCampaignRadioClick(final int index, View v) {
    Log.d(TAG, "radio button id: " + v.getId());
    checkCampaignRadio(index, v.getId());
  }

  /**
   * Enforces one choice per group by hand. Each button sits inside its own LinearLayout rather
   * than directly in the RadioGroup, and a RadioGroup links only RadioButtons that are its direct
   * children. An index with no group throws inside the try and is logged.
   */
  private void checkCampaignRadio(int index, int rbId) {
    List<RadioButton> radioButtons = null;
    if (CommonUtils.isNotEmpty(campaignRadioButtons)) {
      try {
        radioButtons = campaignRadioButtons.get(index);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (CommonUtils.isNotEmpty(radioButtons)) for (RadioButton rb : radioButtons) rb.setChecked(rb.getId() == rbId);
    }
  }

  /**
   * Collects the choices first; that collected state is kept even when the dialog stays open. The
   * dialog then shows a message naming the first group without a choice, counted from 1, so a
   * missing second group gives 2. Only when every group has a choice are the offer products shown
   * and the dialog closed.
   */
  private void onCampaignSelectionDone(Dialog dialog, View v) {
    collectCampaignSelection();
    // validation
    if (CommonUtils.isNotEmpty(selectedCampaigns)) {
      for (int i = 0; i < selectedCampaigns.size(); i++)
        if (selectedCampaigns.get(i) == null) {
          showMessageText(String.format(getResources().getString(R.string.order_select_campaign_option_tv), (i + 1)));
          return;
        }
    }
    showCampaignProducts();
    dialog.dismiss();
  }

  /**
   * Rebuilds selectedCampaigns with one entry per group, in order, and from it
   * campaignOrderDetails.
   */
  private void collectCampaignSelection() {
    // Collect selected campaigns
    try {
      selectedCampaigns = new ArrayList<>();
      if (CommonUtils.isNotEmpty(campaignRadioButtons))
        for (int i = 0; i < campaignRadioButtons.size(); i++) {
          List<RadioButton> radioButtons = campaignRadioButtons.get(i);
          ProductCampaignDTO selectedCampaign = null;
          if (CommonUtils.isNotEmpty(radioButtons))
            for (int j = 0; j < radioButtons.size(); j++) {
              // Each button carries the campaign it stands for as its tag.
              if (radioButtons.get(j).isChecked())
                try {
                  // If several buttons in a group are checked, the last one wins. A group with
                  // none adds null, keeping positions aligned with the groups.
                  selectedCampaign = (ProductCampaignDTO) radioButtons.get(j).getTag();
                } catch (Exception e) {
                  e.printStackTrace();
                }
            }
          selectedCampaigns.add(selectedCampaign);
        }
      // The copy lets a reopened dialog pre-check these same campaigns.
      campaignSelectionCopy = new ArrayList<>(selectedCampaigns);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Collect selected campaign products
    try {
      // Offer lines use the detail subclass for the order kind and get only a product and a
      // quantity.
      campaignOrderDetails = new ArrayList<>();
      if (CommonUtils.isNotEmpty(selectedCampaigns)) for (ProductCampaignDTO campaignDTO : selectedCampaigns) {
        if (campaignDTO == null) continue;
        List<OfferProductDTO> offerProductList = campaignDTO.getOfferProductList();
        if (CommonUtils.isNotEmpty(offerProductList))
          for (OfferProductDTO offerProductDTO : offerProductList) {
            if (offerProductDTO == null || offerProductDTO.getProduct() == null) continue;
            OrderDetailsBaseDTO orderDetailsBaseDTO;
            if(isPrimary){
              orderDetailsBaseDTO = new PrimaryOrderDetailDTO();
            }else {
              orderDetailsBaseDTO = new FenroBexDetailDTO();
            }
            orderDetailsBaseDTO.setProduct(offerProductDTO.getProduct());
            // Quantity is the campaign's applicable quantity times the offer product's quantity: 2
            // applicable and 3 per offer give 6. For a fractional applicable quantity, intValue
            // drops the fraction first.
            orderDetailsBaseDTO.setQuantity(
                campaignDTO.getApplicableQuantity().intValue() * offerProductDTO.getQuantity());
            campaignOrderDetails.add(orderDetailsBaseDTO);
          }
      }
    } catch (Exception e) {
      // A failure part way through keeps the lines collected up to that point.
      e.printStackTrace();
    }
  }

  private void showCampaignDialog() {
    if (CommonUtils.isNotEmpty(campaignPreviewList)) {
      // Reset on each opening so it matches the groups drawn this time.
      campaignRadioButtons = new ArrayList<>();
      final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
      Window window = dialog.getWindow();
      if (window != null) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      }
      // Back presses and outside taps do not close it, so it closes through the Done button.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setContentView(R.layout.dialog_campaign);
      dialog.setTitle(R.string.campaign_select_title);
      LinearLayout layout = dialog.findViewById(R.id.ll_campaign_select);
      Button btn = dialog.findViewById(R.id.btn_campaign_selection_done);
      List<RadioGroup> radioGroupList = new ArrayList<>();

      for(int i = 0; i < campaignPreviewList.size(); i++){
        if (i != 0) {
          View lineView = new View(this);
          LinearLayout.LayoutParams tvParams =
              new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT, 2);
          tvParams.setMargins(0, 8, 0, 8);
          lineView.setLayoutParams(tvParams);
          lineView.setBackgroundColor(getResources().getColor(R.color.colorBlack));
          lineView.setPadding(0, 8, 0, 8);
          layout.addView(lineView);
        }
        List<ProductCampaignDTO> campaignGroup = campaignPreviewList.get(i);
        RadioGroup radioGroup = new RadioGroup(this);
        // Even an empty group adds a list, keeping campaignRadioButtons aligned with
        // campaignPreviewList.
        List<RadioButton> originalCampaigns =  new ArrayList<>();
        if (CommonUtils.isNotEmpty(campaignGroup)) {
          for (ProductCampaignDTO campaign : campaignGroup) {
            if (campaign == null) {
              continue;
            }

            LinearLayout campaignLayout = new LinearLayout(this);

            final RadioButton radioButton = new RadioButton(this);
            radioButton.setId(View.generateViewId());
            radioButton.setTag(campaign);
            originalCampaigns.add(radioButton);

            // A button whose campaign id matches one in campaignSelectionCopy starts checked,
            // which restores the previous choice.
            if(CommonUtils.isNotEmpty(campaignSelectionCopy)) {
              for (ProductCampaignDTO productCampaignDTO : campaignSelectionCopy) {
                if(CommonUtils.isSameId(campaign.getId(),productCampaignDTO.getId())){
                  radioButton.setChecked(true);
                }
              }
            }
            LinearLayout productsLayout = new LinearLayout(this);
            productsLayout.setOrientation(LinearLayout.VERTICAL);
            campaignLayout.addView(radioButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            campaignLayout.addView(productsLayout,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

            if (CommonUtils.isNotEmpty(campaign.getOfferProductList())) {
              for (OfferProductDTO offerProduct : campaign.getOfferProductList()) {
                if (offerProduct == null || offerProduct.getProduct() == null) {
                  continue;
                }
                TextView textView = new TextView(this);
                // Each offer line shows the product name and the applicable quantity times the
                // offer quantity, the same figure collectCampaignSelection puts on the order line.
                textView.setText(
                    String.format(
                        Locale.US,
                        getResources().getString(R.string.campaign_line_item),
                        offerProduct.getProduct().getName(),
                        campaign.getApplicableQuantity().intValue() * offerProduct.getQuantity()));
                productsLayout.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
              }
            }
            // i is copied so the listener knows which group it belongs to.
            final int index = i;
            radioButton.setOnClickListener(v -> onCampaignRadioClick(index, v));

            radioGroup.addView(campaignLayout);
          }
        }
        layout.addView(radioGroup);
        radioGroupList.add(radioGroup);
        campaignRadioButtons.add(originalCampaigns);
      }
      btn.setOnClickListener(view -> onCampaignSelectionDone(dialog, view));
      dialog.show();
    } else {
      showAlert(R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
    }
  }

  /**
   * Checks in order and stops at the first failure: for secondary orders, a customer with an id;
   * then a distributor with an id; then at least one line not deleted. The failing message is
   * shown and false returned.
   */
  private boolean validateForSubmit() {
    int msgId = 0;
    if (!isPrimary && (customer == null || customer.getId() == null))
      msgId = R.string.order_add_validation_customer;
    else if (distributor == null || distributor.getId() == null)
      msgId = R.string.order_add_validation_distributor;
    else if (!hasActiveLines())
      msgId = R.string.order_add_validation_product;
    if (msgId != 0) {
      showMessage(msgId);
      return false;
    }
    return true;
  }

  /**
   * Applies the same checks as validateForSubmit before the stock list opens.
   */
  private boolean validateForStockCheck() {
    int msgId = 0;
    if (!isPrimary && (customer == null || customer.getId() == null))
      msgId = R.string.order_add_validation_customer;
    else if (distributor == null || distributor.getId() == null)
      msgId = R.string.order_add_validation_distributor;
    else if (!hasActiveLines())
      msgId = R.string.order_add_validation_product;
    if (msgId != 0) {
      showMessage(msgId);
      return false;
    }
    return true;
  }

  /**
   * An empty list, or one holding only null or deleted lines, counts as having no lines.
   */
  private boolean hasActiveLines() {
    if (orderDetails == null) return false;
    for (OrderDetailsBaseDTO orderDetailsBase : orderDetails)
      if (orderDetailsBase != null
          && (orderDetailsBase.getDeleted() == null || !orderDetailsBase.getDeleted())) return true;
    return false;
  }

  /**
   * Secondary orders prefix the distributor fields with the distributor label. Customer fields are
   * set only for a FenroBexDTO, and approver fields only when an approver exists.
   */
  private void fillHeader() {
    if (orderBase == null) return;
    DistributorDTO distributor = orderBase.getDistributor();
    // Empty defaults keep the fields blank when the order has no distributor, though secondary
    // orders still get the label prefix.
    String distributorName = "";
    String distributorCode = "";
    String distributorAddress = "";
    if (distributor != null) {
      distributorName = distributor.getName();
      distributorCode =
          String.format(
              getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      distributorAddress =
          String.format(
              getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    if (!isPrimary) {
      distributorName =
          getResources().getString(R.string.distributor) + ": " + distributorName;
      distributorCode =
          getResources().getString(R.string.distributor) + " " + distributorCode;
      distributorAddress =
          getResources().getString(R.string.distributor) + " " + distributorAddress;
      CustomerDTO customer = null;
      if (orderBase instanceof FenroBexDTO) {
        customer = ((FenroBexDTO) orderBase).getCustomer();
      }
      if (customer != null) {
        customerNameTv.setText(String.format("%s", customer.getCustomerName()));
        customerCodeTv.setText(
            String.format(
                getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
        customerAddressTv.setText(
            String.format(
                getResources().getString(R.string.customer_address_tv), customer.getAddress()));
      }
    }
    distributorNameTv.setText(distributorName);
    distributorCodeTv.setText(distributorCode);
    distributorAddressTv.setText(distributorAddress);

    // Created-by is filled only when present, while created-at is always set.
    if(orderBase.getCreatedBy() != null)
    createdByTv.setText(
        String.format(
            getResources().getString(R.string.order_created_by), orderBase.getCreatedBy().getName()));
    createdAtTv.setText(
        String.format(
            getResources().getString(R.string.order_created_at), orderBase.getCreatedAt()));

    if(orderBase.getApprovedBy()!=null){
      approvedByTv.setText(
          String.format(
              getResources().getString(R.string.order_approved_by), orderBase.getApprovedBy().getName()));
      // The approval time shown is the order's last timestamp.
      approvedAtTv.setText(
          String.format(
              getResources().getString(R.string.order_approved_at), orderBase.getLastTimestamp()));
    }
  }

  /**
   * Adds a picked product or merges it into an existing line matched by equals. An active line
   * sums quantities, so 3 plus 2 gives 5. A deleted line is revived with only the new quantity.
   * A new line takes the product's price. Afterwards the list is rebuilt and campaign state is
   * cleared.
   */
  private void addProduct(ProductDTO selection, int quantity) {
    if (selection == null || selection.getId() == null) return;
    if (orderDetails == null) orderDetails = new ArrayList<>();
    boolean found = false;
    int index = 0;
    for (; index < orderDetails.size(); index++) {
      // Matching relies on ProductDTO.equals, and the first match is used.
      if (selection.equals(orderDetails.get(index).getProduct())) {
        found = true;
        break;
      }
    }
    OrderDetailsBaseDTO orderDetailsBaseDTO;
    if(isPrimary){
      orderDetailsBaseDTO= new PrimaryOrderDetailDTO();
    }else{
      orderDetailsBaseDTO= new FenroBexDetailDTO();
    }

    if (!found) {
      orderDetailsBaseDTO.setProduct(selection);
      orderDetailsBaseDTO.setPrice(selection.getPrice());
      orderDetailsBaseDTO.setQuantity((double) quantity);
      orderDetails.add(orderDetailsBaseDTO);
    } else {
      orderDetailsBaseDTO = orderDetails.get(index);
      double quantityAmongOrderDetails;
      if (orderDetailsBaseDTO.getDeleted() != null && orderDetailsBaseDTO.getDeleted()) {
        orderDetailsBaseDTO.setDeleted(false);
        quantityAmongOrderDetails = quantity;
      } else {
        quantityAmongOrderDetails = orderDetailsBaseDTO.getQuantity() + quantity;
      }
      orderDetailsBaseDTO.setQuantity(quantityAmongOrderDetails);
    }
    // The redraw rebuilds campaignSelectionCopy from campaign lines before resetCampaignState
    // clears the preview state.
    refreshProductList();
    resetCampaignState();
  }

  /**
   * Forgets the preview groups, their buttons, the chosen campaigns and the offer lines, then
   * redraws the campaign section. campaignSelectionCopy is kept, so a later dialog still
   * pre-checks earlier picks.
   */
  private void resetCampaignState() {
    campaignPreviewList = null;
    campaignRadioButtons = null;
    selectedCampaigns = null;
    campaignOrderDetails = null;
    showCampaignProducts();
  }

  /**
   * Handles two results. A product from the picker opens the quantity dialog. Request code 1010
   * comes from openStockList, and its returned line list replaces orderDetails. Results that are
   * not OK, or that lack extras, are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == productRequestCode) {
      if (resultCode != RESULT_OK) return;
      if (data == null) return;
      final Bundle dataBundle = data.getExtras();
      if (dataBundle == null) {
        return;
      }
      ProductDTO selectedProduct =
          (ProductDTO) dataBundle.getSerializable("PRODUCT_DETAILS_KEY");
      if (selectedProduct != null) {
        askProductQuantity(selectedProduct);
      }
    } else if (requestCode == 1010) {
      if (resultCode != RESULT_OK) return;
      if (data == null) return;
      final Bundle dataBundle = data.getExtras();
      if (dataBundle == null) {
        return;
      }
      OrderStockDetails stockDetails = (OrderStockDetails) dataBundle.getSerializable("ORDER_DETAILS");
      if (stockDetails == null)
        return;
      if (stockDetails.getOrderDetailsList() != null) {
        // The whole list is replaced, so the rows are rebuilt to re-capture indices into the new
        // list.
        orderDetails = stockDetails.getOrderDetailsList();
        refreshProductList();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void openCampaignList() {
    Intent intent = new Intent(this, CampaignListActivity.class);
    startActivity(intent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The campaign list action, item id 0, appears under the same conditions that show the
    // campaign section.
    if (FeatureHelper.isFeatureEnabled(this, Feature.CAMPAIGN)
        && orderBase != null
        && CommonUtils.isSameText(orderBase.getOrderType(), OrderType.ORDER.name())) {
      MenuItem campaignListItem =
          menu.add(0, 0, 0, R.string.campaign_show_list);
      campaignListItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // 0 is the id given to the campaign list item in onCreateOptionsMenu.
      case 0:
        openCampaignList();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Chooses the preview request by order kind.
   */
  private void submitOrderViaPresenter() {
    if (isPrimary) {
      submitPrimaryOrderViaPresenter();
    } else {
      submitFenroBexViaPresenter();
    }
  }

  private void onCheckStockClick(View view) {
    openStockList();
  }

  /**
   * Sends the distributor and the current lines, deleted ones included, to the stock list under
   * request code 1010. Its edited list comes back through onActivityResult.
   */
  private void openStockList() {
    if (validateForStockCheck()) {
      OrderStockDetails stockDetails = new OrderStockDetails();
      stockDetails.setDistributor(distributor);
      stockDetails.setOrderDetailsList(orderDetails);
      Intent intent = new Intent(this, OrderStockListActivity.class);
      intent.putExtra("ORDER_DETAILS", stockDetails);
      startActivityForResult(intent, 1010);
    }
  }

  /**
   * Submit saves directly, without the preview step or validateForSubmit.
   */
  private void onSubmitButtonClick(View view) {
    submitOrderToServer();
  }

  /**
   * Chooses the save request by order kind.
   */
  private void submitOrderToServer() {
    if (isPrimary) {
      submitPrimaryOrderToServer();
    } else {
      submitFenroBexToServer();
    }
  }

  /**
   * Saves the edited secondary order. Only lines that are FenroBexDetailDTO instances are
   * sent. The additional discount goes out as the typed percentage, not the computed amount.
   */
  private void submitFenroBexToServer() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(this);
    FenroBexDTO fenroBexDTO = new FenroBexDTO();
    fenroBexDTO.setId(orderBase.getId());
    List<FenroBexDetailDTO> fenroBexDetails =new ArrayList<>();
    for(OrderDetailsBaseDTO orderDetailsBase : orderDetails)
    if(orderDetailsBase!=null
        &&  orderDetailsBase instanceof FenroBexDetailDTO){
      fenroBexDetails.add((FenroBexDetailDTO) orderDetailsBase);
    }
    fenroBexDTO.setFenroBexDetailList(fenroBexDetails);
    // selectedCampaigns is null until the dialog's choices are collected, and again after any
    // reset.
    fenroBexDTO.setSelectedCampaignList(selectedCampaigns);
    fenroBexDTO.setAdditionalDiscount(
        parseAmount(additionalDiscountEt.getText().toString()));
    fenroBexDTO.setAdjustment(parseAmount(adjustmentEt.getText().toString()));
    fenroBexDTO.setOrderType(orderBase.getOrderType());
    Call<BaseAddResponse> call = retrofit.create(SecondaryOrderService.class).updateOrder(fenroBexDTO);
    // The progress dialog is dismissed first on every callback path.
    showProgressDialog();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            dismissProgressDialog();
            showAlertText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            dismissProgressDialog();
            // On 401 the token is refreshed and the user is told. The order is not resent, so
            // Submit has to be pressed again.
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshToken(context);
                showAlert(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              // A non-null body is handled even with an error status. A success with no body hands
              // null to handleSubmitResponse, which ends in the error alert.
              if (response.isSuccessful() || response.body() != null) {
                onFenroBexSaved(response.body());
              } else {
                // The error body is parsed as BaseAddResponse so its message reaches
                // handleSubmitResponse. A parse failure is logged and shown as an error, the
                // progress dialog being already gone.
                try {
                  String json = response.errorBody().string();
                  BaseAddResponse baseResponse =
                      new ObjectMapper().readValue(json, BaseAddResponse.class);
                  onFenroBexSaved(baseResponse);
                } catch (Exception e) {
                  e.printStackTrace();
                  showAlertText(R.string.dialog_title_error, e.getMessage());
                }
              }
            }
          }
        });
  }

  private void onFenroBexSaved(BaseAddResponse result) {
    handleSubmitResponse(result);
  }

  /**
   * Same save flow as submitFenroBexToServer, for a primary order. Only PrimaryOrderDetailDTO
   * lines are sent, along with the typed discount percentage and the adjustment.
   */
  private void submitPrimaryOrderToServer() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(this);
    PrimaryOrderDTO primaryOrderDTO = new PrimaryOrderDTO();
    primaryOrderDTO.setId(orderBase.getId());
    List<PrimaryOrderDetailDTO> primaryOrderDetails = new ArrayList<>();
    for(OrderDetailsBaseDTO orderDetailsBase : orderDetails)
      if(orderDetailsBase!=null
          &&  orderDetailsBase instanceof PrimaryOrderDetailDTO){
        primaryOrderDetails.add((PrimaryOrderDetailDTO) orderDetailsBase);
      }
    primaryOrderDTO.setPrimaryOrderDetailList(primaryOrderDetails);
    primaryOrderDTO.setSelectedCampaignList(selectedCampaigns);
    primaryOrderDTO.setAdditionalDiscount(
        parseAmount(additionalDiscountEt.getText().toString()));
    primaryOrderDTO.setAdjustment(parseAmount(adjustmentEt.getText().toString()));
    primaryOrderDTO.setOrderType(orderBase.getOrderType());
    Call<BaseAddResponse> call = retrofit.create(PrimaryOrderService.class).updateOrder(primaryOrderDTO);
    showProgressDialog();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            dismissProgressDialog();
            showAlertText(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            dismissProgressDialog();
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshToken(context);
                showAlert(
                    R.string.dialog_title_error,
                    R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else {
              if (response.isSuccessful() || response.body() != null) {
                onPrimaryOrderSaved(response.body());
              } else {
                try {
                  // As in the secondary flow, the error body is parsed so its message reaches
                  // handleSubmitResponse.
                  String json = response.errorBody().string();
                  BaseAddResponse baseResponse =
                      new com.fasterxml.jackson.databind.ObjectMapper().readValue(json, BaseAddResponse.class);
                  onPrimaryOrderSaved(baseResponse);
                } catch (Exception e) {
                  e.printStackTrace();
                  showAlertText(R.string.dialog_title_error, e.getMessage());
                }
              }
            }
          }
        });
  }

  private void onPrimaryOrderSaved(BaseAddResponse result) {
    handleSubmitResponse(result);
  }

  /**
   * Accepts the reply only if checkResponse passes and the reply carries data with an id;
   * otherwise the thrown message appears in an error alert. On success, dismissing the alert
   * returns RESULT_OK to the caller and finishes.
   */
  private void handleSubmitResponse(BaseAddResponse result) {
    try {
      checkResponse(result);
      BaseAddResponseData data = result.getData();
      if (data == null) throw new MissingValueException("Data");
      if (data.getId() == null) throw new MissingValueException("Id");
      showAlertWithAction(
          R.string.dialog_title_success,
          R.string.order_edit_submit_successful,
          (dialog, which) -> onSuccessDismissed(dialog, which));
    } catch (Exception e) {
      showAlertText(R.string.dialog_title_error, e.getMessage());
    }
  }

  private void onSuccessDismissed(DialogInterface dialog, int which) {
    setResult(RESULT_OK, new Intent());
    finish();
  }

  /**
   * Receives preview replies from the order managers. The request code must match a manager's TAG
   * and the data must be that manager's DTO type; anything else is ignored. The reply's campaign
   * groups replace campaignPreviewList and the selection dialog opens.
   */
  @Override
  public void onApiResponse(ApiResponse response) {
    if (response == null) return;
    OrderBaseDTO orderDto = null;
    if (CommonUtils.isSameKey(response.getRequestCode(), PrimaryOrderManager.TAG)) {
      if(!(response.getData() instanceof PrimaryOrderDTO))
        return;
      orderDto = (PrimaryOrderDTO)response.getData();
      if (orderDto == null) return;
    } else if (CommonUtils.isSameKey(response.getRequestCode(), FenroBexManager.TAG)) {
      if(!(response.getData() instanceof FenroBexDTO))
        return;
      orderDto = (FenroBexDTO)response.getData();
      if (orderDto == null) return;
    } else return;
    if (orderDto != null) {
      campaignPreviewList = orderDto.getCampaignPreview();
      showCampaignDialog();
    }
  }
}
