package exceptions;

import exception.MissingDataException;

/** A reply that lacks a part the screen needs: MissingDataException under the name the distributor list uses. */
public class DataNotFoundException extends MissingDataException {

    public DataNotFoundException(String message) {
        super(message);
    }
}
