/*
 * Fetches the list of active return reasons from the microservice endpoint and passes it to a
 * ResponseListener. request() builds a DTO with active set to true, shows a progress dialog and
 * registers a callback, and each callback path closes the dialog before doing anything else.
 * handleResponse checks the envelope, then the data block, then the list. It then calls
 * requestNextPage and reports the list. Any failure is turned into an ApiResponse that carries an
 * ApiException.
 */
package returnreason;

import android.content.Context;

import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;
import com.dalveno.generic.response.ReturnReasonListResponseData;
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

import util.DialogUtils;
import app.menu.RetrofitProvider;
import app.invoice.api.ReturnReasonApi;

public class ReturnReasonListRequest extends BaseRetrofitService {

    public ReturnReasonListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Derived from the hash of the class name, so every instance shares it, and a listener that
     * serves several requests can tell this request's results apart by comparing it.
     */
    public static Integer requestCode = ReturnReasonListRequest.class.getName().hashCode();

    @Override
    public void request() {
        // Uses the microservice Retrofit instance, which matches the
        // handleBaseMicroServiceResponse check used when the reply arrives.
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        ReturnReasonApi service = retrofit.create(ReturnReasonApi.class);
        ReturnReasonListRequestDto requestDto = new ReturnReasonListRequestDto();
        requestDto.setActive(true);
        Call<ReturnReasonListResponse> call = service.getReturnReasonList(requestDto);
        // The dialog opens before the callback is registered, and both callback paths stop it
        // first, so a failure later in handling cannot leave it showing.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ReturnReasonListResponse>(context) {
            @Override
            public void onResponse(Response<ReturnReasonListResponse> body) {
                stopProgressDialog();
                handleResponse(body.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                // The throwable is dropped, so the listener gets the same bare ApiException for a
                // transport failure as for a validation failure, and no error dialog is shown from
                // here.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(ReturnReasonListResponse response) {
        try {
            // Validates the shared microservice envelope first; if it throws, control goes
            // straight to the catch block and the data is never read.
            handleBaseMicroServiceResponse(response);
            ReturnReasonListResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<ReturnReasonListDto> entityList = data.getList();
            if(entityList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Runs with the validated data before the listener is notified with this page's list.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(entityList, requestCode));
            }
        } catch (Exception e) {
            // The exception message is shown to the user, and the listener still receives an
            // ApiException result tagged with requestCode.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
