/*
 * Builds a primary or secondary sales order on one screen: the user picks a distributor (and, for
 * secondary orders, a customer) through child activities, then adds products with quantities and
 * per-row discounts, and the totals are recomputed on every edit. Campaign offers are fetched from
 * the server through loader callbacks that arrive in onResponse. They are shown as one radio group
 * per offer set, and the chosen offers become free-item rows. The order can be kept locally as a
 * draft through OrderRepository or submitted to the server, and a successful submit deletes the
 * draft. While a new order is open, a fused location client keeps latitude and longitude current
 * so they go with every save, preview and submit.
 */
package com.dalveno.generic.ui.order;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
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
import android.widget.AutoCompleteTextView;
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

import api.PrimaryOrderService;
import api.SecondaryOrderService;

import base.BaseActivity;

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
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.textfield.TextInputLayout;

import database.OrderRepository;
import database.ProductRepository;

import enums.FeatureFlag;
import enums.MenuType;
import enums.OrderType;

import exception.MissingDataException;

import app.menu.FeatureFlagReader;
import helper.MenuPermissionChecker;
import app.menu.RetrofitProvider;
import app.menu.UserSession;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.DraftOrder;

import app.primaryorder.PrimaryOrderDetailsLoader;

import app.fenrobex.FenroBexDetailsFetcher;

import util.DateUtils;
import util.StringUtils;

/** Screen for creating, saving and submitting a primary or secondary order */
public class OrderAddActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResponseListener {

    /**
     * Tag for the debug log written when a campaign radio button is clicked.
     */
    private static String logTag = OrderAddActivity.class.getName();

    /**
     * Views bound by findViews. They stay null until findViews assigns them, so every method that
     * touches them needs findViews to have run first.
     */
    private LinearLayout customerAddLayout;
    private ImageView customerAddImage;
    private LinearLayout customerLayout;
    private TextView customerNameView;
    private ImageView customerRemoveImage;
    private TextView customerCodeView;
    private TextView customerAddressView;
    private LinearLayout distributorAddLayout;
    private ImageView distributorAddImage;
    private LinearLayout distributorLayout;
    private TextView distributorNameView;
    private ImageView distributorRemoveImage;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private ImageView addItemImage;
    private LinearLayout productListLayout;
    private AutoCompleteTextView productSearchView;
    private TextView totalPriceView;
    private LinearLayout additionalDiscountLayout;
    private EditText additionalDiscountInput;
    private TextView additionalDiscountView;
    private LinearLayout adjustmentLayout;
    private EditText adjustmentInput;
    private TextView netPayableView;
    private Button checkStockButton;
    private LinearLayout campaignLayout;
    private LinearLayout campaignProductListLayout;
    private Button campaignPreviewButton;
    private RadioButton cashRadio;
    private RadioButton creditRadio;
    private EditText commentInput;
    private Button saveButton;
    private Button submitButton;
    private Button discardButton;
    // Input details
    private DistributorDTO distributor;
    /**
     * Selected customer, used only for secondary orders; updateCustomerView hides the customer
     * section entirely for primary orders, and validation asks for a customer with an id only when
     * the order is secondary.
     */
    private CustomerDTO customer;
    /**
     * Chooses between the primary and secondary flows everywhere: the feature flag variants, the
     * customer section, the preview loader, the submit service and the discount bounds. Read from
     * IS_PRIMARY_ORDER with false as the default.
     */
    private Boolean isPrimaryOrder;
    /**
     * addProduct keeps this rule by adding to the quantity of an existing row. The list is null
     * until a product is added or a draft or stock result supplies it, and refreshProductList and
     * updateTotals both accept null.
     */
    private List<OrderDetailsBaseDTO> orderDetails; // Unique orders (no multiple orders for the same
    // product)
    private String orderType;
    /**
     * Its id decides whether saveOrder updates an existing row, and which row is deleted after a
     * successful submit or a discard.
     */
    private DraftOrder savedOrder; // Set when orderType is SAVED_ORDER or after a first save
    // Derived details
    private List<List<ProductCampaignDTO>> campaignPreviewList;
    /**
     * Radio buttons of each dialog group, kept by hand because every button sits inside its own
     * LinearLayout rather than directly in the RadioGroup, so the RadioGroup does not make them
     * exclusive; checkCampaignRadio does that instead. Index i matches campaignPreviewList index
     * i.
     */
    private List<List<RadioButton>> campaignRadioGroups;
    /**
     * One entry per dialog group, null where nothing is checked. Sent with submit and stored in
     * drafts; it is null until the dialog is confirmed and is cleared again by resetCampaigns.
     */
    private List<ProductCampaignDTO> selectedCampaigns;
    /**
     * Campaigns to pre-check when the dialog is rebuilt. Filled from a draft or copied from the
     * last confirmed selection, and left alone by resetCampaigns.
     */
    private List<ProductCampaignDTO> appliedCampaigns;
    /**
     * Free-item rows derived from selectedCampaigns. They are only drawn in the campaign section
     * and never enter orderDetails or the totals.
     */
    private List<OrderDetailsBaseDTO> offerOrderDetails;
    /**
     * Text for the additional discount and adjustment inputs. refreshProductList writes these
     * into the inputs every time it runs; loadSavedOrder and the input watchers change them, and
     * the live figures are parsed from the inputs.
     */
    private double additionalDiscountAmount = 0.0;
    private double adjustmentAmount = 0.0;
    /**
     * Per-order-type feature flags set in loadFeatureFlags. additionalDiscountOnDiscountedTotal,
     * applyAdditionalDiscount and applyAdjustment shape the formula in updateTotals, and the two
     * apply flags plus checkStockDuringOrder also decide which sections applyVisibility shows.
     */
    private boolean calculateTradePrice;
    private boolean calculateVatOnDeclaredPrice;
    private boolean calculateVatOnDiscountedPrice;
    private boolean additionalDiscountOnDiscountedTotal;
    private boolean applyAdditionalDiscount;
    private boolean applyAdjustment;
    private boolean checkStockDuringOrder;
    // Location
    private LocationRequest locationRequest;
    /**
     * Created only by initLocationClient, like locationRequest, so both stay null for saved
     * drafts; onDestroy and checkLocationSettings account for that.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Last fix from onLocationChanged, or the coordinates stored in a draft. They stay 0.0 until
     * either arrives, and 0.0 is what is sent if no fix ever came.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * Re-entry guard for checkLocationSettings. It is set before each settings check and cleared
     * on SUCCESS or when the window regains focus, so a check is not started again while the
     * resolution dialog is still open.
     */
    private boolean resolvingLocationSettings = false;

    // Request codes
    private final int distributorRequestCode = 101;
    /**
     * Request codes that tell child results apart in onActivityResult. The stock list uses the
     * literal 1010 instead, so any new code must avoid that value too.
     */
    private final int customerRequestCode = 102;
    private final int productRequestCode = 103;
    private final int resolutionRequestCode = 104;
    
