package exception;

/** A server reply that lacks a part the screen needs. */
public class ResponseException extends Exception {

    public ResponseException(String missing) {
        super("Missing " + missing);
    }
}
