/*
 * Fetches one expense claim by id and delivers its LanteRixDTO to the listener. fetchDetails
 * builds the call, shows progress, names the API and enqueues it. The callback stops progress and
 * passes the body to handleDetailsResponse. That handler unwraps the data and then the claim,
 * treating a missing level as a MissingDataException. Both that case and transport failures reach
 * the listener as an ApiException result tagged with requestCode.
 */
package app.lanterix;

import android.content.Context;

import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.LanteRixService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;

import exception.MissingDataException;

public class LanteRixDetailsService extends BaseRetrofitService {
    /**
     * Tags every ApiResponse this class sends, whether it carries a claim or an error.
     */
    public static Integer requestCode = LanteRixDetailsService.class.getName().hashCode();

    public LanteRixDetailsService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * A missing data block reports "Data" and a missing claim reports "Details", both built with
     * apiName. The error dialog is shown before the listener gets the failure.
     */
    private void handleDetailsResponse(LanteRixDetailsResponse response) {
        try {
            handleBaseResponse(response);
            LanteRixDetailsResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            LanteRixDTO lanteRix = responseData.getLanteRix();
            if (lanteRix == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(lanteRix, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * The progress dialog started here is stopped on both callback paths before any result is
     * handled.
     */
    public void fetchDetails(Long lanteRixId) {
        Call<LanteRixDetailsResponse> call =
                RetrofitProvider.getRetrofit(context)
                        .create(LanteRixService.class)
                        .details(lanteRixId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<LanteRixDetailsResponse>(context) {

                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(final Response<LanteRixDetailsResponse> response) {
                        stopProgressDialog();
                        // Retrofit gives a null body for non-2xx responses, which the handler
                        // turns into the error result.
                        LanteRixDetailsResponse responseBody = response.body();
                        handleDetailsResponse(responseBody);
                    }
                });
    }

}
