package app.menu;

import android.content.Context;

import java.util.Collections;

import enums.Permission;

/** Whether the signed-in user holds a permission: the session keeps the user's permissions by name. */
public class PermissionChecker2 {

    public static boolean hasPermission(Context context, Permission permission) {
        return context.getSharedPreferences("user_session", Context.MODE_PRIVATE)
                .getStringSet("permissions", Collections.emptySet()).contains(permission.name());
    }
}
