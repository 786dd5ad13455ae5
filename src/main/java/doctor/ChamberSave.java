/*
 * Adds a chamber through the doctor API and reports the result to a ResponseListener, tagged with
 * requestCode. saveChamber shows the progress dialog and sets the API name. It then hands a
 * RetrofitCallback to the call, and both paths of that callback stop the dialog first. A network
 * failure reports a bare ApiException at once. A reply goes through handleResult, which passes on
 * the new chamber id; if any step throws, it shows an error dialog and reports an ApiException
 * instead.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.DoctorApi;
import exception.MissingDataException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class ChamberSave extends BaseRetrofitService {

    /**
     * Comes from String.hashCode of the fully qualified class name, so it is the same on every
     * run. A listener shared by several services can use it to pick out results from this one.
     */
    public static Integer requestCode = ChamberSave.class.getName().hashCode();

    public ChamberSave(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The checks run in order: base-response handling, then data, then id. The first one to throw
     * skips the rest and goes to the catch, so the listener gets exactly one result per reply.
     */
    private void handleResult(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long chamberId = data.getId();
            if (chamberId == null) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(chamberId, requestCode));
            }
        } catch (Exception e) {
            // Every Exception ends up here, including the MissingDataException thrown above. Its
            // message goes into an error dialog, and then a bare ApiException is reported under
            // the same requestCode.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void saveChamber(final ChamberDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        Call<BaseAddResponse> call = service.saveChamber(dto);
        // The dialog starts before the callback is registered. Each callback path stops it before
        // anything else, so it is closed by the time the listener or an error dialog runs.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No error dialog is shown by this code on a network failure; the listener only
                // gets an ApiException.
                ChamberSave.this.stopProgressDialog();
                // call callback
                if (ChamberSave.this.retrofitResponseListener != null) {
                    ChamberSave.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), ChamberSave.requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                ChamberSave.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
