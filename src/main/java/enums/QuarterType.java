/*
 * Maps each of the four quarters to its number and label, and returns both as lists in the same
 * order for a filter's choices.
 */
package enums;

import java.util.ArrayList;
import java.util.List;

/** The quarters a target filter offers: their number and label. */
public enum QuarterType {
    FIRST(1, "Q1 (Jan - Mar)"),
    SECOND(2, "Q2 (Apr - Jun)"),
    THIRD(3, "Q3 (Jul - Sep)"),
    FOURTH(4, "Q4 (Oct - Dec)");

    private final int value;
    private final String displayName;

    QuarterType(int value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    /**
     * Gives the numbers 1 to 4 in declaration order as a new list on each call, so a caller may
     * change it freely.
     */
    public static List<Integer> getValueList() {
        List<Integer> list = new ArrayList<>();
        for (QuarterType type : values()) list.add(type.value);
        return list;
    }

    /**
     * Labels come in the same order as getValueList, so index 2 holds Q3's label beside its number
     * 3.
     */
    public static List<String> getDisplayList() {
        List<String> list = new ArrayList<>();
        for (QuarterType type : values()) list.add(type.displayName);
        return list;
    }
}
