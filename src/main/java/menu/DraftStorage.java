package menu;

import android.content.Context;

/** Forms kept on the device while the user is away taking a photo, as JSON. */
public class DraftStorage {

    private static final String PREFERENCES = "drafts";

    public static String getChamberDraft(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("chamber", null);
    }

    /** A null draft removes the kept one. */
    public static void setChamberDraft(Context context, String json) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("chamber", json).apply();
    }
}
