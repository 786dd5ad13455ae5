package util;

import android.content.Context;

/** A text in the app's language: the app ships one (English), so the text as it is. */
public class LocalizationUtils {

    public static String localize(Context context, String text) {
        return text;
    }
}
