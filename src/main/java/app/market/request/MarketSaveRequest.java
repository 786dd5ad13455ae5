/*
 * Creates a market from a MarketDTO and reports the id the server assigned. saveMarket sends the
 * DTO through MarketApi on the regular retrofit instance and shows a progress dialog until the
 * callback fires, then passes the response to handleResponse. There the base response is checked,
 * and both the data block and its id must be non-null. The Long id is delivered to the listener
 * tagged with requestId; any problem instead shows an error dialog and delivers an ApiException.
 */
package app.market.request;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class MarketSaveRequest extends BaseRetrofitService {

    /**
     * Identifies this class's results when the listener is shared with other requests.
     */
    public static Integer requestId = MarketSaveRequest.class.getName().hashCode();

    public MarketSaveRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * A null response, a missing data block and a null id all end in the catch branch. Each
     * response therefore yields one result for the listener: either the id or an ApiException.
     */
    private void handleResponse(BaseAddResponse responseDTO) {
        try {
            handleBaseResponse(responseDTO);
            BaseAddResponseData data = responseDTO.getData();
            // check data
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = data.getId();
            // check details
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    /**
     * Saves market
     *
     * @param dto market data transfer object
     */
    public void saveMarket(MarketDTO dto) {
        // Unlike the invoice list, this uses getRetrofit, not the microservice instance.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(MarketApi.class).addMarket(dto);
        // handle the response
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                MarketSaveRequest.this.stopProgressDialog();
                MarketSaveRequest.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failures skip the error dialog and only report an ApiException to the
                // listener.
                MarketSaveRequest.this.stopProgressDialog();
                if (MarketSaveRequest.this.retrofitResponseListener != null) {
                    MarketSaveRequest.this.retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestId));
                }
            }
        });

    }
}
