/*
 * Requests the list of chemists waiting for approval through the micro-service Retrofit instance
 * and delivers it to the ResponseListener under requestCode. fetchWaitingForApproval passes the
 * caller's request DTO through unchanged, starts the progress dialog and hands a callback to enqueue().
 * Both paths stop the dialog. handleWaitingListResponse checks the reply before delivery.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.ChemistWaitingForApprovalListResponse;
import com.dalveno.generic.response.ChemistWaitingForApprovalListResponseData;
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
import app.menu.RetrofitProvider;
import util.DialogUtils;

import app.invoice.api.ChemistLocationApi;

public class ChemistWaitingForApprovalRequest extends BaseRetrofitService {
    public static Integer requestCode = ChemistWaitingForApprovalRequest.class.getName().hashCode();

    public ChemistWaitingForApprovalRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from handleBaseMicroServiceResponse or the null checks shows an error dialog,
     * then delivers an ApiException. The listener hears back once either way.
     */
    private void handleWaitingListResponse(ChemistWaitingForApprovalListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ChemistWaitingForApprovalListResponseData data = response.getData();
            if(data == null)
                throw new MissingDataException(apiName, "Data");
            List<ChemistWaitingForApprovalDTO> list = data.getContent();
            // A null list is an error, but an empty list is delivered as is, so the listener must
            // accept an empty result as a valid answer.
            if (list == null)
                throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * The DTO is not checked here; whatever is given, null included, goes to
     * getWaitingForApprovalList.
     */
    public void fetchWaitingForApproval(ChemistWaitingForApprovalListRequestDTO dto) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
        Call<ChemistWaitingForApprovalListResponse> call = api.getWaitingForApprovalList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChemistWaitingForApprovalListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<ChemistWaitingForApprovalListResponse> response) {
                stopProgressDialog();
                handleWaitingListResponse(response.body());
            }
        });
    }
}
