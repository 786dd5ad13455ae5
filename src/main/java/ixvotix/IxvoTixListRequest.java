/*
 * Fetches the active daily shifts from the server and hands the list to a ResponseListener.
 * request() builds the search criteria, shows a progress dialog and passes a RetrofitCallback to
 * call.enqueue, and both callback paths close the dialog first. A response goes through handleResponse,
 * which checks the base response, then the data and its content list. It reports either the list
 * or an ApiException under requestCode. A transport failure reports only the ApiException, with no
 * dialog.
 */
package ixvotix;

import android.content.Context;

import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;
import com.dalveno.generic.response.IxvoTixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.DailyShiftService;
import exception.MissingDataException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import java.util.List;

public class IxvoTixListRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = IxvoTixListRequest.class.getName().hashCode();

    public IxvoTixListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from handleBaseResponse or the null checks lands in the catch, so a non-null
     * listener gets exactly one result per reply: the shift list on success, or an ApiException
     * after an error dialog showing the exception's message.
     */
    private void handleResponse(IxvoTixListResponse response) {
        try {
            handleBaseResponse(response);
            IxvoTixListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // An empty list passes; only a missing list counts as an error.
            List<IxvoTixDTO> list = responseData.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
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
        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // Only these four fields are asked for, so the DTOs in the result may carry nothing else.
        searchCriteria.setResponseFields("Id,Name,StartTime,EndTime");

        Call<IxvoTixListResponse> call = retrofitApi.create(DailyShiftService.class).getIxvoTixList(searchCriteria);
        // The dialog opened here is closed in both onResponse and onFailure.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<IxvoTixListResponse>(context) {
            @Override
            public void onResponse(Response<IxvoTixListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable call) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
