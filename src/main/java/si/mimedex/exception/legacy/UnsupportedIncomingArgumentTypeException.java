package si.mimedex.exception.legacy;

import si.mimedex.exception.base.BaseLegacyException;

/**
 * An incoming argument is present but has another type than the action expects.
 */
public class UnsupportedIncomingArgumentTypeException extends BaseLegacyException {

    public UnsupportedIncomingArgumentTypeException(String action, String argumentName) {
        super("Unsupported type of incoming argument [" + argumentName + "] for action [" + action + "]");
    }
}
