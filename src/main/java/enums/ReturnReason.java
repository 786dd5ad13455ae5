package enums;

/** Why a product comes back; the server takes the constant's name, the form shows its label. */
public enum ReturnReason {
    DAMAGED("Damaged"),
    EXPIRED("Expired"),
    NEAR_EXPIRY("Near expiry"),
    WRONG_PRODUCT("Wrong product"),
    OTHER("Other");

    private final String displayName;

    ReturnReason(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
