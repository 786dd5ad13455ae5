/*
 * Keeps a menu entry's fixed title and icon resource ids, its navigation action id and optional
 * arguments, plus an enabled flag that can change after construction. MenuFragment reads all of
 * these when it binds a row and again when the row is tapped.
 */
package menu;

import android.os.Bundle;

/** One entry of a menu: its title, its icon and the navigation destination it opens. */
public class ProfileMenuItem {

    private final int titleRes;
    private final int iconRes;
    private final int actionId;
    private final Bundle arguments;
    /**
     * Every entry starts enabled; this is the only field that can change after construction.
     */
    private boolean enabled = true;

    public ProfileMenuItem(int titleRes, int iconRes, int actionId) {
        this(titleRes, iconRes, actionId, null);
    }

    public ProfileMenuItem(int titleRes, int iconRes, int actionId, Bundle arguments) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.actionId = actionId;
        this.arguments = arguments;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
