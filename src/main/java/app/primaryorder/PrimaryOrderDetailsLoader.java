/*
 * Fetches the details of one primary order through PrimaryOrderApi and hands the order to the
 * listener. loadDetails gets a session-bound instance from
 * RetrofitProvider.getRetrofit, opens a progress dialog and passes an anonymous
 * callback to call.enqueue. Every callback path closes that dialog first. When response.code() equals 401,
 * the code goes to TokenRefresher. When response.body() is non-null or response.isSuccessful() is true, it goes
 * to handlePrimaryOrderResponse. Otherwise the text of response.errorBody().string() is parsed with Jackson
 * into the same response type, and then the same handler runs. Transport failures and invalid
 * responses end in error dialogs, not in listener results.
 */
package app.primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponseData;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.PrimaryOrderApi;

/** Loads the details of a given primary order */
public class PrimaryOrderDetailsLoader extends BaseRetrofitService {

  /**
   * Hash of the fully qualified class name, attached to each ApiResponse this class emits so the
   * listener can tell which service produced the result.
   */
  public static Integer classTag = PrimaryOrderDetailsLoader.class.getName().hashCode();

  public PrimaryOrderDetailsLoader(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Requests the details of the given primary order
   *
   * @param dto - request details
   */
  public void loadDetails(PrimaryOrderDTO dto) {
    final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    PrimaryOrderApi service = retrofit.create(PrimaryOrderApi.class);
    Call<PrimaryOrderDetailsResponse> call = service.getDetails(dto);
    startProgressDialog();
    call.enqueue(
        new Callback<PrimaryOrderDetailsResponse>() {
          @Override
          public void onResponse(
              Call<PrimaryOrderDetailsResponse> call,
              Response<PrimaryOrderDetailsResponse> response) {
            // Runs before any branching, so the progress dialog opened in loadDetails is closed
            // whichever branch follows.
            PrimaryOrderDetailsLoader.this.stopProgressDialog();
            // try to refresh token
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshToken(context);
                PrimaryOrderDetailsLoader.this.showAlertDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              PrimaryOrderDetailsLoader.this.handlePrimaryOrderResponse(response.body());
            } else {
              try {
                // Fallback when neither condition holds: the raw text is deserialized into
                // PrimaryOrderDetailsResponse, so a payload of that shape still reaches the
                // handler; a parse failure is printed and shown in an error dialog.
                String jsonString = response.errorBody().string();
                ObjectMapper jsonMapper = new ObjectMapper();
                PrimaryOrderDetailsResponse listResponse =
                    jsonMapper.readValue(jsonString, PrimaryOrderDetailsResponse.class);
                PrimaryOrderDetailsLoader.this.handlePrimaryOrderResponse(listResponse);
              } catch (Exception ex) {
                ex.printStackTrace();
                PrimaryOrderDetailsLoader.this.showAlertDialog(
                    R.string.dialog_title_error, ex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<PrimaryOrderDetailsResponse> call, Throwable t) {
            // Closes the dialog and shows the throwable's message; the listener is not called on
            // this path.
            PrimaryOrderDetailsLoader.this.stopProgressDialog();
            PrimaryOrderDetailsLoader.this.showAlertDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  /**
   * Handles details response
   *
   * @param response
   */
  private void handlePrimaryOrderResponse(PrimaryOrderDetailsResponse response) {
    try {
      // handleBaseResponse runs first and may throw. The two null checks then raise
      // MissingDataException, and every exception lands in the catch, so the listener only ever
      // receives a non-null PrimaryOrderDTO.
      handleBaseResponse(response);
      PrimaryOrderDetailsResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");

      PrimaryOrderDTO primaryOrder = data.getPrimaryOrder();
      if (primaryOrder == null) throw new MissingDataException("Primary Order");

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(primaryOrder, classTag));
      }
    } catch (Exception ex) {
      PrimaryOrderDetailsLoader.this.showAlertDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }
}
