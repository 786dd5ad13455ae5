package enums;

/** The days of the week, in the order a doctor's practice days are shown. */
public enum WeekDay {
    SATURDAY("Saturday"), SUNDAY("Sunday"), MONDAY("Monday"), TUESDAY("Tuesday"),
    WEDNESDAY("Wednesday"), THURSDAY("Thursday"), FRIDAY("Friday");

    private final String displayName;

    WeekDay(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
