/*
 * Fetches the active chamber types from the server and hands them to a ResponseListener. request()
 * builds search criteria limited to active records and the Id and Name fields, opens a progress
 * dialog and starts the call. The callback closes the dialog and passes the result to
 * handleChamberTypes, which checks the payload and delivers the list. Every outcome, success or
 * failure, reaches the listener as an ApiResponse stamped with tag.
 */
package app.soltazo;

import android.content.Context;

import com.dalveno.generic.dto.SoltaZoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SoltaZoListResponse;
import com.dalveno.generic.response.SoltaZoListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.invoice.api.SoltaZoService;

import util.DialogUtils;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import java.util.List;

public class SoltaZoListRequest extends BaseRetrofitService {

    /**
     * Request tag used to identify a particular request
     */
    public static Integer tag = SoltaZoListRequest.class.getName().hashCode();

    public SoltaZoListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The comma-separated names ask for only the Id and Name of each chamber type.
        searchCriteria.setResponseFields("Id,Name");
        Call<SoltaZoListResponse> apiCall = retrofit.create(SoltaZoService.class).list(searchCriteria);
        startProgressDialog();
        // This has to run before the response arrives, because handleChamberTypes passes apiName
        // into MissingDataException to name the failing call.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<SoltaZoListResponse>(context) {
            @Override
            public void onResponse(Response<SoltaZoListResponse> response) {
                // The dialog is closed first on both paths, so it is gone before any error dialog
                // from handleChamberTypes appears.
                stopProgressDialog();
                handleChamberTypes(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures only notify the listener with a bare ApiException and show no
                // dialog, unlike errors found in handleChamberTypes.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

    /**
     * Handle response - ChamberTypes
     *
     * @param response response
     */
    private void handleChamberTypes(SoltaZoListResponse response) {
        try {
            // Anything it throws lands in the catch below, so a rejected response is reported the
            // same way as missing data.
            handleBaseResponse(response);

            SoltaZoListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<SoltaZoDTO> chamberTypes = data.getContent();
            // A null list is an error, but an empty list passes this check and is delivered as a
            // normal result.
            if (chamberTypes == null) throw new MissingDataException(apiName, "Details");

            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(chamberTypes, tag));
            }
        } catch (Exception ex) {
            // Shows the exception's message, then still notifies the listener, so the listener
            // hears of errors as well as results.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }
}
