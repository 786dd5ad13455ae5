package base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * The app's activity screens: onCreate sets the layout, reads what the screen was started with,
 * finds its views, wires their listeners and fills in its data, through the hooks below that each
 * screen overrides; plus the dialogs and the progress indicator they share.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setLayout();
        setContentLayout();
        loadLayout();
        initLayout();
        initialize();
        readIntentExtras();
        readIntentData();
        initConfig();
        initVariables();
        initDiscountFlags();
        initDefaultDates();
        initViews();
        bindViews();
        findViews();
        setListeners();
        bindListeners();
        bindClickListeners();
        setupListeners();
        initListeners();
        setupButtons();
        applyPermissions();
        initData();
        refreshViews();
        populateData();
        refreshAdapter();
        updateVisibility();
        updateButtonStates();
        updateEditableState();
        fetchData();
        loadData();
        loadInvoice();
    }

    /** Sets the screen's content view. */
    protected void setLayout() {
    }

    /** Sets the screen's content view. */
    protected void setContentLayout() {
    }

    /** Sets the screen's content view. */
    protected void loadLayout() {
    }

    /** Reads what the screen was started with. */
    protected void initialize() {
    }

    /** Reads what the screen was started with. */
    protected void readIntentExtras() {
    }

    /** Finds the screen's views. */
    protected void initViews() {
    }

    /** Finds the screen's views. */
    protected void bindViews() {
    }

    /** Finds the screen's views. */
    protected void findViews() {
    }

    /** Wires the views' listeners. */
    protected void setListeners() {
    }

    /** Wires the views' listeners. */
    protected void bindListeners() {
    }

    /** Fills the views with the screen's data. */
    protected void initData() {
    }

    /** Shows the screen's data in its views. */
    protected void refreshViews() {
    }

    /** Asks the server for the screen's data. */
    protected void fetchData() {
    }

    /** A reply passes when it is there and its status code is 200; else its status message is thrown. */
    protected void validateResponse(BaseResponse<?> response) throws Exception {
        if (response == null) {
            throw new Exception(getString(R.string.service_no_response, ""));
        }
        if (response.getStatusCode() == null || response.getStatusCode() != 200) {
            throw new Exception(response.getStatusMessage());
        }
    }

    protected void showMessageDialog(int titleRes, int messageRes) {
        showTextDialog(titleRes, getString(messageRes));
    }

    protected void showTextDialog(int titleRes, String message) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_dialog_message), true, false);
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void checkResponse(BaseResponse<?> response) throws Exception {
        validateResponse(response);
    }

    protected void showDialog(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void showErrorDialog(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    /** Sets the screen's content view. */
    protected void initLayout() {
    }

    /** Reads what the screen was started with. */
    protected void readIntentData() {
    }

    /** Reads the organization's settings that shape the screen. */
    protected void initConfig() {
    }

    /** Sets the screen's starting values. */
    protected void initVariables() {
    }

    /** Reads which discounts the organization applies. */
    protected void initDiscountFlags() {
    }

    /** Sets the date range the screen starts with. */
    protected void initDefaultDates() {
    }

    /** Wires the views' listeners. */
    protected void bindClickListeners() {
    }

    /** Wires the views' listeners. */
    protected void setupListeners() {
    }

    /** Wires the views' listeners. */
    protected void initListeners() {
    }

    /** Shows the buttons the user's permissions allow. */
    protected void setupButtons() {
    }

    /** Shows the buttons the user's permissions allow. */
    protected void applyPermissions() {
    }

    /** Shows the screen's data in its views. */
    protected void populateData() {
    }

    /** Shows the screen's list. */
    protected void refreshAdapter() {
    }

    /** Shows or hides the parts that depend on the data. */
    protected void updateVisibility() {
    }

    /** Shows or hides the buttons that depend on the data. */
    protected void updateButtonStates() {
    }

    /** Lets the user edit what may still be edited. */
    protected void updateEditableState() {
    }

    /** Asks the server for the screen's data. */
    protected void loadData() {
    }

    /** Asks the server for the screen's invoice. */
    protected void loadInvoice() {
    }

    /** Shows the view when the user has the permission. */
    protected void applyPermission(android.view.View view, enums.Permission permission) {
        applyConditionalPermission(view, permission, true);
    }

    /** Shows the view when the condition holds and the user has the permission. */
    protected void applyConditionalPermission(android.view.View view, enums.Permission permission, boolean condition) {
        setViewVisible(view, condition && app.menu.PermissionChecker2.hasPermission(this, permission));
    }

    protected void setViewVisible(android.view.View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    protected void showSuccessDialog(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    /** Asks the user to confirm; the buttons run the given actions. */
    protected void showConfirmDialog(int titleRes, String message, android.content.DialogInterface.OnClickListener onConfirm,
            android.content.DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, onCancel).show();
    }

    /** A message whose OK button runs the given action. */
    protected void showAlertWithAction(int titleRes, int messageRes, android.content.DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(messageRes).setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk).show();
    }
}
