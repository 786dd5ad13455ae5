/*
 * Fetches the active user roles through the getUserRoleVisits endpoint of UserRoleApi and passes
 * the list to a ResponseListener. It follows the same flow as UserRoleListRequest. request() sends
 * a SearchCriteriaDTO marked active with only Id and Name as response fields, and a progress
 * dialog covers the call. handleResponse turns the reply into an ApiResponse tagged with
 * requestCode. Here a null content list is also treated as missing data, so a non-null listener
 * receives either a non-null list or an ApiException.
 */
package userrole.list;

import android.content.Context;

import app.invoice.api.UserRoleApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import exception.MissingDataException;

import java.util.List;

public class UserRoleVisitListRequest extends BaseRetrofitService {

    /**
     * Hash of this class's name. It tags every ApiResponse this class sends, success or failure,
     * so the receiver can match the answer to this request.
     */
    public static Integer requestCode = UserRoleVisitListRequest.class.getName().hashCode();

    public UserRoleVisitListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(UserRoleVisitWithListResponse response) {
        try {
            this.handleBaseResponse(response);
            UserRoleVisitWithListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            List<UserRoleDTO> userRoles = data.getContent();
            // Checked separately from the data object so each missing part gets its own label in
            // the MissingDataException. The catch below shows the exception's message in an error
            // dialog.
            if (userRoles == null) throw new MissingDataException(this.apiName, "Details");
            // return data
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(userRoles, requestCode));
            }

        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            // on error
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        // setup retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        UserRoleApi userRoleApi = retrofit.create(UserRoleApi.class);
        // add search parameters
        SearchCriteriaDTO searchText = new SearchCriteriaDTO();
        searchText.setActive(true);
        searchText.setResponseFields("Id,Name");
        Call<UserRoleVisitWithListResponse> call = userRoleApi.getUserRoleVisits(searchText);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<UserRoleVisitWithListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Stops the dialog before reporting, so a network failure also closes it. This
                // method itself shows no error dialog; it only sends the ApiException result.
                UserRoleVisitListRequest.this.stopProgressDialog();
                // on error
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));

                }
            }

            @Override
            public void onResponse(final Response<UserRoleVisitWithListResponse> response) {
                // handleResponse receives whatever response.body() returns. Its whole body is inside
                // a try, so any exception raised while handling a null or incomplete value ends in
                // its catch and yields an ApiException.
                UserRoleVisitListRequest.this.stopProgressDialog();
                UserRoleVisitListRequest.this.handleResponse(response.body());
            }
        });
    }
}
