package util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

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

    public static void showMessage(Context context, int messageRes) {
        new AlertDialog.Builder(context).setMessage(messageRes).setPositiveButton(android.R.string.ok, null).show();
    }

    /** A titled message over the given screen. */
    public static void showDialog(Context context, View view, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
