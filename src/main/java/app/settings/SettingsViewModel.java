package app.settings;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.AndroidViewModel;

import app.entity.LogEntry;
import common.SyncPreference;
import app.repository.LogRepository;
import util.DateUtils;
import app.util.LocationUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

public class SettingsViewModel extends AndroidViewModel {

    private final LogRepository repository;

    private String lastSyncText;
    private String copyrightText;
    private String gpsText;
    private String mobileDataText;
    private String wifiText;

    private boolean gpsEnabled;
    private boolean mobileConnected;
    private boolean wifiConnected;

    public SettingsViewModel(Application application) {
        super(application);
        // Requires the application to be a DalveNoApplication; any other Application class fails
        // this cast with ClassCastException.
        repository = LogRepository.getInstance(((DalveNoApplication) application).getDatabase());
        copyrightText = String
                .format(application.getApplicationContext().getResources().getString(R.string.settings_version_copyright),
                getAppName(application.getApplicationContext()),
                getVersionName(application.getApplicationContext()));
        // The stored last-sync time is formatted by DateUtils and then placed into the
        // settings_last_sync string.
        lastSyncText = String.format(application.getApplicationContext().getResources().getString(R.string.settings_last_sync),
        DateUtils.formatDate(SyncPreference.getLastSyncTime(application.getApplicationContext())));
        loadStatus(application.getApplicationContext());
    }

    private String getVersionName(Context context) {
        // Two fallbacks: "---" when there is no package manager, and "--- ---" when the lookup
        // throws.
        String versionName = "---";
        PackageManager manager = context.getPackageManager();
        if(manager == null) return versionName;
        versionName = "--- ---";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // PackageInfo.versionName can itself be null when the package declares no version
            // name.
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "--- ---";
        }
        return versionName;
    }

    private String getAppName(Context context) {
        // The fixed name is returned only when reading the app_name resource throws.
        String name = "Biz Pharma";
        try {
            name = context.getResources().getString(R.string.app_name);
        } catch (Exception e) {
            // do nothing
        }
        return name;
    }

    private void loadStatus(Context context) {
        gpsEnabled = LocationUtils.isGpsEnabled(context);
        // The same on/off resource strings are reused for all three status lines.
        String status = gpsEnabled ?
                context.getResources().getString(R.string.settings_status_on) :
                context.getResources().getString(R.string.settings_status_off);
        gpsText = String.format(context.getResources().getString(R.string.settings_gps), status);
        // MOBILE DATA
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both flags are reset before querying, so a missing manager or missing network info reads
        // as not connected.
        mobileConnected = false;
        wifiConnected = false;
        if (manager != null) {
            // The type-specific lookup returns null when the device has no network of that type,
            // which the null checks cover.
            NetworkInfo mobileDataNetInfo =
                    manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileDataNetInfo != null) {
                mobileConnected = mobileDataNetInfo.isConnected();
            }
            NetworkInfo wifiNetInfo =
                    manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetInfo != null) {
                wifiConnected = wifiNetInfo.isConnected();
            }
        }
        status = mobileConnected ?
                context.getResources().getString(R.string.settings_status_on) :
                context.getResources().getString(R.string.settings_status_off);
        mobileDataText = String.format(context.getResources().getString(R.string.settings_mobile_data), status);
        // status is reused from the mobile data step and must be recomputed here, or Wi-Fi would
        // show the mobile state.
        status = wifiConnected ?
                context.getResources().getString(R.string.settings_status_on) :
                context.getResources().getString(R.string.settings_status_off);
        wifiText = String.format(context.getResources().getString(R.string.settings_wifi), status);
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    /**
     * Removes the entries whose IDs are given; this is handed straight to the repository.
     */
    public void deleteLogs(List<Long> ids) {
        repository.delete(ids);
    }

    /**
     * page and size pass through unchanged, so their meaning is set by LogRepository.getLogs.
     */
    public List<LogEntry> getLogs(int page, int size) {
        return repository.getLogs(page, size);
    }

    public String getLastSyncText() {
        return lastSyncText;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    public String getGpsText() {
        return gpsText;
    }

    public String getMobileDataText() {
        return mobileDataText;
    }

    public boolean isMobileConnected() {
        return mobileConnected;
    }

    public String getWifiText() {
        return wifiText;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }
}
