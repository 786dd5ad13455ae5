/*
 * Shows a month's sales, product and miscellaneous target-versus-achievement reports, one section
 * each, for the signed-in user's markets. initData sets the period to today and reads the user and
 * three permission flags. The flags decide which sections refreshViews shows and which reports
 * fetchData requests. loadReport sends one Retrofit call per permitted report type.
 * handleReportResponse stores the returned list in that type's field and rebuilds only that
 * section, one createReportItemView row per item. Picking a date from the options menu moves the
 * period, updates the label and fetches every permitted report again.
 */
package com.dalveno.generic.ui.targetAndAchievement;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.CommonUtils;
import util.DateUtils;
import util.LocalizationUtils;
import util.NumberUtils;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TargetAchievementDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.TargetAchievementReportResponse;
import com.dalveno.generic.response.TargetAchievementReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import exception.ResponseException;

import helper.PermissionHelper;
import app.menu.RetrofitProvider;
import helper.UserHelper;

import service.ReportService;

import base.BaseActivity;

import enums.FeatureCode;
import enums.MiscType;

@Deprecated
public class TargetAndAchievementActivity extends BaseActivity {

    private TextView dateText;

    /**
     * The three *TargetLayout fields are whole sections shown or hidden by permission. Each
     * *DataLayout / *NoDataLayout pair is swapped by whether that section's list is empty.
     */
    private LinearLayout salesTargetLayout;
    private LinearLayout productTargetLayout;
    private LinearLayout miscTargetLayout;
    private LinearLayout salesDataLayout;
    private LinearLayout salesNoDataLayout;
    private LinearLayout productDataLayout;
    private LinearLayout productNoDataLayout;
    private LinearLayout miscDataLayout;
    private LinearLayout miscNoDataLayout;

    private Calendar calendar;
    private UserDTO user;

    /**
     * These stay null until a response for that type is handled, so the first refreshViews shows
     * every no-data block.
     */
    private List<TargetAchievementDTO> salesList;
    private List<TargetAchievementDTO> productList;
    private List<TargetAchievementDTO> miscList;

    /**
     * Set in initData. They gate both the requests in fetchData and the section visibility in
     * updateViewVisibility.
     */
    private boolean hasSales = false;
    private boolean hasProduct = false;
    private boolean hasMisc = false;

    /**
     * These type codes travel through loadReport, handleReportResponse and createReportItemView.
     * They choose the service endpoint, the list field to fill and how the product column of each
     * row is filled.
     */
    private final int salesType = 1;
    private final int productType = 2;
    private final int miscType = 3;

