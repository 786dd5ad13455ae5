package exception;

/** A reply that could not be used; its message tells why. */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
