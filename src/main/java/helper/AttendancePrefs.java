package helper;

import android.content.Context;
import android.content.SharedPreferences;

/** What the legacy attendance screen keeps between its steps: the selfie file's path, the last submit time. */
public class AttendancePrefs {

    private static final String PREFERENCES = "attendance";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void savePhotoPath(Context context, String path) {
        preferences(context).edit().putString("photo_path", path).apply();
    }

    public static String getPhotoPath(Context context) {
        return preferences(context).getString("photo_path", "");
    }

    public static void saveLastSubmitTime(Context context, String time) {
        preferences(context).edit().putString("last_submit_time", time).apply();
    }
}
