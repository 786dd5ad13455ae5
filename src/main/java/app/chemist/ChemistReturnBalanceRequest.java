/*
 * Fetches the return balance of one chemist by id and delivers the ChemistReturnBalanceDTO to the
 * ResponseListener under requestCode. requestBalance starts the progress dialog and hands a
 * callback to enqueue(). Both paths stop the dialog. handleBalanceResponse then checks the response, its
 * data and its DTO, delivering either the DTO or, after an error dialog, an ApiException.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistReturnBalanceDTO;
import com.dalveno.generic.response.ChemistReturnBalanceBalanceResponseData;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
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

public class ChemistReturnBalanceRequest extends BaseRetrofitService {
    public static Integer requestCode = ChemistReturnBalanceRequest.class.getName().hashCode();

    public ChemistReturnBalanceRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A missing data object and a missing DTO each raise MissingDataException with its own label,
     * "Data" or "Details". Both lead to the dialog and an ApiException delivery.
     */
    private void handleBalanceResponse(ChemistReturnBalanceResponse response) {
        try {
            handleBaseResponse(response);
            ChemistReturnBalanceBalanceResponseData data = response.getData();
            if(data == null)
                throw new MissingDataException(apiName, "Data");
            ChemistReturnBalanceDTO balance = data.getDto();
            if(balance == null)
                throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(balance, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void requestBalance(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null id returns before any dialog or call, so the listener receives nothing. The
        // Retrofit instance is still fetched first.
        if(id == null) return;
        ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
        Call<ChemistReturnBalanceResponse> call = api.getReturnBalance(id);

        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChemistReturnBalanceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<ChemistReturnBalanceResponse> response) {
                stopProgressDialog();
                // The dialog is stopped before handling, so it closes even when handling shows an
                // error dialog.
                handleBalanceResponse(response.body());
            }
        });
    }
}
