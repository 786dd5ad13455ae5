package enums;

import java.util.Arrays;
import java.util.List;

/** The departments of an institute where a seen-Rx entry can be recorded. */
public enum InstituteDepartment {
    OUTDOOR("Outdoor"),
    INDOOR("Indoor"),
    EMERGENCY("Emergency"),
    MEDICINE("Medicine"),
    SURGERY("Surgery"),
    GYNAECOLOGY("Gynaecology");

    private final String displayName;

    InstituteDepartment(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static List<InstituteDepartment> getAll() {
        return Arrays.asList(values());
    }
}
