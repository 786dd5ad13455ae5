package com.dalveno.generic;

import android.app.Application;
import android.content.Context;

/** The app's Application: a process-wide handle on the application context. */
public class DalveNoApplication extends Application {

    private static DalveNoApplication instance;

    public static DalveNoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
