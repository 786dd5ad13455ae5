package enums;

/** What a line of the device log is about. */
public enum LogCategory {
    PRESCRIPTION
}
