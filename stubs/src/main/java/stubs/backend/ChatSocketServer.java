// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The chat websocket at ws://127.0.0.1:(PORT+1)/WebApiSockets/api/Socket?userId=..&token=..
 * (WebsocketService). The handshake needs a token issued to that user. Frames in:
 * <ul>
 *   <li>{"RequestType":"post","Content":{MessageContentView}}: a new message;</li>
 *   <li>{"RequestType":"edit","MessageObjectId","MessageContentId","Text"}: new text;</li>
 *   <li>{"RequestType":"delete","DeleteInfo":{"MessageObjectId","MessageContentIds":[..],"ForAll"}};</li>
 *   <li>{"RequestType":"read","MessageObjectId"}: the dialog was read.</li>
 * </ul>
 * Each is stored through Messaging, which pushes to the dialog's participants "post" and "edit"
 * frames with the whole message ({"Content": {...}}), and "delete" and "read" frames with the
 * message ids ({"DeleteInfo": {"MessageContentIds": [...]}}), all with "ContentType":"message".
 * A refused frame is dropped (and logged), so the sender's message stays unsent.
 */
public final class ChatSocketServer extends WebSocketServer {

    private final BackendServer server;
    private final Store store;
    private final Map<String, Set<WebSocket>> byUser = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final List<String> refused = new ArrayList<>();

    ChatSocketServer(BackendServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        this.store = server.store();
        setReuseAddr(true);
    }

    void startAndWait() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
                throw new IOException("The websocket server did not start on port " + getPort(), startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    void shutdown() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Frames that were refused, with the reason (for tests). */
    public synchronized List<String> refusedFrames() {
        return new ArrayList<>(refused);
    }

    /** Users with an open connection right now. */
    public synchronized Set<String> connectedUsers() {
        return new LinkedHashSet<>(byUser.keySet());
    }

    synchronized void sendTo(String userId, String text) {
        Set<WebSocket> conns = userId == null ? null : byUser.get(userId.toLowerCase());
        if (conns == null) return;
        for (WebSocket c : conns) {
            if (c.isOpen()) c.send(text);
        }
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> out = new HashMap<>();
        String raw = URI.create("http://h" + resource).getRawQuery();
        for (Map.Entry<String, List<String>> e : Http.parseQuery(raw).entrySet()) {
            out.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return out;
    }

    @Override
    public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
            throws InvalidDataException {
        ServerHandshakeBuilder builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        String resource = request.getResourceDescriptor();
        String path = resource.contains("?") ? resource.substring(0, resource.indexOf('?')) : resource;
        if (!path.equalsIgnoreCase(BackendServer.SOCKET_PATH)) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "Unknown path " + path);
        }
        Map<String, String> q = query(resource);
        String userId = q.get("userid");
        String owner = store.userOfToken(q.get("token"));
        if (userId == null || owner == null || !owner.equalsIgnoreCase(userId)) {
            throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "Authorization has been denied for this request.");
        }
        return builder;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> q = query(handshake.getResourceDescriptor());
        String userId = store.userOfToken(q.get("token"));
        conn.setAttachment(userId);
        synchronized (this) {
            byUser.computeIfAbsent(userId.toLowerCase(), k -> new LinkedHashSet<>()).add(conn);
        }
        store.connected(userId, true);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId == null) return;
        synchronized (this) {
            Set<WebSocket> conns = byUser.get(userId.toLowerCase());
            if (conns != null) {
                conns.remove(conn);
                if (conns.isEmpty()) byUser.remove(userId.toLowerCase());
            }
        }
        store.connected(userId, false);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String userId = conn.getAttachment();
        try {
            JsonElement e = Json.parse(message);
            if (!e.isJsonObject()) throw Http.badRequest("A frame is a JSON object.");
            JsonObject f = e.getAsJsonObject();
            String frameUser = Json.str(f, "UserId");
            if (frameUser != null && !frameUser.equalsIgnoreCase(userId)) throw Http.forbidden("UserId is not the connection's user.");
            String frameToken = Json.str(f, "Token");
            if (frameToken != null && !userId.equalsIgnoreCase(String.valueOf(store.userOfToken(frameToken)))) {
                throw Http.forbidden("Token is not the connection's user's.");
            }
            String contentType = Json.str(f, "ContentType");
            if (contentType != null && !contentType.equalsIgnoreCase("message")) {
                throw Http.badRequest("Unsupported ContentType " + contentType);
            }
            String type = Json.str(f, "RequestType");
            Messaging messaging = server.messaging();
            synchronized (store) {
                store.touch(userId);
                if ("post".equals(type)) {
                    messaging.post(userId, Json.obj(f, "Content"));
                } else if ("edit".equals(type)) {
                    String id = Json.str(f, "MessageContentId");
                    JsonObject content = Json.obj(f, "Content");
                    if (id == null && content != null) id = Json.str(content, "Id");
                    String text = Json.member(f, "Text") != null ? Json.str(f, "Text") : (content == null ? null : Json.str(content, "Text"));
                    String dialogId = Json.str(f, "MessageObjectId");
                    if (dialogId == null && content != null) dialogId = Json.str(content, "MessageObjectId");
                    if (id == null) throw Http.badRequest("MessageContentId is required.");
                    messaging.edit(userId, dialogId, id, text);
                } else if ("delete".equals(type)) {
                    JsonObject info = Json.obj(f, "DeleteInfo");
                    if (info == null) throw Http.badRequest("DeleteInfo is required.");
                    messaging.delete(userId, Json.str(info, "MessageObjectId"),
                            Json.strings(Json.arr(info, "MessageContentIds")), Json.bool(info, "ForAll", false));
                } else if ("read".equals(type)) {
                    String dialogId = Json.str(f, "MessageObjectId");
                    JsonObject info = Json.obj(f, "DeleteInfo");
                    if (dialogId == null && info != null) dialogId = Json.str(info, "MessageObjectId");
                    if (dialogId == null) throw Http.badRequest("MessageObjectId is required.");
                    messaging.read(userId, dialogId);
                } else {
                    throw Http.badRequest("Unsupported RequestType " + type);
                }
            }
        } catch (RuntimeException ex) {
            String line = userId + ": " + ex.getMessage() + " <- " + message;
            synchronized (this) {
                refused.add(line);
            }
            if (Boolean.getBoolean("stubs.backend.verbose") || !(ex instanceof Http.ApiException)) {
                System.out.println("[backend] websocket frame refused: " + line);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        } else if (Boolean.getBoolean("stubs.backend.verbose")) {
            System.out.println("[backend] websocket error: " + ex);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
