package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

/**
 * Renews the sign-in token after the server refused it. Sign-in is a plain stand-in here (see
 * app.menu.UserSession): the session holds no token, so there is nothing to renew.
 */
public class TokenRefresher {

    public static void refreshToken(Context context) {
    }
}
