/*
 * Posts a new visit through VisitService.create and reports the id the server assigns. create
 * builds and enqueues the call under the progress dialog, and the callback closes the dialog and
 * sends the body to handleResponse. When a listener is set, it gets one ApiResponse tagged with
 * this class's tag: the new id, or an ApiException after an error dialog.
 */
package app.visit;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.VisitService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class VisitCreator extends BaseRetrofitService {
    public static Integer tag = VisitCreator.class.getName().hashCode();

    public VisitCreator(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link BaseAddResponse}
     */
    private void handleResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            // A reply with data but no id counts as a failure, labelled "Details"; only a non-null
            // id reaches the listener as success.
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, tag));
            }
        } catch (Exception ex) {
            // The exception's message is the dialog text; the listener then gets a fresh
            // ApiException, not the original exception.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    /**
     * Create
     *
     * @param entity {@link VisitDTO}
     */
    public void create(final VisitDTO entity) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        VisitService service = retrofit.create(VisitService.class);
        Call<BaseAddResponse> call = service.create(entity);
        // startProgressDialog comes before enqueue, and every callback path calls
        // stopProgressDialog once before reporting.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // No error dialog is shown for transport failures here; only the listener hears of
                // them.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

}
