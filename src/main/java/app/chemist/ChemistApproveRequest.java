/*
 * Sends a ChemistApproveRequestDTO to the approve endpoint through the micro-service Retrofit
 * instance and delivers the outcome to the ResponseListener under requestCode. approveChemist
 * starts the progress dialog and hands a callback to enqueue(). Both paths stop the dialog.
 * handleApproveResponse then checks the micro-service response and its data.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.chemist.ChemistApproveRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import app.invoice.api.ChemistLocationApi;

public class ChemistApproveRequest extends BaseRetrofitService {
    public static Integer requestCode = ChemistApproveRequest.class.getName().hashCode();

    public ChemistApproveRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A normal reply delivers the Boolean from isSuccess, so a false result arrives as an ordinary
     * response. Exceptions, missing data and call failures arrive as an ApiException; only the
     * first two show an error dialog.
     */
    private void handleApproveResponse(BaseMicroServiceApproveResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null)
                throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData().isSuccess(), requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void approveChemist(ChemistApproveRequestDTO requestDTO) {
        // Uses getMicroServiceRetrofit rather than getRetrofit, in step with
        // handleBaseMicroServiceResponse in the handler.
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
        Call<BaseMicroServiceApproveResponse> call = api.approveChemist(requestDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }
        });
    }
}
