/*
 * Submits an exam answer and reports the server's boolean verdict. submitAnswer sends the caller's
 * request through the token Retrofit instance with the current token. handleSubmitResponse pulls
 * the boolean value from the response data and gives it to the listener tagged with requestId.
 * Failures show an error dialog when handling fails and always end in an ApiException result.
 */
package app.exam2;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamApi;
import app.menu.RetrofitProvider;
import app.menu.TokenProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * Holds no state of its own; everything it uses comes from BaseRetrofitService.
 */
public class ExamAnswerSubmitService extends BaseRetrofitService {
    /**
     * Tag used by listeners to recognise submit results.
     */
    public static Integer requestId = ExamAnswerSubmitService.class.getName().hashCode();

    public ExamAnswerSubmitService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleSubmitResponse(BaseAddResponse response) {
        // Only a missing data wrapper is treated as an error. The id is not checked, unlike the
        // competitor save, so success depends only on the data being present.
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            // The primitive boolean is autoboxed to Boolean inside ApiResponse. A false value is
            // still a normal result, not a failure.
            boolean value = data.isValue();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(value, requestId));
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
    public void submitAnswer(SubmitAnswerRequest request) {
        // The request is passed through unchanged. There is no null check, so a null request is
        // still sent.
        Retrofit retrofit = RetrofitProvider.getTokenRetrofit(context);
        ExamApi api = retrofit.create(ExamApi.class);
        // The token is read from TokenProvider at call time, so it reflects the token stored when
        // the submit happens.
        Call<BaseAddResponse> call = api.submitAnswer(TokenProvider.getToken(context), request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures show no dialog and only notify the listener with an
                // ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleSubmitResponse(response.body());
            }
        });
    }

    //endregion
}
