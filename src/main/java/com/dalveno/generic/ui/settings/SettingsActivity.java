/*
 * Settings screen that shows the app name and version, the state of GPS, mobile data and Wi-Fi,
 * and the last sync time. It also has buttons to open sync, test the server connection and open
 * the location map. BaseActivity calls the overridden hooks: initViews looks up the views that
 * setListeners and initData then use, so it must run before both. The server test first checks the
 * local connection, then calls CheckService through Retrofit and sends the parsed result to
 * handleCheckResponse. The status rows are refreshed every time window focus changes.
 */
package com.dalveno.generic.ui.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.CheckService;
import app.menu.RetrofitProvider;
import common.SyncPreference;

import util.DateUtils;

import com.dalveno.generic.response.CheckResponse;
import com.dalveno.generic.retrofitServiceImpl.TokenRefresher;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import exception.MissingDataException;

import base.BaseActivity;

@Deprecated
public class SettingsActivity extends BaseActivity {

  private Button      btnSync;
  private TextView    versionCopyrightText;
  private TextView    gpsStatusText;
  private CheckBox    gpsCheckBox;

  private TextView    mobileDataStatusText;
  private CheckBox    mobileDataCheckBox;

  private TextView    wifiStatusText;
  private CheckBox    wifiCheckBox;

  private TextView    lastSyncText;
  private Button      checkInternetButton;
  private Button      checkLocationButton;

  /**
   * Falls back to "SyvaNor" if the resource lookup throws.
   */
  private String getAppName() {
    String appName = "SyvaNor";
    try {
      appName = getResources().getString(R.string.app_name);
    } catch (Exception ignored) { /* do nothing */ }
    return appName;
  }

  /**
   * Returns "--- ---" when the package manager exists but the package lookup fails, and "---" when
   * there is no package manager.
   */
  private String getAppVersionName() {
    String versionName;
    PackageManager packageManager = getPackageManager();
    if (packageManager != null) {
      versionName = "--- ---";
      try {
        versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException ignored) { /* do nothing */ }
    } else {
      versionName = "---";
    }
    return versionName;
  }

  /**
   * Checks only the active network. A connected active network leads to the server request;
   * otherwise a warning is shown and nothing is sent.
   */
  private void checkInternetConnection() {
    boolean isInternetConnected = false;
    final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(  CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      if (activeNetwork != null) {
        isInternetConnected = activeNetwork.isConnected();
      }
    }
    if (isInternetConnected) {
      requestCheckInternet();
    } else {
      showMessageDialog(R.string.dialog_title_warning, R.string.settings_internet_not_connected);
    }
  }

