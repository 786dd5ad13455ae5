/*
 * Fetches the active segments from the server and passes them to a ResponseListener. request()
 * builds a SearchCriteriaDTO, shows a progress dialog and attaches a RetrofitCallback. Both
 * callback paths close the dialog. A failure goes straight to the listener as an ApiException,
 * while a response first passes through handleResponse, which checks the payload. Every result,
 * good or bad, is tagged with CLASS_TAG.
 */
package segment;

import android.content.Context;

import app.invoice.api.SegmentService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SegmentDTO;
import com.dalveno.generic.response.SegmentListResponse;
import com.dalveno.generic.response.SegmentListResponseData;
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

public class SegmentListService extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to every ApiResponse this service sends so a listener can
     * tell its results apart from other services' results.
     */
    public static Integer CLASS_TAG = SegmentListService.class.getName().hashCode();

    public SegmentListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Anything thrown by handleBaseResponse or by the two null checks lands in the catch, where
     * the message is shown in an error dialog and the listener gets an ApiException instead of a
     * list. An empty list still counts as success; only null data or null content fails.
     */
    private void handleResponse(SegmentListResponse response) {
        try {
            handleBaseResponse(response);
            SegmentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<SegmentDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, CLASS_TAG));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), CLASS_TAG));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofitClient = RetrofitProvider.getRetrofit(context);
        SegmentService service = retrofitClient.create(SegmentService.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Asks only for these fields of each segment; anything else the view needs must be added
        // to this string.
        dto.setResponseFields("Id,Name,ForDoctor,ForChemist,ForProduct");
        Call<SegmentListResponse> call = service.getList(dto);
        startProgressDialog();
        // setApiName runs before the callback is attached, so it has already run by the time
        // handleResponse uses apiName in a MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<SegmentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), CLASS_TAG));
                }
            }

            @Override
            public void onResponse(Response<SegmentListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
