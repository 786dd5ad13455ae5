/*
 * Fetches monthly allowance details for a given year and month rather than by record id, and
 * delivers the response data or an ApiException to the listener under requestCode. The flow
 * matches the id-based details service: open a progress dialog, register a callback that closes
 * it, then run the base checks in handleDetailsResponse.
 */
package nortetec;

import android.content.Context;

import api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.response.NorteTecDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import date.YearMonth;

public class NorteTecDetailsByMonthService extends BaseRetrofitService {

    /**
     * Computed from a different class name than the id-based details service's code, so listeners
     * can tell the two apart even though both carry the same response type.
     */
    public static Integer requestCode = NorteTecDetailsByMonthService.class.getName().hashCode();

    public NorteTecDetailsByMonthService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle incoming response
     */
    private void handleDetailsResponse(NorteTecDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                // The data is forwarded without a null check, so a null payload can reach the
                // listener.
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * fetch details from server
     */
    public void fetchDetails(YearMonth yearMonth) {
        // A null month returns quietly, with no request, dialog or callback.
        if(yearMonth == null) return;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MonthlyAllowanceApi api = retrofit.create(MonthlyAllowanceApi.class);
        // Year and month go to the API as two separate values taken from yearMonth.
        Call<NorteTecDetailsResponse> apiCall = api.getDetailsByMonth(yearMonth.getYear(), yearMonth.getMonth());
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<NorteTecDetailsResponse>(context) {
            @Override
            public void onResponse(Response<NorteTecDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure only the listener hears of it, and no error dialog is
                // shown.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
