package util;

import android.app.AlertDialog;
import android.content.Context;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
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
