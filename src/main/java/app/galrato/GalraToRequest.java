/*
 * Loads the active doctor visit types, limited to their Id and Name fields, and delivers the
 * resulting list to the registered listener. request() prepares the search criteria, starts a
 * progress dialog, records the API name and enqueues the call asynchronously. When the reply
 * arrives, the dialog is stopped and handleResponse validates the body in stages: base response,
 * then data, then content list. The listener receives either the list or an ApiException wrapper,
 * both tagged with requestTag, so callers can tell this request apart from others sharing the same
 * listener.
 */
package app.galrato;

import android.content.Context;

import com.dalveno.generic.dto.GalraToDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalraToListResponse;
import com.dalveno.generic.response.GalraToListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.GalraToApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import util.DialogUtils;

public class GalraToRequest extends BaseRetrofitService {

    /**
     * Derived from the class name's hash code; it only labels responses and is never sent to the
     * server.
     */
    public static Integer requestTag = GalraToRequest.class.getName().hashCode();

    public GalraToRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception thrown in here, including a NullPointerException from a null body, is turned
     * into an error dialog plus an error ApiResponse.
     */
    private void handleResponse(GalraToListResponse response) {
        try {
            handleBaseResponse(response);
            GalraToListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // An empty list passes this check and is delivered as a normal result; only a null
            // list is treated as missing.
            List<GalraToDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        GalraToApi api = retrofit.create(GalraToApi.class);

        // set request parameters
        SearchCriteriaDTO requestDTO = new SearchCriteriaDTO();
        requestDTO.setActive(true);
        requestDTO.setResponseFields("Id,Name");
        Call<GalraToListResponse> call = api.getGalraToList(requestDTO);

        // making the request
        startProgressDialog();
        // The API name is recorded from the call before it is sent, so MissingDataException
        // messages can name the endpoint.
        setApiName(call);
        call.enqueue(new RetrofitCallback<GalraToListResponse>(context) {
            @Override
            public void onResponse(Response<GalraToListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is stopped before the listener is told, on both the success and the
                // failure path.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
                }
            }
        });
    }
}
