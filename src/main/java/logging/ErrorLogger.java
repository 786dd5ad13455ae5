package logging;

/** Writes a caught error, with where it happened, to the app's log. */
public class ErrorLogger {

    public static void log(Exception e, String where) {
        Logger.log("%s: %s", where, String.valueOf(e));
    }
}
