/*
 * Lists invoice delivery states, each with a label. Three helpers walk every constant in
 * declaration order and return the constants, their names or their labels. The three lists share
 * that order, so an index picked in the display list selects the matching constant or name.
 */
package enums;

import java.util.ArrayList;
import java.util.List;

/** Where a DMS invoice stands in its delivery; ALL is the filter's "no status" choice. */
public enum InvoiceDeliveryStatus {
    ALL("All"),
    IN_DELIVERY("In delivery"),
    DELIVERED("Delivered"),
    REJECTED("Rejected");

    private final String displayName;

    InvoiceDeliveryStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A new ArrayList is built on each call, so a caller may change it without affecting the enum
     * or other callers.
     */
    public static List<InvoiceDeliveryStatus> getList() {
        List<InvoiceDeliveryStatus> list = new ArrayList<>();
        for (InvoiceDeliveryStatus status : values()) list.add(status);
        return list;
    }

    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (InvoiceDeliveryStatus status : values()) list.add(status.name());
        return list;
    }

    /**
     * Index 0 is "All", so a picker built from this list starts on ALL.
     */
    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (InvoiceDeliveryStatus status : values()) list.add(status.getDisplayName());
        return list;
    }
}
