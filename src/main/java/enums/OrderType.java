/*
 * Order types with labels, where getName is the constant name. The list helpers map a caller's
 * list of types to labels or to names in that list's order. ALL is an ordinary constant, so it
 * appears in either list only when the caller's list holds it.
 */
package enums;

import java.util.ArrayList;
import java.util.List;

public enum OrderType {
    ALL("All"),
    ORDER("Order"),
    RETURN_ORDER("Return order");

    private final String displayName;

    OrderType(String displayName) {
        this.displayName = displayName;
    }

    /** The value the server's order type takes. */
    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<String> getDisplayList(List<OrderType> types) {
        List<String> list = new ArrayList<>();
        for (OrderType type : types) list.add(type.getDisplayName());
        return list;
    }

    /**
     * For the same input list, this list and getDisplayList line up index by index; a null list
     * throws NullPointerException.
     */
    public static List<String> getNameList(List<OrderType> types) {
        List<String> list = new ArrayList<>();
        for (OrderType type : types) list.add(type.getName());
        return list;
    }
}
