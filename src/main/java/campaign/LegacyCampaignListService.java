/*
 * Requests active campaigns from the legacy API with a plain Retrofit Callback, and handles auth
 * failures, success bodies and error bodies itself. The campaigns go to the ResponseListener given
 * to the constructor; errors are reported through alert dialogs. A 401 triggers a
 * token refresh. Other replies are parsed from the body or, when there is no usable body, from the
 * error JSON.
 */
package campaign;

import android.content.Context;

import app.invoice.api.LegacyCampaignApi;

import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import com.dalveno.generic.response.CampaignListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

@Deprecated
public class LegacyCampaignListService extends BaseRetrofitService {
    /** Derived from the class name like the key of the newer campaign service. */
    public static Integer requestKey = LegacyCampaignListService.class.getName().hashCode();

    public LegacyCampaignListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleLegacyCampaigns(CampaignListResponse response) {
        try {
            // handle the base response
            handleBaseResponse(response);
            CampaignListResponseData data = response.getData();
            if (data == null) throw new MissingDataException("Data");
            // Once data is present, its content goes to the listener; a missing list is an error.
            List<CampaignDTO> campaigns = data.getContent();
            if (campaigns == null) throw new MissingDataException("Campaign List");
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(campaigns, requestKey));
        } catch (Exception ex) {
            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    @Override
    public void request() {
        // Uses the legacy Retrofit instance and criteria with only the active flag set: no date
        // range, chemist or field list.
        Retrofit retrofit = RetrofitProvider.getLegacyRetrofit(context);
        LegacyCampaignApi campaignApi = retrofit.create(LegacyCampaignApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(Boolean.TRUE);
        Call<CampaignListResponse> call = campaignApi.list(searchCriteriaDTO);
        startProgressDialog();
        call.enqueue(new Callback<CampaignListResponse>() {
            @Override
            public void onFailure(Call<CampaignListResponse> call, Throwable throwable) {
                stopProgressDialog();
                // Network failures show the throwable's message directly, with no listener call.
                showAlertDialog(R.string.dialog_title_error, throwable.getMessage());
            }

            @Override
            public void onResponse(
                    Call<CampaignListResponse> call,
                    Response<CampaignListResponse> response
            ) {
                stopProgressDialog();
                if (response.code() == 401) {
                    try {
                        // The token is refreshed and a dialog is shown, but the request is not
                        // repeated; if the refresh throws, its message is shown in an error
                        // dialog.
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(
                                R.string.dialog_title_error,
                                R.string.common_refresh_token_updated);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                    }
                } else {
                    // Any response with a body is handled as a normal reply, even when the status
                    // code is not successful.
                    if (response.isSuccessful() || response.body() != null) {
                        CampaignListResponse res = response.body();
                        handleLegacyCampaigns(res);
                    } else {
                        try {
                            // The error body is decoded with Jackson into the same response type,
                            // so server error details pass through handleLegacyCampaigns; read or
                            // parse failures are shown in an error dialog.
                            String errorJson = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            CampaignListResponse res = objectMapper.readValue(errorJson,
                                    CampaignListResponse.class);
                            handleLegacyCampaigns(res);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showAlertDialog(R.string.dialog_title_error, ex.getMessage());
                        }
                    }
                }
            }
        });
    }
}
