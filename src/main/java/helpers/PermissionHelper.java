package helpers;

import app.menu.PermissionChecker2;

/** The user's permissions from the session: PermissionChecker2 under the name the order screens use. */
public class PermissionHelper extends PermissionChecker2 {
}
