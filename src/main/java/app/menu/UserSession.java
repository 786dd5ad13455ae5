package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.dalveno.generic.dto.UserDTO;

import enums.Permission;
import menu.ProfileMenuItem;

/**
 * The signed-in user. Sign-in itself is a plain stand-in here: the session holds the id of the
 * user the app runs as, with no keys or tokens.
 */
public class UserSession {

    private static final String PREFERENCES = "user_session";

    public static Long getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.contains("user_id") ? preferences.getLong("user_id", 0) : null;
    }

    /** Whether the signed-in user may see other users' figures (the VIEW_USER permission). */
    public static boolean canViewUsers(Context context) {
        return PermissionChecker.hasPermission(context, enums.Permission.VIEW_USER);
    }

    /** The organization record the app last got from the server, or null. */
    public static OrganizationDTO getOrganization(Context context) {
        String json = preferences(context).getString("organization", null);
        return json == null ? null : new Gson().fromJson(json, OrganizationDTO.class);
    }

    public static void saveOrganization(Context context, OrganizationDTO organization) {
        preferences(context).edit().putString("organization", new Gson().toJson(organization)).apply();
    }

    /** The key of the user's organization, as the server knows it. */
    public static String getOrganizationId(Context context) {
        return preferences(context).getString("organization_id", null);
    }

    /** The names of the user's permissions (enums.Permission). */
    public static Set<String> getPermissions(Context context) {
        return preferences(context).getStringSet("permissions", Collections.emptySet());
    }

    public static void savePermissions(Context context, Set<String> permissions) {
        preferences(context).edit().putStringSet("permissions", new HashSet<>(permissions)).apply();
    }

    /** Keeps the user's record (and its id) as the session's user. */
    public static void saveUser(Context context, UserDTO user) {
        SharedPreferences.Editor editor = preferences(context).edit().putString("user", new Gson().toJson(user));
        if (user != null && user.getId() != null) editor.putLong("user_id", user.getId());
        editor.apply();
    }

    /** The session's user record, or null when none was kept. */
    public static UserDTO load(Context context) {
        String json = preferences(context).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserDTO.class);
    }

    public static String getName(Context context) {
        UserDTO user = load(context);
        return user == null ? null : user.getName();
    }

    public static String getDesignation(Context context) {
        UserDTO user = load(context);
        return user == null ? null : user.getDesignation();
    }

    public static String getCode(Context context) {
        UserDTO user = load(context);
        return user == null ? null : user.getCode();
    }

    /** Keeps the path of the user's new profile image on the session's user. */
    public static void saveProfileImage(Context context, String imagePath) {
        UserDTO user = load(context);
        if (user == null) user = new UserDTO();
        user.setImage(imagePath);
        saveUser(context, user);
    }

    /** Ends the session: the user, the permissions and the id are forgotten. */
    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }

    /** The actions the profile screen offers the user. */
    public static List<ProfileMenuItem> getMenuItems(Context context, Long userId) {
        List<ProfileMenuItem> items = new ArrayList<>();
        if (userId == null) return items;
        items.add(new ProfileMenuItem(R.string.profile_menu_attendance_location, R.drawable.ic_current_location, R.id.dest_update_attendance_location));
        if (PermissionChecker.hasPermission(context, Permission.APPROVE_USER_VEHICLE)) {
            items.add(new ProfileMenuItem(R.string.menu_vehicle_management, R.drawable.ic_plus_circle, R.id.dest_vehicle_management));
        }
        items.add(new ProfileMenuItem(R.string.menu_change_password, R.drawable.ic_user, R.id.dest_change_password));
        return items;
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The signed-in user's record, as sign-in kept it (JSON under "user"), or null. */
    public static UserDTO getUser(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("user", null);
        return json == null ? null : new Gson().fromJson(json, UserDTO.class);
    }

    /** How a user is named in lists: the name and, when there is one, the code. */
    public static String getDisplayName(Context context, UserDTO user) {
        if (user == null) return null;
        return user.getCode() == null ? user.getName() : user.getName() + " (" + user.getCode() + ")";
    }

    /** Whether the signed-in user's role is the administrator's. */
    public static boolean isAdmin(Context context) {
        UserDTO user = load(context);
        return user != null && user.getUserRole() != null && "Admin".equalsIgnoreCase(user.getUserRole().getName());
    }
}
