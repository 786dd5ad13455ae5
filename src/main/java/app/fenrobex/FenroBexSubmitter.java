/*
 * Submits a new secondary order. When the server confirms it with an id, a success dialog is shown
 * that finishes and refreshes the screen. The call flow matches FenroBexDetailsFetcher: a
 * 401 refreshes the token and stops, otherwise the normal result or an error body parsed with
 * Jackson goes to handleAddResponse. Nothing in this class calls the listener directly, so
 * outcomes reach the user only through dialogs.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import exception.MissingDataException;
import app.invoice.api.FenroBexApi;
import app.menu.RetrofitProvider;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

public class FenroBexSubmitter extends BaseRetrofitService {

    public static Integer submitTag = FenroBexSubmitter.class.getName().hashCode();

    public FenroBexSubmitter(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto is sent unchanged to submit. Each invocation queues exactly one call and shows its
     * own progress dialog.
     */
    public void submitFenroBex(FenroBexDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofitSecondary(context);
        FenroBexApi api = retrofit.create(FenroBexApi.class);
        Call<BaseAddResponse> apiCall = api.submit(dto);

        startProgressDialog();
        apiCall.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                stopProgressDialog();
                // Unauthorized: refresh the token
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null) {
                    handleAddResponse(response.body());
                } else {
                    // Parse the error body into the response type
                    try {
                        // The server's error reply is parsed into BaseAddResponse so that
                        // handleBaseResponse can raise its message. If reading or parsing fails,
                        // the exception's message is shown in an error dialog.
                        String errorBodyString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        BaseAddResponse baseResponse = objectMapper.readValue(errorBodyString, BaseAddResponse.class);
                        handleAddResponse(baseResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                stopProgressDialog();
                // Network-level failures skip handleAddResponse and show the throwable's message.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleAddResponse(BaseAddResponse baseResponse) {
        try {
            handleBaseResponse(baseResponse);
            BaseAddResponseData baseAddResponseData = baseResponse.getData();
            if (baseAddResponseData == null) {
                throw new MissingDataException("Data");
            }
            // Success requires both a data object and a non-null id. The id value itself is not
            // used beyond this check.
            Long id = baseAddResponseData.getId();
            if (id == null) {
                throw new MissingDataException("Id");
            }
            // Only reached after every check passes. Any earlier throw jumps to the catch and
            // shows its message in an error dialog instead.
            showAlertDialogToFinishAndRefresh(R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
