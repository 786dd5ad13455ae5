package common;

import android.content.Context;

import utils.PreferenceUtils;

/** Whether the menu marks that new notifications came in. */
public class MenuState {

    public static void setShowNotification(Context context, boolean show) {
        PreferenceUtils.setBoolean(context, "menu_show_notification", show);
    }
}
