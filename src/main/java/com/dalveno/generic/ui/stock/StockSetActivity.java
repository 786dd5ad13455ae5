/*
 * Builds a stock entry for one distributor and posts it to the server as a
 * DistributorStockTransactionDTO. The distributor and products are picked in other activities
 * started for a result, and the two request codes route their answers in onActivityResult. A
 * picked product asks for a quantity and is merged into productStocks. The list is then redrawn as
 * rows whose quantity fields write back into that same list by position. "STOCK_SET" starts with a
 * given distributor, while "STOCK_RESET" starts from one existing distributor stock entry. Submit
 * validates the distributor and product list and then sends the list as it is, including any
 * quantities edited inline.
 */
package com.dalveno.generic.ui.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import api.StockService;
import app.menu.RetrofitProvider;

import util.StringUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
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

import base.BaseActivity;

public class StockSetActivity extends BaseActivity {

    /**
     * The two request codes tell the distributor picker's result apart from the product picker's
     * in onActivityResult.
     */
    private final int distributorRequestCode = 101;
    private final int productRequestCode = 102;

    private LinearLayout distributorAddLayout;
    private LinearLayout distributorInfoLayout;
    private LinearLayout productListLayout;
    private TextView distributorNameView;
    private TextView distributorCodeView;
    private TextView distributorAddressView;
    private ImageView addDistributorButton;
    private ImageView removeDistributorButton;
    private ImageView addItemButton;
    private Button submitButton;

