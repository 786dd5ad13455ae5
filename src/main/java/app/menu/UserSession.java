package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user. Sign-in itself is a plain stand-in here: the session holds the id of the
 * user the app runs as, with no keys or tokens.
 */
public class UserSession {

    private static final String PREFERENCES = "user_session";

    public static Long getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.contains("user_id") ? preferences.getLong("user_id", 0) : null;
    }
}
