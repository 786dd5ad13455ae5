/*
 * Posts a daily TA/DA claim through the legacy API client and checks that the server returned a
 * created id. A subclass adds its success handling by overriding handleAddResponse and calling
 * super first, as DailyPelreRaApproval does. postDailyPelreRa routes each reply: a 401 from
 * response.code() refreshes the token, an unsuccessful reply with no body is parsed from the error
 * body with Jackson, and every other reply goes to handleAddResponse. Nothing here calls the
 * ResponseListener; outcomes surface only as dialogs or printed stack traces.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Callback;

import exception.MissingDataException;
import exception.ResponseException;

import app.menu.RetrofitProvider;

import app.invoice.api.DailyPelreRaService;

@Deprecated
public abstract class DailyPelreRaAddRequest extends BaseRetrofitService {
    /**
     * Subclasses inherit this field, so a subclass that needs its own id declares a separate one,
     * as requestId2 in DailyPelreRaApproval.
     */
    public static Integer requestId = DailyPelreRaAddRequest.class.getName().hashCode();

    public DailyPelreRaAddRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Every failure, from handleBaseResponse or the missing data and id checks, is rewrapped as a
     * ResponseException that keeps only the message; a normal return means the reply carried an
     * id.
     */
    protected void handleAddResponse(BaseAddResponse response) throws ResponseException {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException("Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException("Id");
            }
        } catch (Exception e) {
            throw new ResponseException(e.getMessage());
        }
    }

    /**
     * A subclass fills in the claim's fields before calling this, as approve() does with the
     * forwarded and approved flags.
     */
    protected void postDailyPelreRa(DailyPelreRaDTO dailyPelreRaDTO) {
        Retrofit retrofit = RetrofitProvider.getLegacyRetrofit(context);
        Call<BaseAddResponse> call = retrofit.create(DailyPelreRaService.class).addDailyPelreRa(dailyPelreRaDTO);

        startProgressDialog();
        call.enqueue(new Callback<BaseAddResponse>() {
            @Override
            public void onResponse(Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
                stopProgressDialog();
                // unauthorized: refresh the token
                if (response.code() == 401) {
                    try {
                        TokenRefresher.refreshToken(context);
                        showAlertDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
                    } catch (Exception refreshEx) {
                        refreshEx.printStackTrace();
                        showAlertDialog(R.string.dialog_title_error, refreshEx.getMessage());
                    }
                } else {
                    // Any other reply, including a failed one that still has a body, takes the
                    // else branch below.
                    if (!response.isSuccessful() && response.body() == null) {
                        try {
                            // unsuccessful call without a body: read the error body instead
                            String responseJsonString = response.errorBody().string();
                            ObjectMapper objectMapper = new ObjectMapper();
                            BaseAddResponse responseDto = objectMapper.readValue(responseJsonString, BaseAddResponse.class);
                            // With the base handler, a validation failure here is shown as an error dialog;
                            // the handler in DailyPelreRaApproval catches its own exceptions and
                            // shows a dialog instead.
                            handleAddResponse(responseDto);
                        } catch (Exception errorEx) {
                            errorEx.printStackTrace();
                            showAlertDialog(R.string.dialog_title_error, errorEx.getMessage());
                        }
                    } else {
                        try {
                            handleAddResponse(response.body());
                        } catch (Exception e) {
                            // On this path a validation failure from the base handler is shown to
                            // the user as an error dialog.
                            showAlertDialog(R.string.dialog_title_error, e.getMessage());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseAddResponse> call, Throwable t) {
                stopProgressDialog();
                // Transport failures are shown as a dialog, and the request is not retried.
                showAlertDialog(R.string.dialog_title_error, t.getMessage());
            }
        });
    }
}
