/*
 * Menu of four actions: create distributor or customer deliveries by opening the invoice list, or
 * view the distributor or customer delivery lists. The TYPE extra it receives sets
 * isPendingDeliveryFromMenu, which changes the list button labels and goes to the create buttons'
 * permission checks. The same TYPE is passed unchanged to the delivery list. Each distributor
 * action sends IS_PRIMARY true and each customer action sends false.
 */
package com.dalveno.generic.ui.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import util.StringUtils;

import com.dalveno.generic.ui.invoice.InvoiceListActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import base.BaseActivity;

import enums.Permission;

public class DeliveryOptionActivity extends BaseActivity {

  private Button btnCreateDistributorDelivery;
  private Button btnCreateCustomerDelivery;
  private Button btnDistributorDelivery;
  private Button btnCustomerDelivery;

  /**
   * Derived from type in initDefaultDates, then read by refreshAdapter and applyPermissions.
   */
  private boolean isPendingDeliveryFromMenu;
  private String type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initLayout() {
    this.setContentView(R.layout.activity_delivery_option);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      type = bundle.getString("TYPE");
    }
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    btnCreateDistributorDelivery.setOnClickListener(view -> onCreateDistributorDeliveryClicked(view));
    btnCreateCustomerDelivery.setOnClickListener(view -> onCreateCustomerDeliveryClicked(view));
    btnDistributorDelivery.setOnClickListener(view -> onDistributorDeliveryClicked(view));
    btnCustomerDelivery.setOnClickListener(view -> onCustomerDeliveryClicked(view));
  }

  @Override
  protected void initDefaultDates() {
    super.initDefaultDates();
    isPendingDeliveryFromMenu =
        StringUtils.isEqual(type, "DELIVERY_LIST_FROM_PENDING_MENU");
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    btnCreateDistributorDelivery =
        (Button) this.findViewById(R.id.btn_create_distributor_delivery);
    btnCreateCustomerDelivery = (Button) this.findViewById(R.id.btn_create_customer_delivery);
    btnDistributorDelivery = (Button) this.findViewById(R.id.btn_distributor_delivery);
    btnCustomerDelivery = (Button) this.findViewById(R.id.btn_customer_delivery);
  }

  @Override
  protected void refreshAdapter() {
    super.refreshAdapter();
    // From the pending menu the list buttons are relabelled as receive actions; otherwise the
    // labels from the layout stay.
    if (isPendingDeliveryFromMenu) {
      btnDistributorDelivery.setText(R.string.delivery_option_receive_distributor_delivery);
      btnCustomerDelivery.setText(R.string.delivery_option_receive_customer_delivery);
    }
  }

  @Override
  protected void applyPermissions() {
    super.applyPermissions();
    // The create buttons depend on invoice viewing permissions and also get the pending flag,
    // while the list buttons depend only on delivery viewing permissions.
    applyConditionalPermission(btnCreateDistributorDelivery, Permission.VIEW_DISTRIBUTOR_INVOICE,
        isPendingDeliveryFromMenu);
    applyConditionalPermission(btnCreateCustomerDelivery, Permission.VIEW_CUSTOMER_RETAILER_INVOICE,
        isPendingDeliveryFromMenu);
    applyPermission(btnDistributorDelivery, Permission.VIEW_DISTRIBUTOR_DELIVERY);
    applyPermission(btnCustomerDelivery, Permission.VIEW_CUSTOMER_DELIVERY);
  }

  private void onCustomerDeliveryClicked(View view) {
    this.openDeliveryList();
  }

  private void onDistributorDeliveryClicked(View view) {
    this.openPrimaryDeliveryList();
  }

  private void onCreateCustomerDeliveryClicked(View view) {
    this.openInvoiceList();
  }

  private void onCreateDistributorDeliveryClicked(View view) {
    this.openPrimaryInvoiceList();
  }

  private void openDeliveryList() {
    this.launchDeliveryList(false);
  }

  private void openPrimaryDeliveryList() {
    this.launchDeliveryList(true);
  }

  /**
   * Forwarding type lets the list screen pick its pending-menu default status and date range.
   */
  private void launchDeliveryList(boolean isPrimary) {
    Intent intent = new Intent(this, DeliveryListActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("TYPE", type);
    startActivity(intent);
  }

  private void openPrimaryInvoiceList() {
    this.launchInvoiceList(true);
  }

  private void openInvoiceList() {
    this.launchInvoiceList(false);
  }

  /**
   * The invoice list always receives the fixed INVOICE_WAITING_FOR_DELIVERY type, never this
   * screen's own type.
   */
  private void launchInvoiceList(boolean isPrimary) {
    Intent intent = new Intent(this, InvoiceListActivity.class);
    intent.putExtra("IS_PRIMARY", isPrimary);
    intent.putExtra("TYPE", "INVOICE_WAITING_FOR_DELIVERY");
    startActivity(intent);
  }
}
