package app.menu;

import android.content.Context;

import enums.Permission;

/** Whether the signed-in user holds a permission: the session's permissions, as PermissionChecker reads them. */
public class PermissionUtils {

    public static boolean hasPermission(Context context, Permission permission) {
        return PermissionChecker.hasPermission(context, permission);
    }
}
