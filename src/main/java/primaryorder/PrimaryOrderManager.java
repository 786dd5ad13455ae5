/*
 * Posts a primary order to the campaign-preview call and hands the order in the reply to the
 * listener, tagged with TAG. A progress dialog spans the request and closes on either outcome. A
 * transport error, anything the base reply check throws, or a reply without data or without the
 * order ends in an error alert and no listener call, so the listener only sees an order that came
 * back.
 */
package primaryorder;

import android.content.Context;

import api.PrimaryOrderApi;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;

/** Asks the server which campaigns a primary order's lines earn; the order comes back with its campaign preview. */
public class PrimaryOrderManager extends BaseRetrofitService {

    /**
     * Derived from the class name's hash, so every instance, and PrimaryOrderAddService.KEY,
     * carries the same value that listeners compare against the ApiResponse tag.
     */
    public static Integer TAG = PrimaryOrderManager.class.getName().hashCode();

    public PrimaryOrderManager(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void previewCampaign(PrimaryOrderDTO order) {
        Call<PrimaryOrderDetailsResponse> call = RetrofitProvider.getRetrofit(context).create(PrimaryOrderApi.class).previewCampaign(order);
        // Has to run before the reply arrives, since the missing-data error below names the call
        // through apiName.
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<PrimaryOrderDetailsResponse>(context) {
            @Override
            public void onResponse(Response<PrimaryOrderDetailsResponse> response) {
                stopProgressDialog();
                try {
                    // Checked before the data is read; anything it throws, like the missing-data
                    // case below, ends in the error alert.
                    handleBaseResponse(response.body());
                    if (response.body().getData() == null || response.body().getData().getPrimaryOrder() == null) {
                        throw new MissingDataException(apiName, "Primary Order");
                    }
                    if (retrofitResponseListener != null) {
                        retrofitResponseListener.onApiResponse(new ApiResponse(response.body().getData().getPrimaryOrder(), TAG));
                    }
                } catch (Exception e) {
                    showAlertDialog(R.string.dialog_title_error, e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
