package app.menu;

import android.content.Context;

import enums.Permission;

/** Whether the signed-in user holds a permission: the session's permissions, as PermissionChecker2 reads them. */
public class PermissionUtils {

    public static boolean hasPermission(Context context, Permission permission) {
        return PermissionChecker2.hasPermission(context, permission);
    }
}
