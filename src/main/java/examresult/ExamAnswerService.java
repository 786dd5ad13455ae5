/*
 * Loads one exam answer paper by id and passes its ExamAnswerDto to a ResponseListener under this
 * class's requestCode. requestAnswerPaper builds a Retrofit instance without a built-in token and
 * sends the token from TokenProvider as an explicit argument of the call. It then enqueues the call
 * behind a progress dialog. Replies go through handleResponse, while failures and caught
 * exceptions reach the listener as an ApiException.
 */
package examresult;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.examV2.ExamAnswerDto;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;
import com.dalveno.generic.response.ExamResultMyAnswerPaperResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;
import app.menu.TokenProvider;

import api.ExamResultApi;

public class ExamAnswerService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, so it differs per service class; it tags every
     * ApiResponse this service sends.
     */
    public static Integer requestCode = ExamAnswerService.class.getName().hashCode();

    public ExamAnswerService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void requestAnswerPaper(Long examAnswerId) {
        // A null id ends the method at once, with no dialog, no request and no listener callback,
        // so a caller waiting on the listener hears nothing.
        if (examAnswerId == null) return;
        // retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamResultApi service = retrofit.create(ExamResultApi.class);
        // call
        Call<ExamResultMyAnswerPaperResponse> call = service.getMyAnswerPaper(TokenProvider.getToken(context), examAnswerId);
        // The dialog starts before setApiName and enqueue, and both callbacks stop it before doing
        // anything else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ExamResultMyAnswerPaperResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // failure callback
                if (retrofitResponseListener != null) {
                    // The Throwable is discarded, so the listener only learns that the call
                    // failed, not why.
                    ApiResponse genericResponse = new ApiResponse(
                            new ApiException(),
                            requestCode);
                    retrofitResponseListener.onApiResponse(genericResponse);
                }
            }

            @Override
            public void onResponse(Response<ExamResultMyAnswerPaperResponse> response) {
                stopProgressDialog();
                ExamResultMyAnswerPaperResponse body = response.body();
                handleResponse(body);
            }
        });
    }

    private void handleResponse(ExamResultMyAnswerPaperResponse body) {
        try {
            // base
            handleBaseResponse(body);
            // final response
            ExamResultMyAnswerPaperResponseData responseData = body.getData();
            // NSI check for response data
            ExamAnswerDto examAnswer = (responseData != null) ? responseData.getExamAnswer() : null;
            // listener
            if (retrofitResponseListener != null) {
                ApiResponse genericResponse = new ApiResponse(examAnswer, requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        } catch (Exception e) {
            // alert dialog
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            // callback
            if (retrofitResponseListener != null) {
                // Reached when the body is null, or when handleBaseResponse or the listener
                // throws. The dialog shows e.getMessage(), and the listener gets an ApiException.
                ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        }
    }
}
