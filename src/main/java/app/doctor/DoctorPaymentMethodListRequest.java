/*
 * Loads the active doctor payment methods and reports them to a ResponseListener, tagged with
 * requestCode, the hash of this class's name. request() passes true as getRetrofit's useErp flag,
 * builds a criteria DTO with only active set, shows a progress dialog, records the API name and
 * hands a RetrofitCallback to call.enqueue. A transport failure, a failed base check, a missing data
 * block or a null list each produce an ApiResponse wrapping a new ApiException. The last three
 * also raise an error dialog.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.doctorDonation.DoctorPaymentMethodDto;
import com.dalveno.generic.response.DoctorPaymentMethodListResponse;
import com.dalveno.generic.response.DoctorPaymentMethodListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import app.invoice.api.DoctorPaymentMethodService;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class DoctorPaymentMethodListRequest extends BaseRetrofitService {

    /**
     * Same for every instance, since it is the hash of the class name.
     */
    public static Integer requestCode = DoctorPaymentMethodListRequest.class.getName().hashCode();

    public DoctorPaymentMethodListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        boolean useErp = true;
        // Unlike BankAccountListRequest, this uses the two-argument getRetrofit overload with
        // useErp true.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, useErp);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        DoctorPaymentMethodService service = retrofit.create(DoctorPaymentMethodService.class);
        Call<DoctorPaymentMethodListResponse> call = service.getPaymentMethodList(dto);
        startProgressDialog();
        // Set before the callback is registered, so apiName is available to the
        // MissingDataException messages in handleResponse.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorPaymentMethodListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorPaymentMethodListResponse> response) {
                stopProgressDialog();
                DoctorPaymentMethodListResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(apiResponse);
                }
            }
        });
    }

    private void handleResponse(DoctorPaymentMethodListResponse body) {
        try {
            handleBaseResponse(body);
            DoctorPaymentMethodListResponseData data = body.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            List<DoctorPaymentMethodDto> list = data.getList();
            // Only null fails; an empty list is delivered as a normal result.
            if (list == null) {
                throw new MissingDataException(this.apiName, "List");
            }
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(list, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }

    }
}
