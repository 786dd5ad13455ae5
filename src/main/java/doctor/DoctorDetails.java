/*
 * Loads one doctor by id through the doctor API and hands the DoctorDTO from the reply to a
 * ResponseListener under requestCode. loadDetails shows the progress dialog, sets the API name and
 * registers a RetrofitCallback. Both callback paths close the dialog before going on. handleResult
 * unwraps the reply data, then the doctor inside it, and reports either the DTO or an ApiException
 * after showing an error dialog.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorDetailsResponseData;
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

public class DoctorDetails extends BaseRetrofitService {

    /**
     * Derived from the class name's hashCode, so it is the same on every run and identifies detail
     * results for the listener.
     */
    public static Integer requestCode = DoctorDetails.class.getName().hashCode();

    public DoctorDetails(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The DTO is taken two levels deep, from the reply's data and then its doctor. A missing level
     * raises a MissingDataException labelled Data or Details.
     */
    private void handleResult(DoctorDetailsResponse response) {
        try {
            handleBaseResponse(response);
            DoctorDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            DoctorDTO dto = data.getDoctor();
            if (dto == null) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                // The DTO is passed to the listener as it came in the reply; no field is checked
                // here beyond its being non-null.
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestCode));
            }
        } catch (Exception e) {
            // Any exception, including a runtime one thrown while reading the reply, is shown to
            // the user. The listener then gets an ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * The id is passed straight to service.loadDetails; this code does not check it for null.
     */
    public void loadDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        Call<DoctorDetailsResponse> call = service.loadDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A network failure skips handleResult entirely, so no error dialog comes from
                // this class in that case.
                DoctorDetails.this.stopProgressDialog();
                // call callback
                if (DoctorDetails.this.retrofitResponseListener != null) {
                    DoctorDetails.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorDetails.requestCode));
                }
            }

            @Override
            public void onResponse(Response<DoctorDetailsResponse> response) {
                DoctorDetails.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
