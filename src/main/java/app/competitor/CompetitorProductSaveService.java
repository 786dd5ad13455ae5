/*
 * Sends one competitor-product save request and reports the new record's id. save() builds the
 * call and shows the progress dialog, then enqueues it. The callback hides the dialog and hands
 * the body to handleSaveResponse, which checks it and calls the listener. On every path the
 * listener gets exactly one ApiResponse tagged with requestId: the Long id on success, or an
 * ApiException on failure.
 */
package app.competitor;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.CompetitorProductSaveApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * The inherited context, retrofitResponseListener, apiName and the progress-dialog methods are
 * shared by save() and its callback.
 */
public class CompetitorProductSaveService extends BaseRetrofitService {

    /**
     * The class name's hash gives a stable tag per service class. A listener shared by several
     * services can then compare ApiResponse.requestId against it to tell whose result arrived.
     */
    public static Integer requestId = CompetitorProductSaveService.class.getName().hashCode();

    public CompetitorProductSaveService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Any exception is caught below, including the MissingDataException thrown for a missing
     * payload or id and a NullPointerException from a null body. The user then sees an error
     * dialog, and the listener gets an ApiException result instead of nothing.
     */
    private void handleSaveResponse(BaseAddResponse response) {
        try {
            // Runs before the payload checks so that problems with the shared response fields are
            // raised first and reported the same way.
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            Long id = data.getId();
            // A response with data but no id counts as a failure, because the id is the only value
            // passed on.
            if (id == null) throw new MissingDataException(this.apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));
            }
        } catch (Exception ex) {
            // The dialog shows the exception's message. For MissingDataException that message is
            // built from apiName and the missing field name.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }

    /**
     * A null dto returns without a request, a dialog or any listener callback, so callers waiting
     * on onApiResponse will wait forever.
     */
    public void save(CompetitorProductRequestFromMobileDto dto) {
        if (dto == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        CompetitorProductSaveApi api = retrofit.create(CompetitorProductSaveApi.class);

        Call<BaseAddResponse> call = api.save(dto);
        // Started before enqueue, and both callback paths stop it, so the dialog is dismissed
        // whether the call succeeds or fails.
        startProgressDialog();
        // Runs before enqueue, so whatever it records from the call is in place before
        // handleSaveResponse reads apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures show no dialog here; the listener only receives an
                // ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleSaveResponse(response.body());
            }
        });
    }
}
