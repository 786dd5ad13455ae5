/*
 * Fetches the active user roles from the server and passes them to a ResponseListener. request()
 * builds UserRoleApi from RetrofitProvider and sends a SearchCriteriaDTO marked active with a
 * fixed list of response fields. A progress dialog stays up until one of the callbacks runs. A
 * response goes to handleResponse, which unwraps the role list. A transport failure, or any
 * exception while unwrapping, becomes an ApiResponse carrying an ApiException. Every result is
 * tagged with requestCode so one listener shared by several requests can tell them apart.
 */
package userrole.list;

import android.content.Context;

import app.invoice.api.UserRoleApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleListResponseData;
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

public class UserRoleListRequest extends BaseRetrofitService {
    /**
     * Comes from the hash of the class name, so it is fixed for this class and differs from other
     * request classes unless their name hashes collide.
     */
    public static Integer requestCode = UserRoleListRequest.class.getName().hashCode();

    public UserRoleListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(UserRoleListResponse response) {
        try {
            // Sits inside the try, so anything the base check throws takes the same path as
            // missing data: an error dialog and an ApiException result.
            this.handleBaseResponse(response);
            UserRoleListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            // Only a missing data object counts as an error here. The content list goes to the
            // listener as returned, null included.
            List<UserRoleDTO> userRoles = data.getContent();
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
        searchText.setResponseFields("Id,Name,UserType,Rank,SalesTeam,RxTeam,DcrTeam");
        Call<UserRoleListResponse> call = userRoleApi.getUserRoles(searchText);
        // The dialog starts before the call, and each callback below stops it first. It therefore
        // closes on success and on failure before the listener runs.
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<UserRoleListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                UserRoleListRequest.this.stopProgressDialog();
                // on error
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));

                }
            }

            @Override
            public void onResponse(final Response<UserRoleListResponse> response) {
                UserRoleListRequest.this.stopProgressDialog();
                UserRoleListRequest.this.handleResponse(response.body());
            }
        });
    }
}
