/*
 * Creates a doctor from a DoctorDTO through the doctor API and reports the new id to a
 * ResponseListener under requestCode. addDoctor starts the progress dialog, sets the API name and
 * registers a RetrofitCallback. Both paths of the callback stop the dialog. A failure goes
 * straight to the listener as an ApiException. A reply is checked by handleResult, which forwards
 * the id or shows an error dialog and reports an ApiException.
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

public class DoctorAdd extends BaseRetrofitService {

    /**
     * Fixed for each class name because String.hashCode is deterministic. The listener compares it
     * to tell this add result apart from edit, save or other results.
     */
    public static Integer requestCode = DoctorAdd.class.getName().hashCode();

    public DoctorAdd(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The id reaches the listener only if handleBaseResponse returns normally and both data and id
     * are non-null. Otherwise the catch runs once and the listener gets an ApiException.
     */
    private void handleResult(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            // A reply with data present but no id counts as a failure, so callers never receive a
            // null id as a success.
            if (id == null) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            // The error dialog shows the exception's message. For a MissingDataException, that
            // message is built from apiName and the missing part.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void addDoctor(DoctorDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        Call<BaseAddResponse> call = service.addDoctor(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The dialog is stopped first so that it does not stay open while the listener
                // reacts to the failure.
                DoctorAdd.this.stopProgressDialog();
                // call callback
                if (DoctorAdd.this.retrofitResponseListener != null) {
                    DoctorAdd.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorAdd.requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                DoctorAdd.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
