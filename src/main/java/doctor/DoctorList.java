/*
 * Fetches one page of active doctors through the doctor API and hands the whole list data to a
 * ResponseListener under requestCode. request overrides the base method. It builds
 * SearchCriteriaDTO from the inherited page number and page size, the approve filter and market
 * from filter if set, and marketIds if set. Then it shows the progress dialog and registers a
 * RetrofitCallback. handleResult checks the reply, passes the data to handleDownloadedUntilNow and
 * then to the listener. On any exception it shows an error dialog and reports an ApiException.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.DoctorApi;
import exception.MissingDataException;
import filter.DoctorFilter;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import util.StringUtils;

import java.util.Collections;
import java.util.List;

public class DoctorList extends BaseRetrofitService {

    /**
     * Comes from the class name's hashCode, so it is the same on every run and marks list results
     * for the listener.
     */
    public static Integer requestCode = DoctorList.class.getName().hashCode();

    /**
     * Read only in request. When it is null, neither the approve filter nor a filter market is
     * added to the criteria.
     */
    private DoctorFilter filter;

    /**
     * Overrides the filter's market when non-empty. It stays set for every later request on this
     * instance until it is replaced.
     */
    private List<Long> marketIds;

    public DoctorList(Context context, ResponseListener listener) {
        super(context, listener);
    }

    private void handleResult(DoctorListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // A missing content list is an error, but an empty one passes. A page with no doctors
            // still reaches handleDownloadedUntilNow and the listener.
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            // Called only after both checks pass and before the listener runs, so the listener
            // sees the data after this step.
            handleDownloadedUntilNow(data);
            // call callback
            if (retrofitResponseListener != null) {
                // The whole data object is passed on, not just the content list.
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }

    }

    /**
     * Takes effect on the next request call; calls already sent are not affected.
     */
    public void setMarketIds(List<Long> marketIds) {
        this.marketIds = marketIds;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Every request asks only for active doctors; nothing here lets a caller change this.
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            if (filter.getMarket() != null) {
                // A filter market sends a one-element list holding that market's id. For example,
                // market id 7 gives the list [7].
                List<Long> marketIdList = Collections.singletonList(filter.getMarket().getId());
                searchCriteria.setMarketIdList(marketIdList);
            }
        }
        // explicitly set market ids take precedence over the filter's market
        if (StringUtils.isNotEmpty(marketIds)) {
            searchCriteria.setMarketIdList(marketIds);
        }
        // The field list is a fixed string sent with every page. Its parenthesised groups name the
        // sub-fields of each related list.
        searchCriteria.setResponseFields("Id,Code,Name,Image,Remarks,Hobby,YearlyBusinessCapacity," +
                "AdditionalFields,DoctorSubSegmentList(Id,SubSegment(Id,Name,Segment(Id,Name))),DoctorDegreeList(Id,Degree(Id,Name))," +
                "DoctorDesignation(Id,Name)," +
                "DoctorSpecialityList(Id,Speciality(Id,Name))," +
                "DoctorSubSpecialityList(Id,SubSpeciality(Id,Name))," +
                "DoctorMarketList(Id,Market(Id,Name,MarketLevel(Id,Name,Rank),ParentList(Id)),Category(Id,Name),TopDoctor,AveragePrescriptionCount)," +
                "DoctorContactList(Id,ContactType(Id,Name),Contact)," +
                "DoctorBrandList(Id,ProductBrand(Id,Name),Priority)," +
                "ChamberList(Id,SoltaZo(Id,Name),Name,Address,Phone,PracticeDayCount,Remarks,Latitude,Longitude,Image)," +
                "DoctorInstituteList(Id,Institute(Id,Name))," +
                "IsApproved,CanEdit,CanApprove");
        Call<DoctorListResponse> call = service.doctorList(searchCriteria);
        // The dialog opens only after the criteria are complete. Both callback paths close it
        // before the result or failure is handled.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A failure reports only an ApiException; handleDownloadedUntilNow is not called.
                DoctorList.this.stopProgressDialog();
                // call callback
                if (DoctorList.this.retrofitResponseListener != null) {
                    DoctorList.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorList.requestCode));
                }
            }

            @Override
            public void onResponse(Response<DoctorListResponse> response) {
                DoctorList.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
