package app.menu;

import android.content.Context;

import java.util.Collections;

import enums.Permission;

/** The signed-in user's permissions, as the session keeps them (a set of permission names). */
public class PermissionUtils {

    public static boolean hasPermission(Context context, Permission permission) {
        return context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .getStringSet("permissions", Collections.emptySet()).contains(permission.name());
    }
}
