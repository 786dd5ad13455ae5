/*
 * Lets the user review the product lines of an order being built, change each quantity and see the
 * distributor's current stock per product, then return the edited order to the caller. The order
 * arrives as the serializable ORDER_DETAILS extra and is changed in place: quantity edits and
 * long-press deletions alter its details list directly. A stock request sends the distributor id
 * and the product ids to CurrentStockTask. Its response becomes a product-id-to-stock map, which
 * createItemView reads while every row is rebuilt. Done sends the same object back with RESULT_OK.
 */
package com.dalveno.generic.ui.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.stock.CurrentStockTask;

import base.BaseActivity;

import models.OrderStockDetails;

public class OrderStockListActivity extends BaseActivity implements ResponseListener {

    /**
     * Never null after readIntentExtras, because a missing extra is replaced by an empty instance.
     */
    private OrderStockDetails orderDetails;
    private LinearLayout dataLayout;
    private LinearLayout noDataLayout;
    private Button doneButton;
    /**
     * Holds the last stock response and stays null until one arrives.
     */
    private List<ProductStockDTO> stocks;
    /**
     * Maps product id to stock quantity, rebuilt from stocks and read by every row.
     */
    private Map<Long, Double> productStockMap;

    // utilities

    /**
     * returns quantity from edittext, 1 if it is empty or not a number
     *
     * @param quantityText text of the quantity field
     * @return parsed quantity
     */
    private int getQuantity(String quantityText) {
        // Examples: "12" gives 12 and a blank field gives 1. "1.5", "abc", " 12" (parseInt does
        // not trim) and numbers beyond int range all throw, which is logged, and 1 is kept.
        int quantity = 1;
        if (quantityText != null && quantityText.trim().length() > 0) {
            try {
                quantity = Integer.parseInt(quantityText);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return quantity;
    }

    /**
     * return order details to previous activity
     */
    private void returnOrderDetails() {
        Intent intent = new Intent();
        // The object that came in is returned under the same key, with its edits and removals
        // applied.
        intent.putExtra("ORDER_DETAILS", orderDetails);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * add product stock to maps
     */
    @SuppressLint("UseSparseArrays")
    private void buildQuantityMap() {
        // Rebuilt from scratch each time. Before any response stocks is null, so the map is empty
        // and every row shows 0 stock.
        productStockMap = new HashMap<>();
        if (!StringUtils.isEmpty(stocks)) {
            for (ProductStockDTO stock : stocks) {
                if (stock != null && stock.getProduct().getId() != null) {
                    // A missing quantity is set to 0.0 on the stock item itself, so the map never
                    // holds null.
                    if (stock.getQuantity() == null) {
                        stock.setQuantity(0.0);
                    }
                    // If a product appears twice, the later entry replaces the earlier one.
                    productStockMap.put(stock.getProduct().getId(), stock.getQuantity());
                }
            }
        }
    }

    // listeners
    private void onDoneClick(View view) {
        returnOrderDetails();
    }

    private boolean onItemLongClick(final int index, final View view) {
        confirmDeleteItem(index);
        // Returning true consumes the long press.
        return true;
    }

    private void removeItem(final int index, final DialogInterface dialogInterface, final int which) {
        orderDetails.getOrderDetailsList().remove(index);
        // A full rebuild is needed because each row captured its list index; without it, rows
        // after the removed one would delete or name the wrong line.
        refreshItemViews();
    }

    /**
     * reloads all item views
     */
    private void refreshItemViews() {
        if (StringUtils.isEmpty(orderDetails.getOrderDetailsList())) {
            // no item found
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);

            // remove previous views
            dataLayout.removeAllViews();

            // add new views
            for (int i = 0; i < orderDetails.getOrderDetailsList().size(); i++) {
                OrderDetailsBaseDTO orderDetail = orderDetails.getOrderDetailsList().get(i);
                // Rows are built in list order and each gets its own list index, so a skipped null
                // entry does not shift the others' indexes.
                View v = createItemView(orderDetail, i);
                if (v != null) {
                    dataLayout.addView(v);
                }
            }
        }
    }

    /**
     * creates item views
     *
     * @param orderDetail order detail shown in the item
     * @param index position of the item
     */
    private View createItemView(OrderDetailsBaseDTO orderDetail, final int index) {
        if (orderDetail != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflated without a parent, so the item root's layout parameters are not applied by
            // the inflater.
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.listitem_order_stock, null);

            TextView productTextView = v.findViewById(R.id.tv_product);
            EditText quantityEditText = v.findViewById(R.id.et_quantity);
            TextView stockTextView = v.findViewById(R.id.tv_stock);

            // set default quantity
            if (orderDetail.getQuantity() == null) {
                orderDetail.setQuantity(0.0);
            }
            // process product stock
            Double stock = orderDetail.getProduct() != null
                    ? productStockMap.get(orderDetail.getProduct().getId()) : null;
            // A product missing from the map shows a stock of 0.
            if (stock == null) {
                stock = 0.0;
            }
            // set product
            if (orderDetail.getProduct() != null) {
                String productName = orderDetail.getProduct().getName();
                productTextView.setText(DialogUtils.getDisplayText(this, productName));
            }
            // set quantity
            quantityEditText.setText(DialogUtils.formatAsInt(this, R.string.common_double_to_int_tv, orderDetail.getQuantity()));

            // set stock
            stockTextView.setText(DialogUtils.formatAsInt(this, R.string.common_double_to_int_tv, stock));

            // add listener to quantity
            quantityEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every keystroke writes the parsed value back. Clearing the field stores 1,
                    // not 0, and "7" stores 7.0.
                    int quantity = getQuantity(charSequence.toString());
                    orderDetail.setQuantity(Double.valueOf(quantity));
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // add listener for long click
            v.setOnLongClickListener((view) -> onItemLongClick(index, view));


            return v;
        }
        return null;
    }

    /**
     * show delete dialog
     *
     * @param position position of the item to delete
     */
    private void confirmDeleteItem(final int position) {
        // The message shows the product name of the line at that position; the second button has
        // no listener of its own.
        showConfirmationDialog(R.string.dialog_title_warning,
                String.format(
                        getResources().getString(R.string.order_add_product_delete_message),
                        orderDetails.getOrderDetailsList().get(position).getProduct() == null
                                ? "" : orderDetails.getOrderDetailsList().get(position).getProduct().getName()),
                (dialog, which) -> this.removeItem(position, dialog, which), (DialogInterface.OnClickListener) null);
    }


    private void requestStockData() {
        // The distributor is checked before the lines, and a failed check shows a message instead
        // of sending a request.
        if (orderDetails.getDistributor() == null || orderDetails.getDistributor().getId() == null) {
            showMessage(R.string.order_add_validation_distributor);
        } else if (StringUtils.isEmpty(orderDetails.getOrderDetailsList())) {
            showMessage(R.string.order_add_validation_product);
        } else {
            SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
            criteriaDTO.setDistributorId(orderDetails.getDistributor().getId());
            List<Long> productIdList = new ArrayList<>();
            for (OrderDetailsBaseDTO detailsBaseDTO : orderDetails.getOrderDetailsList()) {
                // Lines without a product or product id are left out of the requested ids.
                if (detailsBaseDTO != null && detailsBaseDTO.getProduct() != null && detailsBaseDTO.getProduct().getId() != null) {
                    productIdList.add(detailsBaseDTO.getProduct().getId());
                }
            }
            criteriaDTO.setProductIdList(productIdList);
            // The result comes back through onApiResponse on this activity.
            new CurrentStockTask(this, this).requestStock(criteriaDTO);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_stock_list);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderDetails = (OrderStockDetails) bundle.getSerializable("ORDER_DETAILS");
        }
        // A missing or null extra yields an empty order, which shows the no-data layout.
        if (orderDetails == null) {
            orderDetails = new OrderStockDetails();
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        doneButton.setOnClickListener((view) -> onDoneClick(view));
    }

    @Override
    protected void onStockRequested() {
        super.onStockRequested();
        // Each stock request validates the order first and may end with only a message.
        requestStockData();

    }

    @Override
    protected void initData() {
        super.initData();
        // At this point no response has arrived yet, so the map starts empty.
        buildQuantityMap();
    }

    @Override
    protected void findViews() {
        super.findViews();
        dataLayout = findViewById(R.id.ll_data);
        noDataLayout = findViewById(R.id.ll_no_data);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        // Every refresh rebuilds all rows from the details list and the current stock map.
        refreshItemViews();
    }


    @Override
    public void onApiResponse(ApiResponse response) {
        if (response == null) {
            return;
        }
        // Responses are matched on CurrentStockTask.requestCode. A payload that is not a list
        // fails the cast, is logged, and leaves the previous stock values on screen.
        if (StringUtils.isEqual(CurrentStockTask.requestCode, response.getRequestCode())) {
            try {
                stocks = (List<ProductStockDTO>) response.getData();
                buildQuantityMap();
                refreshViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
