package app.menu;

import android.content.Context;

import enums.Permission;
import java.util.Collections;

/** Whether the signed-in user holds a permission, from the permissions the session keeps. */
public class PermissionChecker2 {

    public static boolean hasPermission(Context context, Permission permission) {
        return context != null && permission != null
                && UserSession.getPermissions(context).contains(permission.name());
    }
}
