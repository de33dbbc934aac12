package si.mimedex.exception.api;

import java.io.IOException;

/**
 * The request never got an answer: the connection failed or timed out. It is an IOException, so
 * OkHttp and the Rx call adapter hand it to onError like any other transport failure.
 */
public class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
