package si.mimedex.exception.api;

import java.io.IOException;

/**
 * Any other status than 200 that has no exception of its own (404, 400 and 500 have).
 */
public class NonSuccessRequest extends IOException {

    public NonSuccessRequest() {
        super("Request was not successful");
    }
}
