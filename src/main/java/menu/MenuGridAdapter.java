package menu;

import android.content.Context;

import java.util.List;

import models.MenuGridItem;

/** The distributor screen's action grid: MenuAdapter under the name that screen uses. */
public class MenuGridAdapter extends MenuAdapter {

    public MenuGridAdapter(Context context, List<MenuGridItem> items) {
        super(context, items);
    }
}
