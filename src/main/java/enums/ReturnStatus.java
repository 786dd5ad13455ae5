package enums;

/** A product return's state: RETURNED once the goods are back (the server moves it on once refunded or replaced). */
public enum ReturnStatus {
    RETURNED
}
