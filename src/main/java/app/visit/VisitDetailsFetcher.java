/*
 * Loads a single visit by id through VisitService.getDetails and gives the VisitDTO to the
 * listener. fetchDetails enqueues the call under the progress dialog. handleResponse unwraps the
 * data and the visit inside it, and treats both as required. The listener gets the visit or an
 * ApiException, tagged with this class's tag.
 */
package app.visit;

import android.content.Context;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.VisitService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class VisitDetailsFetcher extends BaseRetrofitService {

    /**
     * The same for every instance and every run, as it is the String hash of the class name.
     */
    public static Integer tag = VisitDetailsFetcher.class.getName().hashCode();

    public VisitDetailsFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link VisitDetailsResponse}
     */
    private void handleResponse(VisitDetailsResponse body) {
        try {
            handleBaseResponse(body);
            VisitDetailsResponseData data = body.getData();
            // Checked before getVisit because data is dereferenced next; a missing visit is
            // labelled "Details".
            if (data == null) throw new MissingDataException(apiName, "Data");
            VisitDTO visit = data.getVisit();
            if (visit == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(visit, tag));
            }
        } catch (Exception ex) {
            // The error dialog comes first, then the listener; both happen even when the failure
            // came from handleBaseResponse.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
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
        VisitService service = retrofit.create(VisitService.class);
        Call<VisitDetailsResponse> call = service.getDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitDetailsResponse>(context) {
            @Override
            public void onResponse(Response<VisitDetailsResponse> response) {
                // Closing the dialog before handleResponse keeps the progress dialog from staying
                // under the error alert.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // Transport failures skip the error dialog and go straight to the listener.
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }
}
