/*
 * Loads the active doctor image types, limited to id, name and required flag, and hands them to a
 * ResponseListener tagged with requestKey. request enqueues the call behind a progress dialog, and
 * both callbacks close the dialog before continuing. handleDoctorImageTypes checks the base
 * response, then the data, then the content, so any missing part takes the same error path as a
 * server error. When a listener is set, each request produces one listener call: either the type
 * list or an ApiException.
 */
package doctorimage;

import android.content.Context;

import app.invoice.api.DoctorImageTypeApi;

import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.DoctorImageTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;
import com.dalveno.generic.response.DoctorImageTypeListResponseData;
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

import util.DialogUtils;

public class DoctorImageTypeService extends BaseRetrofitService {
    /**
     * Class-name hash that lets a shared listener recognise replies from this service.
     */
    public static Integer requestKey = DoctorImageTypeService.class.getName().hashCode();

    public DoctorImageTypeService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleDoctorImageTypes(DoctorImageTypeListResponse response) {
        try {
            // handle the base response
            handleBaseResponse(response);
            DoctorImageTypeListResponseData listResponseData = response.getData();
            if (listResponseData == null) throw new MissingDataException(apiName, "Data");
            List<DoctorImageTypeDTO> doctorImageTypes = listResponseData.getContent();
            // A null content list is treated as an error, while an empty list is passed on as a
            // valid result.
            if (doctorImageTypes == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(doctorImageTypes, requestKey);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception ex) {
            // The error dialog and the ApiException reply happen together, so the caller is
            // informed alongside the user.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestKey)
                );
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorImageTypeApi api = retrofit.create(DoctorImageTypeApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(Boolean.TRUE);
        // Only these three fields are requested from the server.
        searchCriteriaDTO.setResponseFields("Id,Name,Required");
        Call<DoctorImageTypeListResponse> call = api.list(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorImageTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable ex) {
                stopProgressDialog();
                // Network failures reach the listener as an ApiException; no dialog is shown in
                // this method.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<DoctorImageTypeListResponse> response) {
                stopProgressDialog();
                // The body can be null for unsuccessful replies; that case also ends in the catch
                // block of handleDoctorImageTypes.
                handleDoctorImageTypes(response.body());
            }
        });
    }
}
