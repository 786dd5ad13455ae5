/*
 * Reads and writes booleans and longs in one private preferences file, which is opened by name on
 * every call; a key not yet stored yields the caller's default.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values the app keeps on the device between runs. */
public class PreferenceUtils {

    private static final String PREFERENCES = "app_preferences";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() saves to disk in the background, but a read right after already sees the new
        // value.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
