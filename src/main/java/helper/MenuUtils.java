package helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;

/** The entries of a menu screen: those of the given items that are enabled. */
public class MenuUtils {

    public static List<ProfileMenuItem> getMenuItems(Context context, List<ProfileMenuItem> items) {
        List<ProfileMenuItem> enabled = new ArrayList<>();
        if (items == null) return enabled;
        for (ProfileMenuItem item : items) {
            if (item != null && item.isEnabled()) enabled.add(item);
        }
        return enabled;
    }
}
