/*
 * Fetches the active contact types from the server and hands the list to a ResponseListener,
 * tagged with this class's requestCode. request builds a SearchCriteriaDTO limited to four
 * response fields, creates a ContactTypeApi service from the Retrofit instance and enqueues the call
 * while a progress dialog shows. Both callbacks close the dialog first. A failure sends an
 * ApiException straight to the listener, while a reply goes through handleResponse, which checks
 * the body, the data and the content list in turn. Each path ends with a non-null listener
 * receiving either the list or an ApiException.
 */
package contacttype;

import android.content.Context;

import api.ContactTypeApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.ContactTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;
import com.dalveno.generic.response.ContactTypeListResponseData;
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

public class ContactTypeListService extends BaseRetrofitService {
    /**
     * Derived from the fully qualified class name through String.hashCode(), so a listener shared
     * by several services can tell which one answered, since each service class hashes its own
     * name.
     */
    public static Integer requestCode = ContactTypeListService.class.getName().hashCode();

    public ContactTypeListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Turns a reply into either the content list or an error. Any exception in the try lands in
     * the catch, including a null body reaching body.getData(); the catch shows the message in an
     * error dialog and sends an ApiException instead.
     */
    private void handleResponse(ContactTypeListResponse body) {
        try {
            //base
            handleBaseResponse(body);
            //final response
            ContactTypeListResponseData responseData = body.getData();
            //NSI check for response data
            if (responseData == null)
                throw new MissingDataException(this.apiName, "Data");
            //final response list
            List<ContactTypeDTO> contents = responseData.getContent();
            // An empty list passes this check and is delivered as is; only a missing list counts
            // as an error.
            if (contents == null)
                throw new MissingDataException(this.apiName, "Details");
            //listener
            if (retrofitResponseListener != null) {
                // The payload is the raw List<ContactTypeDTO>, not the response data wrapper.
                ApiResponse genericResponse = new ApiResponse(contents, requestCode);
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
        // Only the fields named here are asked for, so a field added to ContactTypeDTO must also
        // be added to this string to be requested.
        String responseField = "Id,Name,RequiredForDoctor,RequiredForChemist";
        searchCriteria.setResponseFields(responseField);

        //service
        ContactTypeApi service = retrofit.create(ContactTypeApi.class);

        //call
        Call<ContactTypeListResponse> call = service.getList(searchCriteria);
        // The dialog opens before the call, and each callback closes it as its first step.
        startProgressDialog();
        // Runs before enqueue, so it has already run by the time handleResponse passes apiName to
        // MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<ContactTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // failure callback
                if (retrofitResponseListener != null) {
                    // The throwable t is not passed on: the listener gets a bare ApiException, and
                    // no alert is shown here, unlike the handleResponse error path.
                    ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(genericResponse);
                }
            }

            @Override
            public void onResponse(Response<ContactTypeListResponse> response) {
                stopProgressDialog();
                // Whatever body() returns, null included, goes to handleResponse, whose try/catch
                // turns a null into the error path.
                ContactTypeListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
