/*
 * Acts as a second user of the chat backend in tests. The constructor registers the user and gets
 * a token, and REST calls send both as headers. A websocket opened by connect records every
 * incoming frame in frames. Dialogs and groups are created over REST, while messages, edits,
 * deletes and read marks go out as JSON frames on the socket, so connect must run before any of
 * those senders. frame(type, text) lets tests poll for what the server pushed to this user.
 */
package si.mimedex.message;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import stubs.backend.BackendServer;

/** The other user of a chat, as a plain client of the backend: its REST calls and its own websocket. */
final class Peer {

    /**
     * Server-issued user id, used as UserId in headers, in query strings and in every frame.
     */
    final String id;
    final String token;
    private final BackendServer backend;
    private WebSocketClient socket;
    /**
     * Filled on the websocket client's thread and read by test code while it waits, so a
     * copy-on-write list lets iteration run without a lock while frames arrive.
     */
    final List<JsonObject> frames = new CopyOnWriteArrayList<>();

    Peer(BackendServer backend, String email, String name, String surname) {
        this.backend = backend;
        // Every peer gets the same password and a user name made of the lower-cased first name and
        // surname, so Carol Zupan becomes carolzupan.
        this.id = backend.createUser(email, "Secret123", name, surname, name.toLowerCase() + surname.toLowerCase());
        this.token = backend.issueToken(id);
    }

    /** A REST call as this user; returns the parsed answer. */
    JsonElement call(String verb, String pathAndQuery, String body) throws Exception {
        // Every call sends the token and UserId headers; a body, when given, is sent as UTF-8
        // JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(verb);
        c.setRequestProperty("token", token);
        c.setRequestProperty("UserId", id);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        // A status of 400 or above reads the error stream, which may be null, hence the null check
        // in the read loop.
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (in != null && (n = in.read(buf)) > 0) all.write(buf, 0, n);
        String text = all.toString("UTF-8");
        // A failure throws with verb, path, status and body, for example "POST /x -> 404 ..."; the
        // body is parsed as JSON only on success.
        if (status >= 400) throw new IllegalStateException(verb + " " + pathAndQuery + " -> " + status + " " + text);
        return new JsonParser().parse(text);
    }

