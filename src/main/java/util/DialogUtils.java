package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showMessageDialog(Context context, View view, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showErrorMessage(Context context, int messageRes) {
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title_error).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showSuccessDialog(Context context, View view, int titleRes, int messageRes) {
        showMessageDialog(context, view, titleRes, messageRes);
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
