package si.mimedex.exception.api;

import java.io.IOException;

/**
 * The server answered 500. The message carries the status text and the response body.
 */
public class ServerInternalError extends IOException {

    public ServerInternalError(String message) {
        super(message);
    }
}
