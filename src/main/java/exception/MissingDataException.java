package exception;

/** Thrown when a reply lacks a part that the caller needs. */
public class MissingDataException extends Exception {

    public MissingDataException(String message) {
        super(message);
    }

    public MissingDataException(String apiName, String part) {
        super(part + " missing in the reply of " + apiName);
    }
}
