/*
 * Posts a new seen-Rx record through SynoRioService and reports the id the server assigns. create
 * opens the progress dialog and enqueues the call, and the callback closes the dialog and hands
 * the body to handleResponse, which checks it. When a listener is set, it gets exactly one
 * ApiResponse tagged with this class's tag: the new id, or an ApiException.
 */
package app.melsavan;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.SynoRioService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class SynoRioCreator extends BaseRetrofitService {
    /**
     * String.hashCode of the fully qualified class name, so it is the same on every run and marks
     * every ApiResponse this class sends.
     */
    public static Integer tag = SynoRioCreator.class.getName().hashCode();

    public SynoRioCreator(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link BaseAddResponse}
     */
    private void handleResponse(BaseAddResponse body) {
        // Any exception inside the try, including the MissingDataException checks and a null body,
        // is shown in an error dialog and then reported as an ApiException, so the listener never
        // gets a partial result.
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(this.apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(id, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    /**
     * Create
     *
     * @param entity {@link SynoRioDTO}
     */
    public void create(final SynoRioDTO entity) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SynoRioService service = retrofit.create(SynoRioService.class);
        Call<BaseAddResponse> call = service.create(entity);
        // The dialog opens before enqueue and both callbacks close it before anything else, so it
        // is gone before handleResponse can show an error alert.
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }
}
