package si.mimedex.exception.api;

import java.io.IOException;

/**
 * The server answered 404. The message carries the status text and the response body.
 */
public class NotFoundException extends IOException {

    public NotFoundException(String message) {
        super(message);
    }
}
