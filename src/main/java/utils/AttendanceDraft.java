package utils;

import android.content.Context;

/** The attendance being given, kept as JSON until it is sent (written by AttendanceLog.saveDraft). */
public class AttendanceDraft {

    static final String PREFERENCES = "attendance";
    static final String KEY_DRAFT = "draft";

    /** The draft saved last, null when there is none. */
    public static String load(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_DRAFT, null);
    }
}
