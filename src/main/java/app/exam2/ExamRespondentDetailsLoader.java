/*
 * Fetches one exam respondent by id and hands the ElviLioDTO it contains to the
 * ResponseListener. loadDetails enqueues the getDetails call while a progress dialog shows. The
 * callback closes the dialog and sends the body through handleDetailsResponse, which checks the
 * response envelope, its data and the nested respondent before delivering it. Any failure reaches
 * the listener as an ApiException under the same requestCode.
 */
package app.exam2;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamRespondentApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class ExamRespondentDetailsLoader extends BaseRetrofitService {
    /**
     * Derived from this class's own name, so results from this loader can be told apart in a
     * listener that several services share.
     */
    public static Integer requestCode = ExamRespondentDetailsLoader.class.getName().hashCode();

    public ExamRespondentDetailsLoader(
            Context context, ResponseListener responseListener
    ) {
        super(context, responseListener);
    }

    /**
     * Three levels are checked in order: the base response, then data, then the respondent inside
     * it. A null at any level, including a null body that fails on getData, is caught here. It
     * then shows an error dialog and sends an ApiException, so the listener gets exactly one
     * result either way.
     */
    private void handleDetailsResponse(ExamRespondentDetailsResponse response) {
        try {
            handleBaseResponse(response);
            ExamRespondentDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            ElviLioDTO respondent = data.getElviLio();
            if (respondent == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(respondent, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }

    }

    /**
     * The id is passed to getDetails unchecked; a null id is not rejected here.
     */
    public void loadDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<ExamRespondentDetailsResponse> call = retrofit.create(ExamRespondentApi.class).getDetails(id);
        // The dialog is shown before the call is named, and both callbacks below close it before
        // doing anything else.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ExamRespondentDetailsResponse>(context) {
                    @Override
                    public void onResponse(Response<ExamRespondentDetailsResponse> response) {
                        stopProgressDialog();
                        // The raw body is handled even if the HTTP status was not successful;
                        // handleDetailsResponse decides whether it is usable.
                        handleDetailsResponse(response.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A network failure skips the error dialog and only tells the listener
                        // through an ApiException.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode)
                            );
                        }
                    }
                }
        );
    }
}
