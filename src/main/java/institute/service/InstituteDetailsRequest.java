/*
 * Fetches one institute by id and reports the outcome to the listener under requestId: either the
 * InstituteDTO or an ApiException. A progress dialog runs from sending the call until the
 * callback. Every failure path, network or content, ends in the listener's failure result, and
 * content problems also show an error dialog first.
 */
package institute.service;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.InstituteApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

public class InstituteDetailsRequest extends BaseRetrofitService {
    /**
     * The hash of the class name is fixed for the class and lets one listener tell this request's
     * results apart from others'.
     */
    public static Integer requestId = InstituteDetailsRequest.class.getName().hashCode();

    public InstituteDetailsRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void requestDetails(Long id) {
        // A null id returns before any dialog or call, so the listener never hears back in that
        // case.
        if (id == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InstituteApi api = retrofit.create(InstituteApi.class);
        Call<InstituteDetailsResponse> apiCall = api.getInstituteDetails(id);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<InstituteDetailsResponse>(context) {
                    @Override
                    public void onResponse(
                            Response<InstituteDetailsResponse> apiResponse) {
                        // The dialog is stopped on both the response and failure paths before the
                        // listener is called.
                        InstituteDetailsRequest.this.stopProgressDialog();
                        InstituteDetailsRequest.this.handleDetailsResponse(apiResponse.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failure carries a bare ApiException; the cause t is not passed on and
                        // no error dialog is shown.
                        InstituteDetailsRequest.this.stopProgressDialog();
                        if (InstituteDetailsRequest.this.retrofitResponseListener != null) {
                            InstituteDetailsRequest.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), InstituteDetailsRequest.requestId));
                        }
                    }
                });
    }

    private void handleDetailsResponse(InstituteDetailsResponse response) {
        try {
            // Anything thrown here, including from handleBaseResponse or a null response at
            // getData(), is caught below and turned into the error dialog plus a failure result.
            handleBaseResponse(response);
            InstituteDetailsResponseData data = response.getData();
            if (data == null)
                throw new MissingDataException(apiName, "Data");
            InstituteDTO dto = data.getInstituteDTO();
            if (dto == null)
                throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
