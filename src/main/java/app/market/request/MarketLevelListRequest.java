/*
 * Loads the market levels of the logged-in user's organization and delivers them as a list.
 * request() reads the user from UserSession, takes the organization id, and sends it through
 * MarketApi on the regular retrofit instance while a progress dialog is shown. The callback stops
 * the dialog and passes the response to handleResponse. That method checks the base response,
 * requires non-null data and list, and delivers the list tagged with requestId. Response errors
 * show an error dialog, transport failures show none, and both deliver an ApiException.
 */
package app.market.request;

import android.content.Context;

import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketLevelListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import app.invoice.api.MarketApi;

import util.DialogUtils;

public class MarketLevelListRequest extends BaseRetrofitService {

    /**
     * Tag used by listeners to match results to this request.
     */
    public static Integer requestId = MarketLevelListRequest.class.getName().hashCode();

    public MarketLevelListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * An empty level list is delivered as a normal result; only a null data block or a null list
     * is treated as missing.
     */
    private void handleResponse(MarketLevelListResponse response) {
        try {
            handleBaseResponse(response);
            MarketLevelListResponseData data = response.getData();
            // check data
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<MarketLevelDTO> list = data.getList();
            // check details
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // current logged in user
        UserDTO user = UserSession.getUser(context);
        // prepare call
        Long organizationId =
                user != null && user.getOrganization() != null ? user.getOrganization().getId() : null;
        Call<MarketLevelListResponse> call = retrofit.create(MarketApi.class).getMarketLevelList(organizationId);

        // handle the response
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketLevelListResponse>(context) {
            @Override
            public void onResponse(Response<MarketLevelListResponse> apiResponse) {
                MarketLevelListRequest.this.stopProgressDialog();
                MarketLevelListRequest.this.handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Stopping the dialog first keeps it from staying up when the call fails.
                MarketLevelListRequest.this.stopProgressDialog();
                if (MarketLevelListRequest.this.retrofitResponseListener != null) {
                    MarketLevelListRequest.this.retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestId));
                }
            }
        });
    }
}
