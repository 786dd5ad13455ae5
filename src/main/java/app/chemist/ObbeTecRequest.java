/*
 * Fetches one page of active chemists, optionally narrowed by a ObbeTecFilter, and delivers
 * the response data to the ResponseListener under requestCode. request builds a SearchCriteriaDTO,
 * starts the progress dialog and hands a RetrofitCallback to enqueue(). Both callback paths stop the
 * dialog before anything is delivered. handleListResponse either delivers the data or shows an
 * error dialog and delivers an ApiException.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ObbeTecResponse;
import com.dalveno.generic.response.ObbeTecResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;

import exception.MissingDataException;
import app.filter.ObbeTecFilter;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import app.invoice.api.ChemistLocationApi;

public class ObbeTecRequest extends BaseRetrofitService {
    /**
     * Optional, and read only while request builds the criteria, so setFilter must come before
     * request. A null filter sends just the active flag and paging.
     */
    private ObbeTecFilter filter;
    public static Integer requestCode = ObbeTecRequest.class.getName().hashCode();

    public ObbeTecRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Anything thrown by handleBaseResponse, the null checks or handleDownloadedUntilNow lands in
     * the catch. The listener thus gets either the data or an ApiException. An empty content list
     * is not an error.
     */
    private void handleListResponse(ObbeTecResponse response) {
        try {
            handleBaseResponse(response);
            ObbeTecResponseData data = response.getData();
            if (data == null)
                throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null)
                throw new MissingDataException(apiName, "List");
            // Runs before delivery, so it sees the data before the listener does.
            handleDownloadedUntilNow(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void setFilter(ObbeTecFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Paging values come from fields inherited from BaseRetrofitService.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        if(filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            if(filter.getMarket() != null)
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            if(filter.getChemistType() != null)
                searchCriteria.setChemistTypeId(filter.getChemistType().getId());
        }
        // Comma-separated field names. A parenthesised part lists the fields wanted from that
        // nested object. For example, ChemistType(Id,Name,PriceList(Id)) asks for the type's id,
        // its name and its price list's id.
        searchCriteria.setResponseFields(
                "Id," +
                "Name," +
                "Code," +
                "SecondaryCode," +
                "Address," +
                "Mobile," +
                "Phone," +
                "Email," +
                "ChemistType(Id,Name,PriceList(Id))," +
                "Latitude," +
                "Longitude," +
                "Image," +
                "ChemistMarketList(Id,Market(Id,Code,Name,ParentList(Id),EffectiveTorbeVia(Id)))," +
                "ChemistProductLineList(Id,ProductLine(Id,Name))," +
                "ChemistSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name)))," +
                "TorbeVia(Id)," +
                "LantaTor(Id,Name)," +
                "Balance," +
                "CreditLimit," +
                "ProductPriceList(Id)," +
                "IsApproved," +
                "CanEdit," +
                "CanApprove"
        );
        Call<ObbeTecResponse> call = api.getObbeTec(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ObbeTecResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<ObbeTecResponse> response) {
                stopProgressDialog();
                // A null result from body() still ends inside handleListResponse's try, so it becomes
                // an error dialog and an ApiException.
                handleListResponse(response.body());
            }
        });
    }
}
