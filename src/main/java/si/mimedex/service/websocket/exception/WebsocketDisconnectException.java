package si.mimedex.service.websocket.exception;

/**
 * The websocket is neither open nor connecting, so nothing can be sent.
 */
public class WebsocketDisconnectException extends Exception {

    public WebsocketDisconnectException() {
        super("Websocket is disconnected");
    }
}
