package enums;

/** The quarters of a year: their number and the month (1 to 12) each starts with. */
public enum Quarter {
    Q1(1, 1),
    Q2(2, 4),
    Q3(3, 7),
    Q4(4, 10);

    private final int value;
    private final int month;

    Quarter(int value, int month) {
        this.value = value;
        this.month = month;
    }

    public int getValue() {
        return value;
    }

    public int getMonth() {
        return month;
    }

    public static Quarter findByValue(int value) {
        for (Quarter quarter : values()) {
            if (quarter.value == value) return quarter;
        }
        return null;
    }
}
