package helper;

import app.menu.PermissionChecker2;

/** The user's permissions from the session: PermissionChecker2 under the name the customer list uses. */
public class PermissionChecker extends PermissionChecker2 {
}
