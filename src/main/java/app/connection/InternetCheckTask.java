/*
 * Checks whether the server can be reached by calling checkConnection on the connection interface,
 * and tells the user the outcome in a dialog. request() queues the call behind a progress dialog
 * and passes the result to handleCheckResponse, which treats a base-response error or missing data
 * as a failure. Both network failures and rejected replies produce the same "cannot connect:
 * reason" message. In this class results go only to dialogs, never to the listener.
 */
package app.connection;

import android.content.Context;

import com.dalveno.generic.response.CheckResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.ConnectionApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * ইন্টারনেট সংযোগ আছে কি না তা চেক করার জন্য এই ক্লাস
 */
public class InternetCheckTask extends BaseRetrofitService {

    public static Integer checkTag = InternetCheckTask.class.getName().hashCode();

    public InternetCheckTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * ইন্টারনেট সংযোগ পরীক্ষা করে
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofitConnection(context);
        ConnectionApi connectionApi = retrofit.create(ConnectionApi.class);
        Call<CheckResponse> apiCall = connectionApi.checkConnection();
        // The dialog starts before the call is queued and is stopped first in both callbacks, so
        // it never stays open after the call ends.
        startProgressDialog();
        // Sets apiName, which handleCheckResponse passes into MissingDataException when data is
        // absent.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<CheckResponse>(context) {
            @Override
            public void onResponse(Response<CheckResponse> response) {
                stopProgressDialog();
                CheckResponse body = response.body();
                handleCheckResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Uses the outer instance's context explicitly from inside the anonymous callback.
                // The message is built as "%s: %s", joining the localised
                // settings_internet_cant_connect text with the throwable's message.
                DialogUtils.showErrorDialog(
                        InternetCheckTask.this.context,
                        R.string.dialog_title_error,
                        String.format(
                                "%s: %s",
                                InternetCheckTask.this.context.getResources().getString(R.string.settings_internet_cant_connect),
                                t.getMessage()
                        )
                );
            }
        });
    }

    /**
     * [CheckResponse] হানডেল করে
     *
     * @param response [CheckResponse]
     */
    private void handleCheckResponse(CheckResponse response) {
        try {
            handleBaseResponse(response);
            // A reply that passes handleBaseResponse but has null data still counts as a failed
            // check; the contents of data are not otherwise inspected.
            if (response.getData() == null) {
                throw new MissingDataException(apiName, "Data");
            }
            DialogUtils.showSuccessDialog(
                    context,
                    R.string.dialog_title_success,
                    R.string.settings_internet_success
            );
        } catch (Exception ex) {
            // Uses the same "%s: %s" prefix as the network-failure path, so the user sees the same
            // wording whichever step failed.
            DialogUtils.showErrorDialog(
                    context,
                    R.string.dialog_title_error,
                    String.format(
                            "%s: %s",
                            context.getResources().getString(R.string.settings_internet_cant_connect),
                            ex.getMessage()
                    )
            );
        }
    }
}
