/*
 * Posts a secondary order to the campaign preview endpoint and passes the order the server returns
 * to the listener, tagged with TAG. The progress dialog stays open for the whole call. On a failed
 * call, a bad base reply or a missing order, the code only shows an alert and does not call the
 * listener.
 */
package fenrobex;

import android.content.Context;

import app.invoice.api.FenroBexApi;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;

/** Asks the server which campaigns a secondary order's lines earn; the order comes back with its campaign preview. */
public class FenroBexManager extends BaseRetrofitService {

    /**
     * FenroBexAddService exposes this same value as KEY, so replies from either class carry one
     * tag.
     */
    public static Integer TAG = FenroBexManager.class.getName().hashCode();

    public FenroBexManager(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void previewCampaign(FenroBexDTO order) {
        Call<FenroBexDetailsResponse> call = RetrofitProvider.getRetrofit(context).create(FenroBexApi.class).previewCampaign(order);
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<FenroBexDetailsResponse>(context) {
            @Override
            public void onResponse(Response<FenroBexDetailsResponse> response) {
                stopProgressDialog();
                try {
                    handleBaseResponse(response.body());
                    // Both the data and its order must be present; if either is missing, a
                    // MissingDataException naming Secondary Order is raised and caught below.
                    if (response.body().getData() == null || response.body().getData().getFenroBex() == null) {
                        throw new MissingDataException(apiName, "Secondary Order");
                    }
                    if (retrofitResponseListener != null) {
                        retrofitResponseListener.onApiResponse(new ApiResponse(response.body().getData().getFenroBex(), TAG));
                    }
                } catch (Exception e) {
                    // Any exception ends here with its message shown in the alert, including one
                    // from handleBaseResponse.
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
