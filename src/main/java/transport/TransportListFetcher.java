/*
 * Loads the active transports, limited to the Id and Name response fields, and hands the
 * TransportDTO list to a ResponseListener. request overrides the base entry point: it builds the
 * search criteria, shows a progress dialog, records the API name and registers a callback. The
 * callback stops the dialog and passes the body to handleTransportResponse. That method checks the
 * base response, then the data block, then its content list. Any failure there, or a network
 * failure, reaches the listener as an ApiException result tagged with requestId.
 */
package transport;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TransportDTO;
import com.dalveno.generic.response.TransportListResponse;
import com.dalveno.generic.response.TransportListResponseData;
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

import app.invoice.api.TransportService;

import util.DialogUtils;

public class TransportListFetcher extends BaseRetrofitService {

    public static Integer requestId = TransportListFetcher.class.getName().hashCode();

    public TransportListFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleTransportResponse(TransportListResponse response) {
        try {
            handleBaseResponse(response);
            TransportListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            // A data block whose content list is null is still an error, reported with the label
            // "Details"; an empty list passes and is delivered as it is.
            List<TransportDTO> content = data.getContent();
            if (content == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestId));
            }
        } catch (Exception e) {
            // The user sees the exception message, but the listener gets a generic ApiException
            // rather than the original exception.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setResponseFields("Id,Name");
        Call<TransportListResponse> call = retrofit
                .create(TransportService.class)
                .getTransports(searchCriteria);
        // The progress dialog opens before the callback is registered and is closed as the first
        // step of both callbacks.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TransportListResponse>(context) {

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<TransportListResponse> retrofitResponse) {
                stopProgressDialog();
                TransportListResponse body = retrofitResponse.body();
                handleTransportResponse(body);
            }
        });

    }

}
