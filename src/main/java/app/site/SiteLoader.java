/*
 * Loads one site's details by id through SiteApi.getSiteDetails and delivers the SiteDTO to a
 * ResponseListener. loadSite dispatches the call under a progress dialog. handleResponse unwraps
 * the data object and then the site, and treats either being null as an error. Every result
 * reaches the listener as an ApiResponse tagged with requestCode: the site on success, or an
 * ApiException after an error dialog or a failed call.
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.SiteApi;

import util.DialogUtils;

/**
 * বিশেষ আইডি নম্বর অনুযায়ী সাইটের তথ্য লোড করার সেবা
 *
 */
public class SiteLoader extends BaseRetrofitService {
    /**
     * Every SiteLoader shares this class-name tag, so a listener cannot tell two concurrent
     * loaders apart by it.
     */
    public static Integer requestCode = SiteLoader.class.getName().hashCode();

    public SiteLoader(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(SiteDetailsResponse response) {
        try {
            // An exception from the base check goes straight to the catch, so nothing below runs
            // for a rejected response.
            handleBaseResponse(response);
            SiteDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A data object without a site counts as a failure, reported under the label
            // "Details".
            SiteDTO details = data.getSite();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
        } catch (Exception e) {
            // The error is shown before the listener is told, and the listener receives an
            // ApiException rather than a site.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void loadSite(Long siteId) {
        // The Retrofit instance is fetched before the id check, so it is obtained even when the
        // method then returns early.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null id ends the call quietly, with no dialog, no request and no listener callback.
        if (siteId == null) return;
        Call<SiteDetailsResponse> call = retrofit.create(SiteApi.class).getSiteDetails(siteId);
        // The dialog is started before dispatch. Both callbacks below stop it before reporting.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SiteDetailsResponse>(context) {
            @Override
            public void onResponse(Response<SiteDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // The failure's Throwable is discarded, and the listener only learns that the load
                // failed.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
