/*
 * Fetches the full details of one secondary order from the secondary endpoint and passes the
 * FenroBexDTO it finds to the listener under fenroBexTag. requestDetails queues the
 * call behind a progress dialog. The callback checks for status 401 first, then hands either the
 * normal result or an error body parsed with Jackson to handleDetailsResponse. Every failure here
 * only shows an alert dialog or prints a stack trace, so the listener hears back only on success.
 */
package app.fenrobex;

import android.content.Context;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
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

public class FenroBexDetailsFetcher extends BaseRetrofitService {

    /**
     * Built from the class name, so a shared listener can match ApiResponse tags against it to
     * recognise replies from this fetcher.
     */
    public static Integer fenroBexTag = FenroBexDetailsFetcher.class.getName().hashCode();

    public FenroBexDetailsFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The given dto is sent as-is to getDetails. The reply must hold a data object with a
     * secondary order inside before anything reaches the listener.
     */
    public void requestDetails(FenroBexDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofitSecondary(context);
        FenroBexApi api = retrofit.create(FenroBexApi.class);
        Call<FenroBexDetailsResponse> apiCall = api.getDetails(dto);

        startProgressDialog();
        apiCall.enqueue(new Callback<FenroBexDetailsResponse>() {
            @Override
            public void onResponse(Call<FenroBexDetailsResponse> call, Response<FenroBexDetailsResponse> response) {
                stopProgressDialog();
                // Unauthorized: refresh the token
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return;
                }
                if (response.isSuccessful() || response.body() != null) {
                    handleDetailsResponse(response.body());
                } else {
                    // Parse the error body into the response type
                    try {
                        // The string from response.errorBody().string() is parsed with a new ObjectMapper into
                        // the same response type, so handleBaseResponse can see the server's error
                        // fields. If reading or parsing fails, the exception is printed and its
                        // message is shown in an error dialog.
                        String errorBodyString = response.errorBody().string();
                        ObjectMapper objectMapper = new ObjectMapper();
                        FenroBexDetailsResponse baseResponse = objectMapper.readValue(errorBodyString, FenroBexDetailsResponse.class);
                        handleDetailsResponse(baseResponse);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<FenroBexDetailsResponse> call, Throwable t) {
                stopProgressDialog();
                // Failures at the network level show the throwable's message directly, without
                // passing through handleDetailsResponse.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    private void handleDetailsResponse(FenroBexDetailsResponse baseResponse) {
        try {
            // The checks run in order: handleBaseResponse, then data, then the secondary order.
            // The first one to throw stops processing, and its message is shown in an error dialog
            // without any listener callback.
            handleBaseResponse(baseResponse);
            FenroBexDetailsResponseData details = baseResponse.getData();
            if (details == null) {
                throw new MissingDataException("Data");
            }
            FenroBexDTO fenroBex = details.getFenroBex();
            if (fenroBex == null) {
                throw new MissingDataException("Secondary Order");
            }
            // Notify the listener with the fetched data
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(fenroBex, fenroBexTag));
            }
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }
}
