package si.mimedex.service.websocket.exception;

/**
 * A websocket frame carries no request type, or one this client does not handle.
 */
public class UnsupportedUserDataRequestType extends Exception {

    public UnsupportedUserDataRequestType(String type) {
        super("Unsupported user data request type: [" + type + "]");
    }
}
