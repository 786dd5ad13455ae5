/*
 * Approves or rejects one expense claim by id and reports the decision back to the listener.
 * approve wraps the id and decision in an ApproveDisapproveDTO, remembers the decision, and
 * enqueues the call with a progress dialog. The callback hands the body to handleApproveResponse.
 * On success the listener receives the stored Boolean rather than anything from the server, and
 * every failure yields an ApiException result under requestCode.
 */
package app.lanterix;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
import retrofit2.Retrofit;

import exception.MissingDataException;

public class LanteRixApproveService extends BaseRetrofitService {
    public static Integer requestCode = LanteRixApproveService.class.getName().hashCode();
    /**
     * Set at the start of approve and echoed to the listener on success, so overlapping approve
     * calls both report the latest decision.
     */
    private Boolean approved;

    public LanteRixApproveService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * Success needs a data block whose success flag is true. A false flag, a null flag (which
     * throws on unboxing) or a null body all end in the error dialog followed by an ApiException
     * result.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            Boolean success = responseData.getSuccess();
            if (!success) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void approve(Long lanteRixId, Boolean approved) {
        // Stored before the request so the handler, which runs later from the callback, can report
        // which way the claim went.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(lanteRixId);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call =
                retrofit
                        .create(LanteRixService.class)
                        .approve(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseApproveResponse>(context) {

                    // A transport failure stops the progress dialog and reports an error result
                    // without showing a dialog here.
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(final Response<BaseApproveResponse> response) {
                        stopProgressDialog();
                        BaseApproveResponse responseBody = response.body();
                        handleApproveResponse(responseBody);
                    }
                });
    }

}
