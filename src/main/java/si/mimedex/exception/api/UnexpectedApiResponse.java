package si.mimedex.exception.api;

/**
 * The call went through but its answer cannot be used (no body, or not successful). The message
 * is shown to the user as it is, so it must never be null.
 */
public class UnexpectedApiResponse extends Exception {

    public UnexpectedApiResponse() {
        super("Unexpected server response");
    }
}
