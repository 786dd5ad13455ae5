/*
 * Loads the list of active institutes and reports it to the listener under requestId, or an
 * ApiException on failure. The search criteria name the fields wanted for each institute. The
 * progress dialog spans the call, and response problems are shown in an error dialog before the
 * failure result is sent.
 */
package institute.service;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteListResponse;
import com.dalveno.generic.response.InstituteListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.InstituteApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

public class InstituteListRequest extends BaseRetrofitService {
    /**
     * The hash of the class name is fixed per class; listeners compare it to route this list
     * result.
     */
    public static Integer requestId = InstituteListRequest.class.getName().hashCode();

    public InstituteListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        // The field list travels with the criteria, with nested fields in parentheses after their
        // parent, such as Market(Id,Name) inside InstituteMarketList. Code that reads other fields
        // of the returned InstituteDTOs must add them here.
        criteria.setResponseFields("Id,Name,Address,InstituteType(Id,Name),Latitude,Longitude,Image,InstituteMarketList(Id,Market(Id,Name))");
        InstituteApi api = retrofit.create(InstituteApi.class);
        Call<InstituteListResponse> apiCall = api.getInstituteList(criteria);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<InstituteListResponse>(context) {
                    @Override
                    public void onResponse(
                            Response<InstituteListResponse> apiResponse) {
                        InstituteListRequest.this.stopProgressDialog();
                        InstituteListRequest.this.handleListResponse(apiResponse.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // On a transport failure the listener gets a bare ApiException; no error
                        // dialog is shown on this path.
                        InstituteListRequest.this.stopProgressDialog();
                        if (InstituteListRequest.this.retrofitResponseListener != null) {
                            InstituteListRequest.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), InstituteListRequest.requestId));
                        }
                    }
                });
    }

    private void handleListResponse(InstituteListResponse response) {
        try {
            handleBaseResponse(response);
            InstituteListResponseData data = response.getData();
            if (data == null)
                throw new MissingDataException(apiName, "Data");
            List<InstituteDTO> list = data.getContent();
            // A null list is an error, but an empty list passes through as a success with zero
            // institutes.
            if (list == null)
                throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
            }
        } catch (Exception ex) {
            // The dialog shows the caught exception's message, such as the one
            // MissingDataException builds from apiName and the missing part.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
