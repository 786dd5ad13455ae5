package util;

import java.util.Locale;

/** An amount as the app shows it: two decimals, thousands grouped. */
public class AmountFormatter {

    public static String format(Double amount) {
        return amount == null ? "" : String.format(Locale.US, "%,.2f", amount);
    }
}
