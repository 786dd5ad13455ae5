/*
 * Sends one prescription to the server and reports the new record's id to a listener.
 * addPrescription builds the call from the Retrofit instance given by RetrofitProvider, opens a
 * progress dialog and hands a RetrofitCallback to call.enqueue. Both callback methods close the dialog
 * first. A transport failure reaches the listener as an ApiException, while a received body goes
 * through handleAddResponse, which sends either the id or an ApiException, always tagged with
 * requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

import app.invoice.api.PrescriptionApi;

public class PrescriptionAddRequest extends BaseRetrofitService {

    /**
     * Built from the hash of the class name, so a listener shared by several requests can tell
     * which request an ApiResponse came from.
     */
    public static Integer requestCode = PrescriptionAddRequest.class.getName().hashCode();

    public PrescriptionAddRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            // A body with no data or no id counts as a failure: the MissingDataException falls
            // into the catch, which shows its message in an error dialog and then sends the
            // listener an ApiException.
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

    public void addPrescription(PrescriptionDTO prescription) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty PrescriptionDTO, so the call is always built
        // with a body object.
        if (prescription == null) prescription = new PrescriptionDTO();
        Call<BaseAddResponse> call = retrofit.create(PrescriptionApi.class).addPrescription(prescription);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse _baseAddResponse = response.body();
                handleAddResponse(_baseAddResponse);
            }
        });
    }
}