    private DistributorDTO distributor;
    /**
     * Null until a product is added or a reset entry is seeded. Row positions in the layout match
     * indexes into this list, which the quantity fields and long-press removal rely on.
     */
    private List<ProductStockDTO> productStocks;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_stock_set);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing or unknown type leaves both the distributor and the product list empty.
            String type = bundle.getString("TYPE");
            if (StringUtils.isEqual(type, "STOCK_SET")) {
                distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            } else if (StringUtils.isEqual(type, "STOCK_RESET")) {
                DistributorStockDTO distributorStock = (DistributorStockDTO) bundle.getSerializable("DISTRIBUTOR_STOCK_DETAILS");
                if (distributorStock != null) {
                    distributor = distributorStock.getDistributor();
                    if(productStocks == null) productStocks = new ArrayList<>();
                    // The reset entry is stored as a ProductStockDTO, so the submitted list
                    // carries the existing stock with its product and current quantity.
                    productStocks.add(distributorStock);
                }
            }
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        addDistributorButton.setOnClickListener(this::onAddDistributorClick);
        removeDistributorButton.setOnClickListener(this::onRemoveDistributorClick);
        addItemButton.setOnClickListener(this::onAddItemClick);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    protected void findViews() {
        super.findViews();
        distributorAddLayout = findViewById(R.id.ll_distributor_add);
        addDistributorButton = findViewById(R.id.iv_distributor_add);
        distributorInfoLayout = findViewById(R.id.ll_distributor);
        distributorNameView = findViewById(R.id.tv_distributor_name);
        removeDistributorButton = findViewById(R.id.iv_distributor_remove);
        distributorCodeView = findViewById(R.id.tv_distributor_code);
        distributorAddressView = findViewById(R.id.tv_distributor_address);
        addItemButton = findViewById(R.id.iv_add_item);
        productListLayout = findViewById(R.id.ll_product_list);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        refreshDistributorView();
        refreshProductList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or cancelled pickers, are ignored.
        if (requestCode == distributorRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // Replaces any current distributor; a result without the extra sets it to null
                    // and the "add distributor" layout is shown again.
                    distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
                    refreshDistributorView();
                }
            }
        } else if (requestCode == productRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    ProductDTO product = (ProductDTO) bundle.getSerializable("PRODUCT_DETAILS_KEY");
                    if (product != null) {
                        // The product is not added until the quantity dialog is confirmed;
                        // cancelling it drops the pick.
                        showQuantityDialog(product);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; only confirming the dialog calls finish through
        // onExitConfirmed.
        showConfirmDialog(R.string.dialog_title_warning,
                getResources().getString(R.string.stock_add_exit_confirm),
                this::onExitConfirmed, null);
    }

    private void refreshDistributorView() {
        if (distributor != null) {
            distributorNameView.setText(String.format(getResources().getString(R.string.order_add_distributor_name), distributor.getName()));
            distributorCodeView.setText(String.format(getResources().getString(R.string.order_add_distributor_code), distributor.getCode()));
            distributorAddressView.setText(String.format(getResources().getString(R.string.order_add_distributor_address), distributor.getAddress()));
            distributorAddLayout.setVisibility(View.GONE);
            distributorInfoLayout.setVisibility(View.VISIBLE);
        } else {
            distributorAddLayout.setVisibility(View.VISIBLE);
            distributorInfoLayout.setVisibility(View.GONE);
        }
    }

    private void refreshProductList() {
        // Returns without touching the layout when no product has been added yet.
        if (productStocks == null) return;
        productListLayout.removeAllViews();
        // The counter goes up for every entry, even null entries or ones without a product that
        // get no row, so each row's index stays the entry's position in productStocks.
        int i = 0;
        for (ProductStockDTO productStock : productStocks) {
            if (productStock != null) {
                ProductDTO product = productStock.getProduct();
                if (product != null) {
                    LinearLayout itemLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    itemLayout.setLayoutParams(parentParams);
                    itemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    itemLayout.setGravity(Gravity.CENTER);
                    itemLayout.addView(createLabel(String.format("%s", product.getName())));
                    // Shows the quantity with no decimals and US formatting, so for example 12.0
                    // is shown as "12" whatever the device locale.
                    itemLayout.addView(createQuantityInput(String.format(Locale.US, "%.0f", productStock.getQuantity()), i));
                    // A final copy of the index is needed for the lambda; it stays valid until the
                    // list is rebuilt after a removal.
                    final int selectedIndex = i;
                    itemLayout.setOnLongClickListener((v) -> onProductLongClick(selectedIndex, v));
                    productListLayout.addView(itemLayout);
                }
            }
            i++;
        }
    }

    private void onAddDistributorClick(View view) {
        openDistributorPicker();
    }

    private void onRemoveDistributorClick(View view) {
        clearDistributor();
    }

    private void onAddItemClick(View view) {
        openProductPicker();
    }

    private void onSubmitClick(View view) {
        onSubmitClicked();
    }

    private void onSubmitClicked() {
        if (validateInput()) {
            submit();
        }
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    private boolean onProductLongClick(int index, View view) {
        confirmRemoveProduct(index);
        return true;
    }

    private void openProductPicker() {
        Intent intent = new Intent(this, OrderProductActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, productRequestCode);
    }

    private void openDistributorPicker() {
        Intent intent = new Intent(this, DistributorListActivity.class);
        intent.putExtra("SELECT_ONLY", true);
        startActivityForResult(intent, distributorRequestCode);
    }

    private TextView createLabel(String name) {
        TextView textView = new TextView(this);
        // Weight 3 here against weight 1 for the quantity field gives the name three quarters of
        // the row width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
        textView.setPadding(10, 10, 10, 10);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        return textView;
    }

    private EditText createQuantityInput(String value, int index) {
        EditText editText = new EditText(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        editText.setPadding(10, 10, 10, 10);
        editText.setLayoutParams(params);
        editText.setGravity(Gravity.CENTER);
        // The text is set before the watcher is added, so filling in the initial value does not
        // write back into the list.
        editText.setText(value);
        editText.setSingleLine(true);
        editText.setMaxLines(1);
        // Number input without the signed or decimal flags allows only whole, non-negative values
        // from the keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke; clearing the field parses as 1, so the stored quantity
                // becomes 1 while the field shows nothing.
                int quantity = parseQuantity(s.toString());
                // Updates the entry in place, so the submitted list reflects edits without a
                // redraw.
                productStocks.get(index).setQuantity((double) quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return editText;
    }

    private void confirmRemoveProduct(final int index) {
        showConfirmDialog(R.string.dialog_title_warning,
                String.format(getResources().getString(R.string.order_add_product_delete_message),
                        productStocks.get(index).getProduct().getName()),
                (dialog, which) -> removeProductAt(index, dialog, which), null);
    }

    private void removeProductAt(final int index, DialogInterface dialog, int which) {
        // Removal shifts later entries down by one, so the list is redrawn right away to give each
        // row its new index.
        productStocks.remove(index);
        refreshProductList();
    }

    private void clearDistributor() {
        distributor = null;
        refreshDistributorView();
    }

    private void showQuantityDialog(ProductDTO product) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_add_product_quantity);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(20, 0, 20, 0);
        final EditText editText = new EditText(this);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        linearLayout.addView(editText);
        builder.setView(linearLayout);
        builder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onQuantityEntered(product, editText, dialog, which));
        // Cancel has no handler, so the picked product is simply not added.
        builder.setNegativeButton(R.string.action_dialog_cancel, null);
        builder.show();
    }

    private void onQuantityEntered(ProductDTO product, final EditText editText, DialogInterface dialog, int which) {
        int quantity = parseQuantity(editText.getText().toString());
        addProductQuantity(product, quantity);
    }

    /**
     * Blank or null input gives 1. Text that fails to parse, for example a value past int range
     * such as "99999999999", is logged and also gives 1.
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

    private void addProductQuantity(ProductDTO product, int quantity) {
        // A product without an id is silently ignored.
        if (product == null || product.getId() == null) return;
        if(productStocks == null) productStocks = new ArrayList<>();
        boolean isExisting = false;
        int i = 0;
        // Finds the first entry whose product equals the picked one by ProductDTO.equals; after a
        // match, i holds that entry's index.
        for (; i < productStocks.size(); i++) {
            ProductDTO currentProduct = productStocks.get(i).getProduct();
            if (product.equals(currentProduct)) {
                isExisting = true;
                break;
            }
        }
        // This new object is used only when the product is not yet listed; otherwise it is
        // replaced by the existing entry.
        ProductStockDTO productStock = new ProductStockDTO();
        if (isExisting == false) {
            productStock.setProduct(product);
            productStock.setQuantity((double) quantity);
            productStocks.add(productStock);
        } else {
            productStock = productStocks.get(i);
            // Picking a listed product again adds to its quantity, for example an entry at 5
            // picked again with 3 becomes 8.
            productStock.setQuantity(productStock.getQuantity() + quantity);
        }
        refreshProductList();
    }

    // ####Submit Stock
    private void submit() {
        submitStock();
    }

    private boolean validateInput() {
        // The distributor needs an id as well, not just a selection.
        if (distributor == null || distributor.getId() == null) {
            showValidationMessage(R.string.order_add_validation_distributor);
            return false;
        } else if (productStocks == null || productStocks.size() == 0) {
            showValidationMessage(R.string.return_validation_product);
            return false;
        }
        return true;
    }


    private void submitStock() {
        Retrofit retrofit = RetrofitProvider.getAuthRetrofit(this);
        DistributorStockTransactionDTO transactionDTO = new DistributorStockTransactionDTO();
        transactionDTO.setDistributor(distributor);
        // The live list is sent as is, so quantities typed inline and any seeded reset entry are
        // included.
        transactionDTO.setProductStockList(productStocks);
        StockService service = retrofit.create(StockService.class);
        Call<BaseSuccessResponse> call = service.submitDistributorStock(transactionDTO);
        showProgress();
        call.enqueue(new Callback<BaseSuccessResponse>() {
            @Override
            public void onResponse(Call<BaseSuccessResponse> call, Response<BaseSuccessResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed and the user is told; the stock is not
                    // resubmitted automatically.
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleSubmitResponse(response.body());
                    } else {
                        // The error body is parsed into the same response type so the server's
                        // error payload reaches handleSubmitResponse.
                        String s = response.errorBody().string();
                        BaseSuccessResponse errorResponse = new ObjectMapper().readValue(s, BaseSuccessResponse.class);
                        handleSubmitResponse(errorResponse);
                    }
                } catch (Exception e) {
                    // Failures here, such as an unparsable error body, are logged and shown.
                    e.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleSubmitResponse(BaseSuccessResponse response) {
        try {
            // Exceptions from checkResponse or the missing-data check are shown as an error dialog
            // by the catch below.
            checkResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            boolean success = data.getSuccess();
            // The server's success flag picks the dialog; the form stays as it is in both cases.
            if (success) {
                String msg = getResources().getString(R.string.stock_set_success);
                showSuccessDialog(R.string.dialog_title_success, msg);
            } else {
                showDialog(R.string.dialog_title_error, R.string.stock_set_failed);
            }
        } catch (Exception e) {
            showErrorDialog(R.string.dialog_title_error, e.getMessage());
        }
    }
}
