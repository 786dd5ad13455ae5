package app.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import menu.ProfileMenuItem;

/** The app's main menu: the screens the home and More screens offer. */
public class MenuItemsProvider {

    public static List<ProfileMenuItem> getMenuItems(Context context) {
        ArrayList<ProfileMenuItem> list = new ArrayList<>();
        if (context == null) return list;
        return list;
    }
}
