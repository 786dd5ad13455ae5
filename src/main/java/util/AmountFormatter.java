package util;

/** An amount of money as the lists show it. */
public class AmountFormatter {

    public static String format(Double amount) {
        return amount == null ? "" : StringUtils.formatAmount(amount, true);
    }
}
