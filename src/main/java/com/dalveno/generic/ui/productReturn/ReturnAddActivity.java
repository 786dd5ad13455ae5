/*
 * Builds and submits a product return, either from a customer or from a distributor, depending on
 * the IS_PRIMARY extra read into primaryOrder. The user picks a customer, a distributor and
 * products through list activities started for a result. Each picked product goes through a
 * quantity dialog into returnItems, which is drawn as editable rows whose text watchers write back
 * into that same list. validateInput checks a spinner reason, an optional comment, an optional
 * image and, for distributor returns, a stock source. On submit every line becomes its own DTO
 * sharing those values, all posted in one batch, and the reply is accepted only if it carries a
 * non-empty id list.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseMultipleAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.customer.CustomerListActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import exception.MissingDataException;

import app.menu.FeatureFlagReader;
import util.PhotoCallback;
import util.PhotoHelper;
import app.menu.RetrofitProvider;

import app.invoice.api.CustomerReturnService;
import app.invoice.api.DistributorReturnService;

import base.BaseActivity;

import enums.FeatureFlag;
import enums.ReturnReason;

/**
 * Nearly every branch reads primaryOrder, which stays false (customer mode) unless
 * readIntentExtras finds IS_PRIMARY set to true.
 */
public class ReturnAddActivity extends BaseActivity {

    // add customer
    private LinearLayout customerAddPanel;
    private ImageView customerAddButton;

    // customer selected
    private LinearLayout customerPanel;
    private TextView customerNameView;
    private ImageView customerRemoveButton;
    private TextView customerCodeView;
    private TextView customerAddressView;

    // add distributor
    private LinearLayout distributorAddPanel;
    private ImageView distributorAddButton;

    // distributor selected
    private LinearLayout distributorPanel;
    private TextView distributorNameView;
    private ImageView distributorRemoveButton;
    private TextView distributorCodeView;
    private TextView distributorAddressView;

    // product list
    private ImageView addItemButton;
    private LinearLayout productListLayout;

    // return reason
    private Spinner returnReasonSpinner;
    private LinearLayout returnFromLayout;
    private RadioButton mainStockRadio;
    private RadioButton returnStockRadio;
    private EditText commentEdit;

    // image
    private ImageView browseButton;
    private ImageView captureButton;
    private ImageView returnImageView;

    // submit
    private Button submitButton;

    /**
     * Request codes for the three picker activities; onActivityResult tells their results apart by
     * these values, so they must stay distinct from each other and from 901 and 902, which it
     * routes to the image helper.
     */
    private final int distributorRequestCode = 101;
    private final int customerRequestCode = 102;
    private final int productRequestCode = 103;

    /**
     * In primary mode this may come preset from the launching intent; in both modes validateInput
     * requires it with a non-null id.
     */
    private DistributorDTO distributor;
    /**
     * Used only in customer mode; removing it sets it back to null and the add panel reappears.
     */
    private CustomerDTO customer;
    /**
     * One entry per distinct product; it stays null until the first product is added, which is why
     * refreshProductList and both submit loops check for null.
     */
    private List<ReturnDTO> returnItems;
    /**
     * Kept index-aligned with the spinner labels: position 0 is the placeholder text and later
     * positions hold ReturnReason constant names, so the submitted reason is
     * returnReasons.get(selected position).
     */
    private List<String> returnReasons;

    private boolean tradePriceEnabled;

    /**
     * Created lazily on the first browse or capture tap, so image results that arrive while it is
     * still null are ignored in onActivityResult.
     */
    private PhotoHelper imageHelper;
    PhotoCallback imageListener =
            new PhotoCallback() {
                // Stores the finished image string and its type; the same pair is copied into
                // every submitted line, and the name argument is not kept.
                @Override
                public void onImageReady(String image, String type, String imageName) {
                    imagePath = image;
                    imageType = type;
                }

                // Only shows the preview; what gets uploaded comes from onImageReady.
                @Override
                public void onImageLoaded(Bitmap img) {
                    returnImageView.setImageBitmap(img);
                }
            };
    private boolean primaryOrder;
    /**
     * Both stay null until an image is picked, and lines are then sent with a null image and type.
     */
    private String imageType;
    private String imagePath;

