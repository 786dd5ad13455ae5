/*
 * Posts a new survey respondent to the create endpoint of ExamRespondentApi and returns the id
 * that the server assigns. create enqueues the call while a progress dialog is visible. The
 * callback closes the dialog and routes the body to handleAddResponse, which delivers the id or,
 * on any problem, shows an error dialog and sends an ApiException. All results go to the
 * ResponseListener from the constructor, tagged with this class's requestCode.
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

public class ElviLioCreator extends BaseRetrofitService {

    /**
     * Hash of this class's name; it is static, so every creator instance reports with the same
     * code.
     */
    public static Integer requestCode = ElviLioCreator.class.getName().hashCode();

    public ElviLioCreator(
            Context context, ResponseListener responseListener
    ) {
        super(context, responseListener);
    }

    /**
     * A result counts as a success only when the base checks pass and both data and data.getId()
     * are present. Anything else, such as a missing id or a null body, is turned into an error
     * dialog plus an ApiException for the listener.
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

    /**
     * A missing respondent is sent as an empty DTO rather than being refused.
     */
    public void create(ElviLioDTO respondent) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        if (respondent == null) respondent = new ElviLioDTO();
        Call<BaseAddResponse> call = retrofit.create(ExamRespondentApi.class).create(respondent);
        // The progress dialog starts before the call is named; apiName only has to be set before a
        // response can arrive, which enqueue guarantees here.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The failure path closes the dialog and notifies the listener, but shows
                        // no message.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode)
                            );
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        // response.body() may be null for an error status; handleAddResponse
                        // catches the resulting exception.
                        handleAddResponse(response.body());
                    }
                }
        );
    }
}
