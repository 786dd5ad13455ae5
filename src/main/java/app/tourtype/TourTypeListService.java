/*
 * Loads the active tour types from the server and passes them to a listener, following the same
 * request-and-callback shape as the other list services. request() builds a criteria object for
 * active records limited to Id and Name, opens a progress dialog and enqueues the call. Each
 * callback first closes the dialog. A returned body is validated in handleListResponse and the
 * content list is delivered with requestCode. Any failure is delivered as an ApiException under
 * that same code.
 */
package app.tourtype;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.TourTypeService;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourTypeDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import com.dalveno.generic.response.TourTypeListResponseData;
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

public class TourTypeListService extends BaseRetrofitService {

    /**
     * A per-class code derived from the class name, attached to every result so a shared listener
     * can route it.
     */
    public static Integer requestCode = TourTypeListService.class.getName().hashCode();

    public TourTypeListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Validation order matters: base response checks first, then data, then content. The first
     * missing piece throws and skips delivery of the list, sending the error result instead.
     */
    private void handleListResponse(TourTypeListResponse response) {
        try {
            handleBaseResponse(response);
            TourTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<TourTypeDTO> list = data.getContent();
            // A null content list is labelled "Details" in the message, while null data is
            // labelled "Data".
            if (list == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            // The exception message becomes the dialog text; the listener still gets its error
            // callback afterwards, so callers can leave any waiting state.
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
        // Only the Id and Name fields are requested, so other DTO fields in the returned list will
        // not be filled by the server.
        searchCriteriaDTO.setResponseFields("Id,Name");
        Call<TourTypeListResponse> call = retrofit.create(TourTypeService.class).list(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TourTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // The progress dialog is closed on both paths, so it never stays open after the
                // call finishes.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<TourTypeListResponse> response) {
                stopProgressDialog();
                // A null body is handed on unchanged and ends in the catch block of
                // handleListResponse.
                handleListResponse(response.body());
            }
        });
    }
}
