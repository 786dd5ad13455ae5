package com.dalveno.generic;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.squareup.picasso.PicassoProvider;

import java.util.concurrent.TimeUnit;

/** The app's Application: a process-wide handle on the application context and the local store. */
public class DalveNoApplication extends Application implements Configuration.Provider {

    private static DalveNoApplication instance;
    private AppDatabase database;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Picasso's provider hands Picasso.get() the context; its AAR's manifest is not merged here.
        new PicassoProvider().attachInfo(this, null);
        scheduleBackgroundChecks();
    }

    /** The notice poll (every 15 minutes) and the app update check (daily), first after one period. */
    private void scheduleBackgroundChecks() {
        WorkManager workManager = WorkManager.getInstance(this);
        workManager.enqueueUniquePeriodicWork("notice_poll", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(NoticeWorker.class, 15, TimeUnit.MINUTES)
                        .setInitialDelay(15, TimeUnit.MINUTES).build());
        workManager.enqueueUniquePeriodicWork("app_update_check", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(AppUpdateWorker.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(1, TimeUnit.DAYS).build());
    }

    /** WorkManager starts on first use with the default set-up. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) database = new AppDatabase(this);
        return database;
    }
}