    /**
     * checkResponse comes from the base class; the null data and null content checks follow it.
     * Any exception, including the ResponseException thrown here with a short label, shows an
     * error dialog with its message. In that case the stored list and the views keep their
     * previous state. A type outside the three codes is ignored without error.
     */
    private void handleReportResponse(int type, TargetAchievementReportResponse response) {
        try {
            checkResponse(response);
            TargetAchievementReportResponseData data = response.getData();
            if (data == null) {
                throw new ResponseException("Data");
            }
            List<TargetAchievementDTO> list = data.getContent();
            if (list == null) {
                throw new ResponseException("List");
            }
            if (type == salesType) {
                salesList = list;
                updateSalesViews();
            } else if (type == productType) {
                productList = list;
                updateProductViews();
            } else if (type == miscType) {
                miscList = list;
                updateMiscViews();
            }
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void updateDateLabel() {
        // The calendar is formatted first and the resulting text is then passed through
        // localization, so the label follows the app's localized form.
        String text = DateUtils.formatDate(calendar);
        text = LocalizationUtils.localize(this, text);
        dateText.setText(text);
    }

    /**
     * The three update methods share one shape and differ only in their list, layouts and type
     * code.
     */
    private void updateMiscViews() {
        if (CommonUtils.isEmpty(miscList)) {
            miscNoDataLayout.setVisibility(View.VISIBLE);
            miscDataLayout.setVisibility(View.GONE);
        } else {
            miscNoDataLayout.setVisibility(View.GONE);
            miscDataLayout.setVisibility(View.VISIBLE);
            // Old rows are cleared so that a refetch after a date change replaces the section's
            // rows instead of appending to them.
            miscDataLayout.removeAllViews();
            for (TargetAchievementDTO item : miscList) {
                View view = createReportItemView(miscType, item);
                // createReportItemView returns null for a null item, so null entries in the list
                // are skipped and produce no row.
                if (view != null) {
                    miscDataLayout.addView(view);
                }
            }
        }
    }

    private void updateProductViews() {
        if (CommonUtils.isEmpty(productList)) {
            productNoDataLayout.setVisibility(View.VISIBLE);
            productDataLayout.setVisibility(View.GONE);
        } else {
            productNoDataLayout.setVisibility(View.GONE);
            productDataLayout.setVisibility(View.VISIBLE);
            productDataLayout.removeAllViews();
            for (TargetAchievementDTO item : productList) {
                View view = createReportItemView(productType, item);
                if (view != null) {
                    productDataLayout.addView(view);
                }
            }
        }
    }

    private void updateSalesViews() {
        if (CommonUtils.isEmpty(salesList)) {
            salesNoDataLayout.setVisibility(View.VISIBLE);
            salesDataLayout.setVisibility(View.GONE);
        } else {
            salesNoDataLayout.setVisibility(View.GONE);
            salesDataLayout.setVisibility(View.VISIBLE);
            salesDataLayout.removeAllViews();
            for (TargetAchievementDTO item : salesList) {
                View view = createReportItemView(salesType, item);
                if (view != null) {
                    salesDataLayout.addView(view);
                }
            }
        }
    }

    /**
     * Inflates a fresh row for each item with no parent, then fills each field independently. A
     * missing market or product leaves that text at the layout's default.
     */
    private View createReportItemView(int type, TargetAchievementDTO item) {
        if (item == null) return null;
        final View view = LayoutInflater.from(this).inflate(R.layout.listitem_target_achievement, null);
        TextView typeTextView = view.findViewById(R.id.tv_type);
        View typeBorderView = view.findViewById(R.id.view_type_border);
        TextView marketText = view.findViewById(R.id.tv_market);
        TextView productText = view.findViewById(R.id.tv_product);
        View productBorderView = view.findViewById(R.id.view_product_border);
        TextView targetAmountText = view.findViewById(R.id.tv_target_amount);
        TextView achievementAmountText = view.findViewById(R.id.tv_achievement_amount);
        TextView targetQuantityText = view.findViewById(R.id.tv_target_quantity);
        TextView achievementQuantityText = view.findViewById(R.id.tv_achievement_quantity);
        TextView percentageText = view.findViewById(R.id.tv_percentage);

        // hiding the type not being currently used
        {
            setViewVisibility(typeTextView, false);
            setViewVisibility(typeBorderView, false);
        }

        // misc type
        if (type == miscType) {
            typeTextView.setText(LocalizationUtils.localize(this, item.getMiscellaneousType()));
        }

        // market details
        {
            // market text
            if (item.getMarket() != null) {
                // Produces "name - code", for example a market named North with code N01 gives
                // "North - N01".
                String text = String.format("%s - %s", item.getMarket().getName(), item.getMarket().getCode());
                marketText.setText(text);
            }
        }

        // product details
        {
            // Sales rows hide the product column. Product rows show the product name, and
            // miscellaneous rows show the brand, group or product-type name.
            boolean showProduct = type == productType || type == miscType;
            setViewVisibility(productText, showProduct);
            setViewVisibility(productBorderView, showProduct);
            if (type == productType) {
                if (item.getProduct() != null) {
                    String text = LocalizationUtils.localize(this, item.getProduct().getName());
                    productText.setText(text);
                }
            } else if (type == miscType) {
                // This local miscType is the item's type text and shadows the int field of the
                // same name within this block. It is matched against the MiscType constant names
                // to pick the brand, group or product-type name. The dummy_string resource is used
                // when nothing matches or the matched object is null.
                String miscType = item.getMiscellaneousType();
                String dummy = getResources().getString(R.string.dummy_string);
                String text = dummy;
                if (CommonUtils.isSameText(miscType, MiscType.PRODUCT_BRAND.name())) {
                    if (item.getProductBrand() != null) {
                        text = item.getProductBrand().getName();
                    }
                } else if (CommonUtils.isSameText(miscType, MiscType.PRODUCT_GROUP.name())) {
                    if (item.getProductGroup() != null) {
                        text = item.getProductGroup().getName();
                    }
                } else if (CommonUtils.isSameText(miscType, MiscType.PRODUCT_TYPE.name())) {
                    if (item.getProductType() != null) {
                        text = item.getProductType().getProductTypeName();
                    }
                }
                text = LocalizationUtils.localize(this, text);
                productText.setText(text);
            }
        }

        // target amount
        {
            // Amounts go through NumberUtils and then localization. The quantities below use
            // Locale.US with two decimals and are not localized, for example 12.5 becomes "12.50".
            String text = NumberUtils.format(item.getTargetAmount());
            text = LocalizationUtils.localize(this, text);
            targetAmountText.setText(text);
        }

        // achieved amount
        {
            String text = NumberUtils.format(item.getAchievedAmount());
            text = LocalizationUtils.localize(this, text);
            achievementAmountText.setText(text);
        }

        // target quantity
        {
            String text = String.format(Locale.US, "%.2f", item.getTargetQuantity());
            targetQuantityText.setText(text);
        }

        // achieved quantity
        {
            String text = String.format(Locale.US, "%.2f", item.getAchievedQuantity());
            achievementQuantityText.setText(text);
        }

        // percentage
        {
            // Amount is preferred: when target amount is above zero the ratio is achieved amount
            // over target amount. Otherwise the quantity ratio is used, and with neither target
            // above zero it stays 0. The result is a fraction, not multiplied by 100: an achieved
            // amount of 750 against a target of 1000 shows "0.75". An exception in either division
            // leaves it at 0.
            double percentage = 0.;
            if (item.getTargetAmount() != null && CommonUtils.isGreaterThan(item.getTargetAmount(), 0.)) {
                try {
                    percentage = item.getAchievedAmount() / item.getTargetAmount();
                } catch (Exception ex) {
                    // DO NOTHING
                }
            } else if (item.getTargetQuantity() != null && CommonUtils.isGreaterThan(item.getTargetQuantity(), 0.)) {
                try {
                    percentage = item.getAchievedQuantity() / item.getTargetQuantity();
                } catch (Exception ex) {
                    // DO NOTHING
                }
            }
            String text = String.format(Locale.US, "%.2f", percentage);
            percentageText.setText(text);
        }
        return view;
    }

    /**
     * Does nothing until initData has set the calendar. Only the year and month of the calendar
     * are sent; the day is not.
     */
    private void loadReport(final int type) {
        if (calendar == null) return;
        Retrofit apiServiceProvider = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();

        // Null markets and markets without an id are skipped. With no user or no market list, no
        // market id list is set on the criteria at all.
        if (user != null && user.getMarketList() != null) {
            List<Long> marketIdList = new ArrayList<>();
            for (MarketDTO market : user.getMarketList()) {
                if (market != null && market.getId() != null) marketIdList.add(market.getId());
            }
            searchCriteria.setMarketIdList(marketIdList);
        }
        searchCriteria.setOnly(Boolean.TRUE);
        searchCriteria.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January (0) is sent as 1 and December (11) as 12.
        searchCriteria.setMonth(calendar.get(Calendar.MONTH) + 1);
        ReportService service = apiServiceProvider.create(ReportService.class);
        Call<TargetAchievementReportResponse> call = null;
        if (type == salesType) {
            call = service.getSalesTarget(searchCriteria);
        } else if (type == productType) {
            call = service.getProductTarget(searchCriteria);
        } else if (type == miscType) {
            call = service.getMiscTarget(searchCriteria);
        }
        showProgress();
        if (call != null) {
            call.enqueue(new Callback<TargetAchievementReportResponse>() {
                @Override
                public void onFailure(Call<TargetAchievementReportResponse> call, Throwable t) {
                    hideProgress();
                    showErrorDialog(R.string.dialog_title_error, t.getMessage());
                }

                @Override
                public void onResponse(Call<TargetAchievementReportResponse> call,
                                       Response<TargetAchievementReportResponse> response) {
                    hideProgress();
                    // On HTTP 401 the token is refreshed and the user is told so. The report is
                    // not requested again here, so the user must trigger another fetch.
                    if (response.code() == 401) {
                        try {
                            TokenRefresher.refreshToken(context);
                            showMessageDialog(R.string.dialog_title_error,
                                    R.string.common_refresh_token_updated);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                    // A body from a non-successful status is still handed to handleReportResponse,
                    // which decides through checkResponse whether to accept it.
                    if (response.isSuccessful() || response.body() != null) {
                        TargetAchievementReportResponse body = response.body();
                        handleReportResponse(type, body);
                    } else {
                        // Otherwise the returned text is read as JSON into the same response type
                        // and goes through the same handling. A parse failure is logged and shown.
                        try {
                            String json = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            TargetAchievementReportResponse body = mapper.readValue(json, TargetAchievementReportResponse.class);
                            handleReportResponse(type, body);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showMessageDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * The dialog opens at the current period. The picker's month is zero-based like
     * Calendar.MONTH, so it is stored without conversion. The old rows stay visible until each new
     * response replaces its own section.
     */
    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDateLabel();
                fetchData();
            }
        };
        new DatePickerDialog(this, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_target_and_achievement);
    }

    /**
     * Each permitted type gets its own independent request. Responses can arrive in any order, and
     * each re-renders only its own section.
     */
    @Override
    protected void fetchData() {
        super.fetchData();
        if (hasSales) loadReport(salesType);
        if (hasProduct) loadReport(productType);
        if (hasMisc) loadReport(miscType);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts at the current date. The permissions read here decide both the requests in
        // fetchData and the section visibility.
        calendar = Calendar.getInstance();
        // The user is used only to collect market ids for the report criteria.
        user = UserHelper.getUser(this);
        //permissions
        {
            hasSales = PermissionHelper.hasPermission(this, FeatureCode.REPORT_OF_SALES_TARGET_ACHIEVEMENT);
            hasProduct = PermissionHelper.hasPermission(this, FeatureCode.REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT);
            hasMisc = PermissionHelper.hasPermission(this, FeatureCode.REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        dateText = (TextView) findViewById(R.id.tv_date);
        salesTargetLayout = findViewById(R.id.ll_sales_target_and_achievement);
        productTargetLayout = findViewById(R.id.ll_product_target_and_achievement);
        miscTargetLayout = findViewById(R.id.ll_misc_target_and_achievement);
        salesDataLayout = findViewById(R.id.ll_sales_target_and_achievement_data);
        salesNoDataLayout = findViewById(R.id.ll_sales_target_and_achievement_no_data);
        productDataLayout = findViewById(R.id.ll_product_target_and_achievement_data);
        productNoDataLayout = findViewById(R.id.ll_product_target_and_achievement_no_data);
        miscDataLayout = findViewById(R.id.ll_misc_target_and_achievement_data);
        miscNoDataLayout = findViewById(R.id.ll_misc_target_and_achievement_no_data);
    }

    /**
     * Renders all sections from whatever lists are currently stored, so it does not wait for any
     * response.
     */
    @Override
    protected void refreshViews() {
        super.refreshViews();
        updateViewVisibility();
        updateDateLabel();
        updateSalesViews();
        updateProductViews();
        updateMiscViews();
    }

    /** Shows only the blocks the user may see. */
    private void updateViewVisibility() {
        setViewVisibility(salesTargetLayout, hasSales);
        setViewVisibility(productTargetLayout, hasProduct);
        setViewVisibility(miscTargetLayout, hasMisc);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adds a single item with id 0, always shown in the action bar with the date icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int i = 0;
        MenuItem item = menu.add(Menu.NONE, i++, Menu.NONE, getResources().getString(R.string.common_date));
        item.setIcon(R.drawable.round_date_range_white_48)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int key = 0;
        // key starts at 0 and is compared before the increment, so this matches the id 0 given to
        // the date item in onCreateOptionsMenu. The two counters must stay in step if items are
        // added.
        if (item.getItemId() == key++) {
            showDatePicker();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
