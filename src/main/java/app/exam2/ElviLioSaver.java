/*
 * Sends an existing survey respondent to the update endpoint of ExamRespondentApi in the
 * background and reports the outcome to the ResponseListener given at construction. save builds
 * the call, names it, shows a progress dialog and enqueues it. The callback closes the dialog and
 * passes the body to handleAddResponse, which checks it and delivers the id that the server
 * returns. Every outcome reaches the listener tagged with requestCode, so a listener shared by
 * several services can tell which one answered.
 */
package app.exam2;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class ElviLioSaver extends BaseRetrofitService {

    /**
     * Built from the hash of the class name, so it is the same for every instance and every call;
     * listeners match it against the code carried by ApiResponse.
     */
    public static Integer requestCode = ElviLioSaver.class.getName().hashCode();

    public ElviLioSaver(
            Context context, ResponseListener responseListener
    ) {
        super(context, responseListener);
    }

    /**
     * Runs the inherited base checks first, then requires both data and its id. Any exception
     * shows an error dialog with its message and gives the listener an ApiException instead of an
     * id. A null body fails inside the try and so also ends up there.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void save(ElviLioDTO respondent) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument becomes an empty DTO, so the request always carries a body.
        if (respondent == null) respondent = new ElviLioDTO();
        Call<BaseAddResponse> call = retrofit.create(ExamRespondentApi.class).update(respondent);
        // Must come before enqueueing, because the MissingDataException messages in
        // handleAddResponse are built from apiName.
        setApiName(call);
        startProgressDialog();
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // Both callbacks close the dialog first, so it is dismissed however the
                        // call ends.
                        stopProgressDialog();
                        // A transport failure only sends an ApiException; this path shows no error
                        // dialog, unlike a bad response handled in handleAddResponse.
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode)
                            );
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        handleAddResponse(response.body());
                    }
                }
        );
    }
}
