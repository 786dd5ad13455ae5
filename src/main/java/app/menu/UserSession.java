package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Set;

import com.dalveno.generic.dto.UserDTO;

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
}