    /** Uploads a picture into this user's default album, as the app's photo upload does; returns the UserPhoto JSON. */
    JsonObject uploadPhoto(String fileName) throws Exception {
        // The boundary includes System.nanoTime, so it differs from one upload to the next.
        String boundary = "----peer" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // A single multipart part named file, declared as image/png, followed by the closing
        // boundary with its trailing dashes.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl()
                + "/FilesExchangeWebApi/apiV2/Image/PostImageData?userId=" + id).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setRequestProperty("UserId", id);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // Any status other than 200 throws; on success the answer is a JSON array, and its first
        // element is the stored photo.
        if (c.getResponseCode() != 200) throw new IllegalStateException("upload -> " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    /** A small real PNG picture. */
    static byte[] png() throws Exception {
        // A new TYPE_INT_RGB image starts all black, and encoding it through ImageIO gives valid
        // PNG bytes for the upload.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(32, 32, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Creates a private dialog of this user and another, as the app's "send message" does; returns its id. */
    String privateDialogWith(String otherId) throws Exception {
        // Both users are listed as participants with IsGroup false.
        String body = "{\"Participants\":[{\"UserOrGroupId\":\"" + id + "\",\"IsGroup\":false},"
                + "{\"UserOrGroupId\":\"" + otherId + "\",\"IsGroup\":false}]}";
        return call("POST", "/SocialMessagesApi2/apiV2/MessageObjects/PostMessageObject?userId=" + id + "&isGroup=false", body)
                .getAsJsonObject().get("Id").getAsString();
    }

    /** Creates a group chat of this user (its owner) and others; returns its id. */
    String groupWith(String name, String... others) throws Exception {
        StringBuilder members = new StringBuilder();
        // Each other id is appended with a leading comma, and substring(1) drops the first comma;
        // with no ids, substring(1) of an empty string throws, so at least one other id is
        // required. This user appears only as UserId, not in the participant list.
        for (String other : others) members.append(",{\"UserOrGroupId\":\"").append(other).append("\",\"IsGroup\":false}");
        String body = "{\"Name\":\"" + name + "\",\"UserId\":\"" + id + "\",\"Participants\":[" + members.substring(1) + "]}";
        // Same endpoint and query as privateDialogWith; only the body differs, carrying a Name and
        // the owner's UserId.
        return call("POST", "/SocialMessagesApi2/apiV2/MessageObjects/PostMessageObject?userId=" + id + "&isGroup=false", body)
                .getAsJsonObject().get("Id").getAsString();
    }

    void connect() throws Exception {
        // The user id and token go in the query string of the websocket URL.
        socket = new WebSocketClient(URI.create("ws://127.0.0.1:" + backend.websocketPort()
                + "/WebApiSockets/api/Socket?userId=" + id + "&token=" + token)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                // Each text frame is parsed as a JSON object and appended; a frame that is not a
                // JSON object throws here.
                frames.add(new JsonParser().parse(message).getAsJsonObject());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // Waits up to 5 seconds for the handshake and throws if the socket has not opened by then.
        if (!socket.connectBlocking(5, TimeUnit.SECONDS)) throw new IllegalStateException("peer socket did not open");
    }

    /** Sends a text message into a dialog over the websocket, as the other user's app would. */
    void say(String dialogId, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("MessageObjectId", dialogId);
        // Every text post carries this fixed TypeId.
        content.addProperty("TypeId", "35D40AC9-D089-4A48-BEA5-98E88383BAC7");
        content.addProperty("Text", text);
        send("post", "Content", content);
    }

    /** Gives a message of this user new text. */
    void edit(String dialogId, String messageId, String text) {
        // Unlike say and deleteForAll, the edit fields sit at the top level of the frame rather
        // than under a payload key.
        JsonObject f = frame("edit");
        f.addProperty("MessageObjectId", dialogId);
        f.addProperty("MessageContentId", messageId);
        f.addProperty("Text", text);
        socket.send(f.toString());
    }

    /** Deletes a message of this user for everyone in the dialog. */
    void deleteForAll(String dialogId, String messageId) {
        JsonObject info = new JsonObject();
        info.addProperty("MessageObjectId", dialogId);
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(messageId);
        info.add("MessageContentIds", ids);
        info.addProperty("ForAll", true);
        // ForAll set to true asks for the deletion to apply to everyone in the dialog.
        send("delete", "DeleteInfo", info);
    }

    /** Tells the server this user has read the dialog. */
    void read(String dialogId) {
        JsonObject f = frame("read");
        f.addProperty("MessageObjectId", dialogId);
        socket.send(f.toString());
    }

    private void send(String type, String key, JsonObject payload) {
        JsonObject f = frame(type);
        f.add(key, payload);
        socket.send(f.toString());
    }

    /**
     * Every outgoing frame repeats the user id and token and is tagged as a message of the given
     * RequestType.
     */
    private JsonObject frame(String type) {
        JsonObject f = new JsonObject();
        f.addProperty("UserId", id);
        f.addProperty("Token", token);
        f.addProperty("ContentType", "message");
        f.addProperty("RequestType", type);
        return f;
    }

    /** The first frame of a type received so far whose content text (if given) matches, or null. */
    JsonObject frame(String type, String text) {
        // Frames are searched in arrival order and the first match wins, so a later frame with the
        // same type and text is never returned.
        for (JsonObject f : frames) {
            if (!type.equals(f.get("RequestType").getAsString())) continue;
            // A null text matches any frame of the type. Tests catch delete frames this way,
            // because they carry DeleteInfo rather than Content, so no text could match them.
            if (text == null) return f;
            JsonObject c = f.has("Content") ? f.getAsJsonObject("Content") : null;
            // The text is matched only against Content.Text, skipping frames where that field is
            // missing or JSON null.
            if (c != null && c.has("Text") && !c.get("Text").isJsonNull() && text.equals(c.get("Text").getAsString())) return f;
        }
        return null;
    }

    void close() {
        // Does nothing for a peer that never connected.
        if (socket != null) socket.close();
    }
}
