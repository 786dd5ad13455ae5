package helpers;

import app.menu.PermissionChecker;

/** The user's permissions from the session: PermissionChecker under the name the order screens use. */
public class PermissionHelper extends PermissionChecker {
}
