/*
 * Sends a customer return approval or rejection to the server and reports the outcome through
 * dialogs rather than to the listener. approve stores the decision in a field, shows a progress
 * dialog and enqueues the call. The asynchronous callback stops the dialog and passes any usable
 * body to handleApproveResponse, which reads that stored decision to word the success message. A
 * 401 triggers a token refresh instead, and bodyless error responses are parsed with Jackson into
 * the same response type.
 */
package app.customerreturn;

import android.content.Context;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;
import app.invoice.api.CustomerReturnService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import util.StringUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerReturnApproveService extends BaseRetrofitService {
    public static Integer requestCode = CustomerReturnApproveService.class.getName().hashCode();
    /**
     * Set by the latest approve call and read later by handleApproveResponse, so a second approve
     * made before the first reply arrives changes the wording of the first result.
     */
    private Boolean approved;

    public CustomerReturnApproveService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * Every failure lands in the catch and shows an error dialog with the exception message:
     * handleBaseResponse throwing, a null data block, a false success flag, or a null flag
     * throwing on unboxing. Only a true success shows the finishing dialog.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException("Data");
            Boolean success = responseData.getSuccess();
            if (!success) throw new MissingDataException("Success:false");

            String msg;
            // The stored decision picks the approved or rejected status label that goes into the
            // success message.
            if (StringUtils.isTrue(approved)) {
                msg = context.getResources().getString(R.string.common_status_approved);
            } else {
                msg = context.getResources().getString(R.string.common_status_rejected);
            }
            String message =
                    DialogUtils.getFormattedString(context, R.string.return_approve_success_tv, msg);
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success, message);

        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    /**
     * approve or disapprove call returns
     *
     * @param dto CustomerReturnDTO object
     * @param approved boolean value that indicates approve or dis approve
     */
    public void approve(CustomerReturnDTO dto, Boolean approved) {
        // A null DTO returns silently, with no request, no dialog, and the stored decision left
        // unchanged.
        if (dto == null) return;
        this.approved = approved;
        CustomerReturnService service =
                RetrofitProvider.getRetrofit(context).create(CustomerReturnService.class);
        Call<BaseApproveResponse> call;
        call = service.approve(dto);
        startProgressDialog();
        call.enqueue(
                new Callback<BaseApproveResponse>() {
                    @Override
                    public void onFailure(Call<BaseApproveResponse> call, Throwable throwable) {
                        stopProgressDialog();
                        showAlertDialog(R.string.dialog_title_error, throwable.getMessage());
                    }

                    @Override
                    public void onResponse(
                            Call<BaseApproveResponse> call,
                            final Response<BaseApproveResponse> response) {
                        stopProgressDialog();
                        // A 401 never reaches handleApproveResponse. The token is refreshed and an
                        // error-titled dialog is shown, and a refresh failure is only logged.
                        if (response.code() == 401)
                            try {
                                TokenRefresher.refreshToken(context);
                                showAlertDialog(
                                        R.string.dialog_title_error,
                                        R.string.common_refresh_token_updated);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        else if (response.isSuccessful() || response.body() != null) {
                            BaseApproveResponse responseBody = response.body();
                            handleApproveResponse(responseBody);
                        } else {
                            // For a non-2xx with no body, the error body text is mapped onto the
                            // approve response type so it goes through the same handler. A parse
                            // failure or missing error body is logged and shown in an error dialog.
                            try {
                                String responseText = response.errorBody().string();
                                ObjectMapper mapper = new ObjectMapper();
                                BaseApproveResponse apiErrorCanceledRs =
                                        mapper.readValue(
                                                responseText, BaseApproveResponse.class);
                                handleApproveResponse(apiErrorCanceledRs);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showAlertDialog(R.string.dialog_title_error, e.getMessage());
                            }
                        }
                    }

                });
    }
}
