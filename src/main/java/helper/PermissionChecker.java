package helper;

/** The user's permissions from the session: app.menu.PermissionChecker under the name the customer list uses. */
public class PermissionChecker extends app.menu.PermissionChecker {
}
