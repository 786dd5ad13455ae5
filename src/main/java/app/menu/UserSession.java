package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;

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

    /** The signed-in user's record, as sign-in kept it (JSON under "user"), or null. */
    public static UserDTO getUser(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserDTO.class);
    }
}
