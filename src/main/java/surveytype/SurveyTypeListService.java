/*
 * Fetches all active survey types, asking only for their Id and Name, and hands the list to a
 * ResponseListener tagged with this class's requestCode. request builds the criteria, creates a
 * SurveyTypeApi service and enqueues the call behind a progress dialog. Each callback closes the
 * dialog before going on. Failures go straight to the listener as an ApiException, while replies
 * are checked in handleResponse.
 */
package surveytype;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyTypeDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;
import com.dalveno.generic.response.SurveyTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.SurveyTypeApi;

public class SurveyTypeListService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, so each service class gets its own tag in
     * ApiResponse.
     */
    public static Integer requestCode = SurveyTypeListService.class.getName().hashCode();

    public SurveyTypeListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Checks the body, then the data, then the list. Any exception among these steps, including
     * one from a null body, shows an error dialog and sends an ApiException instead of the list.
     */
    private void handleResponse(SurveyTypeListResponse body) {
        try {
            //base
            handleBaseResponse(body);
            //final response
            SurveyTypeListResponseData responseData = body.getData();
            //NSI check for response data
            if (responseData == null)
                throw new MissingDataException(this.apiName, "Data");
            //final response list
            List<SurveyTypeDTO> list = responseData.getContent();
            // An empty list is valid and delivered; only a null list is treated as missing.
            if (list == null)
                throw new MissingDataException(this.apiName, "List");
            //listener
            if (retrofitResponseListener != null) {
                // The raw List<SurveyTypeDTO> is sent, not the response data wrapper.
                ApiResponse genericResponse = new ApiResponse(list, requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        } catch (Exception e) {
            //alert dialog
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            // callback
            if (retrofitResponseListener != null) {
                ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        }
    }

    @Override
    public void request() {
        //retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        //search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The server is asked for Id and Name only, so a new SurveyTypeDTO field must be added
        // here to be requested.
        String responseField = "Id,Name";
        searchCriteria.setResponseFields(responseField);

        //service
        SurveyTypeApi service = retrofit.create(SurveyTypeApi.class);

        //call
        Call<SurveyTypeListResponse> call = service.getSurveyTypes(searchCriteria);
        // The dialog starts and setApiName runs before enqueue, so apiName is in place before
        // handleResponse passes it to MissingDataException.
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<SurveyTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // failure callback
                if (retrofitResponseListener != null) {
                    // The throwable is not forwarded; the listener only learns that the call
                    // failed, and no alert is shown here.
                    ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(genericResponse);
                }
            }

            @Override
            public void onResponse(Response<SurveyTypeListResponse> response) {
                stopProgressDialog();
                // The body goes to handleResponse even when null, where the try/catch turns it
                // into the error path.
                SurveyTypeListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
