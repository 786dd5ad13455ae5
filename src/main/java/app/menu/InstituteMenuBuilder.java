/*
 * Returns the profile menu entries an institute screen may show, gated by the current user's
 * permissions; today it yields at most one entry, for updating location and image. A null context
 * gives an empty list instead of an exception.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import enums.Permission;
import menu.ProfileMenuItem;

/**
 * Builds the profile menu items for an institute.
 */
public class InstituteMenuBuilder {

    public static List<ProfileMenuItem> getMenuItems(Context context, Long id) {
        List<ProfileMenuItem> list = new ArrayList<>();
        if (context == null) return list;

        ProfileMenuItem item;

        /* === UPDATE LOCATION AND IMAGE === */
        if (PermissionChecker.hasPermission(context, Permission.EDIT_INSTITUTE)
                || PermissionChecker.hasPermission(context, Permission.UPDATE_INSTITUTE_IMAGE_AND_LOCATION)) {
            // The id is unboxed into putLong, so it must be non-null whenever this entry is built;
            // the bundle goes with the item to its destination.
            Bundle b = new Bundle();
            b.putLong("ID", id);
            b.putInt("TYPE", 6);
            item = new ProfileMenuItem(
                    R.string.update_location_and_image,
                    R.drawable.ic_location,
                    R.id.dest_update_location_and_image,
                    b
            );
            item.setEnabled(true);
            list.add(item);
        }

        return list;
    }
}
