/*
 * Fetches one competitor product by id and delivers its CompetitorProductDTO. loadDetails enqueues
 * the call with a progress dialog showing. The callback dismisses the dialog and passes the body
 * to handleDetailsResponse. That method unwraps data and then the DTO, and reports exactly one
 * ApiResponse tagged with requestId: the DTO, or an ApiException after showing an error dialog.
 */
package app.competitor;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.response.CompetitorProductDetailsResponse;
import com.dalveno.generic.response.CompetitorProductDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.CompetitorProductApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * All requests on one instance share the inherited fields, such as apiName and the listener.
 */
public class CompetitorProductDetailsService extends BaseRetrofitService {

    /**
     * Tags every result from this class so a shared listener can route it.
     */
    public static Integer requestId = CompetitorProductDetailsService.class.getName().hashCode();
    public CompetitorProductDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleDetailsResponse(CompetitorProductDetailsResponse response) {
        // The checks go in order: the base response, then data, then the DTO. The first missing
        // piece throws, and the catch turns it into an error dialog plus an ApiException result. A
        // null body also lands in the catch, through a NullPointerException.
        try {
            handleBaseResponse(response);
            CompetitorProductDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            CompetitorProductDTO details = data.getDto();
            // Both missing cases throw the same exception type. Only the second argument tells a
            // missing data wrapper ("Data") apart from a missing product ("Details").
            if (details == null) throw new MissingDataException(this.apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }
    //endregion

    //region RETROFIT SERVICE
    public void loadDetails(Long id) {
        // A null id returns silently, with no request, no dialog and no listener call.
        if (id == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        CompetitorProductApi api = retrofit.create(CompetitorProductApi.class);

        Call<CompetitorProductDetailsResponse> call = api.getDetails(id);
        startProgressDialog();
        // Called before enqueue so its value exists when the response handler builds error
        // messages from apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<CompetitorProductDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Network or transport failures skip the error dialog and only notify the
                // listener.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<CompetitorProductDetailsResponse> response) {
                stopProgressDialog();
                // The dialog is stopped before handling, so any error dialog shown by the handler
                // does not appear behind the progress dialog.
                handleDetailsResponse(response.body());
            }
        });
    }
//endregion
}
