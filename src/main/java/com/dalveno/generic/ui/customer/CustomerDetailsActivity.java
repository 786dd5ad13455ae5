/*
 * Shows one customer's profile, money figures and a grid of actions, starting from the CustomerDTO
 * passed under the CUSTOMER_DETAILS_KEY extra. bindData fills every view from the shared customer
 * field and ends by rebuilding the permission-filtered action grid, whose intents each carry that
 * same customer. The sync toolbar item calls fetchCustomerDetails, which requests the customer by
 * id through Retrofit. showCustomerDetails checks the reply, replaces the customer field, rebinds
 * the views and saves the customer to CustomerStore.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.CircleTransformation;
import utils.CommonUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import database.CustomerStore;

import exception.MissingDataException;

import menu.MenuAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.menu.RetrofitProvider;
import helper.PermissionChecker;

import service.CustomerService;

import base.BaseActivity;

import enums.Permission;

import model.ActionItem;

public class CustomerDetailsActivity extends BaseActivity {

  private TextView customerNameView;
  private TextView addressView;
  private TextView customerCodeView;
  private ImageView customerImageView;
  private TextView marketView;
  private TextView mobileView;
  private TextView creditLimitView;
  private TextView balanceView;
  private TextView dueView;
  private TextView currentMonthInvoicedAmountView;
  private TextView currentMonthPaymentAmountView;
  private RecyclerView recyclerView;
  /**
   * Not null once readExtras has run, because it falls back to an empty CustomerDTO there, and
   * showCustomerDetails only replaces it with a non-null customer; bindData and every intent
   * builder read it without a null check.
   */
  private CustomerDTO customer;

  /**
   * Adds up to four actions in a fixed order (add order, order list, update location, return),
   * each only when its permission check passes, so a user with none of the permissions gets an
   * empty grid. Every intent is built during this call, so it carries the customer as it stands
   * now.
   */
  private List<ActionItem> buildMenuItems() {
    List<ActionItem> menuItems = new ArrayList<>();
    if (PermissionChecker.hasPermission(this, Permission.CREATE_SECONDARY_ORDER)) {
      menuItems.add(
        new ActionItem(
          getResources().getString(R.string.customer_menu_add_order),
          R.drawable.ic_order_add,
          buildOrderAddIntent()
        )
      );
    }
    if (PermissionChecker.hasPermission(this, Permission.VIEW_SECONDARY_ORDER)) {
      menuItems.add(
        new ActionItem(
          getResources().getString(R.string.customer_menu_order_list),
          R.drawable.ic_order_list,
          buildOrderListIntent()
        )
      );
    }
    // The location action is offered when either EDIT_CUSTOMER or UPDATE_CUSTOMER_LOCATION is
    // held.
    if (
      PermissionChecker.hasPermission(this, Permission.EDIT_CUSTOMER) ||
      PermissionChecker.hasPermission(this, Permission.UPDATE_CUSTOMER_LOCATION)
    ) {
      menuItems.add(
        new ActionItem(
          getResources().getString(R.string.customer_menu_update_location),
          R.drawable.ic_location,
          buildUpdateLocationIntent()
        )
      );
    }
    if (PermissionChecker.hasPermission(this, Permission.CREATE_CUSTOMER_RETURN)) {
      menuItems.add(
        new ActionItem(
          getResources().getString(R.string.customer_menu_return),
          R.drawable.ic_return,
          buildReturnAddIntent()
        )
      );
    }
    return menuItems;
  }

  /**
   * Each builder puts the customer under CUSTOMER_DETAILS_KEY, the same key readExtras reads and
   * CustomerListActivity writes.
   */
  private Intent buildOrderAddIntent() {
    Intent intent = new Intent(this, OrderAddActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", false);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    return intent;
  }

  private Intent buildOrderListIntent() {
    Intent intent = new Intent(this, OrderListActivity.class);
    intent.putExtra("IS_PRIMARY_ORDER", false);
    intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_CUSTOMER");
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    return intent;
  }

  private Intent buildReturnAddIntent() {
    Intent intent = new Intent(this, ReturnAddActivity.class);
    // The return screen gets its flag as IS_PRIMARY, not IS_PRIMARY_ORDER as the order screens do.
    intent.putExtra("IS_PRIMARY", false);
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    return intent;
  }

  private Intent buildUpdateLocationIntent() {
    Intent intent = new Intent(this, UpdateLocationAndImageActivity.class);
    intent.putExtra("COMMAND", "UPDATE_CUSTOMER_LOCATION_AND_IMAGE");
    intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
    return intent;
  }

  /**
   * Joins "level: name" pairs with ", ", translating both parts and using the dummy_string
   * resource when a market has no level. For example, a list holding a market named North at level
   * Zone, a null entry and a market named East with no level gives "Zone: North, <dummy_string>:
   * East". A null or empty list gives "".
   */
  private String buildMarketText(List<MarketDTO> markets) {
    StringBuilder sb = new StringBuilder();
    if (CommonUtils.isNotEmpty(markets)) {
      for (MarketDTO market : markets) {
        // Null entries are skipped without leaving a stray separator, because the separator
        // depends only on what has already been appended.
        if (market == null) {
          continue;
        }
        String s = String.format(
          "%s: %s",
          market.getMarketLevel() != null
            ? StringUtils.translate(this, market.getMarketLevel().getName())
            : getResources().getString(R.string.dummy_string),
          StringUtils.translate(this, market.getName())
        );
        // The separator goes in only when something has already been written, so the first entry
        // gets no leading comma.
        if (sb.length() > 0) {
          sb.append(", ");
        }
        sb.append(s);
      }
    }
    return sb.toString();
  }

  /**
   * Any failure, whether from checkResponse or from a missing data or customer object, ends in an
   * error dialog, and the current customer and views stay as they were.
   */
  private void showCustomerDetails(CustomerDetailsResponse response) {
    try {
      checkResponse(response);
      CustomerDetailsResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException("Data");
      }
      CustomerDTO c = data.getCustomer();
      if (c == null) {
        throw new MissingDataException("Customer");
      }
      // The field is set before bindData because bindData and the menu intents read the field, not
      // the argument. The customer is saved only after binding succeeds.
      this.customer = c;
      bindData();
      CustomerStore customerStore = new CustomerStore(this);
      customerStore.save(c);
    } catch (Exception e) {
      showErrorDialog(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Runs at the end of every bindData, so after a sync a new adapter replaces the old one and its
   * intents carry the refreshed customer. The grid has three columns.
   */
  private void setupRecyclerView() {
    recyclerView.setHasFixedSize(true);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    recyclerView.setLayoutManager(layoutManager);
    MenuAdapter menuAdapter = new MenuAdapter(this, buildMenuItems());
    recyclerView.setAdapter(menuAdapter);
  }

  /**
   * A customer with no id, such as the empty one readExtras creates when no extra was passed,
   * makes the sync button do nothing.
   */
  private void fetchCustomerDetails() {
    if (customer == null || customer.getId() == null) {
      return;
    }
    retrofit2.Retrofit apiClient = RetrofitProvider.getRetrofit(this);
    CustomerService customerService = apiClient.create(CustomerService.class);
    Call<CustomerDetailsResponse> call = customerService.getCustomerDetails(customer.getId());
    // The progress indicator is shown before the request is queued, and each callback hides it
    // first, so it is cleared on both failure and response.
    showProgress();
    call.enqueue(
      new Callback<CustomerDetailsResponse>() {
        @Override
        public void onFailure(Call<CustomerDetailsResponse> call, Throwable t) {
          hideProgress();
          showErrorDialog(R.string.dialog_title_error, t.getMessage());
        }

        @Override
        public void onResponse(
          Call<CustomerDetailsResponse> call,
          Response<CustomerDetailsResponse> response
        ) {
          hideProgress();
          try {
            if (response.code() == 401) {
              // Unauthorized: refresh the stored token
              TokenRefresher.refreshToken(context);
              showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
            } else if (response.isSuccessful() || response.body() != null) {
              CustomerDetailsResponse result = response.body();
              showCustomerDetails(result);
            } else {
              // For an error status with no parsed body, the raw error payload is read into the
              // same response type with Jackson, so its contents go through the same checks and
              // error dialog.
              String errorBody = response.errorBody().string();
              ObjectMapper objectMapper = new ObjectMapper();
              CustomerDetailsResponse result = objectMapper.readValue(
                errorBody,
                CustomerDetailsResponse.class
              );
              showCustomerDetails(result);
            }
          } catch (Exception e) {
            // A failure to read or parse the body here is logged and shown as an error dialog.
            e.printStackTrace();
            showErrorDialog(R.string.dialog_title_error, e.getMessage());
          }
        }
      }
    );
  }

  @Override
  protected void setupContentView() {
    setContentView(R.layout.activity_customer_details);
  }

  @Override
  protected void readExtras() {
    super.readExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      this.customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
    }
    // Falling back to an empty customer lets bindData and the intent builders run even when no
    // customer was passed.
    if (this.customer == null) {
      this.customer = new CustomerDTO();
    }
  }

  @Override
  protected void findViews() {
    super.findViews();
    customerNameView = (TextView) findViewById(R.id.tv_customer_name);
    addressView = (TextView) findViewById(R.id.tv_address);
    customerCodeView = (TextView) findViewById(R.id.tv_customer_code);
    customerImageView = (ImageView) findViewById(R.id.iv_customer);
    marketView = (TextView) findViewById(R.id.tv_market);
    mobileView = (TextView) findViewById(R.id.tv_customer_mobile);
    creditLimitView = (TextView) findViewById(R.id.tv_credit_limit);
    balanceView = (TextView) findViewById(R.id.tv_balance);
    dueView = (TextView) findViewById(R.id.tv_due);
    currentMonthInvoicedAmountView =
      (TextView) findViewById(R.id.tv_current_month_invoiced_amount);
    currentMonthPaymentAmountView =
      (TextView) findViewById(R.id.tv_current_month_payment_amount);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
  }

  @Override
  protected void bindData() {
    super.bindData();
    // When the name is empty, the name view is left untouched and keeps whatever text it already
    // had.
    if (CommonUtils.isNotEmpty(this.customer.getCustomerName())) {
      customerNameView.setText(String.format("%s", customer.getCustomerName()));
    }
    addressView.setText(
      String.format(
        getResources().getString(R.string.customer_address_tv),
        customer.getAddress()
      )
    );
    customerCodeView.setText(
      String.format(
        getResources().getString(R.string.customer_code_tv),
        customer.getCustomerCode()
      )
    );
    // The customer icon is shown while the image loads and again if loading fails; the result goes
    // through CircleTransformation before it is shown.
    Picasso
      .get()
      .load(CommonUtils.getImageUrl(customer.getImage()))
      .placeholder(getResources().getDrawable(R.drawable.ic_customer))
      .error(getResources().getDrawable(R.drawable.ic_customer))
      .transform(new CircleTransformation())
      .into(customerImageView);
    marketView.setText(buildMarketText(customer.getMarketList()));
    // Mobile, credit limit, balance and due each show the dummy_string resource when their value
    // is null.
    mobileView.setText(
      String.format(
        getResources().getString(R.string.common_mobile_tv),
        customer.getMobile() == null
          ? getResources().getString(R.string.dummy_string)
          : customer.getMobile()
      )
    );
    creditLimitView.setText(
      String.format(
        getResources().getString(R.string.credit_limit_tv),
        customer.getCreditLimit() == null
          ? getResources().getString(R.string.dummy_string)
          : customer.getCreditLimit()
      )
    );
    balanceView.setText(
      String.format(
        getResources().getString(R.string.balance_tv),
        customer.getBalance() == null
          ? getResources().getString(R.string.dummy_string)
          : customer.getBalance()
      )
    );
    dueView.setText(
      String.format(
        getResources().getString(R.string.due_tv),
        customer.getDue() == null
          ? getResources().getString(R.string.dummy_string)
          : customer.getDue()
      )
    );
    // The two current-month amounts are passed as they are to StringUtils.formatWithResource, with
    // no null fallback in this method.
    currentMonthInvoicedAmountView.setText(
      StringUtils.formatWithResource(
        this,
        R.string.customer_current_month_invoiced_amount_tv,
        customer.getCurrentMonthInvoicedAmount()
      )
    );
    currentMonthPaymentAmountView.setText(
      StringUtils.formatWithResource(
        this,
        R.string.customer_current_month_payment_amount_tv,
        customer.getCurrentMonthPaymentAmount()
      )
    );

    // Rebuilt here so the action intents always match the customer that was just shown.
    setupRecyclerView();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item id 0 is the id that onOptionsItemSelected matches to start a sync.
    menu
      .add(0, 0, 0, getResources().getString(R.string.common_sync))
      .setIcon(R.drawable.baseline_sync_white_36)
      .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        fetchCustomerDetails();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