    /**
     * A customer return takes only the customer from the intent, and a distributor return only the
     * distributor. In customer mode the distributor must still be picked on the form. With no
     * extras, primaryOrder stays false.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            primaryOrder = bundle.getBoolean("IS_PRIMARY", false);
            if (primaryOrder) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else {
                customer = (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        customerAddButton.setOnClickListener(this::onCustomerAddClick);
        customerRemoveButton.setOnClickListener(this::onCustomerRemoveClick);
        distributorAddButton.setOnClickListener(this::onDistributorAddClick);
        distributorRemoveButton.setOnClickListener(this::onDistributorRemoveClick);
        addItemButton.setOnClickListener(this::onAddItemClick);
        browseButton.setOnClickListener(this::onBrowseClick);
        captureButton.setOnClickListener(this::onCaptureClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * The flag key depends on primaryOrder, so the mode must already have been read; while it is
     * still false, the secondary-order flag is the one read.
     */
    @Override
    protected void loadSettings() {
        super.loadSettings();
        tradePriceEnabled =
                FeatureFlagReader.isEnabled(
                        this,
                        primaryOrder
                                ? FeatureFlag.CALCULATE_TRADE_PRICE_FOR_PRIMARY_ORDER
                                : FeatureFlag.CALCULATE_TRADE_PRICE_FOR_SECONDARY_ORDER);
    }

