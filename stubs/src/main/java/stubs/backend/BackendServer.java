// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.backend.Http.ApiException;
import stubs.backend.Http.Handler;
import stubs.backend.Http.Reply;
import stubs.backend.Http.Req;

/**
 * A small stand-in for the app's backend: the REST services under their path prefixes (the app
 * keeps the paths and, with -Dmimedex.server=http://127.0.0.1:PORT, swaps only scheme and host),
 * the files it hands out under /files/, a YouTube-like results page under /results, the chat
 * websocket on PORT+1 and an SMTP receiver for the support mail.
 *
 * <pre>
 *   BackendServer backend = new BackendServer(8089, 2525).start();
 *   System.setProperty("mimedex.server", backend.baseUrl());
 *   System.setProperty("mail.smtp.port", String.valueOf(backend.smtpPort()));
 *   ... backend.store().all(Store.POSTS) ... backend.receivedMails() ...
 *   backend.stop();
 * </pre>
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;
    public static final int DEFAULT_SMTP_PORT = 25;

    // Path prefixes of the base URLs (RestApiManager); MUSIC and YOUTUBE live at the root.
    static final String ACCOUNT = "/AuthWebApi/";
    static final String USER = "/UserNFriendsWebApiV2/";
    static final String POST = "/PostWebApiV2/";
    static final String IMAGE = "/PhotoWebApiV2/";
    static final String VIDEO = "/VideoWebApiV2/";
    static final String COMMENT_AND_LIKE = "/CommentNLikeWebApiV2/";
    static final String MESSAGE = "/SocialMessagesApi2/";
    static final String COMPLAINT = "/ComplaintWebApi/";
    static final String GEO_POSITION = "/GeoPositionWebApiV2/";
    static final String FILE_EXCHANGE = "/FilesExchangeWebApi/";
    static final String CATALOG = "/CatalogWebApiV2/";
    static final String MUSIC = "/";
    static final String YOUTUBE = "/";
    static final String SOCKET_PATH = "/WebApiSockets/api/Socket";

    private static final class Route {
        final boolean open;
        final Handler handler;

        Route(boolean open, Handler handler) {
            this.open = open;
            this.handler = handler;
        }
    }

    private final int port;
    private final int smtpPort;
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final LinkedList<String> requestLog = new LinkedList<>();
    private final Messaging messaging;
    private final boolean verbose = Boolean.getBoolean("stubs.backend.verbose");

    private HttpServer http;
    private ExecutorService executor;
    private ChatSocketServer socket;
    private MailReceiver mail;

    /** HTTP on port, the websocket on port + 1, SMTP on smtpPort (0 or less: no SMTP). */
    public BackendServer(int port, int smtpPort) {
        this.port = port;
        this.smtpPort = smtpPort;
        store.setBaseUrl("http://127.0.0.1:" + port);
        messaging = new Messaging(this);
        Seed.catalogs(store);
        new AccountRoutes(this).register();
        new UserRoutes(this).register();
        new PostRoutes(this).register();
        new PhotoRoutes(this).register();
        new MediaRoutes(this).register();
        new MessageRoutes(this).register();
    }

    /** HTTP and websocket only, no SMTP receiver. */
    public BackendServer(int port) {
        this(port, 0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int smtp = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_SMTP_PORT;
        BackendServer server = new BackendServer(port, smtp).start();
        System.out.println("Stand-in backend listening:");
        System.out.println("  HTTP      " + server.baseUrl() + "   (run the app with -Dmimedex.server=" + server.baseUrl() + ")");
        System.out.println("  websocket ws://127.0.0.1:" + server.websocketPort() + SOCKET_PATH);
        if (smtp > 0) {
            System.out.println("  SMTP      127.0.0.1:" + smtp + "   (run the app with -Dmail.smtp.port=" + smtp + ")");
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ lifecycle

    public synchronized BackendServer start() throws IOException {
        if (http != null) return this;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-backend-http");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            http.createContext("/", this::exchange);
            http.start();

            socket = new ChatSocketServer(this, port + 1);
            socket.startAndWait();

            if (smtpPort > 0) {
                mail = new MailReceiver(smtpPort);
                mail.start();
            }
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        return this;
    }

    public synchronized void stop() {
        if (mail != null) {
            mail.stop();
            mail = null;
        }
        if (socket != null) {
            socket.shutdown();
            socket = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    // ------------------------------------------------------------------ test API

    public Store store() {
        return store;
    }

    public int port() {
        return port;
    }

    public int websocketPort() {
        return port + 1;
    }

    public int smtpPort() {
        return smtpPort;
    }

    /** http://127.0.0.1:PORT: the value for -Dmimedex.server. */
    public String baseUrl() {
        return store.baseUrl();
    }

    /** Every mail the SMTP receiver got, oldest first (empty when it was not started). */
    public List<MailReceiver.ReceivedMail> receivedMails() {
        MailReceiver m = mail;
        return m == null ? Collections.emptyList() : m.received();
    }

    /** The chat websocket server (connected users, refused frames), or null when stopped. */
    public ChatSocketServer websocket() {
        return socket;
    }

    /** The last calls, oldest first, as "VERB /path?query -> status". */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Creates an account and its profile, as registration would. Returns the new user id. */
    public String createUser(String email, String password, String name, String surname, String nickname) {
        synchronized (store) {
            JsonObject account = AccountRoutes.newAccount(store, email, password);
            String userId = Json.str(account, "Id");
            JsonObject profile = new JsonObject();
            profile.addProperty("UserId", userId);
            profile.addProperty("Name", name);
            profile.addProperty("Surname", surname);
            profile.addProperty("Nickname", nickname);
            UserRoutes.addProfile(store, userId, profile);
            return userId;
        }
    }

    /** Issues an access token for a user, as POST Token would. */
    public String issueToken(String userId) {
        synchronized (store) {
            return Json.str(AccountRoutes.issueToken(store, userId), "access_token");
        }
    }

    /** Records where a user is, as AddGeolocation would. */
    public void setGeoPosition(String userId, double latitude, double longitude) {
        synchronized (store) {
            UserRoutes.putGeo(store, userId, latitude, longitude);
        }
    }

    /** Adds a video to the catalogue the YouTube-like results page searches. */
    public void addYouTubeVideo(String videoId, String title, String description, String duration) {
        synchronized (store) {
            Seed.youTubeVideo(store, videoId, title, description, duration);
        }
    }

    // ------------------------------------------------------------------ internals for the routes

    Messaging messaging() {
        return messaging;
    }

    ChatSocketServer socket() {
        return socket;
    }

    /** Registers a handler for a verb and a full path (prefix + the interface's path). */
    void route(String method, String path, boolean open, Handler handler) {
        String p = path.startsWith("/") ? path : "/" + path;
        routes.put(method + " " + normalize(p), new Route(open, handler));
    }

    private static String normalize(String path) {
        String p = path.toLowerCase();
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            Reply reply;
            try {
                reply = dispatch(req);
            } catch (ApiException e) {
                reply = new Reply(e.status, "application/json; charset=utf-8", e.body.toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                JsonObject err = new JsonObject();
                err.addProperty("Message", "An error has occurred.");
                err.addProperty("ExceptionMessage", String.valueOf(e));
                reply = new Reply(500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = reply.status;
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = method.equals("HEAD");
            ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
            if (!head && reply.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
            log(method + " " + ex.getRequestURI() + " -> " + status);
        } finally {
            ex.close();
        }
    }

    private void log(String line) {
        if (verbose) System.out.println("[backend] " + line);
        synchronized (requestLog) {
            requestLog.add(line);
            while (requestLog.size() > 2000) requestLog.removeFirst();
        }
    }

    private Reply dispatch(Req req) throws Exception {
        String np = normalize(req.path);
        if ((req.method.equals("GET") || req.method.equals("HEAD")) && req.path.startsWith("/files/")) {
            Store.StoredFile f = store.file(req.path);
            if (f == null) throw Http.notFound("No such file.");
            return new Reply(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
        }
        Route route = routes.get((req.method.equals("HEAD") ? "GET" : req.method) + " " + np);
        if (route == null) {
            for (String key : routes.keySet()) {
                if (key.substring(key.indexOf(' ') + 1).equals(np)) {
                    throw new ApiException(405, "The requested resource does not support http method '" + req.method + "'.");
                }
            }
            throw new ApiException(404, "No HTTP resource was found that matches the request URI '" + req.path + "'.");
        }
        if (!route.open) {
            authenticate(req);
        }
        Object result;
        synchronized (store) {
            result = route.handler.handle(req);
        }
        return toReply(result);
    }

    /** The app sends "token" and "UserId" headers on every call (RestApiManager's interceptor). */
    private void authenticate(Req req) {
        String token = req.header("token");
        String user = store.userOfToken(token);
        if (user == null) {
            throw new ApiException(401, "Authorization has been denied for this request.");
        }
        String claimed = req.header("UserId");
        if (claimed != null && !claimed.isEmpty() && !claimed.equalsIgnoreCase(user)) {
            throw new ApiException(401, "Authorization has been denied for this request.");
        }
        req.userId = user;
        store.touch(user);
    }

    private static Reply toReply(Object result) {
        if (result instanceof Reply) return (Reply) result;
        String json;
        if (result == null) json = "null";
        else if (result instanceof JsonElement) json = result.toString();
        else json = Json.toJson(result);
        return Reply.text("application/json; charset=utf-8", json);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
