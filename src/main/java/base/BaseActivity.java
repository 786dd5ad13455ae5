package base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * The app's activity screens: onCreate runs the steps each screen fills in (read the intent,
 * prepare data, set the layout, find and wire the views, show them, fetch data) and the
 * progress and message dialogs they share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        readIntentExtras();
        initData();
        loadLayout();
        findViews();
        bindListeners();
        refreshViews();
        fetchData();
    }

    protected abstract void loadLayout();

    protected void readIntentExtras() {
    }

    protected void initData() {
    }

    protected void findViews() {
    }

    protected void bindListeners() {
    }

    protected void refreshViews() {
    }

    protected void fetchData() {
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this).setMessage(R.string.service_progress).setCancelable(false).show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showDialog(int titleRes, int messageRes) {
        showErrorDialog(titleRes, getString(messageRes));
    }

    protected void showErrorDialog(int titleRes, String message) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A reply passes when it is there and its status code is 200; else its status message is thrown. */
    protected void checkResponse(BaseResponse<?> response) throws Exception {
        if (response == null) throw new Exception(getString(R.string.service_no_response, getLocalClassName()));
        if (response.getStatusCode() == null || response.getStatusCode() != 200) throw new Exception(response.getStatusMessage());
    }
}
