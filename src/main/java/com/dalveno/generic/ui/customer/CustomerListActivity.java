/*
 * Lists the customers saved in CustomerStore and narrows the list as the user types in the search
 * box. Tapping a row either opens CustomerDetailsActivity for that customer or, when the caller
 * set SELECT_ONLY to true, sends the customer back as the result and closes. The customers are
 * read from the store once, in findViews, and that list backs both the rows and the search filter.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import adapter.CustomerAdapter;

import database.CustomerStore;

import helper.PermissionChecker;

import base.BaseActivity;

import enums.Permission;

public class CustomerListActivity extends BaseActivity {

  private EditText searchEditText;
  private ListView listView;
  private CustomerAdapter customerAdapter;
  /**
   * Stays false unless the SELECT_ONLY extra says otherwise, so by default a tap opens the details
   * screen.
   */
  private boolean selectOnly = false;

  /**
   * Both branches pass the customer under CUSTOMER_DETAILS_KEY. If the adapter is null, that value
   * is null.
   */
  private void handleItemClick(int position) {
    CustomerDTO customer = null;
    if (customerAdapter != null) {
      customer = customerAdapter.getItem(position);
    }
    // In select mode the caller receives RESULT_OK with the chosen customer, and this screen
    // finishes instead of opening another one.
    if (selectOnly) {
      Intent intent = new Intent();
      intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      Intent intent = new Intent(this, CustomerDetailsActivity.class);
      intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
      startActivity(intent);
    }
  }

  private void openCustomerRequest() {
    Intent intent = new Intent(this, CustomerRequestActivity.class);
    startActivity(intent);
  }

  @Override
  protected void setupContentView() {
    setContentView(R.layout.activity_customer_list);
  }

  @Override
  protected void setupListeners() {
    super.setupListeners();
    listView.setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          handleItemClick(position);
        }
      }
    );

    searchEditText.addTextChangedListener(
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Each change to the search text sends the whole current text to the adapter's filter.
          if (customerAdapter != null) {
            customerAdapter.getFilter().filter(s.toString());
          }
        }

        @Override
        public void afterTextChanged(Editable s) {}
      }
    );
  }

  @Override
  protected void readExtras() {
    super.readExtras();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      selectOnly = extras.getBoolean("SELECT_ONLY", false);
    }
  }

  @Override
  protected void findViews() {
    super.findViews();
    listView = (ListView) findViewById(R.id.list);
    searchEditText = (EditText) findViewById(R.id.et_search);
    // The adapter is built here rather than in bindData, so it already exists when setupListeners
    // and the search box use it.
    CustomerStore customerStore = new CustomerStore(this);
    this.customerAdapter = new CustomerAdapter(this, customerStore.getCustomers());
    listView.setAdapter(this.customerAdapter);
  }

  @Override
  protected void bindData() {
    super.bindData();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The add item with id 0 exists only for users with CREATE_CUSTOMER, so without that
    // permission the id 0 case in onOptionsItemSelected is never reached from this menu.
    if (PermissionChecker.hasPermission(this, Permission.CREATE_CUSTOMER)) {
      menu
        .add(0, 0, 0, getResources().getString(R.string.customer_add_new))
        .setIcon(android.R.drawable.ic_menu_add)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case 0:
        openCustomerRequest();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
