/*
 * Posts a new weekend request to the server and reports the outcome to a ResponseListener. submit
 * builds the service call, shows a progress dialog and enqueues the call. The callback closes the
 * dialog and hands the body to onAddResponse. That method checks the body and delivers either the
 * new record's id or an ApiException, with every result tagged with apiId.
 */
package weekend2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Retrofit;

import service.WeekendRequestService;

import util.DialogUtils;

public class AlriViaAdd extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to every ApiResponse this class emits so a listener shared
     * by several calls can tell which one answered.
     */
    public static Integer apiId = AlriViaAdd.class.getName().hashCode();
    public AlriViaAdd(@NonNull Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void submit(AlriViaDTO alriVia) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null request is swapped for an empty DTO, so a call is still sent rather than failing
        // on null.
        if(alriVia == null) alriVia = new AlriViaDTO();
        WeekendRequestService service = retrofit.create(WeekendRequestService.class);
        final Call<BaseAddResponse> call = service.add(alriVia);
        // The dialog opened here is closed on both callback paths, success and failure.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(retrofit2.Response<BaseAddResponse> response) {
                stopProgressDialog();
                onAddResponse(response.body());

            }
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // Transport failures carry no detail: the listener only gets an empty
                    // ApiException, and no error dialog is shown here.
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
                }
            }
        });
    }
    private void onAddResponse(BaseAddResponse response) {
        try{
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            // Any throw in this try, including one from handleBaseResponse, lands in the catch
            // below. There the exception's message is shown in an error dialog and the listener
            // gets an ApiException.
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long alriViaId = data.getId();
            if (alriViaId == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(alriViaId, apiId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
            }
        }
    }
}
