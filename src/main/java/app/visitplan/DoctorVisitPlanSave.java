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

import if_.b0_2;
import if_.b_2;
import if_.c0_2;

import exceptions.MissingDataException;

import app.menu.RetrofitProvider;

import api.DoctorVisitPlanService;

import utils.DialogUtils;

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
                retrofitResponseListener.onResponse(new ApiResponse(success, requestCode));
        } catch (Exception ex) {
            // error response
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * data is sent as given; nothing here checks its fields before the call.
     */
    public void saveVisitPlan(DoctorVisitPlanDTO data) {
        c0_2 retrofit = RetrofitProvider.getRetrofit(context);
        DoctorVisitPlanService api = retrofit.b(DoctorVisitPlanService.class);
        b_2<BaseSuccessResponse> call = api.save(data);
        startProgressDialog();
        setApiName(call);
        call.g(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // Transport failures reach the listener as an ApiException, with no error dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(b0_2<BaseSuccessResponse> response) {
                stopProgressDialog();
                // handle response
                handleSaveResponse(response.a());
            }
        });
    }
}
