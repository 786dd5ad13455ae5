/*
 * Fetches and lists invoices from the server, either distributor invoices (primary) or customer
 * invoices, depending on the IS_PRIMARY extra. loadData goes through fetchInvoices to one of two
 * Retrofit searches, each sending the filter's date range. The async callback passes the parsed
 * response to a handler that checks it, stores the list in the shared invoices field and rebuilds
 * the adapter. Text filtering and the detail screen both go through that adapter. invoiceType is
 * set in readIntentExtras and read by initVariables, so the shorter date window applies only when
 * the extras are read first.
 */
package com.dalveno.generic.ui.invoice;

import android.content.Intent;
import android.os.Bundle;

import util.DateUtils;
import util.StringUtils;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponseData;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import api.CustomerInvoiceApi;
import api.DistributorInvoiceApi;
import app.menu.RetrofitProvider;

import ui.invoice.InvoiceListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import base.BaseListActivity;

import enums.InvoiceStatus;

import model.InvoiceFilter;

public class InvoiceListActivity extends BaseListActivity {

    /**
     * Date range sent with every search; taken from saved state in restoreState, otherwise created
     * and given default dates in initVariables.
     */
    private InvoiceFilter filter;
    /**
     * True selects the distributor API and false the customer API; stays true when no extras are
     * present.
     */
    private boolean isPrimary = true;
    private String invoiceType;
    private InvoiceListAdapter adapter;
    /**
     * Wildcard type so either the distributor or the customer DTO list can be held; assigned only
     * after a handler's checks pass.
     */
    private List<? extends OrderBaseDTO> invoices;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invoice_list);
    }

    @Override
    protected void onListItemClick(int position) {
        Intent intent = new Intent(this, InvoiceDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        // The item is looked up in the adapter at the clicked position, so the adapter must
        // already be bound, which only happens after a successful response.
        intent.putExtra("INVOICE_DETAILS_KEY", adapter.getItem(position));
        startActivityForResult(intent, 1005);
    }

    @Override
    protected void onSearchQuery(String text) {
        // The adapter is null until the first response is handled, so text entered before then is
        // dropped.
        if (adapter != null) {
            adapter.getFilter().filter(text);
        }
    }

    @Override
    protected void showList() {
        // A new adapter is built on every response instead of updating the old one, so a text
        // filter applied earlier does not carry over to the new list.
        adapter = new InvoiceListAdapter(InvoiceListActivity.this, invoices);
        listView.setAdapter(adapter);
    }

    @Override
    protected void openFilter() {
        Intent intent = new Intent(InvoiceListActivity.this, InvoiceListFilterActivity.class);
        // The current filter is put in the intent as FILTER_DETAILS so the filter screen starts
        // from the active date range.
        intent.putExtra("FILTER_DETAILS", filter);
        startActivityForResult(intent, 1001);
    }

    private void fetchInvoices() {
        if (isPrimary) {
            fetchDistributorInvoices();
        } else {
            fetchCustomerInvoices();
        }
    }

    private void fetchCustomerInvoices() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        CustomerInvoiceApi api = retrofit.create(CustomerInvoiceApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // With no filter, the criteria go out with neither date set.
        if (filter != null) {
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        Call<CustomerInvoiceListResponse> apiCall = api.search(searchCriteriaDTO);
        // Progress is shown before enqueueing, and every callback path hides it first.
        showProgress();
        apiCall.enqueue(new Callback<CustomerInvoiceListResponse>() {
            @Override
            public void onResponse(Call<CustomerInvoiceListResponse> call, Response<CustomerInvoiceListResponse> response) {
                hideProgress();
                // 401 is handled apart from all other statuses, so an unauthorized reply never
                // reaches the response handler.
                if (response.code() != 401) {
                    // Either a 2xx status or any non-null body counts as usable; the handler's own
                    // checks decide whether the content is accepted.
                    if (response.isSuccessful() || response.body() != null) {
                        handleCustomerInvoiceResponse(response.body());
                    } else {
                        try {
                            // The error body is parsed as the same response type with Jackson, so
                            // an error payload of that shape still goes through the handler's
                            // checks; a read or parse failure, including a null error body, is
                            // shown as an error dialog.
                            final String errorString = response.errorBody().string();
                            CustomerInvoiceListResponse data = new ObjectMapper().readValue(errorString, CustomerInvoiceListResponse.class);
                            handleCustomerInvoiceResponse(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                } else {
                    // Unauthorized: refresh the access token
                    try {
                        // The token is refreshed but the search is not re-sent; the message tells
                        // the user to retry.
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerInvoiceListResponse> call, Throwable t) {
                hideProgress();
                // Transport failures, such as no network, end here with the throwable's message.
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    /**
     * Same flow as fetchCustomerInvoices, but against the distributor API and response types.
     */
    private void fetchDistributorInvoices() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        DistributorInvoiceApi api = retrofit.create(DistributorInvoiceApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        if (filter != null) {
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
        }
        Call<DistributorInvoiceListResponse> apiCall = api.search(searchCriteriaDTO);
        showProgress();
        apiCall.enqueue(new Callback<DistributorInvoiceListResponse>() {
            @Override
            public void onResponse(Call<DistributorInvoiceListResponse> call, Response<DistributorInvoiceListResponse> response) {
                hideProgress();
                if (response.code() != 401) {
                    if (response.isSuccessful() || response.body() != null) {
                        handleDistributorInvoiceResponse(response.body());
                    } else {
                        try {
                            final String errorString = response.errorBody().string();
                            DistributorInvoiceListResponse data = new ObjectMapper().readValue(errorString, DistributorInvoiceListResponse.class);
                            handleDistributorInvoiceResponse(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                } else {
                    // Unauthorized: refresh the access token
                    try {
                        TokenRefresher.refreshToken(context);
                        showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorInvoiceListResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleDistributorInvoiceResponse(DistributorInvoiceListResponse data) {
        try {
            // Any exception from validateResponse or from the missing-data checks below becomes an
            // error dialog, and the previously shown list stays bound.
            validateResponse(data);
            DistributorInvoiceListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException("Data");
            List<DistributorInvoiceDTO> invoices = responseData.getContent();
            if (invoices == null) throw new MissingDataException("Distributor Invoice List");
            // An empty list is still stored and bound, so the old rows are cleared, and a no-data
            // notice is shown as well.
            if (invoices.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            this.invoices = invoices;
            showList();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void handleCustomerInvoiceResponse(CustomerInvoiceListResponse data) {
        try {
            validateResponse(data);
            CustomerInvoiceListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException("Data");
            List<CustomerInvoiceDTO> invoices = responseData.getContent();
            if (invoices == null) throw new MissingDataException("Customer Invoice List");
            if (invoices.size() == 0) {
                showMessageDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            this.invoices = invoices;
            showList();
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Runs only on recreation; it restores the filter, or falls back to a new one when the
            // key is missing, and then fetches again.
            filter = (InvoiceFilter) savedInstanceState.getSerializable("FILTER_DETAILS");
            if (filter == null) {
                filter = new InvoiceFilter();
            }
            loadData();
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing IS_PRIMARY key keeps the distributor default.
            isPrimary = extras.getBoolean("IS_PRIMARY", true);
            invoiceType = extras.getString("TYPE");
        }
    }

    @Override
    protected void loadData() {
        // The base class step runs before the fetch so its own loading logic comes first.
        super.loadData();
        fetchInvoices();
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        // A filter restored from state is kept as an object, but its dates are overwritten just
        // below.
        if (filter == null) {
            filter = new InvoiceFilter();
        }
        // Default window is 14 days back to now; INVOICE_WAITING_FOR_DELIVERY narrows it to 7. For
        // example, on the 20th the start is the 6th, or the 13th for that type, and Calendar.add
        // rolls back across months, so on the 3rd a 14-day window starts in the previous month.
        int beforeDays = -14;
        if (StringUtils.isEqual(invoiceType, "INVOICE_WAITING_FOR_DELIVERY")) {
            InvoiceStatus status = InvoiceStatus.CREATED_AND_PARTIALLY_DELIVERED;
            String statusName = status.name();
            beforeDays = -7;
        }
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, beforeDays);
        filter.setFromDate(date);
        // A fresh Calendar is used for the end date so start and end are separate objects and
        // changing one never moves the other.
        date = Calendar.getInstance();
        filter.setToDate(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
