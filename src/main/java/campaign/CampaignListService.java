/*
 * Fetches the campaigns active on the current day, optionally for one chemist, and passes them to
 * a ResponseListener tagged with requestKey. request builds the criteria and enqueues the call
 * while a progress dialog is shown; both callbacks close the dialog. Replies go through
 * handleCampaigns, which checks the payload. When a listener is set, each request ends in exactly
 * one listener call: the campaign list on success, or an ApiException on any failure or missing
 * data.
 */
package campaign;

import android.content.Context;

import app.invoice.api.CampaignApi;

import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import util.DateUtils;
import util.DialogUtils;

public class CampaignListService extends BaseRetrofitService {
    /**
     * Derived from the class name so listeners can tell this service's replies apart from those of
     * other services.
     */
    public static Integer requestKey = CampaignListService.class.getName().hashCode();
    /**
     * Optional; set it before request to narrow the search, otherwise it is sent as null.
     */
    private Long chemistId;

    public CampaignListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleCampaigns(CampaignListResponse response) {
        try {
            // handle the base response
            handleBaseResponse(response);
            CampaignListResponseData data = response.getData();
            // A missing data block or content list becomes an exception, so it takes the same
            // error path as a failed base response; a null body also ends up in the catch below.
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<CampaignDTO> campaigns = data.getContent();
            if (campaigns == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(campaigns, requestKey);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception ex) {
            // The user sees the error message, and the listener still gets an ApiException so it
            // can end any waiting state.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        CampaignApi campaignApi = retrofit.create(CampaignApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(Boolean.TRUE);
        Calendar currentDate = Calendar.getInstance();
        // From and to are the same date, so only campaigns valid today are requested.
        searchCriteriaDTO.setFromDate(DateUtils.formatDate(currentDate));
        searchCriteriaDTO.setToDate(DateUtils.formatDate(currentDate));
        searchCriteriaDTO.setChemistId(chemistId);
        // Limits the server response to these fields, including the nested product and offer
        // lists.
        String fields = "Id,Name,ConditionType,Product(Id,Name),Quantity,Amount,ValidFrom,ValidTo,OfferList(OfferType,Product(Id,Name),Quantity,Amount,IsPercentage)";
        searchCriteriaDTO.setResponseFields(fields);
        Call<CampaignListResponse> call = campaignApi.list(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<CampaignListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<CampaignListResponse> response) {
                stopProgressDialog();
                // The body can be null for unsuccessful replies; handleCampaigns then falls into
                // its catch branch.
                handleCampaigns(response.body());
            }
        });
    }
}
