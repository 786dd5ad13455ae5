/*
 * Fetches a distributor's return stock list for given search criteria and passes it to a
 * ResponseListener, using the distributor Retrofit instance rather than the default one. The
 * callback routes 401s to a token refresh, delivers any body it gets, and otherwise tries to parse
 * the error body before deliverReturnStocks validates it.
 */
package app.stock;

import android.content.Context;

import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponseData;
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

public class ReturnStockTask extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each ApiResponse so a shared listener can recognise
     * results from this task.
     */
    public static Integer requestCode = ReturnStockTask.class.getName().hashCode();

    public ReturnStockTask(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void requestReturnStock(SearchCriteriaDTO searchCriteriaDTO) {
        Retrofit retrofit = RetrofitProvider.getDistributorRetrofit(context);
        StockService api = retrofit.create(StockService.class);
        Call<DistributorReturnStockListResponse> call = api.getReturnStock(searchCriteriaDTO);
        startProgressDialog();
        call.enqueue(new Callback<DistributorReturnStockListResponse>() {

            @Override
            public void onResponse(Call<DistributorReturnStockListResponse> call, Response<DistributorReturnStockListResponse> apiResponse) {
                stopProgressDialog();
                int code = apiResponse.code();
                // On 401 the token is refreshed and the user is told; no retry follows, so the
                // screen must call requestReturnStock again. A failing refresh is logged and shown
                // as an alert.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                } else if (apiResponse.isSuccessful() || apiResponse.body() != null) {
                    deliverReturnStocks(apiResponse.body());
                } else {
                    String errorBodyString;
                    try {
                        // Error bodies are decoded with a new Jackson ObjectMapper into the same
                        // response class so they pass the same validation; if reading or decoding
                        // fails, the exception is printed and shown as an alert; the listener is
                        // not triggered.
                        errorBodyString = apiResponse.errorBody().string();
                        DistributorReturnStockListResponse alternativeResponse = new ObjectMapper().readValue(errorBodyString, DistributorReturnStockListResponse.class);
                        deliverReturnStocks(alternativeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DistributorReturnStockListResponse> call, Throwable throwable) {
                stopProgressDialog();
                showAlertDialog(R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }

    /**
     * Validation order is handleBaseResponse, data, then content; any exception, including
     * MissingDataException, ends as an alert with its message and no listener call, so listeners
     * only ever receive a non-null list.
     */
    private void deliverReturnStocks(DistributorReturnStockListResponse distributorReturnStockListResponse) {
        try {
            handleBaseResponse(distributorReturnStockListResponse);
            DistributorReturnStockListResponseData data = distributorReturnStockListResponse.getData();
            if (data == null) throw new MissingDataException("Data");
            List<ReturnStockDTO> returnStockDTOS = data.getContent();
            if (returnStockDTOS == null) throw new MissingDataException("Return Stock List");
            if(retrofitResponseListener!= null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(returnStockDTOS,requestCode));
            }
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
