package access;

import android.content.Context;

import app.menu.PermissionChecker;
import enums.Permission;

/** Whether the signed-in user holds a permission, as the session keeps them. */
public class AccessControl {

    public static boolean hasPermission(Context context, Permission permission) {
        return PermissionChecker.hasPermission(context, permission);
    }
}
