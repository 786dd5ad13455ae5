/*
 * Fetches what a chemist owes for a territory over a date range and passes the response data to a
 * ResponseListener. The caller first sets the territory and dates through the setters and then
 * calls fetchDue. fetchDue formats the dates, shows a progress dialog and enqueues the request.
 * The callback closes the dialog and either reports an ApiException or validates the body in
 * handleDueResponse. Every result carries this class's tag.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.response.ZenbeTecChemistDueResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import app.invoice.api.ZenbeTecApi;

public class ChemistDueService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = ChemistDueService.class.getName().hashCode();
    /**
     * The dates are kept as Long values and are turned into yyyy-MM-dd strings only when fetchDue
     * builds the request, so they take effect only if set before that call.
     */
    private Long startDate;
    private Long territoryId;
    private Long endDate;

    public ChemistDueService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the whole data object is forwarded. A failed base check or null data is shown in
     * an error dialog and reported as an ApiException.
     */
    private void handleDueResponse(ZenbeTecChemistDueResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), tag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void fetchDue(Long chemistId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        // The dates are formatted anew on every call, so changing a setter between two fetchDue
        // calls changes the range of the next request.
        String startDate = DateUtils.formatDate("yyyy-MM-dd", this.startDate);
        String endDate = DateUtils.formatDate("yyyy-MM-dd", this.endDate);
        Call<ZenbeTecChemistDueResponse> call =
                api.getChemistDue(chemistId, territoryId, startDate, endDate);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ZenbeTecChemistDueResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        ChemistDueService.this.stopProgressDialog();
                        if (ChemistDueService.this.retrofitResponseListener != null) {
                            ChemistDueService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), ChemistDueService.tag));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<ZenbeTecChemistDueResponse> response) {
                        ChemistDueService.this.stopProgressDialog();
                        ZenbeTecChemistDueResponse res = response.body();
                        handleDueResponse(res);
                    }
                });
    }

    /**
     * None of these setters validate their input; fetchDue reads the stored values as they are.
     */
    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setTerritoryId(Long territoryId) {
        this.territoryId = territoryId;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }
}
