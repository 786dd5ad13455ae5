/*
 * Fetches one page of active users from the user search endpoint and hands that page's user list
 * to the listener. request() builds the search criteria from the inherited paging fields and
 * enqueues the call. The callback stops the progress dialog and passes the body to
 * processResponse. processResponse validates the body, runs the inherited download-history and
 * next-page steps, then reports the list. Any exception in that chain shows an error dialog and
 * reports an ApiException instead, so every processed response ends in exactly one listener call.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.UserApi;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

import java.util.List;

public class UserListRequest extends BaseRetrofitService {

  /**
   * Derived from the fully qualified class name, so it is the same for every instance, and every
   * result or error this class sends carries it for the listener to match.
   */
  public static Integer requestCode = UserListRequest.class.getName().hashCode();

  public UserListRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(UserListResponse body) {
    try {
      // Runs before data is read so that anything it throws lands in the catch below; a null body
      // also ends there, at the latest when getData() is called.
      handleBaseResponse(body);
      // validation of data
      UserListResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // validation of details
      List<UserDTO> details = data.getContent();
      if (details == null) {
        throw new MissingDataException(apiName, "Details");
      }
      // handle download history
      handleDownloadedUntilNow(data);
      // request next page if required
      requestNextPage(data);
      // return result
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi userService = retrofit.create(UserApi.class);
    // Only active users are requested; pageNumber and recordPerPage come from the base class and
    // decide which slice this call returns.
    SearchCriteriaDTO criteria = new SearchCriteriaDTO();
    criteria.setActive(true);
    criteria.setPageNumber(pageNumber);
    criteria.setRecordsPerPage(recordPerPage);
    // Limits the returned fields, including nested role, market level and market parent fields; a
    // UserDTO field left out of this string is not requested.
    criteria.setResponseFields(
        "Id,Name,Code,Designation,UserRole(Id,Name,MarketLevel(Id,Rank)),"
            + "UserMarketList(Id,Market(Id,Name,Code,ParentList(Id))),Image");
    Call<UserListResponse> call = userService.searchUsers(criteria);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<UserListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            UserListRequest.this.stopProgressDialog();
            if (UserListRequest.this.retrofitResponseListener != null) {
              UserListRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), UserListRequest.requestCode));
            }
          }

          @Override
          public void onResponse(Response<UserListResponse> response) {
            UserListRequest.this.stopProgressDialog();
            UserListRequest.this.processResponse(response.body());
          }
        });
  }
}
