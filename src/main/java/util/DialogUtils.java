package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;
import java.util.List;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    public static void showErrorDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showConfirmDialog(Context context, int titleRes, int messageRes,
                                         DialogInterface.OnClickListener onConfirm, DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, onCancel).show();
    }

    public static void showSuccessDialog(Context context, View anchor, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showToast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** "name - code" through the given format, with "-" for a missing part. */
    public static String getNameAndCode(Context context, int formatRes, String name, String code) {
        return context.getString(formatRes, name == null ? "-" : name, code == null ? "-" : code);
    }

    /** A constant's label: UPPER_CASE words as "Upper case". */
    public static String getLabel(Context context, String name) {
        if (name == null || name.isEmpty()) return "";
        String words = name.replace('_', ' ').toLowerCase();
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    /** The position of the id in the list, or 0 (the "all" entry) when it isn't there. */
    public static int indexOfId(List<Long> ids, Long id) {
        int index = ids.indexOf(id);
        return Math.max(index, 0);
    }
}
