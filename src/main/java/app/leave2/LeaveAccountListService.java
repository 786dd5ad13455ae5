/*
 * Loads the current user's active leave accounts for the current calendar year and passes the list
 * to a ResponseListener. request builds the search criteria, opens a progress dialog and starts
 * the call with a callback. On failure the callback closes the dialog and sends an ApiException.
 * On a reply it closes the dialog and hands over to deliverLeaveAccounts, which checks the data.
 * Both success and error results are tagged with listenerId.
 */
package app.leave2;

import android.content.Context;

import com.dalveno.generic.dto.LeaveAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;
import com.dalveno.generic.response.UserLeaveAccountListResponseData;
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
import app.menu.UserSession;

import app.invoice.api.LeaveAccountApi;

import util.DialogUtils;

public class LeaveAccountListService extends BaseRetrofitService {
    /**
     * Tags every ApiResponse from this service; it comes from the class name, so it is identical
     * across instances.
     */
    public static Integer listenerId = LeaveAccountListService.class.getName().hashCode();

    public LeaveAccountListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Runs the base response check and then requires data and its content list, labelling a
     * missing list "List". Any exception from these steps is caught: an error dialog shows its
     * message, and the listener gets a new ApiException instead of the list.
     */
    private void deliverLeaveAccounts(UserLeaveAccountListResponse response) {
        try {
            super.handleBaseResponse(response);
            UserLeaveAccountListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<LeaveAccountDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, listenerId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Only the session user's own accounts are requested; nothing here asks for other users.
        searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        // get current year
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        searchCriteriaDTO.setYear(currentYear);

        Call<UserLeaveAccountListResponse> call =
                retrofit.create(LeaveAccountApi.class)
                        .getLeaveAccountList(searchCriteriaDTO);
        // The dialog opens before the call starts and both callbacks close it first, so it never
        // stays open after either outcome.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<UserLeaveAccountListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<UserLeaveAccountListResponse> response) {
                        stopProgressDialog();
                        deliverLeaveAccounts(response.body());
                    }
                });
    }
}
