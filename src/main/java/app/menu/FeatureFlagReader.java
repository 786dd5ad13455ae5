package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.ModularSettingsDTO;

import java.util.List;

import enums.FeatureFlag;

/** The organization's feature settings, kept on the device as the server last sent them. */
public class FeatureFlagReader {

    private static final String PREFERENCES = "feature_flags";

    /** Replaces the kept settings with these. */
    public static void update(Context context, List<ModularSettingsDTO> settings) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear();
        for (ModularSettingsDTO setting : settings) {
            if (setting != null && setting.getName() != null) {
                editor.putBoolean(setting.getName(), Boolean.TRUE.equals(setting.getEnabled()));
            }
        }
        editor.apply();
    }

    public static boolean isEnabled(Context context, FeatureFlag flag) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(flag.name(), false);
    }

    /** Whether the feature of this name is on in the kept settings. */
    public static boolean isEnabled(Context context, enums.Feature feature) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(feature.name(), false);
    }
}
