package util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.List;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void showDialog(Context context, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showSuccessDialog(Context context, int titleRes, int messageRes) {
        showDialog(context, titleRes, messageRes);
    }

    public static void showMessage(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** The text to show for a value: the value, or a dash when it is empty. */
    public static String getDisplayText(Context context, String text) {
        return StringUtils.isEmpty(text) ? "-" : text;
    }

    /** The position of the value in the list, or 0 when it is not there. */
    public static <T> int indexOf(List<T> list, T value) {
        int index = list == null ? -1 : list.indexOf(value);
        return Math.max(index, 0);
    }

    public static void showToast(Context context, int messageRes) {
        android.widget.Toast.makeText(context, messageRes, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes, boolean cancelable,
            int positiveRes, android.content.DialogInterface.OnClickListener onPositive,
            int negativeRes, android.content.DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setCancelable(cancelable)
                .setPositiveButton(positiveRes, onPositive).setNegativeButton(negativeRes, onNegative).show();
    }
}
