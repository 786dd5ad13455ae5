package com.dalveno.generic;

import android.app.Application;
import android.content.Context;

import com.dalveno.generic.database.AppDatabase;
import com.squareup.picasso.PicassoProvider;

/** The app's Application: a process-wide handle on the application context and the local store. */
public class DalveNoApplication extends Application {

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
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) database = new AppDatabase(this);
        return database;
    }
}
