/*
 * Submits a new primary order through PrimaryOrderApi.add and reports the outcome only through
 * dialogs. addPrimaryOrder uses the session-bound instance from RetrofitProvider, opens a progress
 * dialog and passes a callback to call.enqueue, which closes the dialog on every path. Routing follows
 * response.code() and response.body(): a value of 401 goes to TokenRefresher, and a non-null body() or a
 * true isSuccessful() goes to handleAddResponse. Otherwise the text of response.errorBody().string() is parsed by Jackson
 * into BaseAddResponse. Success is signalled with a finish-and-refresh dialog, and the listener
 * given to the constructor is never called in this class.
 */
package app.primaryorder;

import android.content.Context;

import com.dalveno.generic.dto.PrimaryOrderDTO;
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

import app.menu.RetrofitProvider;

import api.PrimaryOrderApi;

/** Adds a primary order */
public class PrimaryOrderAdder extends BaseRetrofitService {

  public static Integer classTag = PrimaryOrderAdder.class.getName().hashCode();

  public PrimaryOrderAdder(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Adds Primary Order
   *
   * @param dto - request details
   */
  public void addPrimaryOrder(PrimaryOrderDTO dto) {
    final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    PrimaryOrderApi service = retrofit.create(PrimaryOrderApi.class);
    Call<BaseAddResponse> call = service.add(dto);
    startProgressDialog();
    call.enqueue(
        new Callback<BaseAddResponse>() {
          @Override
          public void onResponse(
              Call<BaseAddResponse> call, Response<BaseAddResponse> response) {
            // Closed first so no branch below leaves the progress dialog open.
            PrimaryOrderAdder.this.stopProgressDialog();
            // try to refresh token
            if (response.code() == 401) {
              try {
                TokenRefresher.refreshToken(context);
                PrimaryOrderAdder.this.showAlertDialog(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception ex) {
                ex.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              PrimaryOrderAdder.this.handleAddResponse(response.body());
            } else {
              try {
                // Fallback: the raw text is read as a BaseAddResponse so the same validation
                // applies; a parse exception is printed and its message is shown as an error.
                String jsonString = response.errorBody().string();
                ObjectMapper jsonMapper = new ObjectMapper();
                BaseAddResponse addResponse =
                    jsonMapper.readValue(jsonString, BaseAddResponse.class);
                PrimaryOrderAdder.this.handleAddResponse(addResponse);
              } catch (Exception ex) {
                ex.printStackTrace();
                PrimaryOrderAdder.this.showAlertDialog(R.string.dialog_title_error, ex.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<BaseAddResponse> call, Throwable t) {
            PrimaryOrderAdder.this.stopProgressDialog();
            // Transport failure: the dialog is closed and the throwable's message is shown as an
            // error.
            PrimaryOrderAdder.this.showAlertDialog(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  /**
   * Handles add response
   *
   * @param response
   */
  private void handleAddResponse(BaseAddResponse response) {
    try {
      // The add counts as successful only when handleBaseResponse passes and the data carries a
      // non-null id. The id is not used further and only decides which dialog appears.
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException("Data");
      // Check if ID is present
      Long primaryOrderId = data.getId();
      if (primaryOrderId == null) throw new MissingDataException("Id");
      // Only reached after both checks pass; any exception above skips this and shows its message
      // in an error dialog instead.
      PrimaryOrderAdder.this.showAlertDialogToFinishAndRefresh(
          R.string.dialog_title_success, R.string.return_replace_add_submit_successful);
    } catch (Exception ex) {
      PrimaryOrderAdder.this.showAlertDialog(R.string.dialog_title_error, ex.getMessage());
    }
  }
}
