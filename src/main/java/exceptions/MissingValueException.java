package exceptions;

import exception.MissingDataException;

/** A reply that lacks a part the screen needs: MissingDataException under the name the order edit screen uses. */
public class MissingValueException extends MissingDataException {

    public MissingValueException(String message) {
        super(message);
    }
}