    /**
     * Last value computed by updateTotals. saveOrder stores it as it is, so it is only as current
     * as the most recent totals refresh.
     */
    private double netPayable = 0.0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_add);
    }

    /**
     * Reads the launch extras. For SAVED_ORDER the draft is loaded at once, so the distributor and
     * customer read just above are replaced by the draft's own values.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra counts as a secondary order.
            isPrimaryOrder = bundle.getBoolean("IS_PRIMARY_ORDER", false);
            distributor =
                    (DistributorDTO)
                            bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            orderType = bundle.getString("ORDER_TYPE", "");
            if (StringUtils.isEqual(orderType, "SAVED_ORDER")) {
                savedOrder = (DraftOrder) bundle.getSerializable("SAVED_ORDER");
                loadSavedOrder();
            }
        }
    }

    /**
     * Both text watchers call updateTotals on every change, so the additional discount and net
     * payable labels follow the inputs as the user types. Programmatic setText in
     * refreshProductList fires them as well.
     */
    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        customerAddImage.setOnClickListener(v -> onCustomerAddClicked(v));
        customerRemoveImage.setOnClickListener(v -> onCustomerRemoveClicked(v));
        distributorAddImage.setOnClickListener(v -> onDistributorAddClicked(v));
        distributorRemoveImage.setOnClickListener(v -> onDistributorRemoveClicked(v));
        addItemImage.setOnClickListener(v -> onAddItemClicked(v));
        checkStockButton.setOnClickListener(v -> onCheckStockClicked(v));
        campaignPreviewButton.setOnClickListener(v -> onCampaignPreviewClicked(v));
        submitButton.setOnClickListener(v -> onSubmitClicked(v));
        saveButton.setOnClickListener(v -> onSaveClicked(v));
        discardButton.setOnClickListener(v -> onDiscardClicked(v));
        additionalDiscountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                additionalDiscountAmount = parseDoubleOrZero(charSequence.toString());
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        adjustmentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                adjustmentAmount = parseDoubleOrZero(charSequence.toString());
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each flag has a primary and a secondary variant chosen by isPrimaryOrder, so isPrimaryOrder
     * must already hold its value from readIntentExtras when this runs.
     */
    @Override
    protected void loadFeatureFlags() {
        super.loadFeatureFlags();
        this.calculateTradePrice =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER
                                : FeatureFlag.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
        this.calculateVatOnDeclaredPrice =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE
                                : FeatureFlag.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DECLARED_PRICE);
        this.calculateVatOnDiscountedPrice =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.FOR_PRIMARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE
                                : FeatureFlag.FOR_SECONDARY_ORDER_CALCULATE_VAT_ON_DISCOUNTED_PRICE);
        this.additionalDiscountOnDiscountedTotal =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag
                                .FOR_PRIMARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL
                                : FeatureFlag
                                .FOR_SECONDARY_ORDER_CALCULATE_ADDITIONAL_DISCOUNT_ON_DISCOUNTED_TOTAL);
        this.applyAdditionalDiscount =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_PRIMARY_ORDER
                                : FeatureFlag.APPLY_ADDITIONAL_DISCOUNT_ON_SECONDARY_ORDER);
        this.applyAdjustment =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.APPLY_ADJUSTMENT_ON_PRIMARY_ORDER
                                : FeatureFlag.APPLY_ADJUSTMENT_ON_SECONDARY_ORDER);
        // The same stock button means viewing distributor stock for primary orders and checking
        // stock for secondary ones.
        this.checkStockDuringOrder =
                FeatureFlagReader.isEnabled(this,
                        isPrimaryOrder
                                ? FeatureFlag.VIEW_DISTRIBUTOR_STOCK_DURING_PRIMARY_ORDER
                                : FeatureFlag.CHECK_STOCK_DURING_SECONDARY_ORDER);
    }

    @Override
    protected void prepareViews() {
        super.prepareViews();
    }

    /**
     * Binds every view field from activity_order_add. bindClickListeners, refreshViews and
     * applyVisibility all dereference these fields, so this must come before them.
     */
    @Override
    protected void findViews() {
        super.findViews();
        customerAddLayout = (LinearLayout) findViewById(R.id.ll_customer_add);
        customerAddImage = (ImageView) findViewById(R.id.iv_customer_add);
        customerLayout = (LinearLayout) findViewById(R.id.ll_customer);
        customerNameView = (TextView) findViewById(R.id.tv_customer_name);
        customerRemoveImage = (ImageView) findViewById(R.id.iv_customer_remove);
        customerCodeView = (TextView) findViewById(R.id.tv_customer_code);
        customerAddressView = (TextView) findViewById(R.id.tv_customer_address);
        distributorAddLayout = (LinearLayout) findViewById(R.id.ll_distributor_add);
        distributorAddImage = (ImageView) findViewById(R.id.iv_distributor_add);
        distributorLayout = (LinearLayout) findViewById(R.id.ll_distributor);
        distributorNameView = (TextView) findViewById(R.id.tv_distributor_name);
        distributorRemoveImage = (ImageView) findViewById(R.id.iv_distributor_remove);
        distributorCodeView = (TextView) findViewById(R.id.tv_distributor_code);
        distributorAddressView = (TextView) findViewById(R.id.tv_distributor_address);
        addItemImage = (ImageView) findViewById(R.id.iv_add_item);
        productListLayout = (LinearLayout) findViewById(R.id.ll_product_list);
        productSearchView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextView);
        totalPriceView = (TextView) findViewById(R.id.tv_total_price);
        additionalDiscountLayout = (LinearLayout) findViewById(R.id.ll_additional_discount);
        additionalDiscountInput = (EditText) findViewById(R.id.et_additional_discount);
        additionalDiscountView = (TextView) findViewById(R.id.tv_additional_discount);
        adjustmentLayout = (LinearLayout) findViewById(R.id.ll_adjustment);
        adjustmentInput = (EditText) findViewById(R.id.et_adjustment);
        netPayableView = (TextView) findViewById(R.id.tv_net_payable);
        checkStockButton = (Button) findViewById(R.id.btn_check_stock);
        campaignLayout = (LinearLayout) findViewById(R.id.ll_campaign);
        campaignProductListLayout = (LinearLayout) findViewById(R.id.ll_campaign_product_list);
        campaignPreviewButton = (Button) findViewById(R.id.btn_campaign_preview);
        cashRadio = (RadioButton) findViewById(R.id.radio_cash);
        creditRadio = (RadioButton) findViewById(R.id.radio_credit);
        commentInput = (EditText) findViewById(R.id.et_comment);
        saveButton = (Button) findViewById(R.id.btn_save);
        submitButton = (Button) findViewById(R.id.btn_submit);
        discardButton = (Button) findViewById(R.id.btn_discard);
    }

    /**
     * Redraws the whole screen from the state fields. For a draft it also restores the payment
     * radio and the comment, which are kept only in savedOrder and the views, not in fields of
     * their own.
     */
    @Override
    protected void refreshViews() {
        super.refreshViews();
        updateCustomerView();
        updateDistributorView();
        refreshProductList();
        refreshCampaignProducts();
        if (StringUtils.isEqual(orderType, "SAVED_ORDER")) {
            if (savedOrder != null) {
                // A stored payment type other than CASH or CREDIT, including the empty string
                // saveOrder writes when neither was picked, leaves both radios unchecked.
                if (StringUtils.isEqual(savedOrder.getPaymentType(), "CASH")) {
                    cashRadio.setChecked(true);
                } else if (StringUtils.isEqual(savedOrder.getPaymentType(), "CREDIT")) {
                    creditRadio.setChecked(true);
                }
                commentInput.setText(savedOrder.getComment());
            }
        }
        // Runs last so the discard button is hidden for every new order, whatever state the layout
        // started in.
        hideDiscardIfNotSaved();
    }

    /**
     * The campaign section follows the user's CAMPAIGN menu permission rather than a feature flag,
     * the same check onCreateOptionsMenu uses for its menu item.
     */
    @Override
    protected void applyVisibility() {
        super.applyVisibility();
        setSectionVisible(additionalDiscountLayout, applyAdditionalDiscount);
        setSectionVisible(adjustmentLayout, applyAdjustment);
        setSectionVisible(checkStockButton, checkStockDuringOrder);
        setSectionVisible(campaignLayout, MenuPermissionChecker.isAllowed(this, MenuType.CAMPAIGN));
    }

    /**
     * Receives the campaign preview from PrimaryOrderDetailsLoader or
     * FenroBexDetailsFetcher, told apart by tag. A null response, any other tag or data of
     * the wrong type returns without feedback to the user.
     */
    @Override
    public void onApiResponse(com.dalveno.generic.retrofitServiceImpl.ApiResponse apiResponse) {
        if (apiResponse == null) return;
        OrderBaseDTO order = null;
        if (StringUtils.isEqual(apiResponse.getRequestCode(), PrimaryOrderDetailsLoader.classTag)) {
            // instanceof is false for null, so this test also drops a response with no data.
            if (!(apiResponse.getData() instanceof PrimaryOrderDTO)) return;
            order = (PrimaryOrderDTO) apiResponse.getData();
            if (order == null) return;
        } else if (StringUtils.isEqual(apiResponse.getRequestCode(), FenroBexDetailsFetcher.fenroBexTag)) {
            if (!(apiResponse.getData() instanceof FenroBexDTO)) return;
            order = (FenroBexDTO) apiResponse.getData();
            if (order == null) return;
        } else {
            return;
        }
        // Both order types extend OrderBaseDTO, so the preview is read the same way. It replaces
        // any earlier preview, and showCampaignDialog rebuilds the radio groups from it.
        campaignPreviewList = order.getCampaignPreview();
        showCampaignDialog();
    }

    /**
     * Dispatches child results by request code. A cancelled distributor, customer or product pick
     * leaves the state unchanged; only the location settings result acts on cancellation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == distributorRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                // A result bundle without the key sets distributor to null, which
                // updateDistributorView shows as the add prompt again.
                distributor =
                        (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                updateDistributorView();
            }
        } else if (requestCode == customerRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                // Same handling as the distributor branch: a result without the key clears the
                // customer.
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
                updateCustomerView();
            }
        } else if (requestCode == productRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                // Picking a product does not add it yet; the quantity dialog does that through
                // onQuantityEntered and addProduct.
                ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                if (product == null) return;
                showQuantityDialog(product);
            }
        } else if (requestCode == resolutionRequestCode) {
            // Declining to change the location settings finishes the order screen.
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else if (requestCode == 1010) {
            // Result of the stock list
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                DraftOrder ordersOfDistributor =
                        (DraftOrder) bundle.getSerializable("ORDER_DETAILS");
                if (ordersOfDistributor == null) return;
                if (ordersOfDistributor.getOrderDetails() == null) return;
                // The stock screen returns a whole detail list that replaces orderDetails
                // outright. Campaigns are reset on this path, as in addProduct and
                // removeProduct.
                this.orderDetails = ordersOfDistributor.getOrderDetails();
                refreshProductList();
                resetCampaigns();
            }
        }
    }

    /**
     * Back never leaves at once. Only the positive action of the confirm dialog finishes the
     * activity, and no listener is passed for the other button.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog(
                R.string.dialog_title_warning,
                getResources().getString(R.string.order_add_exit_confirm),
                (dialogInterface, i) -> onExitConfirmed(dialogInterface, i),
                null);
    }

    /**
     * Updates start only after the client has connected, and only if fine or coarse permission is
     * already granted. No permission request is made here, so without either permission the
     * coordinates keep their current values.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }

    /**
     * No handling: a suspended connection leaves the last coordinates in place.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * No handling: a failed connection leaves latitude and longitude at their last value, 0.0 if
     * none arrived.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Item id 0 is the one onOptionsItemSelected maps to the campaign list; it is added only with
     * the CAMPAIGN permission.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (MenuPermissionChecker.isAllowed(this, MenuType.CAMPAIGN)) {
            menu.add(Menu.NONE, 0, Menu.NONE, R.string.campaign_show_list).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * googleApiClient is null for saved drafts because initLocationClient is skipped, hence the
     * null check.
     */
    @Override
    protected void onDestroy() {
        if (googleApiClient != null) googleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Each fix overwrites both coordinates. With the request built in initLocationClient this
     * happens at most about every 10 seconds.
     */
    @Override
    public void onLocationChanged(Location location) {
        try {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                openCampaignList();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gaining focus clears the guard, so returning from the location settings dialog triggers a
     * fresh check. While the dialog is open the window has no focus, the guard stays set and
     * checkLocationSettings returns early instead of opening a second dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (resolvingLocationSettings == true) {
                resolvingLocationSettings = false;
            }
        }
        checkLocationSettings();
    }

    /**
     * Saved drafts keep the coordinates they were saved with, so the location client is only
     * started for new orders.
     */
    @Override
    protected void onInitialize() {
        super.onInitialize();
        if (!StringUtils.isEqual(orderType, "SAVED_ORDER")) {
            initLocationClient();
        }
    }

    /**
     * Handles the server response of a submitted order
     */
    private void handleOrderResponse(BaseAddResponse baseAddResponse) {
        // Any exception from checkResponse or from the missing-data checks becomes an error dialog
        // showing its message, and the draft is kept.
        try {
            checkResponse(baseAddResponse);
            BaseAddResponseData data = baseAddResponse.getData();
            if (data == null) throw new MissingDataException("Data");
            if (data.getId() == null) throw new MissingDataException("Id");
            // Delete the draft from database
            deleteSavedOrderDraft();
            showSuccessDialog(R.string.dialog_title_success, R.string.order_add_submit_successful);
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * Handles the server response of a submitted primary order
     */
    private void handlePrimaryOrderResponse(BaseAddResponse baseAddResponse) {
        // Kept as its own entry point for the primary submit callback; it shares all handling with
        // secondary orders.
        handleOrderResponse(baseAddResponse);
    }

    /**
     * This action opens the product selection activity
     */
    private void openProductSelection() {
        // The pick comes back in onActivityResult under productRequestCode, carrying
        // PRODUCT_DETAILS_KEY; IS_PRIMARY passes the order kind to the product screen.
        Intent intent = new Intent(this, OrderProductActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("IS_PRIMARY", isPrimaryOrder);
        startActivityForResult(intent, productRequestCode);
    }

    /**
     * This action is responsible for local saving
     */
    private void saveOrder() {
        // Stores the current screen as a local draft, whatever its state, and reports success or
        // failure in a dialog.
        DraftOrder draftOrder = new DraftOrder();
        draftOrder.setDistributor(distributor);
        draftOrder.setCustomer(customer);
        draftOrder.setPrimaryOrder(this.isPrimaryOrder);
        draftOrder.setOrderDetails(orderDetails);
        draftOrder.setCampaigns(selectedCampaigns);
        // Parsed with Double.valueOf, so empty or non-numeric text prints a stack trace and stores
        // 0.0. The adjustment below goes through parseDoubleOrZero, which returns 0.0 instead of
        // throwing.
        Double additionalDiscount = 0.0;
        try {
            additionalDiscount = Double.valueOf(additionalDiscountInput.getText().toString());
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        }
        draftOrder.setAdditionalDiscount(additionalDiscount);
        double adjustment = 0.0;
        try {
            adjustment = parseDoubleOrZero(adjustmentInput.getText().toString());
        } catch (NumberFormatException nex) {
            nex.printStackTrace();
        }
        draftOrder.setAdjustment(adjustment);
        // Taken from the last updateTotals run rather than recomputed here.
        draftOrder.setNetPayable(netPayable);
        draftOrder.setUserId(UserSession.getUserId(this));
        draftOrder.setDate(DateUtils.now());
        draftOrder.setLatitude(latitude);
        draftOrder.setLongitude(longitude);
        // The empty string is stored when neither radio is checked.
        draftOrder.setPaymentType(cashRadio.isChecked() ? "CASH" : (creditRadio.isChecked() ? "CREDIT" : ""));
        draftOrder.setComment(commentInput.getText().toString());
        OrderRepository repository = new OrderRepository(this);
        // An existing draft is updated in place. If the update changes no row, the code falls
        // through and inserts a new row, which gets its own id.
        if (savedOrder != null) {
            draftOrder.setId(savedOrder.getId());
            int rows = repository.update(draftOrder);
            if (rows > 0) {
                showSuccessDialog(R.string.dialog_title_success, R.string.save_successful);
                return;
            }
        }
        // A non-positive id from insert is treated as a failed save.
        long id = repository.insert(draftOrder);
        if (id > 0) {
            draftOrder.setId(id);
            savedOrder = draftOrder;
            showSuccessDialog(R.string.dialog_title_success, R.string.save_successful);
        } else {
            showDialog(R.string.dialog_title_error, R.string.order_add_save_failed);
        }
    }

    /**
     * Handles the server response of a submitted secondary order
     */
    private void handleFenroBexResponse(BaseAddResponse baseAddResponse) {
        handleOrderResponse(baseAddResponse);
    }

    /**
     * This action validates order and submits to server
     */
    private void validateAndSubmit() {
        // Submission uses the same checks as saving: a customer for secondary orders, a
        // distributor, and at least one product row.
        if (validateForSubmit()) {
            submitOrder();
        }
    }

    /**
     * This action initializes the location client
     */
    private void initLocationClient() {
        // High accuracy with a 10000 ms interval and fastest interval means fixes arrive no more
        // often than every 10 seconds. connect() returns before the connection exists; updates are
        // requested later in onConnected.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        googleApiClient =
                new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
        googleApiClient.connect();
    }

    /**
     * Loads the saved order into the state of this screen
     */
    private void loadSavedOrder() {
        // Only sets fields; the views take them up later in refreshViews and refreshProductList.
        if (savedOrder == null) {
            return;
        }
        this.distributor = savedOrder.getDistributor();
        this.customer = savedOrder.getCustomer();
        this.latitude=savedOrder.getLatitude();
        this.longitude=savedOrder.getLongitude();
        // Each row's product is read again from ProductRepository by id, so the rows carry the
        // product data held locally now rather than the copy stored in the draft.
        this.orderDetails = savedOrder.getOrderDetails();
        if (this.orderDetails != null)
        for (OrderDetailsBaseDTO orderDetail : this.orderDetails) {
            if (orderDetail.getProduct() != null) {
                ProductRepository productRepository = new ProductRepository(this);
                ProductDTO product = productRepository.getProductById(orderDetail.getProduct().getId());
                orderDetail.setProduct(product);
            }
        }
        // Saved campaigns only become appliedCampaigns, which pre-check the dialog.
        // selectedCampaigns stays null until the user confirms a selection again, so a draft
        // submitted without a new preview sends no campaigns.
        this.appliedCampaigns = savedOrder.getCampaigns();
        // Null-checked because the draft holds boxed values; the 0.0 defaults stay when a value is
        // missing.
        if (savedOrder.getAdditionalDiscount() != null) {
            this.additionalDiscountAmount = savedOrder.getAdditionalDiscount();
        }
        if (savedOrder.getAdjustment() != null) {
            this.adjustmentAmount = savedOrder.getAdjustment();
        }
    }

    /**
     * This action resets the campaigns
     */
    private void resetCampaigns() {
        // Called whenever the product lines or quantities change, because a preview computed for
        // the old lines no longer applies. appliedCampaigns is kept, so the next dialog checks the
        // same offers again.
        this.campaignPreviewList = null;
        this.campaignRadioGroups = null;
        this.selectedCampaigns = null;
        this.offerOrderDetails = null;
        refreshCampaignProducts();
    }

    // Listeners //////////////////////////////////////

    private void onCustomerAddClicked(View v) {
        openCustomerList();
    }

    private void onCustomerRemoveClicked(View v) {
        clearCustomer();
    }

    private void onDistributorAddClicked(View v) {
        openDistributorList();
    }

    private void onDistributorRemoveClicked(View v) {
        clearDistributor();
    }

    private void onAddItemClicked(View v) {
        openProductSelection();
    }

    private void onCheckStockClicked(View v) {
        openStockList();
    }

    private void onCampaignPreviewClicked(View v) {
        requestCampaignPreview();
    }

    private void onSubmitClicked(View v) {
        validateAndSubmit();
    }

    private void onSaveClicked(View v) {
        saveOrder();
    }

    private void onDiscardClicked(View v) {
        discardSavedOrder();
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * groupIndex is captured when the dialog is built, so the click only affects buttons of its
     * own group.
     */
    private void onCampaignRadioClicked(int i, View v) {
        Log.d(logTag, "radio button id: " + v.getId());
        checkCampaignRadio(i, v.getId());
    }

    private void onCampaignSelectionDone(Dialog dialog, View v) {
        // Every group with options needs a checked one: the first null entry shows a toast numbered from 1
        // and keeps the dialog open. For example, with three groups and nothing checked in the
        // second, the toast names group 2. selectedCampaigns and offerOrderDetails are already
        // updated at that point.
        collectCampaignSelection();
        if (StringUtils.isNotEmpty(selectedCampaigns)) {
            for (int j = 0; j < selectedCampaigns.size(); j++) {
                ProductCampaignDTO campaign = selectedCampaigns.get(j);
                if (campaign == null) {
                    showToast(
                            String.format(
                                    getResources().getString(R.string.order_select_campaign_option_tv), j + 1));
                    return;
                }
            }
        }
        // Draws the free items only after every group has a choice, then closes the dialog, its
        // only way out.
        refreshCampaignProducts();
        dialog.dismiss();
    }

    /**
     * Returning true consumes the long press.
     */
    private boolean onProductLongClicked(int i, View v) {
        confirmDeleteProduct(i);
        return true;
    }

    /**
     * i is the orderDetails index captured when the rows were built. The rows are rebuilt at once,
     * so indices stay aligned with the list after the removal.
     */
    private void removeProduct(int i, DialogInterface dialogInterface, int j) {
        orderDetails.remove(i);
        refreshProductList();
        resetCampaigns();
    }

    /**
     * Empty or non-numeric text becomes quantity 1 through parseQuantity, and the amount is added
     * to any existing row for the same product.
     */
    private void onQuantityEntered(
            ProductDTO product, EditText quantityInput, DialogInterface dialogInterface, int i) {
        String quantityText = quantityInput.getText().toString();
        int quantity = parseQuantity(quantityText);
        addProduct(product, quantity);
    }

    /**
     * Hides the discard button if the order is not a saved order
     */
    private void hideDiscardIfNotSaved() {
        if (!StringUtils.isEqual(orderType, "SAVED_ORDER")) {
            discardButton.setVisibility(View.GONE);
        }
    }

    /**
     * This action populates the UI information for showing the offer products
     */
    private void refreshCampaignProducts() {
        campaignProductListLayout.removeAllViews();
        if (StringUtils.isNotEmpty(offerOrderDetails)) {
            for (OrderDetailsBaseDTO offerOrderDetail : offerOrderDetails) {
                if (offerOrderDetail == null) continue;
                if (offerOrderDetail.getProduct() == null) continue;
                LinearLayout layout = new LinearLayout(this);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(layoutParams);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);
                // Weight 3 against the quantity cell's 1 gives the name three quarters of the row
                // width.
                TextView productNameCell = createWeightedTextView(offerOrderDetail.getProduct().getName(), 3f);
                layout.addView(productNameCell);
                // Quantities are shown with no decimals, so 6.0 appears as 6.
                TextView quantityCell = createDefaultCell(String.format(Locale.US, "%.0f", offerOrderDetail.getQuantity()));
                layout.addView(quantityCell);
                campaignProductListLayout.addView(layout);
            }
        }
    }

    /**
     * This action shows the campaign selection dialog
     */
    private void showCampaignDialog() {
        // An empty or null preview shows a message instead of the dialog.
        if (!StringUtils.isNotEmpty(campaignPreviewList)) {
            showDialog(R.string.dialog_title_success, R.string.campaign_nothing_to_apply);
            return;
        }
        // Rebuilt on every call so group i of the new buttons lines up with group i of the new
        // preview.
        campaignRadioGroups = new ArrayList<>();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog);
        Window window = dialog.getWindow();
        if (window != null) window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_campaign);
        dialog.setTitle(R.string.campaign_select_title);
        final LinearLayout campaignSelectionModule = (LinearLayout) dialog.findViewById(R.id.ll_campaign_select);
        Button campaignSelectionDoneBtn = (Button) dialog.findViewById(R.id.btn_campaign_selection_done);
        List<RadioGroup> radioGroups = new ArrayList<>();
        for (int i = 0; i < campaignPreviewList.size(); i++) {
            if (i != 0) {
                View view = new View(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                layoutParams.setMargins(0, 8, 0, 8);
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                view.setPadding(0, 8, 0, 8);
                campaignSelectionModule.addView(view);
            }
            List<ProductCampaignDTO> productCampaigns = campaignPreviewList.get(i);
            RadioGroup radioGroup = new RadioGroup(this);
            List<RadioButton> radioButtons = new ArrayList<>();
            if (StringUtils.isNotEmpty(productCampaigns)) {
                for (ProductCampaignDTO campaign : productCampaigns) {
                    if (campaign == null) continue;
                    LinearLayout radioWithDetails = new LinearLayout(this);
                    RadioButton campaignRadio = new RadioButton(this);
                    // Unique id so the click handler can tell the buttons of a group apart
                    campaignRadio.setId(View.generateViewId());
                    // Added in option order, and collectCampaignSelection maps the checked button
                    // at position j back to option j of this group.
                    radioButtons.add(campaignRadio);
                    // Offers applied before are pre-checked by id, so reopening the dialog shows
                    // the previous choice.
                    if (StringUtils.isNotEmpty(appliedCampaigns)) {
                        for (ProductCampaignDTO applied : appliedCampaigns) {
                            if (StringUtils.areEqual(campaign.getId(), applied.getId())) {
                                campaignRadio.setChecked(true);
                            }
                        }
                    }
                    LinearLayout campaignDetailLayout = new LinearLayout(this);
                    campaignDetailLayout.setOrientation(LinearLayout.VERTICAL);
                    radioWithDetails.addView(campaignRadio, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    radioWithDetails.addView(campaignDetailLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (StringUtils.isNotEmpty(campaign.getOfferProductList())) {
                        for (OfferProductDTO offerProduct : campaign.getOfferProductList()) {
                            if (offerProduct == null || offerProduct.getProduct() == null) continue;
                            TextView textView = new TextView(this);
                            // The quantity shown is the campaign's applicable quantity as an int
                            // times the offer's quantity; for example, applicable 3 and offer
                            // quantity 2 show 6, the same figure collectCampaignSelection puts in
                            // offerOrderDetails.
                            textView.setText(
                                    String.format(
                                            Locale.US,
                                            getResources()
                                                    .getString(R.string.campaign_line_item),
                                            offerProduct.getProduct().getName(),
                                            campaign.getApplicableQuantity().intValue() * offerProduct.getQuantity()));
                            campaignDetailLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                    // Copied to a final local so the lambda captures this group's index rather
                    // than the loop variable.
                    final int groupIndex = i;
                    campaignRadio.setOnClickListener(view -> onCampaignRadioClicked(groupIndex, view));
                    radioGroup.addView(radioWithDetails);
                }
            }
            // The group is added even when it has no options, so group indices match the preview
            // list.
            campaignSelectionModule.addView(radioGroup);
            radioGroups.add(radioGroup);
            campaignRadioGroups.add(radioButtons);
        }
        campaignSelectionDoneBtn.setOnClickListener(v -> onCampaignSelectionDone(dialog, v));
        dialog.show();
    }

    /**
     * This action populates the UI information with the selected customer
     */
    private void updateCustomerView() {
        if (isPrimaryOrder) {
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.GONE);
            return;
        }
        // With a customer, the details block replaces the add prompt; without one, the prompt
        // shows alone.
        if (customer != null) {
            customerNameView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_customer_name),
                            customer.getCustomerName()));
            customerCodeView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_customer_code), customer.getCustomerCode()));
            customerAddressView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_customer_address), customer.getAddress()));
            customerAddLayout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
        } else {
            customerAddLayout.setVisibility(View.VISIBLE);
            customerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * This action populates the UI information with the selected distributor
     */
    private void updateDistributorView() {
        if (distributor != null) {
            distributorNameView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_address),
                            distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            distributorLayout.setVisibility(View.VISIBLE);
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the row's figures as the edit screen does (a new line takes its product's catalogue
     * price) and shows its total in the row's total cell
     */
    private void refreshProductRow(TextView totalCell, int index) {
        OrderDetailsBaseDTO orderDetail = orderDetails.get(index);
        if (orderDetail == null) {
            return;
        }
        ProductDTO product = orderDetail.getProduct();
        if (product == null) {
            return;
        }
        if (orderDetail.getPrice() == null) {
            orderDetail.setPrice(product.getPrice());
        }
        OrderEditActivity.priceLine(orderDetail, calculateVatOnDeclaredPrice, calculateVatOnDiscountedPrice);
        totalCell.setText(String.format(Locale.US, "%.2f", orderDetail.getTotalAmount()));
    }

    /**
     * This action populates the UI information with the selected products
     */
    private void refreshProductList() {
        // A null list returns before anything is cleared, leaving the earlier rows and inputs as
        // they were.
        if (orderDetails == null) {
            return;
        }
        productListLayout.removeAllViews();
        for (int i = 0; i < orderDetails.size(); i++) {
            OrderDetailsBaseDTO orderDetail = orderDetails.get(i);
            if (orderDetail == null) continue;
            ProductDTO product = orderDetail.getProduct();
            if (product == null) continue;
            LinearLayout layout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            TextView productNameCell = createDefaultCell(String.format("%s", product.getName()));
            layout.addView(productNameCell);
            TextView totalCell = createDefaultCell(String.format(Locale.US, "%.2f", orderDetail.getTotalAmount()));
            // 701 marks the quantity cell, 702 the discount cell
            TextInputLayout quantityCell = createProductInputField(String.format(Locale.US, "%.0f", orderDetail.getQuantity()), i, 701, totalCell);
            layout.addView(quantityCell);
            TextInputLayout discountCell = createProductInputField(String.format(Locale.US, "%.2f", orderDetail.getDiscount()), i, 702, totalCell);
            layout.addView(discountCell);
            refreshProductRow(totalCell, i);
            layout.addView(totalCell);
            final int rowIndex = i;
            // rowIndex is a final copy so the lambda keeps this row's index.
            layout.setOnLongClickListener(v -> onProductLongClicked(rowIndex, v));
            productListLayout.addView(layout);
        }
        // setText fires both input watchers, each calling updateTotals, before the explicit call
        // below.
        additionalDiscountInput.setText(String.format(Locale.US, "%.2f", additionalDiscountAmount));
        adjustmentInput.setText(String.format(Locale.US, "%.2f", adjustmentAmount));
        updateTotals();
    }

    /**
     * Recomputes the total, the additional discount (a percentage) and the net payable amount
     */
    private void updateTotals() {
        // Sums getTotalAmount into totalPrice and getSubTotal into priceWithoutDiscount, skipping
        // nulls. Example: totals 900, subtotals 1000, discount input 10 and adjustment 50 give,
        // with additionalDiscountOnDiscountedTotal, 900 × 10 / 100 = 90 and a net payable of 900 −
        // 90 − 50 = 760; without it, 1000 × 10 / 100 = 100 and 750.
        double priceWithoutDiscount = 0.0;
        double totalPrice = 0.0;
        if (orderDetails != null) {
            for (OrderDetailsBaseDTO orderDetail : orderDetails) {
                if (orderDetail != null) {
                    if (orderDetail.getTotalAmount() != null) {
                        totalPrice += orderDetail.getTotalAmount();
                    }
                    if (orderDetail.getSubTotal() != null) {
                        priceWithoutDiscount += orderDetail.getSubTotal();
                    }
                }
            }
        }
        totalPriceView.setText(String.format(Locale.US, "%.2f", totalPrice));
        double additionalDiscount = 0.0;
        double adjustment = 0.0;
        // With a flag off, its input is ignored and counts as 0, even if the hidden field still
        // holds text.
        if (this.applyAdditionalDiscount) {
            double discountPercentage = parseDoubleOrZero(additionalDiscountInput.getText().toString());
            double discountFrom = this.additionalDiscountOnDiscountedTotal ? totalPrice : priceWithoutDiscount;
            additionalDiscount = discountFrom * discountPercentage / 100.0;
        }
        if (this.applyAdjustment) {
            adjustment = parseDoubleOrZero(adjustmentInput.getText().toString());
        }
        // Nothing clamps the result, so it goes negative when the discount plus the adjustment
        // exceed the total.
        this.netPayable = totalPrice - additionalDiscount - adjustment;
        this.additionalDiscountView.setText(String.format(Locale.US, "%.2f", additionalDiscount));
        this.netPayableView.setText(String.format(Locale.US, "%.2f", this.netPayable));
    }

    /**
     * This action asks for deletion confirmation
     */
    private void confirmDeleteProduct(int i) {
        // Reads the product name of row i for the message; rows are only built for details that
        // have a product.
        showConfirmDialog(
                R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.order_add_product_delete_message),
                        orderDetails.get(i).getProduct().getName()),
                (dialogInterface, j) -> removeProduct(i, dialogInterface, j),
                null);
    }

    /**
     * This action submits the given order to the server
     */
    private void submitOrder() {
        // validateForSubmit has already run, so the distributor and the detail list are set before
        // either submit builds its DTO.
        if (isPrimaryOrder) {
            submitPrimaryOrder();
        } else {
            submitFenroBex();
        }
    }

    /**
     * This action triggers campaign preview
     */
    private void previewCampaign() {
        // The answer returns asynchronously through onResponse, which opens the campaign dialog.
        if (isPrimaryOrder) {
            sendPrimaryCampaignPreview();
        } else {
            sendSecondaryCampaignPreview();
        }
    }

    /**
     * This action adds the given product to the orders
     */
    private void addProduct(ProductDTO product, int quantity) {
        // Same-product detection uses ProductDTO.equals, so what counts as a duplicate depends on
        // that method. A match adds to the quantity: 5 then 3 of one product gives a single row of
        // 8.
        if (product == null || product.getId() == null) {
            return;
        }
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }
        int index = -1;
        int i = 0;
        for (OrderDetailsBaseDTO orderDetail : orderDetails) {
            if (product.equals(orderDetail.getProduct())) {
                index = i;
                break;
            }
            i++;
        }
        OrderDetailsBaseDTO orderDetail = new OrderDetailsBaseDTO();
        if (index == -1) {
            orderDetail.setProduct(product);
            orderDetail.setQuantity((double) quantity);
            orderDetails.add(orderDetail);
        } else {
            orderDetail = orderDetails.get(index);
            orderDetail.setQuantity(orderDetail.getQuantity() + quantity);
        }
        // Any change to the lines invalidates the current campaign choice, hence resetCampaigns
        // after the redraw.
        refreshProductList();
        resetCampaigns();
    }

    /**
     * Submits the primary order to the server
     */
    private void submitPrimaryOrder() {
        // Builds the primary DTO from the current state and sends it asynchronously; primary
        // orders carry no customer.
        PrimaryOrderService service = RetrofitProvider.getRetrofit(this).create(PrimaryOrderService.class);
        PrimaryOrderDTO primaryOrder = new PrimaryOrderDTO();
        primaryOrder.setDistributor(this.distributor);
        List<PrimaryOrderDetailDTO> primaryOrderDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetail : this.orderDetails) {
            if (orderDetail == null) continue;
            PrimaryOrderDetailDTO primaryOrderDetail = new PrimaryOrderDetailDTO(orderDetail);
            primaryOrderDetailList.add(primaryOrderDetail);
        }
        primaryOrder.setPrimaryOrderDetailList(primaryOrderDetailList);
        // May be null if no campaign selection was confirmed since the last change of lines.
        primaryOrder.setSelectedCampaignList(selectedCampaigns);
        // Discount and adjustment are parsed from the inputs again here rather than taken from
        // updateTotals.
        primaryOrder.setAdditionalDiscount(parseDoubleOrZero(additionalDiscountInput.getText().toString()));
        primaryOrder.setAdjustment(parseDoubleOrZero(adjustmentInput.getText().toString()));
        primaryOrder.setLatitude(latitude);
        primaryOrder.setLongitude(longitude);
        // No payment type is set when neither radio is checked.
        if (cashRadio.isChecked()) {
            primaryOrder.setPaymentType("CASH");
        } else if (creditRadio.isChecked()) {
            primaryOrder.setPaymentType("CREDIT");
        }
        // Blank comments are left out, so the remarks stay unset rather than empty.
        if (StringUtils.isNotBlank(commentInput.getText().toString())) {
            primaryOrder.setRemarks(commentInput.getText().toString());
        }

        primaryOrder.setOrderType(OrderType.ORDER.name());

        Call<BaseAddResponse> apiCall = service.submitOrder(primaryOrder);
        // Hidden again at the start of both callbacks below.
        showProgress();
        apiCall.enqueue(
                new Callback<BaseAddResponse>() {
                    @Override
                    public void onFailure(Call<BaseAddResponse> apiCall, Throwable throwable) {
                        hideProgress();
                        showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<BaseAddResponse> apiCall,
                            Response<BaseAddResponse> apiResponse
                    ) {
                        hideProgress();
                        try {
                            // On 401 the token is refreshed and a dialog with
                            // common_refresh_token_updated is shown. The order is not sent again
                            // and the draft stays.
                            if (apiResponse.code() == 401) {
                                try {
                                    TokenRefresher.refreshToken(context);
                                    showDialog(
                                            R.string.dialog_title_error,
                                            R.string.common_refresh_token_updated);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            // When isSuccessful() is true or body() is non-null, body() goes to the handler;
                            // otherwise errorBody().string() is read into a BaseAddResponse with Jackson and
                            // handled the same way.
                            if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                                handlePrimaryOrderResponse(apiResponse.body());
                            } else {
                                BaseAddResponse errorResponse =
                                        new ObjectMapper()
                                                .readValue(apiResponse.errorBody().string(), BaseAddResponse.class);
                                handlePrimaryOrderResponse(errorResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                });
    }

    /**
     * This action collects campaign options from the UI
     */
    private void collectCampaignSelection() {
        // Walks each group's buttons; if several were checked the last one would win, but
        // checkCampaignRadio keeps at most one checked. The selection is copied into
        // appliedCampaigns so the next dialog checks it again.
        try {
            selectedCampaigns = new ArrayList<>();
            if (StringUtils.isNotEmpty(campaignRadioGroups)) {
                for (int i = 0; i < campaignRadioGroups.size(); i++) {
                    List<RadioButton> radioGroup = campaignRadioGroups.get(i);
                    ProductCampaignDTO selectedCampaign = null;
                    if (StringUtils.isNotEmpty(radioGroup)) {
                        for (int j = 0; j < radioGroup.size(); j++) {
                            RadioButton radioButton = radioGroup.get(j);
                            if (radioButton.isChecked()) {
                                try {
                                    // Caught so a button with no matching option leaves the
                                    // group's choice null instead of stopping the whole pass.
                                    selectedCampaign = campaignPreviewList.get(i).get(j);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                    // Added even when null for a group with options, so selectedCampaigns has one
                    // entry per such group and onCampaignSelectionDone can report which is missing.
                    if (selectedCampaign != null || StringUtils.isNotEmpty(radioGroup)) {
                        selectedCampaigns.add(selectedCampaign);
                    }
                }
            }
            this.appliedCampaigns = new ArrayList<>(this.selectedCampaigns);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Offer order details
        try {
            // Example: a campaign with applicable quantity 2 and offers of 1 and 3 units yields
            // free rows of 2 and 6.
            offerOrderDetails = new ArrayList<>();
            if (StringUtils.isNotEmpty(selectedCampaigns)) {
                for (ProductCampaignDTO selectedCampaign : selectedCampaigns) {
                    if (selectedCampaign == null) continue;
                    List<OfferProductDTO> offerProductList = selectedCampaign.getOfferProductList();
                    if (!StringUtils.isNotEmpty(offerProductList)) continue;
                    for (OfferProductDTO offerProduct : offerProductList) {
                        if (offerProduct == null || offerProduct.getProduct() == null) continue;
                        OrderDetailsBaseDTO offerOrderDetailsBase = new OrderDetailsBaseDTO();
                        offerOrderDetailsBase.setProduct(offerProduct.getProduct());
                        // Same formula as the dialog text, so the quantities shown and the ones
                        // stored match.
                        offerOrderDetailsBase.setQuantity(selectedCampaign.getApplicableQuantity().intValue() * offerProduct.getQuantity());
                        offerOrderDetails.add(offerOrderDetailsBase);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This action sends a campaign preview request to the server for primary order
     */
    private void sendPrimaryCampaignPreview() {
        // Sends only the distributor, the lines, the location and the order type; campaigns,
        // discounts and payment are not part of the preview. The answer arrives under
        // PrimaryOrderDetailsLoader's tag.
        PrimaryOrderDTO primaryOrder = new PrimaryOrderDTO();
        primaryOrder.setDistributor(distributor);
        List<PrimaryOrderDetailDTO> primaryOrderDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetail : orderDetails) {
            if (orderDetail == null) continue;
            PrimaryOrderDetailDTO primaryOrderDetail = new PrimaryOrderDetailDTO(orderDetail);
            primaryOrderDetailList.add(primaryOrderDetail);
        }
        primaryOrder.setPrimaryOrderDetailList(primaryOrderDetailList);
        primaryOrder.setLatitude(latitude);
        primaryOrder.setLongitude(longitude);
        primaryOrder.setOrderType(OrderType.ORDER.name());

        PrimaryOrderDetailsLoader primaryOrderDetailsLoader = new PrimaryOrderDetailsLoader(this, this);
        primaryOrderDetailsLoader.loadDetails(primaryOrder);
    }

    /**
     * This action deletes the saved order draft if orderType is SAVED_ORDER
     */
    private void deleteSavedOrderDraft() {
        // Does nothing for new orders or for drafts without an id.
        if (StringUtils.isEqual(orderType, "SAVED_ORDER")) {
            if (savedOrder != null) {
                if (savedOrder.getId() == null) return;
                OrderRepository orderRepository = new OrderRepository(this);
                orderRepository.delete(savedOrder.getId());
            }
        }
    }

    /**
     * This action shows a quantity dialog that will ask the user to enter the number of expected
     * product quantities
     */
    private void showQuantityDialog(ProductDTO product) {
        // The input has a digits-only keypad. Cancel adds nothing, and OK with empty text adds 1.
        final AlertDialog.Builder quantityDialog = new AlertDialog.Builder(this);
        quantityDialog.setTitle(R.string.order_add_product_quantity);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        final EditText quantityInput = new EditText(OrderAddActivity.this);
        quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantityInput);
        quantityDialog.setView(layout);
        quantityDialog.setPositiveButton(
                R.string.action_dialog_ok,
                (d, i) -> onQuantityEntered(product, quantityInput, d, i));
        quantityDialog.setNegativeButton(R.string.action_dialog_cancel, null);
        quantityDialog.show();
    }

    /**
     * Parses the given text as a number
     *
     * @return the parsed value, or 0 if the text is empty or not a number
     */
    private double parseDoubleOrZero(String value) {
        // Whitespace-only text returns 0.0 without parsing. Otherwise Double.parseDouble ignores
        // surrounding spaces, so " 12.5 " gives 12.5, while "abc" prints a stack trace and gives
        // 0.0.
        if (value != null && value.trim().length() > 0) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return 0.0;
    }

    /**
     * This action will parse the quantity from the given text
     *
     * @param quantityText
     * @return <ul>
     * <li>Quantity if present
     * <li>1 if quantity can not be parsed or quantities is not present in the string
     * </ul>
     */
    private int parseQuantity(String quantityText) {
        // Integer.parseInt does not trim, so " 5" and "2.5" both become 1. Zero and negative
        // values pass through: "-2" added to a row of 5 leaves 3.
        int quantity = 1;
        if (quantityText != null && quantityText.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityText);
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * This action fetches the campaign preview for secondary orders
     */
    private void sendSecondaryCampaignPreview() {
        // Like the primary preview but with the customer added. The answer arrives under
        // FenroBexDetailsFetcher's tag.
        FenroBexDTO fenroBexDTO = new FenroBexDTO();
        fenroBexDTO.setCustomer(customer);
        fenroBexDTO.setDistributor(distributor);
        List<FenroBexDetailDTO> fenroBexDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetail : orderDetails) {
            if (orderDetail == null) continue;
            FenroBexDetailDTO fenroBexDetailDTO = new FenroBexDetailDTO(orderDetail);
            fenroBexDetailList.add(fenroBexDetailDTO);
        }
        fenroBexDTO.setFenroBexDetailList(fenroBexDetailList);
        fenroBexDTO.setLatitude(latitude);
        fenroBexDTO.setLongitude(longitude);
        fenroBexDTO.setOrderType(OrderType.ORDER.name());

        FenroBexDetailsFetcher fenroBexDetailsFetcher = new FenroBexDetailsFetcher(this, this);
        fenroBexDetailsFetcher.requestDetails(fenroBexDTO);
    }

    /**
     * Creates an editable cell for the quantity (701) or discount (702) of the given row
     *
     * @return the input wrapper holding the edit text
     */
    private TextInputLayout createProductInputField(String defaultValue, int rowIndex, int cellIndex, TextView totalCell) {
        // The wrapper takes weight 1, so a row of name, quantity, discount and total cells, each
        // weighted 1, splits into four equal columns.
        EditText editText = new EditText(this);
        TextInputLayout inputWrapper = new TextInputLayout(this);
        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        inputWrapper.setLayoutParams(wrapperParams);
        inputWrapper.addView(editText);
        inputWrapper.setGravity(Gravity.CENTER);
        editText.setPadding(10, 10, 10, 10);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER);
        // The text is set before the watcher is attached, so building a row does not reset
        // campaigns or write back to orderDetails.
        editText.setText(defaultValue);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        // 701 allows whole numbers only; 702 also allows a decimal point.
        if (cellIndex == 701) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (cellIndex == 702) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to a quantity cell rewrites that row's quantity and resets
                // campaigns; an emptied cell counts as 1.
                if (cellIndex == 701) {
                    int quantity = parseQuantity(s.toString());
                    orderDetails.get(rowIndex).setQuantity((double) quantity);
                    resetCampaigns();
                } else if (cellIndex == 702) {
                    double discount = parseDiscount(inputWrapper, s.toString(), rowIndex);
                    orderDetails.get(rowIndex).setDiscount(discount);
                }
                refreshProductRow(totalCell, rowIndex);
                updateTotals();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return inputWrapper;
    }

    /**
     * Creates a text cell with the default weight
     *
     * @param value
     * @return TextView with the given value and other default values
     */
    private TextView createDefaultCell(String value) {
        // Weight 1 gives the cell an equal share of the row with other default cells.
        return createWeightedTextView(value, 1f);
    }

    /**
     * Creates a text cell with the given weight
     *
     * @param value
     * @param weight for row
     * @return TextView with the given value and other default values
     */
    private TextView createWeightedTextView(String value, float weight) {
        // Width 0 with a weight lets LinearLayout divide the row width in proportion to the
        // weights.
        TextView cell = new TextView(this);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        cell.setPadding(10, 10, 10, 10);
        cell.setLayoutParams(layoutParams);
        cell.setGravity(Gravity.CENTER);
        cell.setText(value);
        cell.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return cell;
    }

    /**
     * This action will ensure if the order is eligible to save
     */
    private boolean validateForSave() {
        // Validations
        // Customer is selected or not
        if (isPrimaryOrder == false) {
            // Checks run in order and only the first failure is reported: customer (secondary
            // orders only), then distributor, then at least one product row.
            if (customer == null || customer.getId() == null) {
                showWarning(R.string.order_add_validation_customer);
                return false;
            }
        }
        // Distributor is selected or not
        if (distributor == null || distributor.getId() == null) {
            showWarning(R.string.order_add_validation_distributor);
            return false;
        }
        // Check whether order has any product
        if (orderDetails == null || orderDetails.size() == 0) {
            showWarning(R.string.order_add_validation_product);
            return false;
        }
        return true;
    }

    /**
     * This action validates and send preview request to the API
     */
    private void requestCampaignPreview() {
        // Blocks the preview request until the checks in validateForPreview pass.
        if (validateForPreview()) {
            previewCampaign();
        }
    }

    /**
     * This action validates order before submitting
     */
    private boolean validateForSubmit() {
        // Submit needs the same checks as saving.
        return validateForSave();
    }

    /**
     * This action is responsible to open the stock list
     */
    private void openStockList() {
        // The current lines travel with the distributor, and the stock screen's returned
        // ORDER_DETAILS replaces them under code 1010.
        if (validateForSave()) {
            DraftOrder distributorOrders = new DraftOrder();
            distributorOrders.setDistributor(distributor);
            distributorOrders.setOrderDetails(orderDetails);
            Intent intent = new Intent(this, OrderStockListActivity.class);
            intent.putExtra("ORDER_DETAILS", distributorOrders);
            startActivityForResult(intent, 1010);
        }
    }

    /**
     * This action will ensure if the order is eligible for preview
     */
    private boolean validateForPreview() {
        // Validations
        // Customer is selected or not
        if (!isPrimaryOrder) {
            // Same checks, in the same order, as validateForSave; changing one set of rules does
            // not change the other.
            if (customer == null || customer.getId() == null) {
                showWarning(R.string.order_add_validation_customer);
                return false;
            }
        }
        // Distributor is selected or not
        if (distributor == null || distributor.getId() == null) {
            showWarning(R.string.order_add_validation_distributor);
            return false;
        }
        // Check whether order has any product
        if (orderDetails == null || orderDetails.size() == 0) {
            showWarning(R.string.order_add_validation_product);
            return false;
        }
        return true;
    }

    /**
     * This action opens the customer list for selection
     */
    private void openCustomerList() {
        // The pick comes back under customerRequestCode with CUSTOMER_DETAILS_KEY.
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    /** This action is responsible to clear customer information from the screen */
    private void clearCustomer() {
        // Only the customer section changes; the product lines and campaigns stay.
        customer = null;
        updateCustomerView();
    }

    /**
     * Deletes the viewed saved order, if any, and confirms the discard to the user
     */
    private void discardSavedOrder() {
        // The success dialog appears even when there was no draft to delete.
        deleteSavedOrderDraft();
        showSuccessDialog(R.string.dialog_title_success, R.string.saved_order_discard);
    }

    /**
     * This action opens the distributor list for selection
     */
    private void openDistributorList() {
        // The current customer is passed along; it is null for primary orders or before one is
        // picked.
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    /** This action is responsible to clear distributor information from the screen */
    private void clearDistributor() {
        // Only the distributor section changes; the product lines and campaigns stay.
        distributor = null;
        updateDistributorView();
    }

    /**
     * This action shows the campaign list
     */
    private void openCampaignList() {
        // Plain startActivity: nothing comes back to this screen.
        Intent intent = new Intent(this, CampaignListActivity.class);
        startActivity(intent);
    }

    /**
     * This action submits the secondary order to the server
     */
    private void submitFenroBex() {
        // Mirrors submitPrimaryOrder but includes the customer, uses SecondaryOrderService, and
        // routes both outcomes through handleFenroBexResponse.
        SecondaryOrderService service = RetrofitProvider.getRetrofit(this).create(SecondaryOrderService.class);
        FenroBexDTO fenroBex = new FenroBexDTO();
        fenroBex.setCustomer(customer);
        fenroBex.setDistributor(this.distributor);
        List<FenroBexDetailDTO> fenroBexDetailList = new ArrayList<>();
        for (OrderDetailsBaseDTO orderDetail : this.orderDetails) {
            if (orderDetail == null) continue;
            FenroBexDetailDTO fenroBexDetail = new FenroBexDetailDTO(orderDetail);
            fenroBexDetailList.add(fenroBexDetail);
        }
        fenroBex.setFenroBexDetailList(fenroBexDetailList);
        fenroBex.setSelectedCampaignList(selectedCampaigns);
        fenroBex.setAdditionalDiscount(parseDoubleOrZero(additionalDiscountInput.getText().toString()));
        fenroBex.setAdjustment(parseDoubleOrZero(adjustmentInput.getText().toString()));
        fenroBex.setLatitude(latitude);
        fenroBex.setLongitude(longitude);
        if (cashRadio.isChecked()) {
            fenroBex.setPaymentType("CASH");
        } else if (creditRadio.isChecked()) {
            fenroBex.setPaymentType("CREDIT");
        }
        if (StringUtils.isNotBlank(commentInput.getText().toString())) {
            fenroBex.setRemarks(commentInput.getText().toString());
        }
        fenroBex.setOrderType(OrderType.ORDER.name());

        Call<BaseAddResponse> apiCall = service.submitOrder(fenroBex);
        showProgress();
        apiCall.enqueue(
                new Callback<BaseAddResponse>() {
                    @Override
                    public void onFailure(Call<BaseAddResponse> apiCall, Throwable throwable) {
                        hideProgress();
                        showErrorDialog(R.string.dialog_title_error, throwable.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<BaseAddResponse> apiCall,
                            Response<BaseAddResponse> apiResponse
                    ) {
                        hideProgress();
                        try {
                            // Same 401 handling as the primary submit: refresh the token, show the
                            // notice, do not resend.
                            if (apiResponse.code() == 401) {
                                try {
                                    TokenRefresher.refreshToken(context);
                                    showDialog(
                                            R.string.dialog_title_error,
                                            R.string.common_refresh_token_updated);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                                handleFenroBexResponse(apiResponse.body());
                            } else {
                                BaseAddResponse errorResponse =
                                        new ObjectMapper()
                                                .readValue(apiResponse.errorBody().string(), BaseAddResponse.class);
                                handleFenroBexResponse(errorResponse);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showErrorDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                });
    }

    /**
     * Parses the discount entered for the given row
     *
     * @return parsed discount, or 0 if it can not be parsed
     */
    private double parseDiscount(TextInputLayout view, String discountInString, int orderIndex) {
        // orderIndex must point at a detail with a product; the field watcher passes its own row
        // index, and rows exist only for details that have a product.
        OrderDetailsBaseDTO orderDetails = this.orderDetails.get(orderIndex);
        // Unwrap product details
        ProductDTO product = orderDetails.getProduct();
        double discountMin = 0;
        double discountMax = 0;
        double defaultDiscount = 0;
        if (!isPrimaryOrder) {
            discountMin = product.getMinDiscount();
            discountMax = product.getMaxDiscount();
            defaultDiscount = product.getDefaultDiscount();
        }
        // Returns the typed number as it is, or 0.0 for empty or non-numeric text: "7.5" gives 7.5
        // and "" gives 0.0.
        double discount = 0.0;
        if (discountInString != null && discountInString.trim().length() > 0) {
            try {
                discount = Double.parseDouble(discountInString);
            } catch (NumberFormatException nfe) {
                discount = 0.0;
            }
        }
        return discount;
    }

    /**
     * Checks only the clicked radio button of the given campaign group
     *
     * @param groupIndex
     */
    private void checkCampaignRadio(int groupIndex, int radioId) {
        // Compares the ids from View.generateViewId to leave only the clicked button checked in
        // its group. An index outside the groups is caught and nothing changes.
        if (StringUtils.isNotEmpty(campaignRadioGroups)) {
            List<RadioButton> radioGroup = null;
            try {
                radioGroup = campaignRadioGroups.get(groupIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtils.isNotEmpty(radioGroup)) {
                for (RadioButton radioButton : radioGroup) {
                    radioButton.setChecked(radioButton.getId() == radioId);
                }
            }
        }
    }

    /**
     * This action will check for location settings
     */
    private void checkLocationSettings() {
        // Asks Play services whether the device settings meet locationRequest. RESOLUTION_REQUIRED
        // opens the system dialog, whose result returns under resolutionRequestCode. Any other
        // status leaves the guard set until the window next regains focus.
        if (StringUtils.isEqual(orderType, "SAVED_ORDER")) return;
        if (resolvingLocationSettings == true) return;
        // Set before the asynchronous check, so focus changes during the check do not start a
        // second one.
        resolvingLocationSettings = true;
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
        // Requests that the settings dialog be shown to the user whenever a resolution is needed.
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        googleApiClient, builder.build());
        result.setResultCallback(
                new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(LocationSettingsResult result) {
                        Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                // All location settings are satisfied.
                                resolvingLocationSettings = false;
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                // Location settings are not satisfied. But could be fixed by showing
                                // the user a dialog.
                                try {
                                    // Show the dialog by calling startResolutionForResult(),
                                    // and check the result in onActivityResult().
                                    status.startResolutionForResult(OrderAddActivity.this, resolutionRequestCode);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }
}
