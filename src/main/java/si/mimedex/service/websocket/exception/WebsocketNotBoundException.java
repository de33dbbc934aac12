package si.mimedex.service.websocket.exception;

/**
 * The screen has no bound WebsocketService yet, so nothing can be sent.
 */
public class WebsocketNotBoundException extends Exception {

    public WebsocketNotBoundException() {
        super("Websocket service is not bound");
    }
}
