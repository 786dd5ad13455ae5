/*
 * Shows a searchable list of distributors and either returns the tapped one to the caller or opens
 * its details screen. initData picks one of three sources for the list. When TYPE is
 * TYPE_CUSTOMER_CREATE, the list comes from the server, filtered by market. Otherwise it holds the
 * locally stored distributors of the passed customer, or all stored distributors when no customer
 * with an id is given. updateViews wraps the current distributors field in a new adapter, and the
 * search box filters that adapter as the user types.
 */
package com.dalveno.generic.ui.distributor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import utils.CommonUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorListResponse;
import com.dalveno.generic.response.DistributorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import adapter.DistributorListAdapter;

import database.CustomerDistributorManager;
import database.DistributorManager;

import retrofit2.Response;
import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exceptions.DataNotFoundException;

import app.menu.RetrofitProvider;

import api.DistributorApi;

import base.BaseActivity;

public class DistributorListActivity extends BaseActivity {
    private EditText searchEditText;
    private ListView listView;
    private DistributorListAdapter adapter;

    private List<DistributorDTO> distributors;
    /**
     * When true, a tap returns the distributor as an activity result instead of opening its
     * details.
     */
    private boolean selectOnly = false;
    private CustomerDTO customer;

    /**
     * Overwritten from the TYPE extra whenever extras exist, and Bundle.getString returns null if
     * that extra is absent.
     */
    private String type = "";
    /**
     * Only read for customer creation, and null when no MARKET_ID was passed.
     */
    private Long marketId;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_distributor_list);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onDistributorSelected(position);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until updateViews first runs, so typing before then is
                // ignored. Each change filters by the full current text.
                if (adapter != null)
                    adapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectOnly = extras.getBoolean("SELECT_ONLY", false);
            type = extras.getString("TYPE");
            customer = (CustomerDTO) extras.getSerializable("CUSTOMER_DETAILS_KEY");
            if (CommonUtils.isEqual(type, "TYPE_CUSTOMER_CREATE")) {
                // -1 is the default returned when MARKET_ID is missing, so it is mapped back to
                // null.
                marketId = extras.getLong("MARKET_ID", -1);
                if (marketId == -1)
                    marketId = null;
            }
        }

        // Customer creation loads the market's distributors from the server, otherwise from the local store
        if (CommonUtils.isEqual(type, "TYPE_CUSTOMER_CREATE")) {
            // On this path distributors stays null until the server reply arrives, and
            // handleListResponse then sets it and calls updateViews to rebuild the adapter.
            loadDistributorsForMarket();
        } else {
            // A customer with an id limits the list to that customer's distributors from
            // CustomerDistributorManager.
            distributors = (customer != null && customer.getId() != null)
                    ? new CustomerDistributorManager(this).getDistributorList(customer)
                    : new DistributorManager(this).getDistributorList();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.list);
        searchEditText = findViewById(R.id.et_search);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // A fresh adapter is made on each call, so any change to the list has to go through the
        // distributors field and this method.
        adapter = new DistributorListAdapter(this, distributors);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null content list is treated as an error. An empty list shows a no-data notice under a
     * success title and still replaces the list, so the screen shows it empty.
     */
    private void handleListResponse(DistributorListResponse response) {
        try {
            checkResponse(response);
            DistributorListResponseData data = response.getData();
            if (data == null)
                throw new DataNotFoundException("Data");
            List<DistributorDTO> downloadedDistributorList = data.getContent();
            if (downloadedDistributorList == null) {
                throw new DataNotFoundException("No Data");
            } else if (downloadedDistributorList.size() == 0) {
                showResourceDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            distributors = downloadedDistributorList;
            updateViews();
        } catch (Exception ex) {
            showMessageDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    private void onDistributorSelected(int position) {
        // The item comes from the adapter rather than from distributors, so the tapped position is
        // resolved against the adapter, which is what the search filter acts on.
        DistributorDTO selectedDistributor = (adapter != null) ? adapter.getItem(position) : null;
        if (selectOnly) {
            // The selected distributor goes back under DISTRIBUTOR_DETAILS_KEY with RESULT_OK and
            // this screen finishes. Otherwise, the same key carries it to
            // DistributorDetailsActivity.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("DISTRIBUTOR_DETAILS_KEY", selectedDistributor);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else {
            Intent intent = new Intent(DistributorListActivity.this, DistributorDetailsActivity.class);
            intent.putExtra("DISTRIBUTOR_DETAILS_KEY", selectedDistributor);
            startActivity(intent);
        }
    }

    private void loadDistributorsForMarket() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // The search holds a single market id, and a null marketId is still placed in the list as
        // its only element.
        searchCriteria.setMarketIdList(Collections.singletonList(marketId));
        searchCriteria.setOnly(Boolean.TRUE);
        Call<DistributorListResponse> call = retrofit.create(DistributorApi.class).getDistributorList(searchCriteria);
        showProgress();
        call.enqueue(new Callback<DistributorListResponse>() {
            @Override
            public void onResponse(Call<DistributorListResponse> call, Response<DistributorListResponse> response) {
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
                    // A success status or any parsed body goes to handleListResponse, and only a
                    // failure with no body is parsed from the error body below.
                    if (response.isSuccessful() || response.body() != null) {
                        DistributorListResponse responseObject = response.body();
                        handleListResponse(responseObject);
                    } else {
                        // Read the response from the error body
                        try {
                            // The error body is parsed as a list response so that server error
                            // messages still reach checkResponse(). A parse failure is printed
                            // and shown in an error dialog.
                            String responseInString = response.errorBody().string();
                            ObjectMapper mapper = new ObjectMapper();
                            DistributorListResponse obj = mapper.readValue(responseInString,
                                    DistributorListResponse.class);
                            handleListResponse(obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showMessageDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<DistributorListResponse> call, Throwable t) {
                // Network or conversion failures hide progress and show the throwable's message,
                // leaving the list unloaded.
                hideProgress();
                showMessageDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
