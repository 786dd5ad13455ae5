/*
 * Fetches daily TA/DA claims matching caller-supplied search criteria through the legacy API
 * client and delivers the list to the ResponseListener under requestId. fetchDailyTaDaClaims
 * registers a raw callback that handles three cases itself: a 401 from response.code() triggers a
 * token refresh and a notice, an unsuccessful reply with no body is parsed from its error body
 * with Jackson, and anything else goes straight to handleListResponse. Failures show up only as
 * dialogs or printed stack traces; nothing in this file sends an ApiException to the listener.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyPelreRaListResponse;
import com.dalveno.generic.response.DailyPelreRaListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.DailyPelreRaService;

@Deprecated
public class DailyPelreRaListRequest extends BaseRetrofitService {
    public static Integer requestId = DailyPelreRaListRequest.class.getName().hashCode();

    public DailyPelreRaListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * An empty list still reaches the listener after a no-data notice. A missing data object or
     * list stops with an error dialog and leaves the listener uncalled.
     */
    private void handleListResponse(DailyPelreRaListResponse response) {
        try {
            handleBaseResponse(response);
            DailyPelreRaListResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            List<DailyPelreRaDTO> dailyPelreRaList = data.getContent();
            if (dailyPelreRaList == null) throw new MissingDataException("TA DA Claim List");
            if (dailyPelreRaList.size() == 0) {
                showAlertDialog(R.string.dialog_title_success, R.string.common_no_data);
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(dailyPelreRaList, requestId));
            }
        } catch (Exception e) {
            showAlertDialog(R.string.dialog_title_error, e.getMessage());
        }
    }

    public void fetchDailyTaDaClaims(SearchCriteriaDTO requestDTO) {
        // Uses the legacy client and, unlike the paged requests, neither calls setApiName nor
        // reads the inherited paging fields, so requestDTO alone decides what is fetched.
        Retrofit retrofit = RetrofitProvider.getLegacyRetrofit(context);
        Call<DailyPelreRaListResponse> call = retrofit.create(DailyPelreRaService.class).getDailyPelreRaList(requestDTO);

        startProgressDialog();
        call.enqueue(new Callback<DailyPelreRaListResponse>() {
            @Override
            public void onResponse(Call<DailyPelreRaListResponse> call, Response<DailyPelreRaListResponse> response) {
                stopProgressDialog();
                // unauthorized: refresh the token
                if (response.code() == 401) {
                    try {
                        // The request is not resent after the refresh; only a notice is shown.
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception refreshEx) {
                        // A failed refresh is printed and shown to the user as an error dialog.
                        refreshEx.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, refreshEx.getMessage());
                    }
                } else {
                    if (!response.isSuccessful()) {
                        try {
                            if (response.body() == null) {
                                // unsuccessful call without a body: read the error body instead
                                String responseJsonString = response.errorBody().string();
                                ObjectMapper objectMapper = new ObjectMapper();
                                // The error body is read as the same type as a normal list reply,
                                // so it goes through the same checks in handleListResponse as a
                                // successful one.
                                DailyPelreRaListResponse responseDto = objectMapper.readValue(responseJsonString, DailyPelreRaListResponse.class);
                                handleListResponse(responseDto);
                            } else {
                                handleListResponse(response.body());
                            }
                        } catch (Exception errorEx) {
                            // Read or parse failures of the error body are printed and shown to
                            // the user as an error dialog.
                            errorEx.printStackTrace();
                            showAlertDialog(R.string.dialog_title_error, errorEx.getMessage());
                        }
                    } else {
                        handleListResponse(response.body());
                    }
                }
            }
            @Override
            public void onFailure(Call<DailyPelreRaListResponse> call, Throwable t) {

                stopProgressDialog();
                // Transport failures show the throwable's message but do not reach the listener.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }

}
