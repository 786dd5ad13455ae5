package com.dalveno.generic.ui.sync;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import app.settings.org.OrganizationSettingsLoader;
import common.SyncPreference;

/**
 * Brings the organization's settings from the server to the device and notes when, which the
 * settings screens show as the last sync.
 */
public class SyncActivity extends AppCompatActivity {

    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusText = new TextView(this);
        statusText.setPadding(32, 32, 32, 32);
        statusText.setText(R.string.sync_running);
        setContentView(statusText);
        new OrganizationSettingsLoader(this, response -> {
            boolean failed = response.getData() instanceof ApiException;
            if (!failed) SyncPreference.setLastSyncTime(this, Calendar.getInstance());
            statusText.setText(failed ? R.string.sync_failed : R.string.sync_done);
        }).request();
    }
}
