/*
 * Submits a new SiteDTO through SiteApi.addSite and returns the id of the created record to a
 * ResponseListener. addSite dispatches the call on the standard Retrofit instance under a progress
 * dialog. handleResponse then checks that the reply has a data object with a non-null id. Both a
 * failed call and a bad reply reach the listener as an ApiException tagged with requestCode.
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.SiteApi;

import util.DialogUtils;

public class SiteAdder extends BaseRetrofitService {
    /**
     * The tag comes from this class name. It lets a listener that also serves SiteSaver or
     * SiteLoader tell the add result apart.
     */
    public static Integer requestCode = SiteAdder.class.getName().hashCode();

    public SiteAdder(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The created record's id is the only value forwarded on success, so the listener
            // receives a Long rather than the saved site.
            Long id = data.getId();
            if (id == null) {
                // A missing id is reported under the label "Details", the same label the loaders
                // use for a missing payload.
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
        } catch (Exception e) {
            // Any exception here, including one from handleBaseResponse, shows its message in a
            // dialog. The listener then gets an ApiException instead of an id.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }


    public void addSite(SiteDTO dto) {
        // A null site is dropped before any dialog or request, and the listener is not called.
        if(dto == null) return;
        Call<BaseAddResponse> call = RetrofitProvider.getRetrofit(context).create(SiteApi.class).addSite(dto);
        // The progress dialog is started before the call is handed to setApiName and the callback
        // attached. Each callback closes it first.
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
                if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
