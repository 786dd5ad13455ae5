package helper;

import android.content.Context;

import app.menu.UserSession;
import enums.FeatureCode;
import enums.Permission;

/** Whether the signed-in user has a feature, from the permissions the session keeps. */
public class PermissionHelper {

    public static boolean hasPermission(Context context, FeatureCode feature) {
        return context != null && feature != null && UserSession.getPermissions(context).contains(feature.name());
    }

    /** Whether the signed-in user holds the permission. */
    public static boolean check(Context context, Permission permission) {
        return app.menu.PermissionChecker.hasPermission(context, permission);
    }
}
