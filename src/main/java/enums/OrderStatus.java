/*
 * Order states, each with a display label. findByName maps a constant name back to its state and
 * returns null when nothing matches.
 */
package enums;

public enum OrderStatus {
    CREATED("Created"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    SENT_TO_DEPOT("Sent to depot"),
    IN_DELIVERY("In delivery"),
    PARTIALLY_DELIVERED("Partially delivered"),
    DELIVERED("Delivered"),
    DELIVERY_REJECTED("Delivery rejected");

    private final String displayName;

    OrderStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The status whose name is the given text, or null when none is. */
    public static OrderStatus findByName(String name) {
        // The match is on the exact constant name: "SENT_TO_DEPOT" gives SENT_TO_DEPOT, while the
        // label "Sent to depot" or null gives null.
        for (OrderStatus status : values()) {
            if (status.name().equals(name)) return status;
        }
        return null;
    }
}
