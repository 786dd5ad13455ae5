/*
 * Fetches one organization's Android app info for a given key and reports the organization record
 * to a ResponseListener. fetch builds the call from the shared Retrofit instance, records the API
 * name, shows a progress dialog and registers a callback, and both callback paths hide the dialog
 * first. A reply goes through handleResponse, which checks the base response, then the data block,
 * then the organization, and hands the listener either the OrganizationDTO or an ApiException,
 * always tagged with tag.
 */
package organization;

import android.content.Context;

import app.invoice.api.OrganizationService;
import app.menu.RetrofitProvider;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;
import com.dalveno.generic.response.OrganizationAndroidAppInfoResponseData;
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

public class OrganizationInfo extends BaseRetrofitService {
    public OrganizationInfo(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * Hash of the fully qualified class name; a listener shared by several services compares
     * ApiResponse tags with it to tell which request answered.
     */
    public static Integer tag = OrganizationInfo.class.getName().hashCode();

    private void handleResponse(OrganizationAndroidAppInfoResponse response) {
        // Anything thrown in this block, including from handleBaseResponse or the two
        // MissingDataException checks, is shown as an error dialog with its message and then
        // reported to the listener as an ApiException, so the listener still gets a reply when the
        // data is bad.
        try {
            handleBaseResponse(response);
            OrganizationAndroidAppInfoResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            OrganizationDTO dto = responseData.getOrganization();
            if (dto == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void fetch(String key) {
        // A null or empty key, as StringUtils.isEmpty judges it, ends the call silently: no
        // request, no progress dialog and no listener callback.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<OrganizationAndroidAppInfoResponse> call = retrofit.create(OrganizationService.class).getAppInfo(key);
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<OrganizationAndroidAppInfoResponse>(context) {
            @Override
            public void onResponse(Response<OrganizationAndroidAppInfoResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures show no dialog here, unlike the errors in handleResponse; the
                // listener just receives an ApiException under the same tag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }
}
