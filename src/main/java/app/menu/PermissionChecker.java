package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

import enums.Permission;

/** The user's permissions from the session, and approval rights over a record by who made it. */
public class PermissionChecker {

    /** Whether the signed-in user holds a permission, from the permissions the session keeps. */
    public static boolean hasPermission(Context context, Permission permission) {
        return context != null && permission != null
                && UserSession.getPermissions(context).contains(permission.name());
    }

    /** A record is approved by someone other than the user who made it. */
    public static boolean canApprove(Context context, UserDTO createdBy) {
        return createdBy == null || createdBy.getId() == null || !createdBy.getId().equals(UserSession.getUserId(context));
    }

    /** Whether the signed-in user made the record. */
    public static boolean isCreatedBy(Context context, UserDTO createdBy) {
        return createdBy != null && createdBy.getId() != null && createdBy.getId().equals(UserSession.getUserId(context));
    }
}
