package app.menu;

import android.content.Context;

/**
 * The token the micro-services are called with. Sign-in is a plain stand-in here (see UserSession):
 * the token only names the session's user.
 */
public class TokenProvider {

    public static String getToken(Context context) {
        return "Bearer " + UserSession.getUserId(context);
    }
}
