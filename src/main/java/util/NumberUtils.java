package util;

import java.util.Locale;

/** A number as the reports show it: two decimals, thousands grouped; empty when there is none. */
public class NumberUtils {

    public static String format(Double value) {
        return value == null ? "" : String.format(Locale.US, "%,.2f", value);
    }
}
