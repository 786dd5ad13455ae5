/*
 * Sends one prescription to the server and reports the new record's id to a listener.
 * addPrescription builds the call from the Retrofit instance given by RetrofitProvider, opens a
 * progress dialog and hands a RetrofitCallback to call.g. Both callback methods close the dialog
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

import if_.b0_2;
import if_.b_2;
import if_.c0_2;

import app.exception.MissingDataException;
import app.menu.RetrofitProvider;
import app.util.DialogUtils;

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
                retrofitResponseListener.onResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void addPrescription(PrescriptionDTO prescription) {
        c0_2 retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced by an empty PrescriptionDTO, so the call is always built
        // with a body object.
        if (prescription == null) prescription = new PrescriptionDTO();
        b_2<BaseAddResponse> call = retrofit.b(PrescriptionApi.class).addPrescription(prescription);
        startProgressDialog();
        setApiName(call);
        call.g(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(b0_2<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse _baseAddResponse = response.a();
                handleAddResponse(_baseAddResponse);
            }
        });
    }
}
