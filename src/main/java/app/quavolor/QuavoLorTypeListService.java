/*
 * Fetches the active Rx survey types from the server and hands the list to the registered
 * listener. request() asks for active entries with only the Id and Name fields, shows a progress
 * dialog and enqueues the call. Both callbacks close the dialog before doing anything else. A
 * received body goes to handleListResponse, which runs the base checks, requires non-null data and
 * content, and delivers the list tagged with requestCode. Network failures and failed checks both
 * deliver an ApiException with the same code; only failed checks also show an error dialog.
 */
package app.quavolor;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.QuavoLorTypeService;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.QuavoLorTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;
import com.dalveno.generic.response.QuavoLorTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class QuavoLorTypeListService extends BaseRetrofitService {

    /**
     * Tags every ApiResponse this service sends, so a listener can tell which request a result
     * answers; it is the hash of the fully qualified class name.
     */
    public static Integer requestCode = QuavoLorTypeListService.class.getName().hashCode();

    public QuavoLorTypeListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Every path through here ends in exactly one listener call (when a listener is set). Either
     * the list arrives, or any exception from the base checks, a null body or missing data falls
     * into the catch.
     */
    private void handleListResponse(QuavoLorTypeListResponse response) {
        try {
            handleBaseResponse(response);
            QuavoLorTypeListResponseData data = response.getData();
            // A body without data and one whose data lacks content are reported separately, as
            // "Data" and "List", in the exception message that the error dialog shows.
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<QuavoLorTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Restricts the server reply to the two fields the pickers need, which keeps the payload
        // small.
        searchCriteriaDTO.setResponseFields("Id,Name");
        Call<QuavoLorTypeListResponse> call = retrofit.create(QuavoLorTypeService.class).list(searchCriteriaDTO);
        startProgressDialog();
        // Runs before enqueue so whatever it records about the call is already set when a callback
        // reads apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<QuavoLorTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Unlike handleListResponse, a transport failure shows no dialog from this class;
                // the listener only receives the ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<QuavoLorTypeListResponse> response) {
                stopProgressDialog();
                // The body is passed even when null; handleListResponse turns that case into the
                // error path.
                handleListResponse(response.body());
            }
        });
    }
}
