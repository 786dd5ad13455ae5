/*
 * Loads the active visit types with their per-type field definitions and delivers the list to a
 * ResponseListener. request() builds the search criteria, shows a progress dialog and attaches a
 * RetrofitCallback that always closes the dialog. Transport failures are reported as an
 * ApiException, while responses are checked in handleResponse before the list is passed on. Each
 * ApiResponse carries CLASS_TAG so a shared listener can route it.
 */
package visittype;

import android.content.Context;

import app.invoice.api.VisitTypeService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitTypeDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import com.dalveno.generic.response.VisitTypeListResponseData;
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

public class VisitTypeListService extends BaseRetrofitService {

    /**
     * Class-name hash sent with every result, successful or failed, so listeners can match results
     * to this service.
     */
    public static Integer CLASS_TAG = VisitTypeListService.class.getName().hashCode();

    public VisitTypeListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    /**
     * Null data is reported as missing "Data" and null content as missing "List". An empty list
     * passes through as a normal result. Any exception, including one from handleBaseResponse,
     * shows an error dialog and sends the listener an ApiException instead.
     */
    private void handleResponse(VisitTypeListResponse response) {
        try {
            handleBaseResponse(response);
            VisitTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<VisitTypeDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "List");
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
        VisitTypeService service = retrofitClient.create(VisitTypeService.class);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Besides the flags for each visit type, the parenthesised part names the fields wanted
        // inside each FieldList entry. Dropping it would leave the per-type field definitions out
        // of the reply.
        dto.setResponseFields("Id,Name,CustomerRequired,DoctorRequired,SiteRequired,"+
            "FieldList(Id,Name,Required,DataType,Sequence)");
        Call<VisitTypeListResponse> call = service.getList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // No dialog is shown here; the listener learns of the failure only from the
                // ApiException tagged with CLASS_TAG.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), CLASS_TAG));
                }
            }

            @Override
            public void onResponse(Response<VisitTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });

    }

}
