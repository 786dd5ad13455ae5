/*
 * Fetches one page of doctor visits that match a search built from the filter, doctor id and view
 * mode the caller stored beforehand. The setters only store values, and request, overriding the
 * base class method, reads them with the inherited pageNumber and recordPerPage to fill a
 * SearchCriteriaDTO, so setters must run before request to take effect. On a valid reply
 * onListResponse passes the page data to requestNextPage and then gives the listener the visit
 * list. Errors show a dialog, failures of the call itself do not, and both reach the listener as
 * an ApiException.
 */
package app.doctorvisit;

import android.content.Context;

import exception.MissingDataException;
import app.filter.DoctorVisitFilter;
import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitListResponseData;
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
import java.util.List;

public class DoctorVisitListService extends BaseRetrofitService {

  public static Integer requestCode = DoctorVisitListService.class.getName().hashCode();
  /**
   * Optional, and when null no approval, date, market, role or accompany criteria are added.
   */
  private DoctorVisitFilter filter;
  /**
   * Picks the user restriction in request, and the default 0 falls into the current-user branch.
   */
  private int viewMode = 0;
  /**
   * Copied into the criteria on every request, even when null.
   */
  private Long doctorId;

  public DoctorVisitListService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void onListResponse(DoctorVisitListResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      DoctorVisitListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // check list
      List<DoctorVisitDTO> doctorVisitDTOList = data.getContent();
      // Only a null list is rejected, and an empty page still reaches the listener.
      if (doctorVisitDTOList == null) {
        throw new MissingDataException(apiName, "List");
      }
      // Runs before the listener's success call, so an exception thrown here skips that call and
      // goes to the error path instead.
      requestNextPage(data);
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(doctorVisitDTOList, requestCode));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  public void setFilter(DoctorVisitFilter filter) {
    this.filter = filter;
  }

  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // Paging comes from fields inherited from BaseRetrofitService, not from any setter here.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    searchCriteria.setDoctorId(doctorId);
    if (filter != null) {
      searchCriteria.setApproveFilter(filter.getApprovalStatus());
      searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
      searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
      // A single chosen market is sent as a one-element id list, for example market id 7 becomes
      // [7].
      if (filter.getMarket() != null) {
        searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
      }
      // Role and accompany criteria are added only when the filter holds them, so a filter with
      // just dates sends neither.
      if (filter.getUserRole() != null) {
        searchCriteria.setUserRoleId(filter.getUserRole().getId());
      }
      if (filter.getWithAccompany() != null) {
        // The option's getValue result is sent, not the option object.
        searchCriteria.setWithAccompany(filter.getWithAccompany().getValue());
      }
    }
    // modes 4 and 5: subordinates only; mode 1: no user restriction; otherwise the current user
    switch (viewMode) {
      // These modes leave the user id untouched and only set the subordinates flag. For example,
      // viewMode 2 reaches default and sends UserSession's id for the current user.
      case 4:
      case 5:
        searchCriteria.setSubOrdinatesOnly(true);
        break;
      case 1:
        searchCriteria.setUserId(null);
        searchCriteria.setSubOrdinatesOnly(null);
        break;
      default:
        searchCriteria.setUserId(UserSession.getUserId(context));
        break;
    }
    searchCriteria.setSortOrder("desc");
    // Field selection sent with the criteria, in which each Name(...) group narrows the sub-fields
    // of that object. For example, Shift(Id,Name) names only the shift's id and name.
    String responseFields = "Id,Doctor(Id,Name,DoctorBrandList(Id,ProductBrand(Id,Name))),"
            + "Institute(Id,Name),User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),VisitedAt,ScheduledOn,Shift(Id,Name),Market(Id,Name),Chamber(Id,Name),IsApproved,Remarks,"
            + "AccompanyWithList(Id,User(Id,Name))," + "DetailList(Id,PromotionType,Brand(Id,Name),"
            + "Product(Id,Name),Quantity,GalraTo(Id,Name)),"
            + "PromisedBrandList(Id,Brand(Id,Name))";
    searchCriteria.setResponseFields(responseFields);

    Call<DoctorVisitListResponse> call = retrofit.create(DoctorVisitApi.class)
        .getDoctorVisitList(searchCriteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<DoctorVisitListResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        // The progress dialog is closed on both paths before the listener hears anything.
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<DoctorVisitListResponse> response) {
        stopProgressDialog();
        onListResponse(response.body());
      }
    });
  }
}
