package models;

import android.content.Intent;

import model.ActionItem;

/** A cell of the distributor screen's action grid: ActionItem under the name that screen uses. */
public class MenuGridItem extends ActionItem {

    public MenuGridItem(String title, int icon, Intent intent) {
        super(title, icon, intent);
    }
}
