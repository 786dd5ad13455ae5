package helper;

import android.content.Context;

/** The last attendance this device gave, as "<time in millis>,<type shown>". */
public class AttendancePreferences {

    private static final String PREFERENCES = "attendance";
    private static final String KEY_LAST = "last_attendance";

    public static void save(Context context, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_LAST, value).apply();
    }

    /** The value kept by save, or null when none was. */
    public static String load(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_LAST, null);
    }
}
