/*
 * Asks the exam API whether any exam exists for the given chemist id and passes the Boolean answer
 * to the ResponseListener. check enqueues hasAnyExam behind a progress dialog. The callback closes
 * the dialog and sends the body through handleResponse, which checks the base response and its
 * data before delivering the flag. Errors reach the listener as an ApiException tagged with the
 * same requestCode.
 */
package app.exam2;

import android.content.Context;

import com.dalveno.generic.response.UserHasAnyExamResponse;
import com.dalveno.generic.response.UserHasAnyExamResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;

import exception.MissingDataException;

import app.invoice.api.ExamApi;

public class UserHasAnyExamChecker extends BaseRetrofitService {

    /**
     * Taken from this class's name, so a listener can tell this flag apart from results of other
     * services.
     */
    public static Integer requestCode = UserHasAnyExamChecker.class.getName().hashCode();

    public UserHasAnyExamChecker(
            Context context, ResponseListener responseListener
    ) {
        super(context, responseListener);
    }

    /**
     * Only data is required; unlike the id and list handlers, a null flag is not rejected and
     * reaches the listener as a null result.
     */
    private void handleResponse(UserHasAnyExamResponse response) {
        try {
            handleBaseResponse(response);
            UserHasAnyExamResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Boolean userHasAnyExam = data.isUserHasAnyExam();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(userHasAnyExam, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void check(Long chemistId) {
        // Builds the Retrofit instance and the hasAnyExam call in one expression; chemistId is
        // passed as given, without a null check.
        Call<UserHasAnyExamResponse> call = RetrofitProvider.getRetrofit(context).create(ExamApi.class).hasAnyExam(chemistId);
        // The call is named before the dialog appears, so apiName is ready for any
        // MissingDataException built from it.
        setApiName(call);
        startProgressDialog();
        call.enqueue(
                new RetrofitCallback<UserHasAnyExamResponse>(context) {
                    @Override
                    public void onResponse(Response<UserHasAnyExamResponse> response) {
                        stopProgressDialog();
                        handleResponse(response.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure closes the dialog and sends an ApiException without
                        // showing a message.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                        }
                    }
                }
        );
    }
}
