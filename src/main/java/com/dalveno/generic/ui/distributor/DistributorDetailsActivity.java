/*
 * Shows one distributor's profile, account figures and a grid of permitted actions, and can
 * refresh that distributor from the server. The distributor arrives as a serializable extra in
 * initData. Every view reads from the single distributor field: updateViews renders it, and each
 * action intent carries it onward under the same key. The sync menu item requests fresh details by
 * id, and a usable reply replaces the field, re-renders the screen and saves the record through
 * DistributorManager. The listeners in initListeners use views looked up in initViews, so those
 * lookups must already have happened when the listeners are attached.
 */
package com.dalveno.generic.ui.distributor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.CommonUtils;
import utils.FormatUtils;
import utils.ImageTransformation;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.customer.UpdateLocationAndImageActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.stock.StockListActivity;
import com.dalveno.generic.ui.stock.StockSetActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;

import menu.MenuGridAdapter;

import database.DistributorManager;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import exceptions.DataNotFoundException;

import app.menu.RetrofitProvider;
import helpers.PermissionHelper;

import api.DistributorApi;

import base.BaseActivity;

import enums.Permission;

import models.MenuGridItem;

public class DistributorDetailsActivity extends BaseActivity {

    private TextView nameText;
    private TextView codeText;
    private TextView addressText;
    private TextView mobileText;
    private TextView creditLimitText;
    private TextView balanceText;
    private TextView dueText;
    private TextView availableCreditLimitText;
    private TextView previousMonthInvoicedText;
    private TextView previousMonthPaymentText;
    private TextView currentMonthInvoicedText;
    private TextView currentMonthPaymentText;
    private ImageView distributorImage;
    private ImageView expandButton;
    private ImageView collapseButton;

