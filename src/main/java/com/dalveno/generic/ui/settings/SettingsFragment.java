/*
 * Settings fragment with buttons for sync, a server connection test, the location map, an update
 * request to the host, a version check and a log upload. The version check fetches the
 * organization through OrganizationInfo. onApiResponse saves it and compares its app version
 * with a fixed local version. The log upload shows a progress dialog, then reads stored logs in
 * pages of 100 on a background thread and sends each page as a separate LogUploadTask. batchCount
 * and batchDone track the pages until every response has arrived. The host activity must implement
 * SettingsListener.
 */
package com.dalveno.generic.ui.settings;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.connection.InternetCheckTask;
import databinding.SettingsFragmentBinding;
import common.SettingsListener;
import app.menu.UserSession;
import app.settings.SettingsViewModel;

import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.ui.profile.MyLocationMapActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.entity.LogEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import organization.OrganizationInfo;

import logupload.LogUploadTask;

public class SettingsFragment extends Fragment
    implements ResponseListener {

  /**
   * The step that uploadAllLogs adds to the offset after each page.
   */
  private final int           pageSize = 100;

  private SettingsFragmentBinding binding;
  private SettingsViewModel   viewModel;
  private Context             context;
  private SettingsListener    listener;
  private ProgressDialog      progressDialog;

  /**
   * batchCount grows on the main thread, once for each page sent. batchDone grows once for
   * each tagged response. Both are set back to 0 together when batchDone reaches batchCount.
   */
  private int                 batchCount;
  private int                 batchDone;
  private boolean             batchFailed;


  /**
   * Called from onActivityCreated, after onCreateView has created the binding.
   */
  private void bindClickListeners() {
    binding.syncButton.setOnClickListener(view -> onSyncClick(view));
    binding.checkInternetButton.setOnClickListener(view -> onCheckInternetClick(view));
    binding.myLocationButton.setOnClickListener(view -> onMapClick(view));
    binding.updateButton.setOnClickListener(view -> onLogClick(view));
    binding.checkVersionButton.setOnClickListener(view -> onVersionCheckClick(view));
    binding.uploadLogButton.setOnClickListener(view -> onUploadLogsClick(view));
  }

  private void onSyncClick(View view) {
    openSyncActivity();
  }

  private void onCheckInternetClick(View view) {
    requestSyncCheck();
  }

  private void onMapClick(View view) {
    openLocationMap();
  }

  private void onLogClick(View view) {
    onLogRequested();
  }

  private void onVersionCheckClick(View view) {
    requestVersionCheck();
  }

  private void onUploadLogsClick(View view) {
    startLogUpload();
  }

  /* Callback for each uploaded log batch */
  private void onLogBatchResponse(List<LogEntry> list, ApiResponse response) {
    handleLogUploadResponse(response, list);
  }

  /**
   * Posted to the main looper. Passing true to showProgress dismisses the dialog opened by
   * startLogUpload before the warning appears.
   */
  private void showNoLogMessage() {
    showProgress(true);
    DialogUtils.showDialog(
        context,
        R.string.dialog_title_warning,
        R.string.settings_no_log
    );
  }

  /**
   * Runs on the executor thread. For example, 250 stored logs are read at offsets 0, 100 and 200,
   * giving pages of 100, 100 and 50. The read at 300 is empty and ends the loop; the pages are
   * then sent from the main thread, leaving batchCount at 3. With no logs nothing is sent, and the
   * warning is posted to the main
   * thread because dialogs need the UI thread.
   */
  private void uploadAllLogs() {
    int offset = 0;
    List<LogEntry> list;
    boolean hasLog = false;
    List<List<LogEntry>> pages = new ArrayList<>();
    while (true) {
      list = viewModel.getLogs(100, offset);
      if (list.isEmpty()) {
        break;
      }
      pages.add(list);
      offset += pageSize;
      hasLog = true;
    }
    if (!hasLog) {
      new Handler(Looper.getMainLooper())
          .post(() -> showNoLogMessage());
    } else {
      new Handler(Looper.getMainLooper())
          .post(() -> {
            for (List<LogEntry> page : pages) {
              uploadLogBatch(page);
            }
          });
    }
  }

  /**
   * Reads the organization id from the session. The result returns to onApiResponse and is
   * matched there by OrganizationInfo.tag.
   */
  private void checkAppVersion() {
    String orgId = UserSession.getOrganizationId(context);
    OrganizationInfo info = new OrganizationInfo(context, this);
    info.fetch(orgId);
  }

  private void openSyncActivity() {
    Intent intent = new Intent(getActivity(), SyncActivity.class);
    startActivity(intent);
  }

  /**
   * Compares the remote version with the fixed local "2.32.4". Only a compareVersion result of
   * exactly 1 shows the update button and hides the check button. Any other result, or a null
   * remote version, shows the no-update message.
   */
  private void handleVersionCheck(String remoteVersion) {
    String localVersion = "2.32.4";
    if (remoteVersion != null && StringUtils.compareVersion(remoteVersion, localVersion) == 1) {
      binding.updateButton.setVisibility(View.VISIBLE);
      binding.checkVersionButton.setVisibility(View.GONE);
    } else {
      DialogUtils.showMessage(context, R.string.settings_no_update_message);
    }
  }

  /**
   * If the active network is connected, starts an InternetCheckTask with a null listener, so its
   * outcome is never delivered to this fragment. With no connection, a warning dialog is shown
   * instead.
   */
  private void requestSyncCheck() {
    boolean isInternetAvailable = false;
    final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
      if (activeNetwork != null) {
        isInternetAvailable = activeNetwork.isConnected();
      }
    }
    if (isInternetAvailable) {
      InternetCheckTask task = new InternetCheckTask(context, null);
      task.request();
    } else {
      DialogUtils.showDialog(
          context,
          R.string.dialog_title_warning,
          R.string.settings_internet_not_connected
      );
    }
  }

  private void openLocationMap() {
    Intent intent = new Intent(context, MyLocationMapActivity.class);
    startActivity(intent);
  }

  private void requestVersionCheck() {
    checkAppVersion();
  }

  /**
   * Ignores any tag other than the log upload tag. Every matching response counts toward
   * batchDone, whether it failed or not. The ids of a batch are deleted only when the response
   * data is Boolean true; an ApiException or any other payload keeps those logs stored.
   */
  private void handleLogUploadResponse(
      ApiResponse apiResponse, List<LogEntry> list) {
    if (apiResponse == null) {
      return;
    }
    if (StringUtils.isEqual(apiResponse.getRequestCode(), LogUploadTask.tag)) {
      ++batchDone;
      try {
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        if (apiResponse.getData() instanceof Boolean && StringUtils.isTrue((Boolean) apiResponse.getData())) {
          List<Long> idList = new ArrayList<>();
          for (LogEntry currentLog : list) {
            idList.add(currentLog.getId());
          }
          viewModel.deleteLogs(idList);
        }
      } catch (Exception e) {
        batchFailed = true;
        e.printStackTrace();
      }
      // Once every batch sent so far has been answered, the counters reset so the next upload
      // starts from zero. The success dialog is then shown only if no batch failed, and the
      // progress dialog is dismissed.
      if (batchDone >= batchCount) {
        batchDone = 0;
        batchCount = 0;
        if (!batchFailed) {
          DialogUtils.showDialog(
              context,
              R.string.dialog_title_success,
              R.string.settings_log_upload_successful
          );
        }
        batchFailed = false;
        showProgress(true);
      }
    }
  }

  /**
   * true dismisses the current dialog if it is showing. false opens a new indeterminate,
   * non-cancelable dialog with an empty title and stores it in the field.
   */
  private void showProgress(boolean reset) {
    if (reset) {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    } else {
      progressDialog = ProgressDialog.show(
          context,
          "",
          this.getResources().getString(R.string.progress_dialog_message),
          true,
          false
      );
    }
  }

  /**
   * Hands the update request to the host activity through the listener captured in onAttach.
   */
  private void onLogRequested() {
    listener.requestUpdate(true);
  }

  /**
   * Counts the batch before sending it. The lambda captures this page, so the response handler
   * knows which log ids to delete.
   */
  public void uploadLogBatch(List<LogEntry> list) {
    ++batchCount;
    LogUploadTask task = new LogUploadTask(
        context,
        apiResponse -> onLogBatchResponse(list, apiResponse)
    );
    task.upload(list);
  }

  /**
   * Must be called on the main thread because it opens a dialog. Each call creates a new
   * single-thread executor, which runs the paging loop off the UI thread.
   */
  @MainThread
  public void startLogUpload() {
    showProgress(false);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(
        () -> uploadAllLogs()
    );
    executor.shutdown();
  }

  /* Overridden methods */
  @Override
  public void onApiResponse(ApiResponse apiResponse) {
    // Handles only responses tagged by OrganizationInfo. An ApiException, a failed cast or a null
    // dto ends in the catch block. The organization is saved to the session before the version
    // comparison.
    if (apiResponse == null) {
      return;
    }
    if (StringUtils.isEqual(apiResponse.getRequestCode(), OrganizationInfo.tag)) {
      try {
        if (apiResponse.getData() instanceof ApiException) {
          throw new Exception();
        }
        OrganizationDTO dto = (OrganizationDTO) apiResponse.getData();
        String remoteAppVersion = dto.getAndroidAppVersion();
        UserSession.saveOrganization(context, dto);
        handleVersionCheck(remoteAppVersion);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @UiThread
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The view model is scoped to this fragment and handed to the layout binding.
    viewModel = ViewModelProviders.of(this).get(SettingsViewModel.class);
    binding.setViewModel(viewModel);
    bindClickListeners();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
    // Throws ClassCastException if the host does not implement SettingsListener.
    this.listener = (SettingsListener) context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // Creates the binding before onActivityCreated, which sets its view model and click listeners.
    binding = androidx.databinding.DataBindingUtil.inflate(
        inflater, R.layout.settings_fragment, container, false);
    return binding.getRoot();
  }
}
