package constants;

/** The data types of a visit type's fields. */
public enum VisitFieldType {
    TEXT,
    NUMBER,
    DATE,
    IMAGE,
    FILE;

    public String getName() {
        return name();
    }
}
