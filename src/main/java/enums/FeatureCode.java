package enums;

/** The report features a user may be granted, by the code the session's permissions carry. */
public enum FeatureCode {
    REPORT_OF_SALES_TARGET_ACHIEVEMENT,
    REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT,
    REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT
}
