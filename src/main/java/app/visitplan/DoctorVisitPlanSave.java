/*
 * Saves a doctor visit plan on the server and tells a listener whether it worked. saveVisitPlan
 * opens a progress dialog and issues the save call. Both callback paths close the dialog, and a
 * reply goes on to handleSaveResponse. The listener receives true on success, or an ApiException
 * tagged with the same requestCode on any failure.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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

import api.DoctorVisitPlanService;

import util.DialogUtils;

public class DoctorVisitPlanSave extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, used to tag every ApiResponse this class sends.
     */
    public static Integer requestCode = DoctorVisitPlanSave.class.getName().hashCode();

    public DoctorVisitPlanSave(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Missing data or a false success flag throws a MissingDataException. The catch below shows
     * its message in an error dialog and sends the listener an ApiException.
     */
    private void handleSaveResponse(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only a true flag gets past the next check, so the value later sent to the listener
            // is always true.
            boolean success = responseData.getSuccess();
            if (!success) {
                throw new MissingDataException(apiName, "Details");
            }
            // success response
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(success, requestCode));
        } catch (Exception ex) {
            // error response
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * data is sent as given; nothing here checks its fields before the call.
     */
    public void saveVisitPlan(DoctorVisitPlanDTO data) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorVisitPlanService api = retrofit.create(DoctorVisitPlanService.class);
        Call<BaseSuccessResponse> call = api.save(data);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // Transport failures reach the listener as an ApiException, with no error dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                stopProgressDialog();
                // handle response
                handleSaveResponse(response.body());
            }
        });
    }
}
