package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import java.util.List;
import android.content.DialogInterface;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** Dialogs and messages shown to the user. */
public class DialogUtils {

    /** Without a screen (a background worker, a view model) the message goes to a toast. */
    public static void showErrorDialog(Context context, int titleRes, String message) {
        if (!(context instanceof Activity)) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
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
        showDialog(context, anchor, titleRes, messageRes);
    }

    public static String formatString(Context context, int formatRes, Object... args) {
        return context.getString(formatRes, args);
    }

    /** "name - code" through the given format, with "-" for a missing part. */
    public static String getNameAndCode(Context context, int formatRes, String name, String code) {
        return context.getString(formatRes, name == null ? "-" : name, code == null ? "-" : code);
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

    /** A dialog with a title and a message, whose OK takes the user back from the screen that {@code view} belongs to. */
    public static void showDialog(Context context, View view, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> Navigation.findNavController(view).navigateUp()).show();
    }

    /** A short message that asks the user to mend an input. */
    public static void showWarning(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** The label a picker shows for a name; a missing name shows as an empty label. */
    public static String getDisplayName(Context context, String name) {
        return name == null ? "" : name;
    }

    public static void showMessageDialog(Context context, View view, int titleRes, int messageRes) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showErrorMessage(Context context, int messageRes) {
        new AlertDialog.Builder(context).setTitle(R.string.dialog_title_error).setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Density-independent pixels as the screen's pixels. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The string resource filled with the given values. */
    public static String getFormattedString(Context context, int stringRes, Object... args) {
        return context.getString(stringRes, args);
    }

    /** Two texts side by side (or on two lines), each in its own colour. */
    public static CharSequence formatStringWithColor(Context context, int firstColorRes, int secondColorRes, String first, String second, boolean newLine) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder();
        text.append(first, new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, firstColorRes)), 0);
        text.append(newLine ? "\n" : " ");
        text.append(second, new android.text.style.ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, secondColorRes)), 0);
        return text;
    }

    /** The string resource filled with an amount of money. */
    public static String formatAmount(Context context, int stringRes, Double amount) {
        return context.getString(stringRes, StringUtils.formatAmount(amount == null ? 0 : amount, true));
    }

    /** The format text filled with an amount of money. */
    public static String formatAmountText(Context context, String format, double amount) {
        return String.format(java.util.Locale.US, format, StringUtils.formatAmount(amount, true));
    }
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The text to show, "-" when there is none. */
    public static String formatText(Context context, String text) {
        return text == null || text.isEmpty() ? "-" : text;
    }

    /** A label's format filled with the value, "-" when there is none. */
    public static String formatLabel(Context context, int formatRes, String value) {
        return context.getString(formatRes, formatText(context, value));
    }

    /** A label's format filled with Yes or No. */
    public static String formatBooleanLabel(Context context, int formatRes, Boolean value) {
        return context.getString(formatRes, context.getString(Boolean.TRUE.equals(value) ? R.string.common_yes : R.string.common_no));
    }

    /** A number with two decimals, "-" when there is none. */
    public static String formatNumber(Context context, Double value) {
        return value == null ? "-" : String.format(java.util.Locale.US, "%.2f", value);
    }

    /** A number through a whole-number format, 0 when there is none. */
    public static String formatAsInt(Context context, int formatRes, Double value) {
        return context.getString(formatRes, value == null ? 0.0 : value);
    }

    /** A count as a whole number, "-" when there is none. */
    public static String formatNumber(Context context, Long value) {
        return value == null ? "-" : String.valueOf(value);
    }

    /** "Orders: n". */
    public static String getOrderCountText(Context context, Integer count) {
        return context.getString(R.string.saved_order_count, count == null ? 0 : count);
    }

    /** "Amount: x". */
    public static String getTotalAmountText(Context context, String amount) {
        return context.getString(R.string.saved_order_amount, amount);
    }

    /** A record's number as the app shows it, "#12". */
    public static String formatId(Context context, Long id) {
        return id == null ? "-" : "#" + id;
    }

    /** A server moment as the app shows it, dd-MM-yyyy hh:mm a. */
    public static String formatDate(Context context, String dateTime) {
        return dateTime == null ? "-" : DateUtils.formatDateTime(dateTime);
    }

    /** The string resource filled with the value, as a summary line shows it. */
    public static CharSequence getFormattedText(Context context, int stringRes, String value) {
        return context.getString(stringRes, value);
    }

    /** The value in one colour followed by the label in another, the value bold when asked. */
    public static CharSequence getColoredText(Context context, int valueColorRes, int labelColorRes, String value,
            String label, boolean bold) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(value);
        text.setSpan(new android.text.style.ForegroundColorSpan(context.getResources().getColor(valueColorRes, null)), 0,
                text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            text.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, text.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start = text.length();
        text.append(' ').append(label);
        text.setSpan(new android.text.style.ForegroundColorSpan(context.getResources().getColor(labelColorRes, null)),
                start, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** A number with at most two decimals, e.g. 2.5 or 10. */
    public static String formatDecimal(Context context, double value) {
        return new java.text.DecimalFormat("0.##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(value);
    }

    /** The approval state of a record as the user reads it: pending (null), approved or rejected. */
    public static String getApprovalStatus(Context context, Boolean isApproved) {
        return isApproved == null ? "Pending" : isApproved ? "Approved" : "Rejected";
    }

    /** The label of a shift's choice. */
    public static String getShiftLabel(Context context, String name) {
        return getDisplayText(context, name);
    }

    /** The device the app runs on, and the app's version when it is given. */
    public static String getDeviceInfo(Context context, String appVersion) {
        String device = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ", Android " + android.os.Build.VERSION.RELEASE;
        return appVersion == null ? device : device + ", app " + appVersion;
    }

    /** A warning the user dismisses with OK, which runs {@code onDismiss}. */
    public static void showWarningDialog(Context context, int titleRes, int messageRes, boolean cancelable, DialogInterface.OnClickListener onDismiss) {
        new AlertDialog.Builder(context).setTitle(titleRes).setMessage(messageRes).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onDismiss).show();
    }

    /** A short message, given as text, that asks the user to mend an input. */
    public static void showWarningText(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The position of an id in an id list; the first position when it is not there. */
    public static int indexOfId(List<Long> ids, Long id) {
        int index = ids.indexOf(id);
        return index < 0 ? 0 : index;
    }

    /** A number in the resource's format; "-" when there is none. */
    public static String formatResource(Context context, int formatRes, Double value) {
        return context.getString(formatRes, value == null ? "-" : String.valueOf(value));
    }

    /** "Status: X", with the status in its own colour. */
    public static CharSequence formatStatus(Context context, String status) {
        return formatStringWithColor(context, R.color.colorTextGray, R.color.colorPrimary,
                context.getString(R.string.attendance_status_label), status == null ? "-" : status, false);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A forwarder forwards another user's record that no one has forwarded or rejected yet. */
    public static boolean isForwardVisible(boolean canForward, boolean editable, com.dalveno.generic.dto.UserAttendanceDTO item) {
        return canForward && !editable && item != null && item.getForwarded() == null && item.getIsApproved() == null;
    }

    /** An approver decides another user's undecided record once it is forwarded, or at once when no one forwards. */
    public static boolean isApproveVisible(boolean canForward, boolean canApprove, boolean editable, com.dalveno.generic.dto.UserAttendanceDTO item) {
        if (!canApprove || editable || item == null || item.getIsApproved() != null) return false;
        return Boolean.TRUE.equals(item.getForwarded()) || (item.getForwarded() == null && !canForward);
    }

    /** Rejecting is forwarding's or approving's other answer, at the same stage. */
    public static boolean isRejectVisible(boolean canForward, boolean canApprove, boolean editable, com.dalveno.generic.dto.UserAttendanceDTO item) {
        if (editable || item == null || item.getIsApproved() != null) return false;
        return (canForward && item.getForwarded() == null)
                || (canApprove && (Boolean.TRUE.equals(item.getForwarded()) || (item.getForwarded() == null && !canForward)));
    }

    /** The shift at the spinner's chosen place of the list, null for the prompt or no choice. */
    public static com.dalveno.generic.dto.IxvoTixDTO getSelectedShift(android.widget.Spinner spinner, List<com.dalveno.generic.dto.IxvoTixDTO> shifts) {
        int position = spinner.getSelectedItemPosition();
        return shifts == null || position < 0 || position >= shifts.size() ? null : shifts.get(position);
    }
}
