package utils;

import android.content.Context;

import java.util.Locale;

/** Labels with their values, as the distributor screen shows them. */
public class FormatUtils {

    /** The label's format filled with the text, "-" when there is none. */
    public static String formatText(Context context, int formatRes, String text) {
        return context.getString(formatRes, text == null ? "-" : text);
    }

    /** An amount with two decimals, "-" when there is none. */
    public static String formatAmount(Context context, Double amount) {
        return amount == null ? "-" : String.format(Locale.US, "%.2f", amount);
    }

    /** The label's format filled with the amount. */
    public static String formatAmountText(Context context, int formatRes, Double amount) {
        return formatText(context, formatRes, formatAmount(context, amount));
    }
}
