/*
 * Fetches the list of tour purposes from the server and hands it to a ResponseListener. request
 * builds the search payload, shows a progress dialog and dispatches the call with a callback. On a
 * reply, the callback stops the dialog and passes the body to processResponse, which checks the
 * data and content before forwarding the content list. Every outcome, success or failure, reaches
 * the listener as an ApiResponse tagged with originId, and errors carry an ApiException instead of
 * data.
 */
package app.soltetor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SolteTorDTO;
import com.dalveno.generic.response.SolteTorListResponse;
import com.dalveno.generic.response.SolteTorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.RetrofitProvider;
import app.invoice.api.SolteTorService;
import util.DialogUtils;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class SolteTorLoader extends BaseRetrofitService {
    /**
     * Derived from the class name, so it is the same for every instance, and every response from
     * any instance carries the same value.
     */
    public static Integer originId = SolteTorLoader.class.getName().hashCode();

    public SolteTorLoader(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void processResponse(SolteTorListResponse response) {
        // Any exception in this block, including from the two missing-data checks below, is shown
        // as an error dialog and then reported to the listener as an ApiException response, so the
        // listener hears back once either way.
        try {
            handleBaseResponse(response);
            // data
            SolteTorListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // details
            List<SolteTorDTO> details = data.getContent();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, originId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), originId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SolteTorService service = retrofit.create(SolteTorService.class);
        // Payload
        SearchCriteriaDTO payload = new SearchCriteriaDTO();
        // The criteria ask for active entries and name Id and Purpose as the response fields.
        payload.setActive(true);
        payload.setResponseFields("Id,Purpose");
        Call<SolteTorListResponse> call = service.getSolteTorList(payload);
        // Started before dispatch and stopped at the start of both callbacks, before any response
        // handling.
        startProgressDialog();
        // Set API Name
        setApiName(call);
        call.enqueue(new RetrofitCallback<SolteTorListResponse>(context) {
            @Override
            public void onResponse(Response<SolteTorListResponse> response) {
                SolteTorLoader.this.stopProgressDialog();
                SolteTorListResponse data = response.body();
                SolteTorLoader.this.processResponse(data);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; the listener only gets an ApiException
                // response.
                SolteTorLoader.this.stopProgressDialog();
                if (SolteTorLoader.this.retrofitResponseListener != null) {
                    SolteTorLoader.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), originId));
                }
            }
        });
    }
}
