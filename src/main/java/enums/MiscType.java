package enums;

/** What a miscellaneous sales target counts: a product brand, group or type. */
public enum MiscType {
    PRODUCT_BRAND,
    PRODUCT_GROUP,
    PRODUCT_TYPE
}
