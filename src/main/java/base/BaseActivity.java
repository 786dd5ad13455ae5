package base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.menu.PermissionChecker;
import enums.Permission;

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
        setupContentView();
        setupLayout();
        loadLayout();
        initLayout();
        initialize();
        onInitialize();
        readIntentExtras();
        loadIntentExtras();
        readIntentData();
        readArguments();
        readExtras();
        setupExtras();
        initBundle();
        initConfig();
        initVariables();
        initSettings();
        initState();
        initViewModel();
        initObserver();
        initDiscountFlags();
        initDefaultDates();
        initFilterDate();
        loadPermissionFlags();
        loadFeatureFlags();
        loadFlags();
        loadSettings();
        readSettings();
        loadTradePriceFlag();
        initViews();
        bindViews();
        findViews();
        prepareViews();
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
        populateViews();
        updateViews();
        bindData();
        refreshData();
        fillData();
        refreshAdapter();
        updateVisibility();
        applyVisibility();
        updateButtonStates();
        updateEditableState();
        setupOrderOptions();
        initComponents();
        initLocation();
        fetchData();
        reloadData();
        loadData();
        loadInvoice();
        onStockRequested();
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

    /** Sets the screen's content view. */
    protected void initLayout() {
    }

    /** Sets the screen's content view. */
    protected void setupContentView() {
    }

    /** Sets the screen's content view. */
    protected void setupLayout() {
    }

    /** Reads what the screen was started with. */
    protected void readExtras() {
    }

    /** Sets up what the screen offers, from what it was started with. */
    protected void setupExtras() {
    }

    /** Loads the screen's data. */
    protected void loadData() {
    }

    /** Wires the views' listeners. */
    protected void setupListeners() {
    }

    /** Wires the views' listeners. */
    protected void initListeners() {
    }

    /** Shows the screen's data in its views. */
    protected void updateViews() {
    }

    /** Shows the buttons the user's permissions allow. */
    protected void setupButtons() {
    }

    /** Shows the order options the user's permissions allow. */
    protected void setupOrderOptions() {
    }

    /** Reads what the screen was started with. */
    protected void initialize() {
    }

    /** Prepares what the screen needs before reading what it was started with. */
    protected void onInitialize() {
    }

    /** Starts the parts the screen runs beside its views (location client, map). */
    protected void initComponents() {
    }

    /** Reads what the screen was started with. */
    protected void readIntentExtras() {
    }

    /** Reads the user's permissions that shape the screen. */
    protected void loadPermissionFlags() {
    }

    /** Reads the organization's feature settings that shape the screen. */
    protected void loadFeatureFlags() {
    }

    /** Reads the organization's feature settings that shape the screen. */
    protected void loadFlags() {
    }

    /** Shows the buttons the data and the user's permissions allow. */
    protected void updateButtonStates() {
    }

    /** Sets the found views up before their listeners are wired. */
    protected void prepareViews() {
    }

    /** Shows or hides the sections the settings and permissions allow. */
    protected void applyVisibility() {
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

    /** Wires the views' listeners. */
    protected void bindClickListeners() {
    }

    /** Fills the views with the screen's data. */
    protected void initData() {
    }

    /** Shows the screen's data in its views. */
    protected void refreshViews() {
    }

    /** Shows the screen's data in its views. */
    protected void fillData() {
    }

    /** Loads the screen's data again and shows it. */
    protected void refreshData() {
    }

    /** Shows or hides the views the user's permissions and the data allow. */
    protected void updateVisibility() {
    }

    /** Runs each time the screen starts. */
    protected void onStartSetup() {
    }

    /** Runs each time the screen pauses. */
    protected void onPauseSetup() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartSetup();
    }

    @Override
    protected void onPause() {
        onPauseSetup();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /** Shows the data the screen was started with in its views. */
    protected void bindData() {
    }

    /** Asks the server for the screen's data. */
    protected void fetchData() {
    }

    /** Asks the server for the stock the screen shows. */
    protected void onStockRequested() {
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





    /** Shows the buttons the user's permissions allow. */
    protected void applyPermissions() {
    }

    /** Shows the screen's data in its views. */
    protected void populateData() {
    }

    /** Shows the screen's list. */
    protected void refreshAdapter() {
    }



    /** Lets the user edit what may still be edited. */
    protected void updateEditableState() {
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
        setViewVisible(view, condition && PermissionChecker.hasPermission(this, permission));
    }

    protected void setViewVisible(android.view.View view, boolean visible) {
        setViewVisibility(view, visible);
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

    /** Shows the view, or takes it out of the layout. */
    protected void setViewVisibility(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void showMessage(int messageRes) {
        showMessageDialog(R.string.dialog_title_warning, messageRes);
    }

    protected void showConfirmationDialog(int titleRes, String message, DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        showConfirmDialog(titleRes, message, onConfirm, onCancel);
    }

    protected void showMessageDialog(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    protected void showProgressDialog() {
        showProgress();
    }

    protected void hideProgressDialog() {
        hideProgress();
    }

    protected void dismissProgressDialog() {
        hideProgress();
    }

    protected void showAlert(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void showAlertText(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    protected void showMessageText(String message) {
        showMessage(message);
    }

    /** Shows the message under the warning title. */
    protected void showValidationMessage(int messageRes) {
        showMessage(messageRes);
    }

    protected void showSuccessDialog(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    /** Shows the view only when the user holds the permission and the condition holds. */
    protected void applyPermissionWithCondition(View view, Permission permission, boolean condition) {
        applyConditionalPermission(view, permission, condition);
    }

    protected void showResourceDialog(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void setSectionVisible(View view, boolean visible) {
        setViewVisibility(view, visible);
    }

    protected void showToast(String message) {
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    protected void showWarning(int messageRes) {
        showMessage(messageRes);
    }

    protected void showMessageRes(int messageRes) {
        showMessage(messageRes);
    }

    protected void showMessage(String message) {
        showTextDialog(R.string.dialog_title_warning, message);
    }

    protected void showResMessageDialog(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    /** Shows the view only when the user holds the permission and the condition holds. */
    protected void setButtonPermission(View view, Permission permission, boolean condition) {
        applyPermissionWithCondition(view, permission, condition);
    }

    /** Shows the view only when the user holds the permission. */
    protected void setViewPermission(View view, Permission permission) {
        applyPermission(view, permission);
    }

    /** A success message whose OK runs the action. */
    protected void showSuccessDialog(int titleRes, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, onOk).show();
    }

    /** Reads what the screen was started with. */
    protected void loadIntentExtras() {
    }

    /** Sets the day the screen's filter starts with. */
    protected void initFilterDate() {
    }

    /** Starts the location client the screen reads its position from. */
    protected void initLocation() {
    }

    protected void showDialogResource(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void showDialog(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    protected void showInfoDialog(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void setButtonEnabled(View button, boolean enabled) {
        if (button != null) button.setEnabled(enabled);
    }

    /** Reads the organization's settings that shape the screen. */
    protected void initSettings() {
    }

    /** Sets the screen's starting state. */
    protected void initState() {
    }

    /** Shows the screen's data in its views. */
    protected void populateViews() {
    }

    /** Shows the view only when the user holds the permission. */
    protected void bindPermission(View view, Permission permission) {
        applyPermission(view, permission);
    }

    /** Shows the view, or takes it out of the layout. */
    protected void setVisible(View view, boolean visible) {
        setViewVisibility(view, visible);
    }

    /** Reads what the screen was started with. */
    protected void readArguments() {
    }

    /** Reads the organization's feature settings that shape the screen. */
    protected void loadSettings() {
    }

    /** Reads the organization's feature settings that shape the screen. */
    protected void readSettings() {
    }

    /** Reads whether the organization works out trade prices. */
    protected void loadTradePriceFlag() {
    }

    /** Asks the server for the screen's data again. */
    protected void reloadData() {
    }

    protected void showToast(int messageRes) {
        showToast(getString(messageRes));
    }

    protected void showToastText(String message) {
        showToast(message);
    }

    protected void showView(View view, boolean visible) {
        setViewVisibility(view, visible);
    }

    /** Shows the view only when the user holds the permission and the condition holds. */
    protected void setViewVisibilityByPermission(View view, Permission permission, boolean condition) {
        applyPermissionWithCondition(view, permission, condition);
    }

    protected void showMessage(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    protected void showMessage(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void showMessageRes(int titleRes, int messageRes) {
        showMessageDialog(titleRes, messageRes);
    }

    protected void showMessageText(int titleRes, String message) {
        showTextDialog(titleRes, message);
    }

    /** A message whose OK button runs the given action. */
    protected void showMessageDialog(int titleRes, int messageRes, DialogInterface.OnClickListener onOk) {
        showAlertWithAction(titleRes, messageRes, onOk);
    }

    /** Reads what the screen was started with. */
    protected void initBundle() {
    }

    /** Sets up the screen's view model. */
    protected void initViewModel() {
    }

    /** Watches the screen's view model. */
    protected void initObserver() {
    }

    protected void showTextMessage(String message) {
        showMessage(message);
    }

    protected void showActionDialog(int titleRes, int messageRes, DialogInterface.OnClickListener onOk) {
        showAlertWithAction(titleRes, messageRes, onOk);
    }
}
