/*
 * Names the approval states, each with a display label. getName gives the constant name and
 * getDisplayName the label. The two list helpers map a caller's list of statuses to labels or to
 * names in that list's own order, so for the same input the two lists line up index by index.
 */
package enums;

import java.util.ArrayList;
import java.util.List;

public enum ApprovalStatus {
    ALL("All"),
    PENDING("Pending"),
    APPROVED("Approved"),
    REJECTED("Rejected"),
    APPROVED_AND_REJECTED("Approved and rejected"),
    FORWARDED("Forwarded"),
    WAITING_FOR_APPROVAL("Waiting for approval");

    private final String displayName;

    ApprovalStatus(String displayName) {
        this.displayName = displayName;
    }

    /** The value the server's approve filter takes. */
    public String getName() {
        return name();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * An empty list gives an empty list. A null list throws NullPointerException in the for-each.
     */
    public static List<String> getDisplayList(List<ApprovalStatus> statuses) {
        List<String> list = new ArrayList<>();
        for (ApprovalStatus status : statuses) list.add(status.getDisplayName());
        return list;
    }

    /** The status of this name; null when no status has it. */
    public static ApprovalStatus findByName(String name) {
        // The match is on the exact constant name, case-sensitive: "PENDING" finds PENDING. The
        // label "Pending" gives null, and so does a null name.
        for (ApprovalStatus status : values()) if (status.name().equals(name)) return status;
        return null;
    }

    public static List<String> getNameList(List<ApprovalStatus> statuses) {
        List<String> list = new ArrayList<>();
        for (ApprovalStatus status : statuses) list.add(status.getName());
        return list;
    }
}
