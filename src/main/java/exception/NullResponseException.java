package exception;

/** Thrown when a reply comes without a part that the caller needs. */
public class NullResponseException extends Exception {

    public NullResponseException(String apiName, String part) {
        super(part + " missing in the reply of " + apiName);
    }
}
