/*
 * Invoice states with labels. getDisplayList returns every label in declaration order, NONE first,
 * so index 0 is "None" and index i matches values()[i].
 */
package enums;

import java.util.ArrayList;
import java.util.List;

public enum InvoiceStatus {
    NONE("None"),
    CREATED("Created"),
    CANCELED("Canceled"),
    PARTIALLY_DELIVERED("Partially delivered"),
    COMPLETED("Completed"),
    CREATED_AND_PARTIALLY_DELIVERED("Created and partially delivered");

    private final String displayName;

    InvoiceStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (InvoiceStatus status : values()) list.add(status.getDisplayName());
        return list;
    }
}
