package util;

import java.util.Locale;

/** An amount as the app shows it: two decimals, 0.00 when there is none. */
public class AmountFormatter {

    public static String format(Double amount) {
        return String.format(Locale.US, "%.2f", amount == null ? 0.0 : amount);
    }
}
