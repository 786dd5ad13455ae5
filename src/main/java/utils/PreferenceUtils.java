package utils;

import android.content.Context;

/** Values the app keeps between runs, in its default preferences. */
public class PreferenceUtils {

    private static final String PREFERENCES = "app_preferences";

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
