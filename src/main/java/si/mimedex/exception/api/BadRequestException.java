package si.mimedex.exception.api;

import java.io.IOException;

/**
 * The server answered 400. The message carries the status text and the response body.
 */
public class BadRequestException extends IOException {

    public BadRequestException(String message) {
        super(message);
    }
}
