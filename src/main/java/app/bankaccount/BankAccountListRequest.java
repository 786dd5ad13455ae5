/*
 * Fetches active bank accounts from the server and hands the list, or an error marker, to a
 * ResponseListener. request() builds a SearchCriteriaDTO, gets BankAccountService from the object
 * returned by RetrofitProvider.getRetrofit, shows a progress dialog, records the API name and
 * passes a RetrofitCallback to call.enqueue. Both callback paths close the dialog first. A failure, or
 * any exception in handleResponse, yields an ApiResponse wrapping a new ApiException, and every
 * outcome carries requestCode.
 */
package app.bankaccount;

import android.content.Context;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import com.dalveno.generic.response.BankAccountListResponseData;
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

import app.invoice.api.BankAccountService;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class BankAccountListRequest extends BaseRetrofitService {

    // Sent with every result so the listener can tell which request it belongs to.
    public static Integer requestCode = BankAccountListRequest.class.getName().hashCode();

    public BankAccountListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // Sends the four field names as one comma-separated string.
        dto.setResponseFields("Id,BankName,Branch,AccountNumber");
        BankAccountService service = retrofit.create(BankAccountService.class);
        Call<BankAccountListResponse> call = service.getBankAccountList(dto);
        startProgressDialog();
        // Recorded before the callback is registered, so apiName is set by the time the
        // MissingDataException messages use it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BankAccountListResponse>(context) {
            @Override
            public void onResponse(Response<BankAccountListResponse> response) {
                stopProgressDialog();
                BankAccountListResponse body = response.body();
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

    private void handleResponse(BankAccountListResponse body) {
        try {
            // An exception from the base check, a null body reaching getData, or a
            // MissingDataException below all end in the catch block.
            handleBaseResponse(body);
            BankAccountListResponseData data = body.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            List<BankAccountDTO> list = data.getContent();
            // An empty list passes; only a missing content list is an error.
            if (list == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(list, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            // The user sees the exception message in an error dialog even when no listener is
            // registered.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }

    }
}
