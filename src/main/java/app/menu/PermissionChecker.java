package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

/** The user's permissions from the session (PermissionChecker2), and approval rights over a record by who made it. */
public class PermissionChecker extends PermissionChecker2 {

    /** A record is approved by someone other than the user who made it. */
    public static boolean canApprove(Context context, UserDTO createdBy) {
        return createdBy == null || createdBy.getId() == null || !createdBy.getId().equals(UserSession.getUserId(context));
    }

    /** Whether the signed-in user made the record. */
    public static boolean isCreatedBy(Context context, UserDTO createdBy) {
        return createdBy != null && createdBy.getId() != null && createdBy.getId().equals(UserSession.getUserId(context));
    }
}
