package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.UserDTO;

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

    /** How a user is named in lists: the name and, when there is one, the code. */
    public static String getDisplayName(Context context, UserDTO user) {
        if (user == null) return null;
        return user.getCode() == null ? user.getName() : user.getName() + " (" + user.getCode() + ")";
    }
}
