package helper;

import android.content.Context;

import app.menu.FeatureFlagReader;

import enums.FeatureFlag;
import enums.Setting;

/** Whether one of the organization's settings is on, from the settings FeatureFlagReader keeps. */
public class SettingsHelper {

    public static boolean isEnabled(Context context, Setting setting) {
        return FeatureFlagReader.isEnabled(context, FeatureFlag.valueOf(setting.name()));
    }
}
