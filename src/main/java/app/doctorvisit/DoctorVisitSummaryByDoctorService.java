/*
 * Requests per-doctor visit counts for the approval state, date range and market held in a
 * DcrSummaryFilter. request fills a SearchCriteriaDTO from the inherited page settings and the
 * filter, asks only for Id, Doctor(Id,Name) and VisitCount, and sends it.
 * onSummaryByDoctorResponse hands the listener the whole response data object once its content is
 * non-null. Unlike DoctorVisitListService, the criteria carry no user id, active flag, sort order
 * or response-field list beyond these three, and no requestNextPage call follows the reply.
 */
package app.doctorvisit;

import android.content.Context;

import exception.MissingDataException;
import app.filter.DcrSummaryFilter;
import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponseData;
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

public class DoctorVisitSummaryByDoctorService extends BaseRetrofitService {

  /**
   * Class-name hash used as the tag on every ApiResponse from this service.
   */
  public static Integer requestCode = DoctorVisitSummaryByDoctorService.class.getName().hashCode();
  /**
   * Stored by setFilter and read only in request, and when null the criteria carry just paging and
   * response fields.
   */
  private DcrSummaryFilter filter;

  public DoctorVisitSummaryByDoctorService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The listener gets the data object rather than its content, so it reads the rows itself. Checks
   * run in order, data first and then content, and the first failure decides the reported label.
   */
  private void onSummaryByDoctorResponse(DoctorVisitSummaryByDoctorResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      DoctorVisitSummaryByDoctorResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // check details
      if (data.getContent() == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      // A fresh ApiException is sent, so the listener never sees the caught exception's message.
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void setFilter(DcrSummaryFilter filter) {
    this.filter = filter;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Page number and size come from fields inherited from BaseRetrofitService.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    if (filter != null) {
      searchCriteria.setApproveFilter(filter.getApprovalStatus());
      searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
      if (filter.getMarket() != null) {
        // One selected market becomes a one-element list, for example market id 3 becomes [3].
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Limits each row to the doctor's id and name plus the visit count.
    searchCriteria.setResponseFields("Id,Doctor(Id,Name),VisitCount");
    Call<DoctorVisitSummaryByDoctorResponse> call = retrofit.create(DoctorVisitApi.class)
        .getSummaryByDoctor(searchCriteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<DoctorVisitSummaryByDoctorResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // A transport failure shows no dialog, and the listener alone is told through an empty
        // ApiException.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<DoctorVisitSummaryByDoctorResponse> response) {
        stopProgressDialog();
        onSummaryByDoctorResponse(response.body());
      }
    });
  }
}
