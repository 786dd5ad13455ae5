package common;

import android.content.Context;

import java.util.Calendar;

import utils.PreferenceUtils;

/** When the app last brought the server's data to the device. */
public class SyncPreference {

    private static final String KEY = "last_sync_time";

    /** The last sync, or null when the app has not synced yet. */
    public static Calendar getLastSyncTime(Context context) {
        long time = PreferenceUtils.getLong(context, KEY, 0L);
        if (time == 0L) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static void setLastSyncTime(Context context, Calendar time) {
        PreferenceUtils.putLong(context, KEY, time.getTimeInMillis());
    }
}
