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
import if_.b0_2;
import if_.b_2;
import if_.c0_2;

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
                retrofitResponseListener.onResponse(new ApiResponse(details, originId));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), originId));
            }
        }
    }

    @Override
    public void request() {
        c0_2 retrofit = RetrofitProvider.getRetrofit(context);
        SolteTorService service = retrofit.b(SolteTorService.class);
        // Payload
        SearchCriteriaDTO payload = new SearchCriteriaDTO();
        // The criteria ask for active entries and name Id and Purpose as the response fields.
        payload.setActive(true);
        payload.setResponseFields("Id,Purpose");
        b_2<SolteTorListResponse> call = service.getSolteTorList(payload);
        // Started before dispatch and stopped at the start of both callbacks, before any response
        // handling.
        startProgressDialog();
        // Set API Name
        setApiName(call);
        call.g(new RetrofitCallback<SolteTorListResponse>(context) {
            @Override
            public void onResponse(b0_2<SolteTorListResponse> response) {
                SolteTorLoader.this.stopProgressDialog();
                SolteTorListResponse data = response.a();
                SolteTorLoader.this.processResponse(data);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; the listener only gets an ApiException
                // response.
                SolteTorLoader.this.stopProgressDialog();
                if (SolteTorLoader.this.retrofitResponseListener != null) {
                    SolteTorLoader.this.retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), originId));
                }
            }
        });
    }
}
