/*
 * Submits a ZaltaRoInfoDTO to be saved and reports true to the listener once the server confirms
 * success. saveZaltaRo substitutes an empty DTO for null, shows a progress dialog and registers a
 * callback that closes the dialog before handling. handleResponse requires both a data block and a
 * true success flag. If either is missing, or if the transport fails, the listener receives an
 * ApiException. An error dialog is shown only for the validation cases.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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

import util.DialogUtils;
import app.menu.RetrofitProvider;
import app.invoice.api.ZaltaRoApi;

public class ZaltaRoSaveRequest extends BaseRetrofitService {
    public static Integer requestCode = ZaltaRoSaveRequest.class.getName().hashCode();

    public ZaltaRoSaveRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void saveZaltaRo(ZaltaRoInfoDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZaltaRoApi service = retrofit.create(ZaltaRoApi.class);
        // A null argument is not rejected; a default-constructed ZaltaRoInfoDTO is sent in its
        // place.
        if (dto == null) {
            dto = new ZaltaRoInfoDTO();
        }
        Call<BaseSuccessResponse> call = service.saveZaltaRo(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onResponse(Response<BaseSuccessResponse> body) {
                stopProgressDialog();
                handleResponse(body.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Unlike the catch block in handleResponse, no error dialog is shown here; only
                // the listener hears of the failure.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Stored in a primitive boolean. A false value is sent to the catch block instead of
            // being delivered.
            boolean output = data.getSuccess();
            if(!output) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // output is always true at this point, because false was rejected just above.
                retrofitResponseListener.onApiResponse(new ApiResponse(output, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
