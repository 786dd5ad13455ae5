/*
 * Saves a doctor from a DoctorDTO through the doctor API and reports the saved doctor's id to a
 * ResponseListener under requestCode. saveDoctor replaces a null DTO with an empty one, then shows
 * the progress dialog, sets the API name and registers a RetrofitCallback. Both callback paths
 * stop the dialog. A failure reports an ApiException. A reply is checked by handleResult, which
 * sends on the id or shows an error dialog and reports an ApiException.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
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

public class DoctorSave extends BaseRetrofitService {

    /**
     * String.hashCode of the class name gives the same value on every run, so save results can be
     * told apart from add or edit results.
     */
    public static Integer requestCode = DoctorSave.class.getName().hashCode();

    public DoctorSave(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The listener receives the saved doctor's id only after base handling passes and both data
     * and id are present. Any exception turns into a single ApiException result.
     */
    private void handleResult(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long doctorId = data.getId();
            // Success needs a non-null id, so a reply without one is shown as an error, not
            // reported as saved.
            if (doctorId == null) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(doctorId, requestCode));
            }
        } catch (Exception e) {
            // The error text is the exception's own message, shown under the shared error dialog
            // title.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void saveDoctor(DoctorDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        // With a null argument, an empty DoctorDTO is sent instead. saveDoctor(null) still makes a
        // request and gets whatever the server replies for an empty doctor.
        if (dto == null) dto = new DoctorDTO();
        Call<BaseAddResponse> call = service.saveDoctor(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before the failure is reported, so the listener never runs
                // with it still showing.
                DoctorSave.this.stopProgressDialog();
                // call callback
                if (DoctorSave.this.retrofitResponseListener != null) {
                    DoctorSave.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorSave.requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                DoctorSave.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
