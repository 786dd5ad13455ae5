/*
 * Creates a new expense claim through the add endpoint and reports the id the server assigned. add
 * starts progress, names the API and enqueues the call, and the callback passes the body to
 * handleAddResponse. Content checks and transport failures both reach the listener, as the id on
 * success or an ApiException result otherwise, each tagged with this class's requestCode.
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

public class LanteRixAddService extends BaseRetrofitService {
    public static Integer requestCode = LanteRixAddService.class.getName().hashCode();

    public LanteRixAddService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The id is the only content checked. A missing data block, a null id or a null body throws
     * into the catch, which shows the message and then reports failure.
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

    /**
     * Order matters: progress starts and apiName is set before enqueue, so the callback can stop
     * the dialog and the handler can name the API.
     */
    public void add(LanteRixDTO dto) {
        Call<BaseAddResponse> call =
                RetrofitProvider.getRetrofit(context)
                        .create(LanteRixService.class)
                        .add(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {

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
                        // Retrofit returns a null body for non-2xx responses, and the handler
                        // turns that into an error result.
                        BaseAddResponse responseBody = response.body();
                        handleAddResponse(responseBody);
                    }
                });
    }

}
