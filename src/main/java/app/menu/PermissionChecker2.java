package app.menu;

import android.content.Context;

import enums.Permission;

/** Whether the session's user holds a permission. */
public class PermissionChecker2 {

    public static boolean hasPermission(Context context, Permission permission) {
        return context != null && UserSession.getPermissions(context).contains(permission.name());
    }
}
