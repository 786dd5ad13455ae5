/*
 * Posts an expense claim through the service's save endpoint and hands the new record id to the
 * listener. save starts the progress dialog, names the API and enqueues the call. The callback
 * stops the dialog and passes the body to handleAddResponse. Network and content failures alike
 * send the listener an ApiResponse carrying an ApiException under this class's requestCode.
 */
package app.lanterix;

import android.content.Context;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.LanteRixService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;

import exception.MissingDataException;

public class LanteRixSaveService extends BaseRetrofitService {
    public static Integer requestCode = LanteRixSaveService.class.getName().hashCode();

    public LanteRixSaveService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * Success requires a data block with a non-null id. A null body also fails here, since reading
     * its data throws inside the try. On error the dialog is shown first, then the listener is
     * notified.
     */
    private void handleAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            Long id = responseData.getId();
            if (id == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void save(LanteRixDTO dto) {
        Call<BaseAddResponse> call =
                RetrofitProvider.getRetrofit(context)
                        .create(LanteRixService.class)
                        .save(dto);
        startProgressDialog();
        // Runs before enqueue so that apiName is already set when the handler builds
        // MissingDataException messages.
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {

                    // Network failures produce no dialog in this class, only the error result for
                    // the listener.
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(final Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        BaseAddResponse responseBody = response.body();
                        handleAddResponse(responseBody);
                    }
                });
    }

}
