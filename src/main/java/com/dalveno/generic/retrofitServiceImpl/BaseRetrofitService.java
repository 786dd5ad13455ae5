package com.dalveno.generic.retrofitServiceImpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import util.DialogUtils;

/**
 * What every service shares: the context and the listener it reports to, the name of the API it
 * called, the paging state of list calls, the check of a reply's status and the progress dialog
 * shown while a call runs.
 */
public class BaseRetrofitService {

    protected Context context;
    protected ResponseListener retrofitResponseListener;
    protected String apiName;
    protected Integer pageNumber = 0;
    protected Integer recordPerPage = 20;
    /** How many records the pages of this list have brought so far. */
    protected int downloadedUntilNow;
    private boolean progressDialogVisible = true;
    protected ProgressDialog progressDialog;

    public BaseRetrofitService(Context context, ResponseListener retrofitResponseListener) {
        this.context = context;
        this.retrofitResponseListener = retrofitResponseListener;
    }

    /** Sends the service's call; each service that has one overrides it. */
    public void request() {
    }

    protected void setApiName(Call<?> call) {
        apiName = call.request().url().encodedPath();
    }

    /** A reply passes when it is there and its status code is 200; else its status message is thrown. */
    protected void handleBaseResponse(BaseResponse<?> response) throws Exception {
        if (response == null) {
            throw new Exception(context.getString(R.string.service_no_response, apiName));
        }
        if (response.getStatusCode() == null || response.getStatusCode() != 200) {
            throw new Exception(response.getStatusMessage());
        }
    }

    /** The microservices reply in the same shape as the main server: the same check. */
    protected void handleBaseMicroServiceResponse(BaseResponse<?> response) throws Exception {
        handleBaseResponse(response);
    }

    protected void showAlertDialog(int titleRes, int messageRes) {
        showAlertDialog(titleRes, context.getString(messageRes));
    }

    /** Shows the message; on OK the screen that made the call closes, so the one below it shows fresh data. */
    protected void showAlertDialogToFinishAndRefresh(int titleRes, String message) {
        new android.app.AlertDialog.Builder(context).setTitle(titleRes).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        ((Activity) context).finish();
                    }
                }).show();
    }

    protected void showAlertDialog(int titleRes, String message) {
        DialogUtils.showErrorDialog(context, titleRes, message);
    }

    /** Shows the message; its OK closes the screen with RESULT_OK, so the screen before refreshes. */
    protected void showAlertDialogToFinishAndRefresh(int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (context instanceof Activity) {
                        ((Activity) context).setResult(Activity.RESULT_OK);
                        ((Activity) context).finish();
                    }
                }).show();
    }


    protected void handleDownloadedUntilNow(PageResponseData<?> data) {
        downloadedUntilNow += data.getContent().size();
    }

    /** Asks for the following page, with the same criteria, until the reply says it was the last. */
    protected void requestNextPage(PageResponseData<?> data) {
        if (!Boolean.TRUE.equals(data.getLast())) {
            goToNextPage();
            request();
        }
    }

    /** Asks for the given page, with the same criteria, counting the records already downloaded. */
    public void requestNextPage(int downloaded, int page) {
        downloadedUntilNow = downloaded;
        pageNumber = page;
        request();
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setRecordPerPage(Integer recordPerPage) {
        this.recordPerPage = recordPerPage;
    }

    public void goToNextPage() {
        pageNumber++;
    }

    public boolean getProgressDialogVisibility() {
        return progressDialogVisible;
    }

    public void setProgressDialogVisibility(boolean visible) {
        progressDialogVisible = visible;
    }

    protected void startProgressDialog() {
        if (progressDialogVisible && context instanceof Activity && progressDialog == null) {
            progressDialog = ProgressDialog.show(context, null, context.getString(R.string.service_progress));
        }
    }

    protected void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
