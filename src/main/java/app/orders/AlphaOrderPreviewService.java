/*
 * Fetches an order preview for a given OrderPreviewRequest and passes the returned
 * AlphaOrderPreviewDto, or an ApiException, to the ResponseListener under requestCode.
 * fetchPreview sets up the asynchronous call. The callback stops the progress dialog and hands the
 * body to handleResponse, which validates it. A null request returns at once, with no call and no
 * listener notice.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderPreviewDto;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.response.AlphaOrderPreviewResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import api.AlphaOrderApi;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class AlphaOrderPreviewService extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each ApiResponse so a shared listener can tell this
     * service's results apart from others.
     */
    public static Integer requestCode = AlphaOrderPreviewService.class.getName().hashCode();

    public AlphaOrderPreviewService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A null data block counts as a failure: an error dialog is shown and the listener gets a
     * ApiException.
     */
    private void handleResponse(AlphaOrderPreviewResponse response) {
        try {
            // A null body fails either here or at getData(); either way the catch block shows the
            // dialog and notifies the listener.
            handleBaseMicroServiceResponse(response);
            final AlphaOrderPreviewDto data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void fetchPreview(OrderPreviewRequest request) {
        // A null request returns silently, so the listener gets no reply of any kind.
        if (request == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<AlphaOrderPreviewResponse> call = retrofit.create(AlphaOrderApi.class).getAlphaOrderPreview(request);
        startProgressDialog();
        // Set before enqueue so apiName is ready if handleResponse throws MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<AlphaOrderPreviewResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure bypasses handleResponse, so the listener gets an
                // ApiException without an error dialog from this class.
                AlphaOrderPreviewService.this.stopProgressDialog();
                if (AlphaOrderPreviewService.this.retrofitResponseListener != null) {
                    AlphaOrderPreviewService.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<AlphaOrderPreviewResponse> response) {
                // The progress dialog is closed before handleResponse runs and may show an error
                // dialog.
                AlphaOrderPreviewService.this.stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
