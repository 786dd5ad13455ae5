/*
 * Requests per-product quantity totals for the approval state, date range and market held in a
 * DcrSummaryFilter. request builds a SearchCriteriaDTO from the inherited paging fields and the
 * optional filter, asks only for Id, Product(Id,Name,ProductBrand(Id,Name)) and Quantity, and
 * sends it. onSummaryByProductResponse gives the listener the whole response data object once its
 * content is non-null. As in the per-doctor summary, no user id, active flag or sort order is set,
 * and no requestNextPage call follows a reply.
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
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponseData;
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

public class DoctorVisitSummaryByProductService extends BaseRetrofitService {

  /**
   * Derived from the class name so a listener shared between services can match this service's
   * replies.
   */
  public static Integer requestCode = DoctorVisitSummaryByProductService.class.getName()
      .hashCode();
  /**
   * Set through setFilter before request, and when null only paging and response fields go out.
   */
  private DcrSummaryFilter filter;

  public DoctorVisitSummaryByProductService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Passes the data object itself to the listener. A missing data object is reported as "Data" and
   * a missing content as "Details", and either ends in the catch below.
   */
  private void onSummaryByProductResponse(DoctorVisitSummaryByProductResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      DoctorVisitSummaryByProductResponseData data = response.getData();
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
      // The listener receives a new ApiException, and the original message appears only in the
      // dialog.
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
    // Paging values are inherited from BaseRetrofitService and are not set by this class.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    if (filter != null) {
      searchCriteria.setApproveFilter(filter.getApprovalStatus());
      searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
      if (filter.getMarket() != null) {
        // A single chosen market is wrapped as a one-element list, for example id 12 becomes [12].
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
    }
    // Each row carries the product with its brand's id and name plus a quantity, and no doctor or
    // user fields.
    searchCriteria.setResponseFields("Id,Product(Id,Name,ProductBrand(Id,Name)),Quantity");
    Call<DoctorVisitSummaryByProductResponse> call = retrofit.create(DoctorVisitApi.class)
        .getSummaryByProduct(searchCriteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<DoctorVisitSummaryByProductResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // The dialog is closed before the listener is told, and no error dialog appears on this
        // path.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<DoctorVisitSummaryByProductResponse> response) {
        stopProgressDialog();
        onSummaryByProductResponse(response.body());
      }
    });
  }
}
