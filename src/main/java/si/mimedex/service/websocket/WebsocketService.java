/*
 * Keeps a websocket connection to the chat backend and applies the server's pushed changes to the
 * local message repository. Starting or binding the service opens a new WebSocketClient, replacing
 * any earlier one, with the device user id and token from AppPrefs in the query string; unbinding
 * and destruction close it. Each text frame is parsed first as BaseUserData for its content and
 * request types, then again as the class that matches the request type. Post, edit, delete and
 * read requests save, delete or mark messages in MessageCommonRepository. Outgoing frames, such as
 * read receipts for the dialog on screen, go through sendStringMessage or trySendStringMessage.
 */
package si.mimedex.service.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;

import javax.inject.Inject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import si.mimedex.Application;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.repository.MessageCommonRepository;
import si.mimedex.service.websocket.exception.UnsupportedUserDataContentType;
import si.mimedex.service.websocket.exception.UnsupportedUserDataRequestType;
import si.mimedex.service.websocket.exception.WebsocketDisconnectException;
import si.mimedex.service.websocket.transfer.BaseUserData;
import si.mimedex.service.websocket.transfer.DeleteUserData;
import si.mimedex.service.websocket.transfer.PostUserData;
import si.mimedex.service.websocket.transfer.ReadUserData;
import si.mimedex.ui.message.base.BaseMessagingActivity;
import si.mimedex.util.AppPrefs;
import si.mimedex.network.RestApiManager;
import si.mimedex.util.GsonHelper;

public class WebsocketService extends Service {
    private final static String TAG = WebsocketService.class.getSimpleName();
    private String SERVER_URL = "wss://chat-backend.example/WebApiSockets/api/Socket";

    private WebSocketClient mWebSocketClient;
    private final IBinder mBinder = new LocalBinder();
    private Gson mGson = GsonHelper.getWithExclusionStrategy();
    private AppPrefs appPrefs= AppPrefs.getInstance();

    @Inject
    MessageCommonRepository repository;

    public WebsocketService() {
        // The repository is injected in the constructor, so it is already set before onCreate or
        // any socket callback runs.
        Application.getAppComponent().inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is returned unchanged; each start command reconnects, closing the
        // socket that was open.
        int result = super.onStartCommand(intent, flags, startId);
        connectWebSocket();

        return result;
    }

    @Override
    public void onDestroy() {
        mWebSocketClient.close();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind also reconnects, so starting and then binding opens two connections in turn,
        // and connectWebSocket closes the first.
        connectWebSocket();
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mWebSocketClient.close();
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
        public WebsocketService getService() {
            return WebsocketService.this;
        }

        /**
         * Lets a bound client close the socket without unbinding; a later bind or start command
         * opens a new one.
         */
        public void close() {
            WebsocketService.this.mWebSocketClient.close();
        }
    }

    /**
     * Builds the socket URI from the address RestApiManager.server returns for SERVER_URL, plus
     * userId and token parameters. A URI that fails to parse ends the call and leaves any old
     * client untouched. connect() returns at once and the client runs its callbacks on its own
     * thread, which is why they post toasts to the main looper.
     */
    private void connectWebSocket() {
        String deviceUserId = appPrefs.getDeviceUserId();
        String token =  appPrefs.getToken();

        URI uri;

        try {
            uri = new URI(RestApiManager.server(SERVER_URL) + "?userId=" + deviceUserId +"&token=" + token );
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return;
        }

        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }

        mWebSocketClient = new WebSocketClient(uri, new Draft_6455()) {

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
                Log.wtf(TAG, "Connected to " + SERVER_URL);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                Log.d(TAG, "onMessage() called with: bytes = [" + bytes + "]");
            }

