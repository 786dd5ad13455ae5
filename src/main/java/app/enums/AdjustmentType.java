package app.enums;

/** How a DMS payment settles a chemist's account: a regular payment, or an adjustment against returned goods. */
public enum AdjustmentType {
    REGULAR_PAYMENT,
    RETURN_ADJUSTMENT;

    /** The value the server's criteria take. */
    public String getName() {
        return name();
    }
}