  /**
   * Any exception is turned into an error dialog that shows the cannot-connect text followed by
   * the exception message. This includes a throw from the inherited validateResponse and the
   * MissingDataException raised for null data.
   */
  private void handleCheckResponse(CheckResponse apiResponse) {
    try {
      validateResponse(apiResponse);
      if (apiResponse.getData() == null) {
        throw new MissingDataException("Data");
      }
      showMessageDialog(R.string.dialog_title_success, R.string.settings_internet_success);
    } catch (Exception e) {
      showTextDialog(
          R.string.dialog_title_error,
          String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), e.getMessage()));
    }
  }

  private void openLocationMap() {
    Intent intent = new Intent(this, MyLocationMapActivity.class);
    startActivity(intent);
  }

  /**
   * These listeners are created when the activity is constructed, but they touch views only when a
   * click happens, which is after initViews has run.
   */
  private final View.OnClickListener onSyncAction   = view -> openSync();
  private final View.OnClickListener onCheckNetAction   = view -> checkInternetConnection();
  private final View.OnClickListener onMapAction        = view -> openLocationMap();

  /**
   * A missing system service leaves the matching flag false, so that row shows the off text and an
   * unchecked box. Each format string receives the on or off text as its single argument.
   */
  private void updateStatusViews() {
    boolean isGPSEnabled = false, isMobileDataConnected = false, isWifiConnected = false;
    final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE );
    if (locationManager != null) {
      isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    gpsStatusText.setText(String.format(getResources().getString(R.string.settings_gps),
        (isGPSEnabled ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off))));
    gpsCheckBox.setChecked(isGPSEnabled);

    final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      // Devices without a mobile or Wi-Fi radio return no network info for that type
      final NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      // Requires both a non-null NetworkInfo and a connected state, so a device that lacks a radio
      // shows that row as off.
      isMobileDataConnected = mobileInfo != null && mobileInfo.isConnected();
      isWifiConnected = wifiInfo != null && wifiInfo.isConnected();
    }
    mobileDataStatusText.setText(String.format(getResources().getString(R.string.settings_mobile_data),
        (isMobileDataConnected ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off))));
    mobileDataCheckBox.setChecked(isMobileDataConnected);

    wifiStatusText.setText(String.format(getResources().getString(R.string.settings_wifi),
        (isWifiConnected ? getResources().getString(R.string.settings_status_on) : getResources().getString(R.string.settings_status_off))));
    wifiCheckBox.setChecked(isWifiConnected);
  }

  /**
   * The progress indicator is shown before enqueue, and both callbacks hide it. Retrofit on
   * Android delivers these callbacks on the main thread, which makes the dialog calls inside them
   * valid.
   */
  private void requestCheckInternet() {
    Call<CheckResponse> call = RetrofitProvider.getRetrofit(this).create(CheckService.class).check();
    showProgress();
    call.enqueue(new Callback<CheckResponse>() {
      @Override
      public void onFailure(@NonNull Call<CheckResponse> call, @NonNull Throwable t) {
        hideProgress();
        showTextDialog(R.string.dialog_title_error, String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), t.getMessage()));
      }

      @Override
      public void onResponse(@NonNull Call<CheckResponse> call, @NonNull Response<CheckResponse> response) {
        hideProgress();
        try {
          // A 401 triggers a token refresh and an informational dialog. The check itself is not
          // sent again.
          if (response.code() == 401) {
            TokenRefresher.refreshToken(context);
            showMessageDialog(R.string.dialog_title_error, R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleCheckResponse(response.body());
            return;
          } else {
            // For any other status, Jackson parses the error body into a CheckResponse, so the
            // server's error payload goes through the same validation. If the body is null or the
            // parsing fails, an error dialog shows the cannot-connect text and the exception message.
            String jsonResponse = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            CheckResponse apiResponse = mapper.readValue(jsonResponse, CheckResponse.class);
            handleCheckResponse(apiResponse);
          }
        } catch (Exception e) {
          e.printStackTrace();
          showTextDialog(R.string.dialog_title_error, String.format("%s: %s", getResources().getString(R.string.settings_internet_cant_connect), e.getMessage()));
        }
      }
    });
  }

  private void openSync() {
    Intent intent = new Intent(SettingsActivity.this, SyncActivity.class);
    startActivity(intent);
  }

  /* Overridden Methods in base class */
  @Override
  protected void setLayout() { //Activity layout added in the view
    // BaseActivity's setLayout hook, which supplies the screen's content view.
    setContentView(R.layout.activity_settings);
  }

  @Override
  protected void initViews() {
    // Calls the base hook first, then looks up every view that the listeners and initData depend
    // on.
    super.initViews();
    btnSync = findViewById(R.id.btn_sync);
    versionCopyrightText = findViewById(R.id.tv_version_copyright);

    gpsStatusText = findViewById(R.id.tv_settings_gps);
    gpsCheckBox = findViewById(R.id.cb_settings_gps);
    mobileDataStatusText = findViewById(R.id.tv_settings_mobile_data);
    mobileDataCheckBox = findViewById(R.id.cb_settings_mobile_data);
    wifiStatusText = findViewById(R.id.tv_settings_wifi);
    wifiCheckBox = findViewById(R.id.cb_settings_wifi);

    lastSyncText = findViewById(R.id.tv_settings_last_sync_time);
    checkInternetButton = findViewById(R.id.btn_check_internet);
    checkLocationButton = findViewById(R.id.btn_check_my_location);
  }

  @Override
  protected void setListeners() {
    // Every listener is a field initialised at construction, so none of them is null here.
    super.setListeners();
    btnSync.setOnClickListener(onSyncAction);
    checkInternetButton.setOnClickListener(onCheckNetAction);
    checkLocationButton.setOnClickListener(onMapAction);
  }

  @Override
  protected void initData() {
    super.initData();
    // Fills the version text with the app name and version name as the two format arguments. The
    // last sync time comes from SyncPreference and is formatted by DateUtils.
    versionCopyrightText.setText(
        String.format(
            getResources().getString(R.string.settings_version_copyright),
            getAppName(), getAppVersionName()));
    updateStatusViews();
    lastSyncText.setText(String.format(
        getResources().getString(R.string.settings_last_sync),
        DateUtils.formatDateTime(SyncPreference.getLastSyncTime(this))
    ));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    updateStatusViews();
  }

}
