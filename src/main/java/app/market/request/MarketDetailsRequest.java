/*
 * Loads one market by id and delivers its MarketDTO to the ResponseListener. loadMarket builds the
 * MarketApi call on the regular retrofit instance and shows a progress dialog. Once the dialog is
 * stopped, the callback hands the response to handleResponse. handleResponse runs the base
 * response check, then requires both the data block and the market inside it. The market goes out
 * tagged with requestId, while any exception shows an error dialog and delivers an ApiException
 * instead.
 */
package app.market.request;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.MarketApi;

import util.DialogUtils;

public class MarketDetailsRequest extends BaseRetrofitService {

    /**
     * Hash of the class name, used as the tag listeners match results on.
     */
    public static Integer requestId = MarketDetailsRequest.class.getName().hashCode();

    public MarketDetailsRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * A missing data block or missing market throws MissingDataException, labelled Data or Details
     * and given apiName. The catch then shows e.getMessage() in the error dialog.
     */
    private void handleResponse(MarketDetailsResponse responseDTO) {
        try {
            handleBaseResponse(responseDTO);
            MarketDetailsResponseData data = responseDTO.getData();
            // check data
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            MarketDTO market = data.getMarket();
            // check details
            if (market == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(market, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    /**
     * Loads market
     *
     * @param id market id
     */
    public void loadMarket(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<MarketDetailsResponse> call = retrofit.create(MarketApi.class).getMarketDetails(id);
        // handle the response
        startProgressDialog();
        // setApiName is given the call before it is enqueued, ahead of any response handling.
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketDetailsResponse>(context) {
            @Override
            public void onResponse(Response<MarketDetailsResponse> response) {
                MarketDetailsRequest.this.stopProgressDialog();
                MarketDetailsRequest.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call reports only an ApiException, without the error dialog that
                // handleResponse shows.
                MarketDetailsRequest.this.stopProgressDialog();
                if (MarketDetailsRequest.this.retrofitResponseListener != null) {
                    MarketDetailsRequest.this.retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestId));
                }
            }
        });

    }
}
