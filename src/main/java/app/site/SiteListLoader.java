/*
 * Requests the list of active sites through SiteApi.getSiteList and hands the resulting SiteDTO
 * list to a ResponseListener. request() builds fixed search criteria, so it takes no parameters.
 * It dispatches the call on the standard Retrofit instance under a progress dialog. handleResponse
 * demands both the data object and its content list, and a missing one becomes an error dialog
 * plus an ApiException. Every outcome is tagged with requestCode.
 */
package app.site;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.response.SiteListResponse;
import com.dalveno.generic.response.SiteListResponseData;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.SiteApi;

import util.DialogUtils;

/**
 * সাইটের তালিকা তথ্য আনয়নের সেবা
 */
public class SiteListLoader extends BaseRetrofitService {
    /**
     * The tag comes from the class name and is shared by all instances. The listener matches it to
     * route the site list.
     */
    public static Integer requestCode = SiteListLoader.class.getName().hashCode();

    public SiteListLoader(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(SiteListResponse response) {
        try {
            // Any exception from this base check goes to the catch below, as do the missing-data
            // checks.
            handleBaseResponse(response);
            SiteListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<SiteDTO> details = data.getContent();
            if (details == null) {
                // A missing list is labelled "List" in the exception. An empty list is not an
                // error and is delivered as is.
                throw new MissingDataException(apiName, "List");
            }
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
        } catch (Exception e) {
            // Every error path shows a dialog first and then sends an ApiException, so a non-null
            // listener is notified once per handled response.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // search-criteria
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Only active sites are requested. No paging, date or id filter is set on these criteria.
        dto.setActive(true);
        // The listed fields are requested for each site. Nested parentheses select sub-fields,
        // such as each market's Id, Code, Name and parent ids, and each product line's Id and
        // Name.
        dto.setResponseFields("Id,Name,Code,Address,Mobile,SiteType(Id,Name)," +
                "OwnerType(Id,Name),OwnerName,Latitude,Longitude," +
                "SiteMarketList(Id,Market(Id,Code,Name,ParentList(Id)))," +
                "SiteProductLineList(Id,ProductLine(Id,Name)),Image,IsApproved");

        // api-call
        Call<SiteListResponse> call = retrofit.create(SiteApi.class).getSiteList(dto);
        // The progress dialog starts before dispatch and is stopped first in both callbacks, so it
        // never outlives the request.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SiteListResponse>(context) {
            @Override
            public void onResponse(Response<SiteListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure reaches the listener only as an ApiException, with no dialog
                // from this override.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
