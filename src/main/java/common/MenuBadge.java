package common;

import android.content.Context;
import android.content.Intent;

/** Tells the open screens that the menu's notification mark changed. */
public class MenuBadge {

    public static final String ACTION = "com.dalveno.generic.MENU_BADGE";

    public static void update(Context context) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()));
    }
}
