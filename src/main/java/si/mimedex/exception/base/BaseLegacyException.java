package si.mimedex.exception.base;

/**
 * Common parent of the exceptions about a screen's incoming arguments, so one handler can take
 * them all.
 */
public class BaseLegacyException extends Exception {

    public BaseLegacyException(String message) {
        super(message);
    }
}
