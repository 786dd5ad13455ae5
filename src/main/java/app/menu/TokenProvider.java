package app.menu;

import android.content.Context;

/**
 * The access token that some calls send in their Authorization header: the one kept in the
 * user's session, null when the session holds none (sign-in is a stand-in).
 */
public class TokenProvider {

    public static String getToken(Context context) {
        return context.getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("token", null);
    }
}
