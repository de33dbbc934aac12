package si.mimedex.exception.legacy;

/**
 * A time stamp needed for a date text is null.
 */
public class NullableTimeStampException extends Exception {

    public NullableTimeStampException() {
        super("Time stamp is null");
    }
}