            @Override
            public void onMessage(final String s) {
                // This first pass reads only the routing fields; below, the full payload is parsed
                // again into the class for its request type.
                BaseUserData baseUserData = mGson.fromJson(s, BaseUserData.class);
                String contentType = baseUserData.getContentType();
                String requestType = baseUserData.getRequestType();

                // A content type other than message, in any letter case, only shows a toast, and
                // processing still goes on to the request type.
                if (!contentType.equalsIgnoreCase("message")) {
                    try {
                        throw new UnsupportedUserDataContentType(contentType);
                    } catch (UnsupportedUserDataContentType unsupportedUserDataContentType) {
                        unsupportedUserDataContentType.printStackTrace();
                        new Handler(Looper.getMainLooper()).post(
                                () -> Toast.makeText(WebsocketService.this, unsupportedUserDataContentType.getMessage(), Toast.LENGTH_SHORT).show()
                        );
                    }

                }

                // A missing request type cannot be switched on, so it is reported and the frame
                // goes no further.
                if(requestType == null){
                    try {
                        throw new UnsupportedUserDataRequestType(null);
                    } catch (UnsupportedUserDataRequestType unsupportedUserDataRequestType) {
                        new Handler(Looper.getMainLooper()).post(
                                () -> Toast.makeText(WebsocketService.this, unsupportedUserDataRequestType.getMessage(), Toast.LENGTH_SHORT).show()
                        );
                        unsupportedUserDataRequestType.printStackTrace();
                    }

                }else {

                    // Matching is case-sensitive, so a request type of POST falls to the default
                    // branch.
                    switch (requestType) {

                        case "post": {
                            PostUserData postUserData = mGson.fromJson(s, PostUserData.class);

                            MessageContentView messageContent = postUserData.getContent();

                            // A post without content is ignored entirely: no read receipt is sent
                            // and nothing is saved.
                            if (messageContent != null) {

                                String currentOpenedDialogId = BaseMessagingActivity.CURRENT_OPENED_DIALOG_ID;
                                String receivedFromDialogId = messageContent.getMessageObjectId();

                                // The receipt goes out before the message is saved to the
                                // repository.
                                sendReadNotificationIfNeed(receivedFromDialogId, currentOpenedDialogId);

                                repository.saveMessageContentView(messageContent);

                                onMessageReceived(postUserData, messageContent);
                            }
                            break;
                        }
                        case "edit": {
                            // An edit is parsed with the post shape and saved the same way, but no
                            // read receipt is sent for it.
                            PostUserData editUserData = mGson.fromJson(s, PostUserData.class);
                            MessageContentView editContent = editUserData.getContent();
                            repository.saveMessageContentView(editContent);
                            onMessageReceived(editUserData, editContent);

                            break;
                        }
                        case "delete": {
                            ArrayList<String> messageContentIds = mGson.fromJson(s, DeleteUserData.class)
                                    .getDeleteInfo().messageContentIds;
                            repository.deleteAllMessageContentViewById(messageContentIds);
                            break;
                        }
                        case "read": {
                            // A read event shares the delete payload shape; the ids in
                            // deleteInfo.messageContentIds are marked read instead of deleted.
                            ArrayList<String> readMessagesId = mGson.fromJson(s, DeleteUserData.class)
                                    .getDeleteInfo().messageContentIds;
                            repository.updateIsReadStatus(readMessagesId);
                            break;
                        }
                        default:
                            try {
                                throw new UnsupportedUserDataRequestType(requestType);
                            } catch (UnsupportedUserDataRequestType unsupportedUserDataRequestType) {
                                unsupportedUserDataRequestType.printStackTrace();
                                new Handler(Looper.getMainLooper()).post(
                                        () -> Toast.makeText(WebsocketService.this, unsupportedUserDataRequestType.getMessage(), Toast.LENGTH_SHORT).show()
                                );
                            }
                    }
                }
            }

            @Override
            public void onClose(int i, String s, boolean b) {
                Log.wtf(TAG, "onClose() called with: i = [" + i + "], s = [" + s + "], b = [" + b + "]");
            }

            @Override
            public void onError(Exception e) {
                Log.wtf(TAG, "Error " + e);
                e.printStackTrace();
            }
        };

        mWebSocketClient.connect();
    }

    /**
     * Sends a receipt only when a dialog is open and the incoming dialog id equals the opened one,
     * ignoring case. For an opened id abc and a received ABC the receipt goes out; with a null
     * opened id nothing is sent. The comparison reads the static field again rather than the
     * parameter.
     */
    public void sendReadNotificationIfNeed(String receivedFromDialogId, String currentOpenedDialogId) {
        if (null != currentOpenedDialogId
                && receivedFromDialogId.equalsIgnoreCase(BaseMessagingActivity.CURRENT_OPENED_DIALOG_ID)) {
            sendReadNotification(currentOpenedDialogId);
        }
    }

    public void sendReadNotification(String currentOpenedDialogId) {

        // The receipt carries the same user id and token that the socket URI carries, plus the
        // dialog id.
        ReadUserData readUserData = new ReadUserData(appPrefs.getDeviceUserId(), appPrefs.getToken(),currentOpenedDialogId);

        sendStringMessage(GsonHelper.getWithExclusionStrategy().toJson(readUserData));
    }

    private void onMessageReceived(BaseUserData userData, Object content) {

    }

    public void sendStringMessage(String message) {
        // The message is dropped with a toast whenever the client is not open, including while it
        // is still connecting.
        if (!mWebSocketClient.isOpen()) {
            Toast.makeText(this, WebsocketService.class.getSimpleName() + "\n Disconnected. Sending failed.",
                    Toast.LENGTH_LONG)
            .show();
        }else {
            mWebSocketClient.send(message);
        }
    }

    /**
     * Unlike sendStringMessage, this throws instead of showing a toast, and only when the client
     * is neither open nor connecting. While the client is connecting the message is handed to
     * send, so any exception the client raises for a socket that is not yet open, such as the
     * declared NotYetConnectedException, reaches the caller.
     */
    public void trySendStringMessage(String message) throws  WebsocketDisconnectException, NotYetConnectedException{
        if ((!mWebSocketClient.isOpen() && !mWebSocketClient.isConnecting())) {
            throw new WebsocketDisconnectException();

        }else {
            mWebSocketClient.send(message);
        }
    }
}
