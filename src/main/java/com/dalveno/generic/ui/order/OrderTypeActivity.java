/*
 * Shows a menu of buttons, each of which opens OrderListActivity with an ORDER_TYPE extra and the
 * IS_PRIMARY_ORDER flag. That flag comes from the launching intent and defaults to true. The flag
 * picks primary or secondary permissions for every button. The saved-order button is also gated by
 * canCreateOrder, which initData derives from the stored saved-order list for the same flag. The
 * BaseActivity hooks share these two fields, so readExtras and initData must run before
 * setupButtons; otherwise the defaults (primary, cannot create) decide what the buttons allow.
 */
package com.dalveno.generic.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import util.StringUtils;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import h3.SavedOrderRepository;

import java.util.List;

import base.BaseActivity;

import enums.Permission;

import y2.SavedOrderEntry;

@Deprecated
public class OrderTypeActivity extends BaseActivity {

  /**
   * Defaults to primary when the intent carries no extras; it is forwarded unchanged to every list
   * this screen opens.
   */
  private boolean isPrimaryOrder = true;
  /**
   * Stays false until initData inspects the saved orders, so the saved-order button is treated as
   * unavailable before then.
   */
  private boolean canCreateOrder = false;

  private Button savedOrderButton;
  private Button orderHistoryButton;
  private Button pendingOrderButton;
  private Button approvedOrderButton;
  private Button rejectedOrderButton;

  private void onOrderHistoryClicked(View view) {
    openOrderHistory();
  }

  private void onPendingOrderClicked(View view) {
    openPendingOrderHistory();
  }

  private void onApprovedOrderClicked(View view) {
    openApprovedOrderHistory();
  }

  private void onRejectedOrderClicked(View view) {
    openRejectedOrderHistory();
  }

  private void onSavedOrderClicked(View view) {
    openSavedOrders();
  }

  /**
   * Sends the same two extras as openOrderList("SAVED_ORDER"), so OrderListActivity receives
   * identical data from either path.
   */
  private void openSavedOrders() {
    Intent intent = new Intent(this, OrderListActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
    intent.putExtra("ORDER_TYPE", "SAVED_ORDER");
    startActivity(intent);
  }

  private void openOrderHistory() {
    openOrderList("ORDER_HISTORY");
  }

  private void openPendingOrderHistory() {
    openOrderList("PENDING_ORDER_HISTORY");
  }

  private void openApprovedOrderHistory() {
    openOrderList("APPROVED_ORDER_HISTORY");
  }

  private void openRejectedOrderHistory() {
    openOrderList("REJECTED_ORDER_HISTORY");
  }

  /**
   * Every history button funnels through here; only the ORDER_TYPE string differs, for example
   * "PENDING_ORDER_HISTORY" for the pending button.
   */
  private void openOrderList(String orderType) {
    Intent intent = new Intent(this, OrderListActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", isPrimaryOrder);
    intent.putExtra("ORDER_TYPE", orderType);
    startActivity(intent);
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    savedOrderButton = findViewById(R.id.btn_saved_order);
    orderHistoryButton = findViewById(R.id.btn_order_history);
    pendingOrderButton = findViewById(R.id.btn_order_pending);
    approvedOrderButton = findViewById(R.id.btn_order_approved);
    rejectedOrderButton = findViewById(R.id.btn_order_rejected);
  }

  @Override
  protected void setupButtons() {
    super.setupButtons();
    // The saved-order button needs both the create permission matching the order kind and
    // canCreateOrder being true.
    applyPermissionWithCondition(
      savedOrderButton,
      (isPrimaryOrder) ? Permission.CREATE_PRIMARY_ORDER : Permission.CREATE_SECONDARY_ORDER,
      canCreateOrder
    );
    // Viewing pending, approved, rejected and full history all share one view permission chosen by
    // isPrimaryOrder.
    applyPermission(
      pendingOrderButton,
      (isPrimaryOrder) ? Permission.VIEW_PRIMARY_ORDER : Permission.VIEW_SECONDARY_ORDER
    );
    applyPermission(
      approvedOrderButton,
      (isPrimaryOrder) ? Permission.VIEW_PRIMARY_ORDER : Permission.VIEW_SECONDARY_ORDER
    );
    applyPermission(
      rejectedOrderButton,
      (isPrimaryOrder) ? Permission.VIEW_PRIMARY_ORDER : Permission.VIEW_SECONDARY_ORDER
    );
    applyPermission(
      orderHistoryButton,
      (isPrimaryOrder) ? Permission.VIEW_PRIMARY_ORDER : Permission.VIEW_SECONDARY_ORDER
    );
  }

  @Override
  protected void initData() {
    super.initData();
    SavedOrderRepository filterViewModel = new SavedOrderRepository(this);
    List<SavedOrderEntry> viewModelList = filterViewModel.getSavedOrderList(
      isPrimaryOrder
    );
    // The value is taken from StringUtils.isNotEmpty over the saved orders for the current flag,
    // so the create path depends on stored saved orders existing.
    canCreateOrder = StringUtils.isNotEmpty(viewModelList);
  }

  @Override
  protected void setupLayout() {
    setContentView(R.layout.activity_order_type);
  }

  @Override
  protected void readExtras() {
    super.readExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // An explicit false switches every permission and every forwarded extra to the secondary
      // variant.
      isPrimaryOrder = extras.getBoolean("IS_PRIMARY_ORDER", true);
    }
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    // The listeners call the bound fields, so bindViews must have run first or these calls hit
    // null buttons.
    savedOrderButton.setOnClickListener(v -> onSavedOrderClicked(v));
    orderHistoryButton.setOnClickListener(v -> onOrderHistoryClicked(v));
    pendingOrderButton.setOnClickListener(v -> onPendingOrderClicked(v));
    approvedOrderButton.setOnClickListener(v -> onApprovedOrderClicked(v));
    rejectedOrderButton.setOnClickListener(v -> onRejectedOrderClicked(v));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
