package si.mimedex.exception.legacy;

import si.mimedex.exception.base.BaseLegacyException;

/**
 * A required argument of a screen is missing. The key is empty when the whole bundle is missing.
 */
public class IncomingArgumentsNotFoundException extends BaseLegacyException {

    public IncomingArgumentsNotFoundException() {
        super("Required incoming arguments not found");
    }

    public IncomingArgumentsNotFoundException(String key) {
        super("Required incoming argument not found: [" + key + "]");
    }
}
