/*
 * Sends a new institute to the server and reports the id it was given, as a Long, to the listener
 * under requestId, or an ApiException when the call or its content fails. The progress dialog
 * spans the call. Content errors also raise an error dialog before the failure result.
 */
package institute.service;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class InstituteAddRequest extends BaseRetrofitService {
    /**
     * The hash of the class name is fixed per class, so the listener can tell an add result from
     * list or details results.
     */
    public static Integer requestId = InstituteAddRequest.class.getName().hashCode();

    public InstituteAddRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void addInstitute(InstituteDTO dto) {
        // A null DTO returns at once, with no dialog and no callback.
        if (dto == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InstituteApi api = retrofit.create(InstituteApi.class);
        Call<BaseAddResponse> apiCall = api.addInstitute(dto);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onResponse(
                            Response<BaseAddResponse> apiResponse) {
                        InstituteAddRequest.this.stopProgressDialog();
                        InstituteAddRequest.this.handleAddResponse(apiResponse.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Transport failures skip the error dialog and only report the failure.
                        InstituteAddRequest.this.stopProgressDialog();
                        if (InstituteAddRequest.this.retrofitResponseListener != null) {
                            InstituteAddRequest.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), InstituteAddRequest.requestId));
                        }
                    }
                });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            // Both a missing data block and a missing id fail; the id case is labelled "Details".
            if (data == null)
                throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            if (id == null)
                throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                // The success payload is the new id alone, not the saved DTO.
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
