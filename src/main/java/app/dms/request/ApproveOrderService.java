/*
 * Sends an approve-or-reject decision for one order to the server and reports the result to a
 * ResponseListener, tagged with this class's requestCode. approveOrder builds an ApproveRequest,
 * shows a progress dialog, records the API name and registers a callback. The callback hides the
 * dialog and passes the body to handleResponse, which validates it. Every failure, from the
 * network or from validation, reaches the listener as an ApiException wrapped in an ApiResponse,
 * and validation failures also show an error dialog.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import app.invoice.api.ChemistOrderApi;

import exception.MissingDataException;

import util.DialogUtils;

public class ApproveOrderService extends BaseRetrofitService {

    /**
     * The hash of the fully qualified class name lets a listener shared by several services tell
     * this service's responses apart. It is public and not final.
     */
    public static Integer requestCode = ApproveOrderService.class.getName().hashCode();

    public ApproveOrderService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(BaseMicroServiceApproveResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A response whose data has isSuccess() false is treated as a failure, so the listener
            // never gets a false result from this path. By the next statement isSuccess() has
            // already returned true, so the success response always carries true.
            if (!data.isSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data.isSuccess(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void approveOrder(Long orderMasterId, boolean isApproval) {
        // A null id returns before any dialog or call is made, and the listener gets no response
        // at all.
        if (orderMasterId == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ChemistOrderApi orderApi = retrofit.create(ChemistOrderApi.class);
        ApproveRequest approveRequest = new ApproveRequest();
        approveRequest.setApproved(isApproval);
        approveRequest.setId(orderMasterId);
        Call<BaseMicroServiceApproveResponse> call = orderApi.approveOrder(approveRequest);
        startProgressDialog();
        // The API name is recorded before the call so that apiName is already set when
        // handleResponse builds a MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
