/*
 * Fetches the current product stock list for given search criteria and hands it to a
 * ResponseListener. requestStock enqueues an asynchronous call and shows a progress dialog until
 * Retrofit calls back. The callback sorts the HTTP result into a token refresh, normal delivery,
 * or an attempt to parse the error body. deliverStocks then checks the parsed response before
 * notifying the listener, and errors appear as alert dialogs rather than listener callbacks.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ProductStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.net.HttpURLConnection;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.StockService;

public class CurrentStockTask extends BaseRetrofitService {
    /**
     * Derived from the class name so listeners can tell this task's ApiResponse apart from others
     * sharing the same ResponseListener.
     */
    public static Integer requestCode = CurrentStockTask.class.getName().hashCode();

    public CurrentStockTask(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void requestStock(SearchCriteriaDTO searchCriteriaDTO) {
        // A null criteria object returns silently: no dialog, no request and no listener call.
        if (searchCriteriaDTO == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        StockService api = retrofit.create(StockService.class);
        Call<CurrentStockOfProductsListResponse> call = api.getCurrentStock(searchCriteriaDTO);
        startProgressDialog();
        call.enqueue(new Callback<CurrentStockOfProductsListResponse>() {
            @Override
            public void onResponse(Call<CurrentStockOfProductsListResponse> call, Response<CurrentStockOfProductsListResponse> apiResponse) {
                stopProgressDialog();
                int code = apiResponse.code();
                // A 401 triggers a token refresh and a notice to the user; the stock request is
                // not retried here, so the caller must request again.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    deliverStocks(apiResponse.body());
                } else {
                    String errorBodyString;
                    try {
                        // On an error status the error body is parsed as the same response type so
                        // it goes through the same checks in deliverStocks; if reading or parsing
                        // fails, the exception is printed and shown to the user as an alert.
                        errorBodyString = apiResponse.errorBody().string();
                        CurrentStockOfProductsListResponse alternativeResponse = new ObjectMapper().readValue(errorBodyString, CurrentStockOfProductsListResponse.class);
                        deliverStocks(alternativeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CurrentStockOfProductsListResponse> call, Throwable throwable) {
                stopProgressDialog();
                showAlertDialog(R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }

    /**
     * Checks run in order: handleBaseResponse, then non-null data, then non-null content; the
     * first failure becomes an alert with the exception message and the listener is never called.
     */
    private void deliverStocks(CurrentStockOfProductsListResponse currentStockOfProductsListResponse) {
        try {
            handleBaseResponse(currentStockOfProductsListResponse);
            CurrentStockOfProductsListResponseData data = currentStockOfProductsListResponse.getData();
            if (data == null) throw new MissingDataException("Data");
            List<ProductStockDTO> stocks = data.getContent();
            if (stocks == null) throw new MissingDataException("Stock List");
            if(retrofitResponseListener!= null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(stocks,requestCode));
            }
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

}
