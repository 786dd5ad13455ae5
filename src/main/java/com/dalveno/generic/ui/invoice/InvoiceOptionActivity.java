/*
 * Menu screen that lets the user open either the distributor or the customer invoice list. The
 * TYPE extra it receives is passed on unchanged, and the button pressed sets IS_PRIMARY. Each
 * button is gated by its own permission in setupButtons.
 */
package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import base.BaseActivity;

import enums.Permission;

public class InvoiceOptionActivity extends BaseActivity {

    /**
     * Copied from the TYPE extra and forwarded as is; it stays null when there are no extras.
     */
    private String invoiceType;

    private Button distributorButton;
    private Button customerButton;

    private void openCustomerList() {
        launchInvoiceList(false);
    }

    private void openDistributorList() {
        launchInvoiceList(true);
    }

    /**
     * IS_PRIMARY true makes the list screen query the distributor API, and false the customer API.
     */
    private void launchInvoiceList(boolean isPrimary) {
        Intent intent = new Intent(InvoiceOptionActivity.this, InvoiceListActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        intent.putExtra("TYPE", invoiceType);
        startActivity(intent);
    }


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invoice_option);
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            invoiceType = extras.getString("TYPE");
        }
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        // Both buttons must already be found in bindViews, otherwise these calls throw.
        distributorButton.setOnClickListener(view -> onDistributorClicked(view));
        customerButton.setOnClickListener(view -> onCustomerClicked(view));
    }

    private void onDistributorClicked(View view) {
        openDistributorList();
    }

    private void onCustomerClicked(View view) {
        openCustomerList();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        distributorButton = findViewById(R.id.btn_distributor_invoice);
        customerButton = findViewById(R.id.btn_customer_invoice);
    }

    @Override
    protected void setupButtons() {
        super.setupButtons();
        // Each button is checked against its own permission, so a user may be shown only one of
        // the two lists.
        applyPermission(distributorButton, Permission.VIEW_DISTRIBUTOR_INVOICE);
        applyPermission(customerButton, Permission.VIEW_CUSTOMER_RETAILER_INVOICE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