    /**
     * The distributor shown on screen and handed to every action. It is never null after initData,
     * and handleDetailsResponse replaces it as a whole after a successful sync.
     */
    private DistributorDTO distributor;
    private RecyclerView menuRecyclerView;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_distributor_details);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the mobile number opens the dialer, and the expand and collapse icons switch the
        // extra detail rows through setExpanded.
        mobileText.setOnClickListener(v -> onMobileClick(v));
        expandButton.setOnClickListener(v -> onExpandClick(v));
        collapseButton.setOnClickListener(v -> onCollapseClick(v));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The list screen that opens this one uses this same key, and so does every intent
            // this screen builds, so renaming it means changing all of them together.
            distributor = (DistributorDTO) extras.getSerializable("DISTRIBUTOR_DETAILS_KEY");
        }

        if (distributor == null) {
            // An empty DTO keeps the later getter calls from running on a null reference, and
            // because it has no id it also makes syncDistributor do nothing.
            distributor = new DistributorDTO();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameText = findViewById(R.id.tv_distributor_name);
        addressText = findViewById(R.id.tv_address);
        codeText = findViewById(R.id.tv_distributor_code);
        distributorImage = findViewById(R.id.iv_distributor);
        mobileText = findViewById(R.id.tv_mobile);
        creditLimitText = findViewById(R.id.tv_credit_limit);
        balanceText = findViewById(R.id.tv_balance);
        dueText = findViewById(R.id.tv_due);
        availableCreditLimitText = findViewById(R.id.tv_available_credit_limit);
        currentMonthInvoicedText = findViewById(R.id.tv_current_month_invoiced_amount);
        currentMonthPaymentText = findViewById(R.id.tv_current_month_payment_amount);
        previousMonthInvoicedText = findViewById(R.id.tv_previous_month_invoiced_amount);
        previousMonthPaymentText = findViewById(R.id.tv_previous_month_payment_amount);
        expandButton = findViewById(R.id.iv_expand);
        collapseButton = findViewById(R.id.iv_collapse);
        menuRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // The name is only written when it is non-empty, so an empty name leaves whatever text the
        // view already had, such as the earlier name after a sync.
        if (CommonUtils.isNotEmpty(distributor.getName()))
            nameText.setText(String.format("%s", distributor.getName()));
        addressText.setText(
                String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress()));
        codeText.setText(String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode()));

        // Picasso loads the image asynchronously, shows the distributor icon while loading and
        // when loading fails, and applies ImageTransformation to the loaded image.
        Picasso.get().load(CommonUtils.getImageUrl(distributor.getImage()))
                .placeholder(getResources().getDrawable(R.drawable.ic_distributor))
                .error(getResources().getDrawable(R.drawable.ic_distributor)).transform(new ImageTransformation())
                .into(distributorImage);
        // A null mobile shows the dummy_string resource instead of the text null, and
        // dialDistributor skips dialing on the same null check.
        mobileText.setText(String.format(getResources().getString(R.string.common_mobile_tv),
                (distributor.getMobile() == null) ? getResources().getString(R.string.dummy_string)
                        : distributor.getMobile()));
        creditLimitText.setText(FormatUtils.formatText(this, R.string.distributor_credit_limit_tv,
                FormatUtils.formatAmount(this, distributor.getCreditLimit())));
        balanceText.setText(FormatUtils.formatText(this, R.string.distributor_balance_tv,
                FormatUtils.formatAmount(this, distributor.getBalance())));
        dueText.setText(FormatUtils.formatText(this, R.string.distributor_due_tv,
                FormatUtils.formatAmount(this, distributor.getDue())));

        // Available credit is the credit limit plus the current balance
        double availableCreditLimit = 0.00F;
        // Each part counts as zero when it is null. For example, a limit of 50000 and a balance of
        // -12000 give 38000, while a null limit with a balance of 500 gives 500.
        if (distributor.getCreditLimit() != null)
            availableCreditLimit += distributor.getCreditLimit();
        if (distributor.getBalance() != null) {
            availableCreditLimit += distributor.getBalance();
        }

        availableCreditLimitText.setText(FormatUtils.formatText(this, R.string.distributor_available_credit_limit_tv,
                FormatUtils.formatAmount(this, availableCreditLimit)));

        // These four rows pass the raw amount and the template to formatAmountText in one call,
        // unlike the rows above, which format the amount first and then insert it.
        currentMonthInvoicedText.setText(FormatUtils.formatAmountText(this,
                R.string.distributor_current_month_invoiced_amount_tv, distributor.getCurrentMonthInvoicedAmount()));
        currentMonthPaymentText.setText(FormatUtils.formatAmountText(this,
                R.string.distributor_current_month_payment_amount_tv, distributor.getCurrentMonthPaymentAmount()));
        previousMonthInvoicedText.setText(FormatUtils.formatAmountText(this,
                R.string.distributor_previous_month_invoiced_amount_tv, distributor.getPreviousMonthInvoicedAmount()));
        previousMonthPaymentText.setText(FormatUtils.formatAmountText(this,
                R.string.distributor_previous_month_payment_amount_tv, distributor.getPreviousMonthPaymentAmount()));

        // The grid is rebuilt on every render, so after a sync its intents carry the refreshed
        // distributor rather than the one captured when the screen first opened.
        setupMenuGrid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the value onOptionsItemSelected checks to start a sync, and
        // SHOW_AS_ACTION_ALWAYS keeps the item as an icon in the action bar.
        menu.add(0, 0, 0, getResources().getString(R.string.common_sync)).setIcon(R.drawable.baseline_sync_white_36)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the sync item as handled, and any other item goes to the base
        // class.
        if (item.getItemId() == 0) {
            syncDistributor();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the action tiles in a fixed order, adding each one only when the user holds its
     * permission. The location tile needs either EDIT_DISTRIBUTOR or UPDATE_DISTRIBUTOR_LOCATION.
     * Each intent is created here, so it captures the distributor that is current at build time. A
     * user with no matching permission gets an empty list and an empty grid.
     */
    private List<MenuGridItem> createMenuItems() {
        List<MenuGridItem> itemList = new ArrayList<MenuGridItem>();

        if (PermissionHelper.hasPermission(this, Permission.CREATE_PRIMARY_ORDER)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.distributor_menu_add_order),
                    R.drawable.ic_order_add, createAddOrderIntent()));
        }

        if (PermissionHelper.hasPermission(this, Permission.VIEW_PRIMARY_ORDER)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.distributor_menu_order_list),
                    R.drawable.ic_order_list, createOrderListIntent()));
        }

        if (PermissionHelper.hasPermission(this, Permission.EDIT_DISTRIBUTOR)
                || PermissionHelper.hasPermission(this, Permission.UPDATE_DISTRIBUTOR_LOCATION)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.distributor_menu_update_location),
                    R.drawable.ic_location, createUpdateLocationIntent()));
        }
        if (PermissionHelper.hasPermission(this, Permission.CREATE_DISTRIBUTOR_RETURN)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.common_menu_return),
                    R.drawable.ic_return, createReturnIntent()));
        }
        if (PermissionHelper.hasPermission(this, Permission.SET_DISTRIBUTOR_STOCK)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.distributor_menu_stock_set),
                    R.drawable.ic_stock_add, createStockSetIntent()));
        }

        if (PermissionHelper.hasPermission(this, Permission.VIEW_DISTRIBUTOR_STOCK)) {
            itemList.add(new MenuGridItem(getResources().getString(R.string.distributor_menu_stock_list),
                    R.drawable.ic_stock_list, createStockListIntent()));
        }

        return itemList;
    }

    private Intent createAddOrderIntent() {
        Intent intent = new Intent(this, OrderAddActivity.class);
        // The order list intent below sets the same IS_PRIMARY_ORDER flag, so adding and listing
        // both ask for primary orders.
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent createOrderListIntent() {
        Intent intent = new Intent(this, OrderListActivity.class);
        intent.putExtra("IS_PRIMARY_ORDER", true);
        intent.putExtra("ORDER_TYPE", "ORDER_HISTORY_FROM_DISTRIBUTOR");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent createReturnIntent() {
        Intent intent = new Intent(this, ReturnAddActivity.class);
        // This extra is named IS_PRIMARY rather than IS_PRIMARY_ORDER, and the key must match what
        // ReturnAddActivity reads.
        intent.putExtra("IS_PRIMARY", true);
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    /**
     * The stock screens are told their mode by a plain TYPE string, so the value must match
     * exactly what StockListActivity and StockSetActivity compare against.
     */
    private Intent createStockListIntent() {
        Intent intent = new Intent(this, StockListActivity.class);
        intent.putExtra("TYPE", "DISTRIBUTOR_STOCK_LIST");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent createStockSetIntent() {
        Intent intent = new Intent(this, StockSetActivity.class);
        intent.putExtra("TYPE", "STOCK_SET");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private Intent createUpdateLocationIntent() {
        Intent intent = new Intent(this, UpdateLocationAndImageActivity.class);
        intent.putExtra("COMMAND", "UPDATE_DISTRIBUTOR_LOCATION_AND_IMAGE");
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        return intent;
    }

    private void onMobileClick(View mobileItem) {
        dialDistributor();
    }

    private void dialDistributor() {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. With no mobile number, the tap does nothing.
        if (distributor.getMobile() != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + distributor.getMobile()));
            startActivity(intent);
        }
    }

    private void onExpandClick(View expandItem) {
        expandDetails();
    }

    private void onCollapseClick(View collapseItem) {
        collapseDetails();
    }

    private void expandDetails() {
        setExpanded(true);
    }

    private void collapseDetails() {
        setExpanded(false);
    }

    // Shows the extra detail rows and swaps the expand/collapse buttons
    private void setExpanded(boolean isExpanded) {
        // The two buttons get opposite flags, so only one of them is meant to show at a time, and
        // the other six views follow the expanded state.
        setViewVisibility(expandButton, !isExpanded);
        setViewVisibility(collapseButton, isExpanded);
        setViewVisibility(addressText, isExpanded);
        setViewVisibility(mobileText, isExpanded);
        setViewVisibility(currentMonthInvoicedText, isExpanded);
        setViewVisibility(currentMonthPaymentText, isExpanded);
        setViewVisibility(previousMonthInvoicedText, isExpanded);
        setViewVisibility(previousMonthPaymentText, isExpanded);

    }

    private void setupMenuGrid() {
        menuRecyclerView.setHasFixedSize(true);
        // The grid has three columns, so, for example, five permitted actions fill one row of
        // three and a second row of two.
        final GridLayoutManager gLayoutManager = new GridLayoutManager(this, 3);
        menuRecyclerView.setLayoutManager(gLayoutManager);
        MenuGridAdapter adapter = new MenuGridAdapter(this,
                createMenuItems());
        menuRecyclerView.setAdapter(adapter);
    }

    private void syncDistributor() {
        // Without an id there is nothing to request, so the sync tap does nothing and shows no
        // message, as happens with the empty DTO made in initData.
        if (distributor != null && distributor.getId() != null) {
            Call<DistributorDetailsResponse> call = RetrofitProvider.getRetrofit(this)
                    .create(DistributorApi.class).getDistributorDetails(distributor.getId());
            // Progress is shown before the call is queued, and each callback hides it first,
            // before showing any dialog.
            showProgress();
            call.enqueue(new Callback<DistributorDetailsResponse>() {

                @Override
                public void onResponse(Call<DistributorDetailsResponse> call,
                        Response<DistributorDetailsResponse> response) {
                    hideProgress();

                    // Unauthorized: refresh the session token
                    if (response.code() == 401) {
                        try {
                            TokenRefresher.refreshToken(context);
                            showResourceDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessageDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    } else {
                        // A success status, or any parsed body, is handled as a normal reply, and
                        // only a non-success with no body falls through to reading the error body.
                        if (response.isSuccessful() || response.body() != null) {
                            DistributorDetailsResponse responseObject = response.body();
                            handleDetailsResponse(responseObject);
                        } else {
                            // Read the response from the error body
                            try {
                                // The error body is parsed as the same response type so that
                                // server-side error messages still go through checkResponse(). If
                                // parsing fails, the error is printed and shown in an error
                                // dialog; progress is already hidden.
                                String responseInString = response.errorBody().string();
                                ObjectMapper mapper = new ObjectMapper();
                                DistributorDetailsResponse obj = mapper.readValue(responseInString,
                                        DistributorDetailsResponse.class);
                                handleDetailsResponse(obj);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessageDialog(R.string.dialog_title_error, e.getMessage());
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<DistributorDetailsResponse> call, Throwable t) {
                    hideProgress();
                    showMessageDialog(R.string.dialog_title_error, t.getMessage());
                }
            });
        }
    }

    /**
     * Checks in order: checkResponse, then non-null data, then a non-null distributor. If any
     * check fails, an error dialog shows its message and the current distributor and views stay
     * unchanged.
     */
    private void handleDetailsResponse(DistributorDetailsResponse response) {
        try {
            checkResponse(response);
            DistributorDetailsResponseData data = response.getData();
            if (data == null)
                throw new DataNotFoundException("Data");
            DistributorDTO downloadedDistributor = data.getDistributor();
            if (downloadedDistributor == null)
                throw new DataNotFoundException("Distributor");
            // The field is replaced before updateViews so that the render and the rebuilt menu
            // intents use the new record. Saving comes last, so a failed save still leaves the
            // screen showing the downloaded data, alongside an error dialog.
            distributor = downloadedDistributor;
            updateViews();
            new DistributorManager(this).saveDistributor(downloadedDistributor);
        } catch (Exception ex) {
            showMessageDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
