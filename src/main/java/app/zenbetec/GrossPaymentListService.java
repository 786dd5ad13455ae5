/*
 * Fetches a filtered list of gross payments and gives the listener the list of entries. fetchList
 * shows a progress dialog and enqueues the request described by the dto. The callback closes the
 * dialog and then either reports an ApiException or unwraps the body in handleListResponse. Every
 * result carries this class's tag.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecListDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListRequestDTO;
import com.dalveno.generic.response.ZenbeTecListResponse;
import com.dalveno.generic.response.ZenbeTecListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import exception.MissingDataException;

import app.invoice.api.ZenbeTecApi;

public class GrossPaymentListService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = GrossPaymentListService.class.getName().hashCode();

    public GrossPaymentListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Validation has two levels: the response must carry data, and the data must carry a content
     * list. The listener receives only that inner List<ZenbeTecListDTO>, not the
     * wrapper. An empty list passes the checks and is forwarded, while a null list is reported as
     * missing details.
     */
    private void handleListResponse(ZenbeTecListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ZenbeTecListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<ZenbeTecListDTO> details = data.getContent();
            if (details == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, tag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void fetchList(ZenbeTecListRequestDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        // The request dto is passed straight to the API without being checked here.
        Call<ZenbeTecListResponse> call = api.getGrossPaymentList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ZenbeTecListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        GrossPaymentListService.this.stopProgressDialog();
                        if (GrossPaymentListService.this.retrofitResponseListener != null) {
                            GrossPaymentListService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(
                                            new ApiException(),
                                            GrossPaymentListService.tag));
                        }
                    }

                    @Override
                    public void onResponse(Response<ZenbeTecListResponse> response) {
                        GrossPaymentListService.this.stopProgressDialog();
                        // The body goes straight to the handler, whose catch covers any exception
                        // raised while reading it.
                        ZenbeTecListResponse res = response.body();
                        handleListResponse(res);
                    }
                });
    }
}