    @Override
    protected void findViews() {
        super.findViews();
        // customer
        customerAddPanel = findViewById(R.id.ll_customer_add);
        customerAddButton = findViewById(R.id.iv_customer_add);
        customerPanel = findViewById(R.id.ll_customer);
        customerNameView = findViewById(R.id.tv_customer_name);
        customerRemoveButton = findViewById(R.id.iv_customer_remove);
        customerCodeView = findViewById(R.id.tv_customer_code);
        customerAddressView = findViewById(R.id.tv_customer_address);
        // distributor
        distributorAddPanel = findViewById(R.id.ll_distributor_add);
        distributorAddButton = findViewById(R.id.iv_distributor_add);
        distributorPanel = findViewById(R.id.ll_distributor);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        distributorRemoveButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        // product list
        addItemButton = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        // return reason
        returnReasonSpinner = findViewById(R.id.spinner_return_reason);
        returnFromLayout = findViewById(R.id.ll_return_from);
        mainStockRadio = findViewById(R.id.radio_main_stock);
        returnStockRadio = findViewById(R.id.radio_return_stock);
        commentEdit = findViewById(R.id.et_comment);
        // image
        browseButton = findViewById(R.id.iv_browse);
        captureButton = findViewById(R.id.iv_capture);
        returnImageView = findViewById(R.id.iv_return);
        // submit
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_return_add);
    }

    /**
     * Redraws every section from the current fields; the spinner is rebuilt with its placeholder
     * selected each time this runs.
     */
    @Override
    protected void updateViews() {
        super.updateViews();
        updateCustomerView();
        updateDistributorView();
        refreshProductList();
        setupReturnReasonSpinner();
    }

    /**
     * The stock-source radio group is shown only for distributor returns.
     */
    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        showView(returnFromLayout, primaryOrder);
    }

    /**
     * Primary mode hides both customer panels because no customer is involved. In customer mode a
     * chosen customer fills the details panel and returns early; otherwise control falls through
     * to show the add panel and hide the details panel.
     */
    private void updateCustomerView() {
        if (primaryOrder) {
            customerAddPanel.setVisibility(View.GONE);
        } else {
            if (customer != null) {
                customerNameView.setText(
                        String.format(
                                getResources().getString(R.string.order_add_customer_name),
                                customer.getCustomerName()));
                customerCodeView.setText(
                        String.format(
                                getResources().getString(R.string.order_add_customer_code),
                                customer.getCustomerCode()));
                customerAddressView.setText(
                        String.format(
                                getResources().getString(R.string.order_add_customer_address),
                                customer.getAddress()));
                customerAddPanel.setVisibility(View.GONE);
                customerPanel.setVisibility(View.VISIBLE);
                return;
            }
            customerAddPanel.setVisibility(View.VISIBLE);
        }
        customerPanel.setVisibility(View.GONE);
    }

    /**
     * Unlike the customer section, this does not depend on the mode, because both kinds of return
     * require a distributor.
     */
    private void updateDistributorView() {
        if (distributor != null) {
            distributorNameView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_name),
                            distributor.getName()));
            distributorCodeView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_code),
                            distributor.getCode()));
            distributorAddressView.setText(
                    String.format(
                            getResources().getString(R.string.order_add_distributor_address),
                            distributor.getAddress()));
            distributorAddPanel.setVisibility(View.GONE);
            distributorPanel.setVisibility(View.VISIBLE);
        } else {
            distributorAddPanel.setVisibility(View.VISIBLE);
            distributorPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every row from returnItems, and returns without touching the layout while the list
     * is null. Skipped null entries still advance index, so each row's quantity field and
     * long-click keep the item's real list position. Layout weights split each row's width 2:1
     * between name and quantity, with -1 and -2 meaning match-parent and wrap-content.
     */
    private void refreshProductList() {
        if (returnItems == null) return;
        productListLayout.removeAllViews();
        for (int index = 0; index < returnItems.size(); index++) {
            ReturnDTO item = returnItems.get(index);
            if (item == null) continue;
            ProductDTO product = item.getProduct();
            if (product == null) continue;
            LinearLayout container = new LinearLayout(this);
            container.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            container.setOrientation(LinearLayout.HORIZONTAL);
            container.setGravity(Gravity.CENTER);
            container.addView(createProductNameView(String.format("%s", product.getName()), 2f));
            // Quantities are stored as doubles but shown without decimals; for example, 3.0 is
            // rendered as 3 using Locale.US.
            container.addView(createQuantityField(String.format(Locale.US, "%.0f", item.getQuantity()), index));
            // index changes with the loop, so the lambda captures this fixed copy.
            final int position = index;
            container.setOnLongClickListener(
                    view -> {
                        onProductLongClick(position, view);
                        return true;
                    });
            productListLayout.addView(container);
        }
    }

    /**
     * Builds two lists in the same order, display labels and enum names, so a spinner position
     * maps straight to a server value; validateInput rejects the leading placeholder at position
     * 0.
     */
    private void setupReturnReasonSpinner() {
        returnReasons = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        returnReasons.add(getResources().getString(R.string.return_reason_select));
        labels.add(getResources().getString(R.string.return_reason_select));
        for (ReturnReason reason : ReturnReason.values()) {
            returnReasons.add(reason.name());
            labels.add(reason.getDisplayName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, labels);
        returnReasonSpinner.setAdapter(adapter);
        returnReasonSpinner.setSelection(0);
    }

    private void openCustomerList() {
        Intent intent = new Intent(this, CustomerListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, customerRequestCode);
    }

    /**
     * The current customer is passed under CUSTOMER_DETAILS_KEY even when it is null, as in
     * primary mode or before one is chosen.
     */
    private void openDistributorList() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        startActivityForResult(intent, distributorRequestCode);
    }

    /**
     * Primary mode picks from the distributor's stock, so it first needs a distributor with an id
     * and a chosen stock source; the checked radio decides between the main and the return stock
     * list. Customer mode opens the general product list with IS_PRIMARY false. Either way, the
     * picked product comes back through onActivityResult under productRequestCode.
     */
    private void openProductPicker() {
        Intent intent;
        if (primaryOrder) {
            if (distributor == null || distributor.getId() == null) {
                showToast(R.string.order_add_validation_distributor);
                return;
            }
            if (!mainStockRadio.isChecked() && !returnStockRadio.isChecked()) {
                showToast(R.string.return_validation_stock_from);
                return;
            }
            intent = new Intent(this, StockListActivity.class);
            String type = mainStockRadio.isChecked() ? "DISTRIBUTOR_STOCK_LIST" : (returnStockRadio.isChecked()) ? "DISTRIBUTOR_RETURN_STOCK_LIST" : null;
            intent.putExtra("TYPE", type);
            intent.putExtra("SELECT_ONLY", true);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        } else {
            intent = new Intent(this, OrderProductActivity.class);
            intent.putExtra("SELECT_ONLY", true);
            intent.putExtra("IS_PRIMARY", primaryOrder);
        }
        startActivityForResult(intent, productRequestCode);
    }

    private void clearCustomer() {
        customer = null;
        updateCustomerView();
    }

    private void clearDistributor() {
        distributor = null;
        updateDistributorView();
    }

    /**
     * Asks for a quantity for the product just picked; the number-only field is parsed on OK,
     * blank input becomes 1, and Cancel drops the product without adding it.
     */
    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(20, 0, 20, 0);
        EditText quantityEdit = new EditText(this);
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(quantityEdit);
        builder.setView(layout);
        builder.setPositiveButton(R.string.action_dialog_ok, (DialogInterface.OnClickListener) (dialog, which) -> {
            onQuantityConfirmed(product, quantityEdit, dialog, which);
        });
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    /**
     * Merges by ProductDTO.equals: a product already listed has the new amount added to it (3 plus
     * 2 gives 5), while a new product is appended as its own line. Products without an id are
     * ignored. A typed 0 parses as 0 and still creates or keeps a line.
     */
    private void addProductQuantity(ProductDTO product, int quantity) {
        if (product == null || product.getId() == null) return;
        if (returnItems == null) {
            returnItems = new ArrayList<>();
        }
        int index = -1;
        for (int i = 0; i < returnItems.size(); i++) {
            if (product.equals(returnItems.get(i).getProduct())) {
                index = i;
                break;
            }
        }
        // This fresh object is kept only for a new product; otherwise it is replaced by the
        // existing entry, which is then changed in place.
        ReturnDTO returnItem = new ReturnDTO();
        if (index == -1) {
            returnItem.setProduct(product);
            returnItem.setQuantity((double) quantity);
            returnItems.add(returnItem);
        } else {
            returnItem = returnItems.get(index);
            returnItem.setQuantity(returnItem.getQuantity() + quantity);
        }
        // Rows are built from the list rather than updated, so a full redraw is needed after every
        // change.
        refreshProductList();
    }

    private TextView createProductNameView(String productName, float weight) {
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(productName);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    /**
     * The watcher writes each edit straight into returnItems at the index captured when the row
     * was built, so the list matches the screen without any save step. refreshProductList rebuilds
     * every row after each add or delete, so those indexes are renewed whenever positions shift.
     */
    private EditText createQuantityField(String quantity, int index) {
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER);
        editText.setText(quantity);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field stores 1 rather than 0 while the field itself stays empty;
                // deleting "5" leaves a quantity of 1.
                int quantity = parseQuantity(s.toString());
                ReturnDTO returnItem = returnItems.get(index);
                returnItem.setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return editText;
    }

    /**
     * Falls back to 1 for null, blank or non-integer text, including numbers too large for int:
     * "12" gives 12, "" gives 1 and "99999999999" gives 1. Only the blank check trims, so text
     * with spaces around the digits fails parseInt and also gives 1.
     */
    private int parseQuantity(String quantityStr) {
        if (quantityStr != null && quantityStr.trim().length() > 0) {
            try {
                return Integer.parseInt(quantityStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * Both image actions create the helper on first use, wired to imageListener, then hand off to
     * it; the outcome returns later through onActivityResult and the listener.
     */
    private void captureImage() {
        if (imageHelper == null) {
            initImageHelper();
        }
        imageHelper.openCamera();
    }

    private void browseImage() {
        if (imageHelper == null) {
            initImageHelper();
        }
        imageHelper.openGallery();
    }

    private void validateAndSubmit() {
        if (validateInput()) {
            submitReturn();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: customer (customer
     * mode only), distributor, at least one line, a reason past the placeholder, and for
     * distributor returns a stock source. Line quantities are not checked here.
     */
    private boolean validateInput() {
        int messageCode;
        if (!primaryOrder) {
            if (customer == null || customer.getId() == null) {
                messageCode = R.string.order_add_validation_customer;
                showToast(messageCode);
                return false;
            }
        }
        if (distributor == null || distributor.getId() == null) {
            messageCode = R.string.order_add_validation_distributor;
            showToast(messageCode);
            return false;
        }
        if (returnItems == null || returnItems.size() == 0) {
            messageCode = R.string.return_validation_product;
            showToast(messageCode);
            return false;
        }
        if (returnReasonSpinner.getSelectedItemPosition() == 0) {
            messageCode = R.string.return_validation_return_reason;
            showToast(messageCode);
            return false;
        }
        if (primaryOrder) {
            if (!mainStockRadio.isChecked() && !returnStockRadio.isChecked()) {
                messageCode = R.string.return_validation_stock_from;
                showToast(messageCode);
                return false;
            }
        }
        return true;
    }

    /**
     * The mode picks the endpoint and DTO type; both paths end in handleSubmitResponse.
     */
    private void submitReturn() {
        if (primaryOrder) {
            submitDistributorReturn();
        } else {
            submitCustomerReturn();
        }
    }

    /**
     * Sends one CustomerReturnDTO per line, each repeating the customer, distributor, reason,
     * comment and image, all wrapped in an outer DTO's list. The call runs asynchronously, and the
     * progress indicator stays up until either callback hides it.
     */
    private void submitCustomerReturn() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        CustomerReturnDTO dto = new CustomerReturnDTO();
        int reasonPosition = returnReasonSpinner.getSelectedItemPosition();
        String reason = returnReasons.get(reasonPosition);
        String comment = commentEdit.getText().toString();
        List<CustomerReturnDTO> list = new ArrayList<>();
        if (returnItems != null) {
            for (ReturnDTO e : returnItems) {
                CustomerReturnDTO temp = new CustomerReturnDTO();
                temp.setCustomer(customer);
                temp.setDistributor(distributor);
                temp.setProduct(e.getProduct());
                temp.setQuantity(e.getQuantity());
                temp.setReturnReason(reason);
                temp.setNote(comment);
                temp.setImage(imagePath);
                temp.setImageType(imageType);
                list.add(temp);
            }
        }
        dto.setList(list);
        Call<BaseMultipleAddResponse> call = retrofit.create(CustomerReturnService.class).addReturns(dto);
        showProgress();
        call.enqueue(
                new Callback<BaseMultipleAddResponse>() {
                    @Override
                    public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                        hideProgress();
                        showErrorDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                        hideProgress();
                        // A 401 refreshes the token and tells the user, but the return is not
                        // resent, so it has to be submitted again; if the refresh throws, the
                        // exception is only printed.
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refreshToken(context);
                                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            onCustomerReturnSubmitted(response.body());
                        } else {
                            try {
                                String json = response.errorBody().string();
                                ObjectMapper mapper = new ObjectMapper();
                                BaseMultipleAddResponse res = mapper.readValue(json, BaseMultipleAddResponse.class);
                                onCustomerReturnSubmitted(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorDialog(R.string.dialog_title_error, e.getMessage());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Batches lines the same way as the customer path, without a customer. returnFromMainStock is
     * true for main stock, false for return stock, and null only if neither radio is checked,
     * which validateInput already rules out.
     */
    private void submitDistributorReturn() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        DistributorReturnDTO dto = new DistributorReturnDTO();
        int reasonPosition = returnReasonSpinner.getSelectedItemPosition();
        String reason = returnReasons.get(reasonPosition);
        String comment = commentEdit.getText().toString();
        Boolean returnFromMainStock = null;
        if (mainStockRadio.isChecked()) {
            returnFromMainStock = true;
        } else if (returnStockRadio.isChecked()) {
            returnFromMainStock = false;
        }
        List<DistributorReturnDTO> list = new ArrayList<>();
        if (returnItems != null) {
            for (ReturnDTO e : returnItems) {
                DistributorReturnDTO temp = new DistributorReturnDTO();
                temp.setDistributor(distributor);
                temp.setProduct(e.getProduct());
                temp.setQuantity(e.getQuantity());
                temp.setReturnReason(reason);
                temp.setReturnFromMainStock(returnFromMainStock);
                temp.setNote(comment);
                temp.setImage(imagePath);
                temp.setImageType(imageType);
                list.add(temp);
            }
        }
        dto.setList(list);
        Call<BaseMultipleAddResponse> call = retrofit.create(DistributorReturnService.class).addReturns(dto);
        showProgress();
        call.enqueue(
                new Callback<BaseMultipleAddResponse>() {
                    @Override
                    public void onFailure(Call<BaseMultipleAddResponse> call, Throwable t) {
                        hideProgress();
                        showErrorDialog(R.string.dialog_title_error, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseMultipleAddResponse> call, Response<BaseMultipleAddResponse> response) {
                        hideProgress();
                        if (response.code() == 401) {
                            try {
                                TokenRefresher.refreshToken(context);
                                showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (response.isSuccessful() || response.body() != null) {
                            onDistributorReturnSubmitted(response.body());
                        } else {
                            try {
                                String json = response.errorBody().string();
                                ObjectMapper mapper = new ObjectMapper();
                                BaseMultipleAddResponse res = mapper.readValue(json, BaseMultipleAddResponse.class);
                                onDistributorReturnSubmitted(res);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorDialog(R.string.dialog_title_error, e.getMessage());
                            }
                        }
                    }
                }
        );
    }

    private void onCustomerReturnSubmitted(BaseMultipleAddResponse response) {
        handleSubmitResponse(response);
    }

    private void onDistributorReturnSubmitted(BaseMultipleAddResponse response) {
        handleSubmitResponse(response);
    }

    /**
     * Shared by both submit paths. checkResponse runs first, and the reply is then accepted only
     * if its data holds a non-empty id list. Any exception from these steps, including
     * MissingDataException for absent data or ids, leads to an error dialog with its message
     * instead of the success dialog.
     */
    private void handleSubmitResponse(BaseMultipleAddResponse response) {
        try {
            checkResponse(response);
            BaseMultipleAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            List<Long> idList = data.getIdList();
            if (idList == null || idList.size() == 0) {
                throw new MissingDataException("IdList");
            }
            showSuccessDialog(R.string.dialog_title_success, R.string.return_add_submit_successful);
        } catch (Exception e) {
            showErrorDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    private void initImageHelper() {
        imageHelper = new PhotoHelper(this, imageListener);
    }


    //region Events

    private void onCustomerAddClick(View view) {
        openCustomerList();
    }

    private void onCustomerRemoveClick(View view) {
        clearCustomer();
    }

    private void onDistributorAddClick(View view) {
        openDistributorList();
    }

    private void onDistributorRemoveClick(View view) {
        clearDistributor();
    }

    private void onAddItemClick(View view) {
        openProductPicker();
    }

    private void onBrowseClick(View view) {
        browseImage();
    }

    private void onCaptureClick(View view) {
        captureImage();
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    /**
     * Returns true so the long press is consumed and no further click handling follows.
     */
    private boolean onProductLongClick(int index, View view) {
        showDeleteProductDialog(index);
        return true;
    }

    /**
     * The warning names the product, and the line is removed only through the positive button.
     */
    private void showDeleteProductDialog(int index) {
        showConfirmDialog(
                R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.order_add_product_delete_message),
                        returnItems.get(index).getProduct().getName()),
                (dialog, which) -> onDeleteProductConfirmed(index, dialog, which),
                null);
    }

    /**
     * Removing shifts later items down, so the rows are rebuilt to renew the indexes held by the
     * watchers and long-click handlers.
     */
    private void onDeleteProductConfirmed(int index, DialogInterface dialog, int which) {
        returnItems.remove(index);
        refreshProductList();
    }

    private void onQuantityConfirmed(final ProductDTO product, EditText quantityEdit, DialogInterface dialogInterface, int i) {
        String quantityStr = quantityEdit.getText().toString();
        int quantity = parseQuantity(quantityStr);
        addProductQuantity(product, quantity);
    }

    /**
     * Routes each result by request code. Picker results replace the chosen customer or
     * distributor and redraw that panel, while a product result adds nothing yet and opens the
     * quantity dialog. Results for 901 and 902 go to the image helper only if it exists, and
     * cancelled results or missing intents are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == distributorRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    distributor = ((DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY"));
                    updateDistributorView();
                }
            }
        } else if (requestCode == customerRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    customer = ((CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY"));
                    updateCustomerView();
                }
            }
        } else if (requestCode == productRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                    if (product != null) {
                        showQuantityDialog(product);
                    }
                }
            }
        } else if (requestCode == 901) {
            if (resultCode == RESULT_OK && imageHelper != null) {
                imageHelper.onCameraResult();
            }
        } else if (requestCode == 902) {
            if (resultCode == RESULT_OK && data != null && imageHelper != null) {
                imageHelper.onGalleryResult(data);
            }
        }
    }

    /**
     * Back never leaves directly: the form closes only after the user confirms, and everything
     * entered is then discarded because nothing here is saved.
     */
    @Override
    public void onBackPressed() {
        showConfirmDialog(
                R.string.dialog_title_warning,
                getResources().getString(R.string.return_add_exit_confirm),
                (dialog, which) -> onExitConfirmed(dialog, which),
                null);
    }

    private void onExitConfirmed(DialogInterface dialog, int i) {
        finish();
    }
    //endregion
}
