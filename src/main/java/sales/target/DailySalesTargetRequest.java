/*
 * Fetches the active daily sales targets from the server, optionally limited to one calendar day,
 * and hands the list to the response listener. Callers construct it with a listener, may call
 * setTargetDate, then call request. request builds the search criteria, shows a progress dialog
 * and attaches a callback. Both of the callback's handlers stop the dialog, then report either the
 * list or an ApiException tagged with requestId.
 */
package sales.target;

import android.content.Context;

import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.DailySalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;
import com.dalveno.generic.response.DailySalesTargetListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.DailySalesTargetService;

public class DailySalesTargetRequest extends BaseRetrofitService {

  /**
   * Hash of the class name, passed with every ApiResponse so a listener shared by several requests
   * can tell which one answered.
   */
  public static Integer requestId = DailySalesTargetRequest.class.getName().hashCode();
  private Calendar targetDate;

  public DailySalesTargetRequest(Context context, ResponseListener listener) {
    super(context, listener);
  }

  private void handleResponse(DailySalesTargetListResponse response) {
    try {
      // Anything thrown here or by the checks below goes to the catch. The catch shows the message
      // in an error dialog and reports an ApiException.
      handleBaseResponse(response);

      DailySalesTargetListResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");

      // An empty list is not an error and is passed on as is. Only a null list fails.
      List<DailySalesTargetDTO> details = data.getContent();
      if (details == null) throw new MissingDataException(apiName, "List");

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(details, requestId));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(
          context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
      }
    }
  }

  public void setTargetDate(Calendar targetDate) {
    this.targetDate = targetDate;
  }

  @Override
  public void request() {

    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    DailySalesTargetService service = retrofit.create(DailySalesTargetService.class);

    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    // Without a target date, no date bounds are set and all active targets are requested. With
    // one, the range runs from the start to the end of that day, whatever time targetDate holds.
    if (targetDate != null) {
      Calendar fromDate = DateUtils.toStartOfDay(targetDate);
      Calendar toDate = DateUtils.getEndOfDay(targetDate);
      DateUtils.formatDate(toDate);
      criteria.setFromDate(DateUtils.formatDate(fromDate));
      criteria.setToDate(DateUtils.formatDate(toDate));
    }
    criteria.setResponseFields(
        "Id,Market(Id,Name),TargetAmount,AchievedAmount,TargetDate");

    Call<DailySalesTargetListResponse> caller = service.getDailySalesTargetList(criteria);
    startProgressDialog();
    setApiName(caller);
    caller.enqueue(
        new RetrofitCallback<DailySalesTargetListResponse>(this.context) {

          @Override
          public void onFailure(Throwable t) {
            // A network failure stops the dialog and reports an ApiException without showing an
            // error dialog.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<DailySalesTargetListResponse> r) {
            stopProgressDialog();
            handleResponse(r.body());
          }
        });
  }
}
