/*
 * Sends the changes to an existing chamber (the whole form, or only its location and photo) through
 * the doctor API and reports the chamber id to a ResponseListener under TAG, or an ApiException
 * when the call fails or the reply lacks its data.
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
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class ChamberRemoteSave extends BaseRetrofitService {

    /**
     * Marks this service's replies for a shared listener; String hashCode is fixed by the
     * language, so the value depends only on the class name.
     */
    public static Integer TAG = ChamberRemoteSave.class.getName().hashCode();

    public ChamberRemoteSave(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * A reply with no data, or anything handleBaseResponse throws, shows an error dialog and sends
     * an ApiException to the listener; success sends the new id.
     */
    private void handleResult(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data.getId(), TAG));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), TAG));
            }
        }
    }

    public void updateChamber(ChamberDTO dto) {
        Call<BaseAddResponse> call = RetrofitProvider.getRetrofit(context).create(DoctorApi.class).updateChamber(dto);
        // The progress dialog opens before the call is queued, and each callback closes it first.
        startProgressDialog();
        // Records the API name from the call so a missing-data error in handleResult can name it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // A network failure reports an ApiException; this method shows no dialog for
                    // it.
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), TAG));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                // A null body still ends in handleResult's catch, since reading its data throws.
                handleResult(response.body());
            }
        });
    }
}
