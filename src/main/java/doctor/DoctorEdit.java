/*
 * Updates a doctor from a DoctorDTO through the doctor API and reports the returned id to a
 * ResponseListener under requestCode. editDoctor shows the progress dialog, sets the API name and
 * registers a RetrofitCallback, whose two paths both stop the dialog. A failure reports an
 * ApiException straight away. A reply goes through handleResult, which passes on the id or, after
 * an error dialog, an ApiException.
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

public class DoctorEdit extends BaseRetrofitService {

    /**
     * Stable for each class name through String.hashCode, so the listener can match edit results
     * against DoctorEdit.requestCode.
     */
    public static Integer requestCode = DoctorEdit.class.getName().hashCode();

    public DoctorEdit(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The edit reply is read as a BaseAddResponse, so an edit counts as successful only when the
     * reply carries a non-null id. That id is then sent to the listener.
     */
    private void handleResult(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            // The id is the value the reply carries. This code does not compare it with any id in
            // the DTO sent.
            if (id == null) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            // The message comes from whichever exception was thrown, whether from
            // handleBaseResponse or from one of the MissingDataException checks.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void editDoctor(DoctorDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        Call<BaseAddResponse> call = service.editDoctor(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Closing the dialog first means the listener runs with no progress dialog on
                // screen.
                DoctorEdit.this.stopProgressDialog();
                // call callback
                if (DoctorEdit.this.retrofitResponseListener != null) {
                    DoctorEdit.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorEdit.requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                DoctorEdit.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
