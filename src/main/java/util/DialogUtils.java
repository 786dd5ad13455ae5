package util;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import java.util.List;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A success message over the screen the view belongs to. */
    public static void showSuccessDialog(Context context, View view, int titleRes, int messageRes) {
        new AlertDialog.Builder(view != null ? view.getContext() : context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** The text to show for a value, a dash when there is none. */
    public static String formatText(Context context, String text) {
        return StringUtils.hasText(text) ? text : "-";
    }

    public static int toPixels(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The position of the value among the names, 0 when it is not there. */
    public static int getSelectedIndex(List<String> names, String value) {
        int index = names == null ? -1 : names.indexOf(value);
        return Math.max(index, 0);
    }
}
