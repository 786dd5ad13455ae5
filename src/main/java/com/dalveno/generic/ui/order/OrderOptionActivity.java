/*
 * Shows two buttons, distributor (primary) and customer (secondary), each opening an order list
 * for that kind of order. The ORDER_TYPE extra drives everything else. SAVED_ORDER sends both
 * buttons to SavedOrderListActivity and checks create permissions instead of view permissions,
 * while two other values relabel the buttons. The class relies on BaseActivity calling
 * readIntentExtras before initData, and findViews before the hooks that use the buttons.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import base.BaseActivity;

import enums.Permission;

public class OrderOptionActivity extends BaseActivity {

    private Button distributorOrderButton;
    private Button customerOrderButton;

    private boolean isSavedOrder;
    /**
     * The raw ORDER_TYPE extra, null when absent; it is forwarded unchanged to whichever list
     * activity is opened.
     */
    private String orderType;

    private void openOrderList(boolean isPrimaryOrder) {
        Intent intent = new Intent();
        // The target depends only on isSavedOrder, so every non-saved type, including
        // PENDING_ORDER_HISTORY, opens OrderListActivity.
        intent.setClass(OrderOptionActivity.this, isSavedOrder ? SavedOrderListActivity.class : OrderListActivity.class);
        // true for the distributor button, false for the customer button.
        intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
        intent.putExtra("ORDER_TYPE", orderType);
        startActivity(intent);
    }

    // listeners
    private void onDistributorOrderClick(View view) {
        openOrderList(true);
    }

    private void onCustomerOrderClick(View view) {
        openOrderList(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_order_option);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderType = bundle.getString("ORDER_TYPE");
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        distributorOrderButton.setOnClickListener(view -> onDistributorOrderClick(view));
        customerOrderButton.setOnClickListener(view -> onCustomerOrderClick(view));
    }

    @Override
    protected void initData() {
        super.initData();
        // Computed once from the extra; a missing or different ORDER_TYPE means the normal list
        // and the view permissions.
        isSavedOrder = StringUtils.isSameText(orderType, "SAVED_ORDER");
    }

    @Override
    protected void findViews() {
        super.findViews();
        distributorOrderButton = findViewById(R.id.btn_distributor_order);
        customerOrderButton = findViewById(R.id.btn_customer_order);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();

        // Only these two types change the texts; any other value keeps the labels from the layout.
        if (StringUtils.isSameText(orderType, "PENDING_ORDER_HISTORY")) {
            distributorOrderButton.setText(R.string.order_option_distributor_order_approve);
            customerOrderButton.setText(R.string.order_option_customer_order_approve);
        } else if (StringUtils.isSameText(orderType, "ORDER_WAITING_FOR_INVOICE")) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // In the invoice flow the action bar title is also changed, but only when an
                // action bar exists.
                actionBar.setTitle(R.string.title_activity_invoice_option);
            }
            distributorOrderButton.setText(R.string.order_option_distributor_invoice_create);
            customerOrderButton.setText(R.string.order_option_customer_invoice_create);
        }
    }

    @Override
    protected void setupOrderOptions() {
        super.setupOrderOptions();

        // Each button is checked against a create permission in saved-order mode and against a
        // view permission otherwise.
        applyPermission(distributorOrderButton, isSavedOrder ? Permission.CREATE_PRIMARY_ORDER : Permission.VIEW_PRIMARY_ORDER);
        applyPermission(customerOrderButton, isSavedOrder ? Permission.CREATE_SECONDARY_ORDER : Permission.VIEW_SECONDARY_ORDER);
    }
}
