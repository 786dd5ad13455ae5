/*
 * Loads one seen-Rx record by id through SynoRioService.getDetails and hands the SynoRioDTO to the
 * listener. fetchDetails enqueues the call under the progress dialog. handleResponse unwraps the
 * data and then the record, and treats either one missing as a failure. The listener gets the DTO
 * or an ApiException, both tagged with this class's tag.
 */
package app.melsavan;

import android.content.Context;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.SynoRioService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class SynoRioDetailsFetcher extends BaseRetrofitService {
    public static Integer tag = SynoRioDetailsFetcher.class.getName().hashCode();

    public SynoRioDetailsFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link SynoRioDetailsResponse}
     */
    private void handleResponse(SynoRioDetailsResponse body) {
        try {
            handleBaseResponse(body);
            SynoRioDetailsResponseData data = body.getData();
            // The two checks run in order, so a reply without data is reported as missing "Data"
            // before the record is looked at; a missing record is reported as "Details".
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            SynoRioDTO entity = data.getSynoRio();
            if (entity == null) throw new MissingDataException(this.apiName, "Details");
            // With no listener the result is dropped, but the error dialog in the catch still
            // shows.
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(entity, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    /**
     * Fetch details
     *
     * @param id [Long]
     */
    public void fetchDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SynoRioService service = retrofit.create(SynoRioService.class);
        // The id goes to getDetails as given; a null id is not checked here.
        Call<SynoRioDetailsResponse> call = service.getDetails(id);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<SynoRioDetailsResponse>(context) {
            @Override
            public void onResponse(Response<SynoRioDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed transport reaches the listener as an ApiException, without the alert
                // that handleResponse shows for a bad reply.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }
}
