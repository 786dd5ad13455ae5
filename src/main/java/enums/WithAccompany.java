package enums;

/** Whether a doctor visit was made with company: the value the search criteria carry. */
public enum WithAccompany {
    WITH(true),
    WITHOUT(false);

    private final Boolean value;

    WithAccompany(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }
}
