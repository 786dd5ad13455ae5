package helpers;

import android.content.Context;

import app.menu.FeatureFlagReader;

import enums.Feature;

/** Whether one of the organization's features is on, from the settings FeatureFlagReader keeps. */
public class FeatureHelper {

    public static boolean isFeatureEnabled(Context context, Feature feature) {
        return FeatureFlagReader.isEnabled(context, feature);
    }

    public static boolean hasFeature(Context context, Feature feature) {
        return isFeatureEnabled(context, feature);
    }
}
