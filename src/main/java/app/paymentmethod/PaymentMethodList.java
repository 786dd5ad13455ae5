/*
 * Loads the list of active payment methods and passes it to a listener. request builds a
 * SearchCriteriaDTO with only the active flag and a short field list, opens a progress dialog and
 * issues the call. Both callback paths close the dialog, and a reply goes on to
 * handleListResponse. That method rejects missing data or missing content with a
 * MissingDataException, shown in an error dialog, and otherwise hands the list to the listener.
 * Every outcome is an ApiResponse tagged with requestCode, with an ApiException for failure.
 */
package app.paymentmethod;

import android.content.Context;

import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;
import com.dalveno.generic.response.PaymentMethodListResponseData;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.PaymentMethodService;

import util.DialogUtils;

public class PaymentMethodList extends BaseRetrofitService {
    /**
     * A class-name hash that tags this service's responses, so a shared listener can tell them
     * apart from other services'.
     */
    public static Integer requestCode = PaymentMethodList.class.getName().hashCode();

    public PaymentMethodList(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * An empty list still counts as success; only a null data object or null content is treated as
     * missing.
     */
    private void handleListResponse(PaymentMethodListResponse response) {
        try {
            handleBaseResponse(response);
            PaymentMethodListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<PaymentMethodDTO> details = responseData.getContent();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // success response
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
        } catch (Exception ex) {
            // error response
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentMethodService api = retrofit.create(PaymentMethodService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Unlike the visit plan list, no user, date, doctor or paging criteria are set.
        searchCriteria.setActive(true);
        // response fields
        String responseFields = "Id,Name,BankAccountRequired";
        // Only Id, Name and BankAccountRequired are named, so a screen that needs another field
        // must add it to this string.
        searchCriteria.setResponseFields(responseFields);
        Call<PaymentMethodListResponse> call = api.getList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PaymentMethodListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // Transport failures give the listener an ApiException without showing an error
                // dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<PaymentMethodListResponse> response) {
                stopProgressDialog();
                // handle response
                handleListResponse(response.body());
            }
        });
    }
}
