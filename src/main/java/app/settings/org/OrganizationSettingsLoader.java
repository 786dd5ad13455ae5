/*
 * Fetches the organization's modular settings from the server, stores them through
 * FeatureFlagReader and reports the outcome to a ResponseListener. request() builds the service
 * from RetrofitProvider, shows a progress dialog and enqueues the call. Both callbacks close the
 * dialog, and a received reply is passed to handleSettingsResponse for validation. Every
 * ApiResponse sent to the listener carries responseTag. Every failure sends a new ApiException in
 * place of the settings list.
 */
package app.settings.org;

import android.content.Context;

import app.invoice.api.OrganizationSettingsService;
import app.menu.FeatureFlagReader;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import com.dalveno.generic.response.OrganizationSettingsListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

/**
 * Service loads configuration
 *
 */
public class OrganizationSettingsLoader extends BaseRetrofitService {
    // response tag
    public static Integer responseTag = OrganizationSettingsLoader.class.getName().hashCode();
    /**
     * Constructor
     *
     * @param context Context
     */
    public OrganizationSettingsLoader(Context context, ResponseListener retrofitResponseListener) {
        // The context and listener are kept by BaseRetrofitService and read later through its
        // context and retrofitResponseListener fields.
        super(context, retrofitResponseListener);
    }

    /**
     * The SearchCriteriaDTO is sent empty, so this request sets no filter of its own. The progress
     * dialog starts before the call is enqueued and stops in whichever callback runs. setApiName
     * gets the call before it is sent, and the handler below passes the inherited apiName to
     * MissingDataException.
     */
    @Override
    public void request() {
        // getting retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // organization settings service
        OrganizationSettingsService organizationSettingsService =
                retrofit.create(OrganizationSettingsService.class);
        // search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // api call
        Call<OrganizationSettingsListResponse> call =
                organizationSettingsService.getList(searchCriteriaDTO);
        // showing progressbar
        startProgressDialog();
        // setting api name
        setApiName(call);
        // setting response listener
        call.enqueue(
                new RetrofitCallback<OrganizationSettingsListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The throwable is not passed on, so the listener learns only that the
                        // call failed, through a blank ApiException with this loader's tag.
                        stopProgressDialog();
                        // With no listener registered, a failure has no effect beyond closing the
                        // dialog.
                        if (retrofitResponseListener != null) {
                            // calling listener
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), responseTag));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<OrganizationSettingsListResponse> response) {
                        // The dialog is closed before the body is checked, so it is dismissed on
                        // every path, including the error path that opens an error dialog.
                        stopProgressDialog();
                        OrganizationSettingsListResponse organizationSettingsListResponse =
                                response.body();
                        handleSettingsResponse(organizationSettingsListResponse);
                    }
                });
    }

    /**
     * Handles configuration response
     *
     * @param organizationSettingsListResponse response body
     */
    private void handleSettingsResponse(
            OrganizationSettingsListResponse organizationSettingsListResponse) {
        try {
            // Any exception from here on is caught by the block at the end, including a
            // NullPointerException when response.body() returned null and execution reaches
            // getData.
            handleBaseResponse(organizationSettingsListResponse);
            // getting data
            OrganizationSettingsListResponseData data =
                    organizationSettingsListResponse.getData();
            // A null data object and a null content list are reported separately as "Data" and
            // "Details". An empty list passes both checks and is stored and delivered as is.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<ModularSettingsDTO> modularSettingsList = data.getContent();
            if (modularSettingsList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // updating organization settings
            FeatureFlagReader.update(context, modularSettingsList);
            // The settings were already stored by FeatureFlagReader.update, so a listener that
            // reads them sees the new values. The listener receives the same list that was stored.
            if (retrofitResponseListener != null) {
                // calling listener
                retrofitResponseListener.onApiResponse(new ApiResponse(modularSettingsList, responseTag));
            }
        } catch (Exception ex) {
            // Showing error dialog
            DialogUtils.showErrorDialog(context,
                    R.string.dialog_title_error, ex.getMessage());
            // Validation and storage errors reach the listener in the same form as a transport
            // failure: a tagged ApiException.
            if (retrofitResponseListener != null) {
                // calling listener
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseTag));
            }
        }
    }
}
