package si.mimedex.service.websocket.exception;

/**
 * A websocket frame carries a content type this client does not handle (only "message" is).
 */
public class UnsupportedUserDataContentType extends Exception {

    public UnsupportedUserDataContentType(String type) {
        super("Unsupported user data content type: [" + type + "]");
    }
}
