/*
 * Fills in the hooks of BaseListActivity. readIntentExtras reads the IS_PRIMARY flag, and
 * onStartSetup picks the distributor or customer service from that flag and enqueues the list
 * call. The callback builds the adapter from the page content. A tap passes both the item and the
 * flag on to ReturnDetailsActivity, and a search query filters that adapter.
 */
package com.dalveno.generic.ui.productReturn;

import android.content.Intent;
import android.os.Bundle;

import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import app.invoice.api.CustomerReturnService;
import app.invoice.api.DistributorReturnService;
import app.menu.RetrofitProvider;
import base.BaseListActivity;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import ui.returns.ReturnListAdapter;

/**
 * The distributor (IS_PRIMARY) or customer product returns, through ReturnListAdapter; a tap opens
 * the return in ReturnDetailsActivity. The list is fetched each time the screen starts, so a
 * decision made on the details screen shows when the user comes back.
 */
public class ReturnListActivity extends BaseListActivity {

    private boolean isPrimary;
    private List<? extends ReturnDTO> returns = new ArrayList<>();
    private ReturnListAdapter adapter;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_return_list);
    }

    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing key mean customer returns.
        isPrimary = bundle != null && bundle.getBoolean("IS_PRIMARY", false);
    }

    @Override
    protected void onStartSetup() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // The wildcard type lets either service's call fit in one variable. The search criteria
        // object is sent empty.
        Call<? extends BaseResponse<? extends PageResponseData<? extends ReturnDTO>>> call = isPrimary
                ? retrofit.create(DistributorReturnService.class).getDistributorReturnList(criteria)
                : retrofit.create(CustomerReturnService.class).getCustomerReturnList(criteria);
        showProgress();
        enqueue(call);
    }

    /**
     * The type parameter captures the wildcard, so a RetrofitCallback of that exact response type
     * can be created.
     */
    private <T extends BaseResponse<? extends PageResponseData<? extends ReturnDTO>>> void enqueue(Call<T> call) {
        call.enqueue(new RetrofitCallback<T>(this) {
            @Override
            public void onResponse(Response<T> response) {
                // The progress indicator is hidden first on both the success and failure paths.
                hideProgress();
                // Any exception thrown in this block, including a missing data page, ends in an
                // error dialog instead of a crash.
                try {
                    checkResponse(response.body());
                    if (response.body().getData() == null) throw new MissingDataException("Data");
                    returns = response.body().getData().getContent();
                    // Each fetch builds a new adapter, replacing the one from the previous start.
                    adapter = new ReturnListAdapter(ReturnListActivity.this, returns);
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    @Override
    protected void onListItemClick(int position) {
        Intent intent = new Intent(this, ReturnDetailsActivity.class);
        intent.putExtra("IS_PRIMARY", isPrimary);
        // The item is taken from the adapter at the tapped position. Clicks can only reach an item
        // once the adapter has been set.
        intent.putExtra("RETURN_DETAILS_KEY", adapter.getItem(position));
        startActivity(intent);
    }

    @Override
    protected void onSearchQuery(String query) {
        // A query typed before the first list arrives has no adapter to filter and is dropped.
        if (adapter != null) adapter.getFilter().filter(query);
    }
}
