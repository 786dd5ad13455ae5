/*
 * Fills screen texts, using the placeholder string resource for a missing text, and fills format
 * resources with a given text.
 */
package util;

import android.content.Context;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** Texts as shown: a missing one as "-". */
public class TextHelper {

    public static String getText(Context context, String text) {
        // Only null and "" count as missing; a text of spaces is returned unchanged.
        return text == null || text.isEmpty() ? context.getString(R.string.dummy_string) : text;
    }

    public static String getFormattedText(Context context, int formatRes, String text) {
        return context.getString(formatRes, text);
    }
}
