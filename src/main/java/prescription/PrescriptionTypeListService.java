/*
 * Fetches the list of active prescription types from the server and hands it to a
 * ResponseListener. request builds the search criteria, shows a progress dialog and sends the
 * call. Both callbacks close the dialog. A reply then goes through processResponse, which checks
 * the payload and reports either the list or an ApiException, each tagged with requestId.
 */
package prescription;

import android.content.Context;

import app.invoice.api.PrescriptionTypeApi;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.PrescriptionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;
import com.dalveno.generic.response.PrescriptionTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class PrescriptionTypeListService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, put into every ApiResponse this service emits so a
     * shared listener can tell these results apart from those of other services.
     */
    public static Integer requestId = PrescriptionTypeListService.class.getName().hashCode();

    public PrescriptionTypeListService(Context context, ResponseListener resultListener) {
        super(context, resultListener);
    }

    private void processResponse(PrescriptionTypeListResponse response) {
        // Any failure ends in the catch: one thrown by handleBaseResponse, or a missing data block
        // or list. The catch shows the exception message in an error dialog and then reports an
        // ApiException. An empty but non-null list still counts as success.
        try {
            handleBaseResponse(response);

            PrescriptionTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<PrescriptionTypeDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(apiName, "List");

            // With no listener the list is dropped without any notice.
            if (retrofitResponseListener == null) return;
            retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener == null) return;
            retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setActive(true);
        // Only Id and Name are requested, so code that reads other fields of these DTOs needs this
        // field list widened.
        criteriaDTO.setResponseFields("Id,Name");
        Call<PrescriptionTypeListResponse> apiCall = retrofit.create(PrescriptionTypeApi.class).list(criteriaDTO);
        // The progress dialog starts before the call is issued, and both callbacks stop it first,
        // so it closes on success and on failure alike.
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<PrescriptionTypeListResponse>(context) {
            @Override
            public void onResponse(Response<PrescriptionTypeListResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no error dialog here, unlike a bad reply handled in
                // processResponse; the listener only receives an ApiException.
                stopProgressDialog();
                if (retrofitResponseListener == null) return;
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        });
    }
}
