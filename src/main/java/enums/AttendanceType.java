package enums;

public enum AttendanceType {
    IN("In"),
    OUT("Out");

    private final String displayName;

    AttendanceType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The type whose name is the given text, or null when none is. */
    public static AttendanceType findByName(String name) {
        for (AttendanceType type : values()) {
            if (type.name().equals(name)) return type;
        }
        return null;
    }
}
