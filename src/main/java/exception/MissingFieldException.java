package exception;

/** Thrown when a reply lacks a field that the caller needs. */
public class MissingFieldException extends MissingDataException {

    public MissingFieldException(String field) {
        super(field);
    }
}
