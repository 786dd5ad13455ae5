package com.dalveno.generic.retrofitServiceImpl;

import android.content.Context;

/**
 * Stand-in for the sign-in service's token refresh: sign-in is not rebuilt here and the session
 * holds no token, so a refused call has nothing to renew.
 */
public class TokenRefresher {

    public static void refreshToken(Context context) {
    }
}
