package helper;

import android.content.Context;

import app.menu.FeatureFlagReader;
import enums.Feature;
import enums.MenuType;

/** Whether one of the organization's optional menus is on, from the feature settings FeatureFlagReader keeps. */
public class MenuPermissionChecker {

    public static boolean isAllowed(Context context, MenuType menu) {
        return FeatureFlagReader.isEnabled(context, Feature.valueOf(menu.name()));
    }
}
