/*
 * Shows a distributor's product stock in a searchable list, loading it from one of two sources
 * picked by the "TYPE" intent extra. The regular distributor stock comes from a direct Retrofit
 * call whose callback calls handleStockListResponse. The return stock comes from ReturnStockTask,
 * and its result arrives later in onApiResponse. Both paths replace the shared stockList field
 * and rebuild the adapter, and the search box filters whichever adapter is current. When
 * "SELECT_ONLY" is set, tapping a row ends the activity and hands the chosen product back to the
 * caller.
 */
package com.dalveno.generic.ui.stock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import api.StockService;
import app.menu.RetrofitProvider;
import app.stock.ReturnStockTask;

import util.StringUtils;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import stocklist.StockListAdapter;

import base.BaseActivity;

public class StockListActivity extends BaseActivity implements ResponseListener {

    /**
     * Holds the "TYPE" extra, which is "" when the extra is absent and null when the intent has no
     * extras at all; fetchData compares it against the two list types.
     */
    private String type;
    /**
     * Only when this is true does tapping a row return a result; otherwise taps do nothing.
     */
    private boolean selectOnly = false;
    /**
     * Bound to whichever source answered last, either DistributorStockDTO rows or the raw list
     * from the return stock task; null until one of them arrives.
     */
    private List<? extends ProductStockDTO> stockList;

    private DistributorDTO distributor;
    private ListView listView;
    private StockListAdapter adapter;
    private EditText searchEditText;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_stock_list);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        // Any type other than the two known strings, including the "" default, triggers no request
        // and leaves the list empty.
        if (StringUtils.isEqual(type, "DISTRIBUTOR_STOCK_LIST")) {
            fetchDistributorStock();
        } else if (StringUtils.isEqual(type, "DISTRIBUTOR_RETURN_STOCK_LIST")) {
            fetchReturnStock();
        }
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("TYPE", "");
            // May be null; the distributor stock path then skips its request, and the return stock
            // path sends criteria without a distributor id.
            distributor = (DistributorDTO) bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
            selectOnly = bundle.getBoolean("SELECT_ONLY", false);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onStockItemSelected(position);
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter is null until setupAdapter first runs, so typing before any data has
                // loaded is ignored.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void findViews() {
        super.findViews();
        listView = findViewById(R.id.list);
        searchEditText = findViewById(R.id.et_search);
    }

    @Override
    protected void refreshViews() {
        super.refreshViews();
        setupAdapter();
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) return;
        // Only replies tagged with ReturnStockTask.requestCode are taken; distributor stock never
        // comes through here because it uses its own Retrofit callback.
        if (StringUtils.areEqual(apiResponse.getRequestCode(), ReturnStockTask.requestCode)) {
            try {
                // Unchecked cast of whatever the task delivered; if the cast or adapter setup
                // throws, the stack trace is printed and the old list stays on screen.
                stockList = (List) apiResponse.getData();
                setupAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onStockItemSelected(int position) {
        // Guards against positions outside the current, possibly filtered, adapter contents.
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            ProductStockDTO productStock = adapter.getItem(position);
            if (selectOnly) {
                Intent data = new Intent();
                // A null item still finishes with RESULT_OK, just without the
                // "PRODUCT_DETAILS_KEY" extra, so the caller must tolerate a missing product.
                if(productStock != null) data.putExtra("PRODUCT_DETAILS_KEY", productStock.getProduct());
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void setupAdapter() {
        // Needs listView, so findViews must already have run. A fresh adapter is built on every
        // call, so text filtering applied to the previous adapter is not carried over.
        adapter = new StockListAdapter(this, stockList);
        listView.setAdapter(adapter);
    }

    //#####Distributor Stock List request
    private void fetchDistributorStock() {
        if (distributor == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(this);
        StockService service = retrofit.create(StockService.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setDistributorId(distributor.getId());
        Call<DistributorStockListResponse> call = service.getDistributorStockList(searchCriteriaDTO);
        showProgress();
        call.enqueue(new Callback<DistributorStockListResponse>() {
            @Override
            public void onResponse(Call<DistributorStockListResponse> call, Response<DistributorStockListResponse> response) {
                hideProgress();
                try {
                    // On 401 the token is refreshed and the user is told; the list is not
                    // reloaded, so the user has to open it again.
                    if (response.code() == 401) {
                        TokenRefresher.refreshToken(context);
                        showDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } else if (response.isSuccessful() || response.body() != null) {
                        handleStockListResponse(response.body());
                    } else {
                        // The error body is parsed with Jackson into the same response type, so
                        // server error payloads go through the same handler and show their
                        // message.
                        String s = response.errorBody().string();
                        DistributorStockListResponse errorResponse = new ObjectMapper().readValue(s, DistributorStockListResponse.class);
                        handleStockListResponse(errorResponse);
                    }
                } catch (Exception e) {
                    // Failures here, such as an unparsable error body, are logged and shown.
                    e.printStackTrace();
                    showErrorDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<DistributorStockListResponse> call, Throwable t) {
                hideProgress();
                showErrorDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleStockListResponse(DistributorStockListResponse response) {
        try {
            // Any exception from checkResponse or the missing-data checks below ends up in the
            // catch, which shows its message in an error dialog.
            checkResponse(response);
            DistributorStockListResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            List<DistributorStockDTO> stockList = data.getContent();
            if (stockList == null) throw new MissingDataException("Stock List");
            // An empty list shows the no-data dialog but still installs an empty adapter, which
            // clears rows from any earlier load.
            if (stockList.size() == 0)
                showDialog(R.string.dialog_title_success, R.string.common_no_data);
            // The local variable shadows the field, so the field is set explicitly through this.
            this.stockList = stockList;
            setupAdapter();
        } catch (Exception e) {
            showErrorDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    //#####Return Stock List request
    private void fetchReturnStock() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Unlike the distributor stock path, this request is sent even without a distributor.
        if (distributor != null) criteria.setDistributorId(distributor.getId());
        // The activity is passed both as context and as the ResponseListener whose onApiResponse
        // receives the reply.
        ReturnStockTask task = new ReturnStockTask(this, this);
        task.requestReturnStock(criteria);
    }
}
