/*
 * Builds a search for active survey respondents from values set beforehand, and delivers the
 * result either as a plain list or wrapped in a GroupedList. The setters only store values.
 * request overrides the base class, reads the inherited pageNumber and recordPerPage, and copies
 * all stored values into a SearchCriteriaDTO at call time, so the setters must be called before
 * it. handleListResponse validates the response, passes the data to requestNextPage, then notifies
 * the listener. Any transport or validation failure sends an ApiException tagged with classTag.
 */
package app.elvilio;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ElviLioListResponse;
import com.dalveno.generic.response.ElviLioListResponseData;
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

import util.DateUtils;
import util.DialogUtils;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import api.SurveyRespondentApi;

import model.GroupedList;

import model.DateRange;

/** loads a list of survey respondents and if requested, groups them */
public class ElviLioListLoader extends BaseRetrofitService {

  public static Integer classTag = ElviLioListLoader.class.getName().hashCode();

  /**
   * Optional; when null, no approval filter, date range or survey type is sent.
   */
  private DateRange filter;

  /**
   * Copied into the criteria as they are, null values included, each time request runs.
   */
  private Long chemistId, siteId, employeeId, doctorId;
  /**
   * Only controls the shape of the listener result: true wraps the list in a GroupedList, false
   * passes the list itself. Page number and page size are unaffected.
   */
  private boolean paged;
  /**
   * Values outside 1 to 4, including the default 0, set none of the required flags.
   */
  private int requiredType; // 1 - Customer, 2 - Site, 3 - Doctor, 4 - Employee
  /**
   * 4 and 5 turn on the subordinates-only search; any other value, including the default 0, limits
   * the search to the session user's id.
   */
  private int viewMode;

  public ElviLioListLoader(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Sets the chemist to search for
   *
   * @param chemistId - chemist id
   */
  public void setChemistId(Long chemistId) {
    this.chemistId = chemistId;
  }

  public void setDoctorId(Long doctorId) {
    this.doctorId = doctorId;
  }

  /**
   * Sets the employee to search for
   *
   * @param employeeId - employee id
   */
  public void setEmployeeId(Long employeeId) {
    this.employeeId = employeeId;
  }

  public void setFilter(DateRange filter) {
    this.filter = filter;
  }

  /**
   * Sets whether the result is grouped
   *
   * @param paged 'true' to group the result, 'false' otherwise
   */
  public void setPaged(boolean paged) {
    this.paged = paged;
  }

  /**
   * Sets the site to search for
   *
   * @param siteId - site id
   */
  public void setSiteId(Long siteId) {
    this.siteId = siteId;
  }

  /**
   * Sets the required type
   *
   * @param requiredType required type for search
   */
  public void setRequiredType(int requiredType) {
    this.requiredType = requiredType;
  }

  /**
   * Sets the view mode
   *
   * @param viewMode - 4 and 5 request the subordinates' records only
   */
  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    dto.setActive(true);
    dto.setPageNumber(pageNumber);
    dto.setRecordsPerPage(recordPerPage);
    dto.setChemistId(chemistId);
    dto.setSiteId(siteId);
    dto.setDoctorId(doctorId);
    dto.setEmployeeId(employeeId);
    // Dates are converted with DateUtils.toDate; the survey type is optional even when a filter
    // is set.
    if (filter != null) {
      dto.setApproveFilter(filter.getApproveFilter());
      dto.setFromDate(DateUtils.toDate(filter.getStartDate()));
      dto.setToDate(DateUtils.toDate(filter.getEndDate()));
      if (filter.getSurveyType() != null) {
        dto.setSurveyTypeId(filter.getSurveyType().getId());
      }
    }
    // Example: viewMode 5 sets subOrdinatesOnly and leaves the user id unset; viewMode 2 sets the
    // user id from UserSession instead.
    if (viewMode == 4 || viewMode == 5) {
      dto.setSubOrdinatesOnly(true);
    } else {
      dto.setUserId(UserSession.getUserId(context));
    }
    // Example: requiredType 2 sets only siteRequired. The chain sets at most one of the four
    // flags.
    if (requiredType == 1) {
      dto.setCustomerRequired(true);
    } else if (requiredType == 2) {
      dto.setSiteRequired(true);
    } else if (requiredType == 3) {
      dto.setDoctorRequired(true);
    } else if (requiredType == 4) {
      dto.setEmployeeRequired(true);
    }
    // Fixed descending order is sent with every request, including follow-up pages.
    dto.setSortOrder("desc");
    // request only the required fields
    dto.setResponseFields(
        "Id,"
            + "CreatedBy(Id,Name,Code),"
            + "CreatedAt,"
            + "Survey(Id,Name),"
            + "Chemist(Id,Name),"
            + "Site(Id,Name),"
            + "Doctor(Id,Name),"
            + "Employee(Id,Name),"
            + "QuestionList("
            + "Id,"
            + "QuestionType,"
            + "Question,"
            + "AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)"
            + "),"
            + "AchievedScore,"
            + "IsApproved,"
            + "ApprovalList(Id),"
            + "CanEdit,"
            + "CanApprove");

    Call<ElviLioListResponse> call = retrofit.create(SurveyRespondentApi.class).list(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ElviLioListResponse>(context) {

          @Override
          public void onResponse(Response<ElviLioListResponse> response) {
            stopProgressDialog();
            // The handler gets only response.body(); a null value throws inside it and ends in the
            // error result.
            ElviLioListLoader.this.handleListResponse(response.body());
          }

          @Override
          public void onFailure(Throwable error) {
            // The progress dialog closes, and the listener gets an ApiException; this override
            // shows no dialog.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), classTag));
            }
          }
        });
  }

  /**
   * Handles list response
   *
   * @param response
   */
  private void handleListResponse(ElviLioListResponse response) {
    try {
      handleBaseResponse(response);
      ElviLioListResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");
      List<ElviLioDTO> dtoList = data.getContent();
      // An empty list passes this check; only a null content list is treated as missing "Details".
      if (dtoList == null) {
        throw new MissingDataException(apiName, "Details");
      }
      // request the next page
      requestNextPage(data);
      // requestNextPage has already run with the data at this point, whether or not a listener is
      // set.
      if (retrofitResponseListener != null) {
        // Example: with paged true, viewMode 4 and requiredType 3, the listener gets a GroupedList
        // holding the list and those two values; with paged false it gets the
        // List<ElviLioDTO> itself.
        if (paged) {
          GroupedList groupedList = new GroupedList();
          groupedList.setViewMode(viewMode);
          groupedList.setRequiredType(requiredType);
          groupedList.setContent(dtoList);
          retrofitResponseListener.onApiResponse(new ApiResponse(groupedList, classTag));
        } else {
          retrofitResponseListener.onApiResponse(new ApiResponse(dtoList, classTag));
        }
      }
    } catch (Exception ex) {
      // Any exception, including one thrown by requestNextPage, shows its message and sends an
      // ApiException to the listener.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }
}
