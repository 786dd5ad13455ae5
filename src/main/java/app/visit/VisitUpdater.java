/*
 * Sends an edited visit through VisitService.update and reports the id in the server's reply. The
 * reply has the same BaseAddResponse shape as creation, so handleResponse checks data and id just
 * as VisitCreator does. update enqueues the call under the progress dialog, and the listener gets
 * the id or an ApiException tagged with this class's tag.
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

public class VisitUpdater extends BaseRetrofitService {
    /**
     * Taken from this class's own name, not VisitCreator's, so a listener can match it separately.
     */
    public static Integer tag = VisitUpdater.class.getName().hashCode();

    public VisitUpdater(Context context, ResponseListener retrofitResponseListener) {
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
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            // The id must be present even though the caller sent the entity; a reply without it is
            // reported as a failure.
            if (id == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, tag));
            }
        } catch (Exception ex) {
            // Any exception from the checks above ends here: the alert comes first, then an
            // ApiException goes to the listener if one is set.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    /**
     * Update
     *
     * @param entity {@link VisitDTO}
     */
    public void update(final VisitDTO entity) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        VisitService service = retrofit.create(VisitService.class);
        // The whole VisitDTO is passed to update as given; nothing here checks it first.
        Call<BaseAddResponse> call = service.update(entity);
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
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

}
