/*
 * Saves a SiteDTO through SiteApi.saveSite and reports the id from the reply to a
 * ResponseListener. saveSite dispatches the call on the standard Retrofit instance with a progress
 * dialog. When it returns, handleResponse requires a data object and a non-null id. A failed call
 * or an invalid reply reaches the listener as an ApiException tagged with requestCode, and the
 * invalid-reply case also shows an error dialog.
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

/**
 * সাইট সংরক্ষণহার সেবা
 */
public class SiteSaver extends BaseRetrofitService {
    /**
     * This tag differs by class name from SiteAdder's, although both deliver a Long id. That lets
     * one listener tell a save from an add.
     */
    public static Integer requestCode = SiteSaver.class.getName().hashCode();

    public SiteSaver(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // An exception thrown by the base check skips the id extraction and is handled in the
            // catch.
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only the id from the reply is passed on, so the caller keeps its own copy of the
            // site.
            Long id = data.getId();
            if (id == null) {
                // A reply without an id is treated as a failure under the label "Details".
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
        } catch (Exception e) {
            // The dialog shows the exception's message. The listener then receives an ApiException
            // in place of an id.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * সাইট সংরক্ষণ করে
     *
     * @param site সাইট
     */
    public void saveSite(SiteDTO site) {
        // api-call
        Call<BaseAddResponse> call = RetrofitProvider.getRetrofit(context).create(SiteApi.class).saveSite(site);
        // There is no null check here, unlike SiteAdder.addSite, so a null site is passed to
        // saveSite and a request is still dispatched.
        startProgressDialog();
        // The call goes to setApiName before the callback is attached. handleResponse passes
        // apiName to MissingDataException.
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
                // The dialog is already closed at this point. The listener gets a bare
                // ApiException, and the Throwable is not passed on.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
