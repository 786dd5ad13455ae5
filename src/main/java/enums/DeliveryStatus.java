/*
 * Lists delivery challan states with labels. Both list helpers walk values() in declaration order,
 * ALL first, so the name list and the display list line up index by index.
 */
package enums;

import java.util.ArrayList;
import java.util.List;

/** Where a delivery challan stands; ALL is the filter's "no status" choice. */
public enum DeliveryStatus {
    ALL("All"),
    CANCELED("Canceled"),
    IN_PROGRESS("In progress"),
    DELIVERED("Delivered"),
    NOT_DELIVERED("Not delivered");

    private final String displayName;

    DeliveryStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Index 2 here is IN_PROGRESS, matching "In progress" at index 2 of getDisplayList.
     */
    public static List<String> getNameList() {
        List<String> list = new ArrayList<>();
        for (DeliveryStatus status : values()) list.add(status.name());
        return list;
    }

    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (DeliveryStatus status : values()) list.add(status.getDisplayName());
        return list;
    }
}
