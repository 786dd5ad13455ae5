package model;

import android.content.Intent;

/** A cell of a details screen's action grid: its title, its icon and the screen a tap opens. */
public class ActionItem {

    private final String title;
    private final int icon;
    private final Intent intent;

    public ActionItem(String title, int icon, Intent intent) {
        this.title = title;
        this.icon = icon;
        this.intent = intent;
    }

    public String getTitle() { return title; }
    public int getIcon() { return icon; }
    public Intent getIntent() { return intent; }
}
