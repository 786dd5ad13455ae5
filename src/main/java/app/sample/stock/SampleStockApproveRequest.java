/*
 * Sends an approve or disapprove DTO to the sample stock API and reports the outcome to the
 * response listener under requestTag. approve builds the call, starts a progress dialog and
 * records the API name before handing over a RetrofitCallback. That callback stops the dialog and
 * either routes the body through handleApproveResponse or reports an ApiException.
 * handleApproveResponse turns a missing data object or an unsuccessful result into a
 * MissingDataException, so every failure ends as an ApiException, while success delivers
 * Boolean.TRUE.
 */
package app.sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.SampleStockApi;
import util.DialogUtils;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

public class SampleStockApproveRequest extends BaseRetrofitService {

    /**
     * Derived from the class name's hash so a listener shared by several request classes can tell
     * which request a response came from.
     */
    public static Integer requestTag = SampleStockApproveRequest.class.getName().hashCode();

    public SampleStockApproveRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * @param response Approve response
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        // Exceptions from handleBaseResponse and from the checks below all reach the catch block,
        // so the listener always gets exactly one response here.
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A reply that arrives but reports no success is treated like missing details, so the
            // listener cannot tell it apart from a network failure.
            if (!data.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }
            // Loading Complete
            if (retrofitResponseListener != null) {
                // Only Boolean.TRUE is delivered, not the response data, so callers learn success
                // but nothing else.
                retrofitResponseListener.onApiResponse(new ApiResponse(Boolean.TRUE, requestTag));
            }
        } catch (Exception ex) {
            // The error dialog is shown before the listener is notified, using the exception's own
            // message.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                new ApiException(),
                                requestTag
                        )
                );
            }
        }
    }

    /**
     * Send the approve/disapprove request
     */
    public void approve(ApproveDisapproveDTO dto) {
        // A null DTO returns silently: no dialog, no call, and the listener is never notified.
        if (dto == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseApproveResponse> call = retrofit.create(SampleStockApi.class).approveDisapprove(dto);
        // Both callback branches stop this dialog, so each start is matched by exactly one stop.
        startProgressDialog();
        // The API name must be set before the callback runs, because handleApproveResponse puts
        // apiName into its MissingDataException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                BaseApproveResponse approveResponse = response.body();
                handleApproveResponse(approveResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                // Unlike the catch block in handleApproveResponse, a transport failure shows no
                // dialog and only sends the listener an ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
                }
            }
        });
    }
}
