package util;

import android.app.AlertDialog;
import android.content.Context;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Density-independent pixels as the screen's pixels. */
    public static int toPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The string resource filled with the given values. */
    public static String getFormattedString(Context context, int stringRes, Object... args) {
        return context.getString(stringRes, args);
    }
}
