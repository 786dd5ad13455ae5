/*
 * Stand-in for the refresh of the sign-in token: sign-in is a plain stand-in here (UserSession
 * holds the user the app runs as, with no keys or tokens), so there is no token to refresh.
 */
package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

public class TokenRefresher {

    public static void refreshToken(Context context) {
    }
}
