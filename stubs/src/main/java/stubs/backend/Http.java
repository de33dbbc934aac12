// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The request, reply and error types the route classes share. */
public final class Http {

    private Http() {
    }

    /** What a route handler does with a request. Its return value is turned into the reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed call: its HTTP status and a message, answered as {"Message": ...}. */
    public static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int status;
        public final JsonObject body;

        public ApiException(int status, String message) {
            super(message);
            this.status = status;
            this.body = new JsonObject();
            body.addProperty("Message", message);
        }

        public ApiException(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    public static ApiException badRequest(String message) {
        return new ApiException(400, message);
    }

    public static ApiException notFound(String message) {
        return new ApiException(404, message);
    }

    public static ApiException forbidden(String message) {
        return new ApiException(403, message);
    }

    /** A reply that is not JSON: HTML, a file, plain text. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply text(String contentType, String text) {
            return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One HTTP call as the handlers see it. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Headers headers;
        public final byte[] body;
        private final Map<String, List<String>> query;
        String userId;

        Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body == null ? new byte[0] : body;
            this.query = parseQuery(rawQuery);
        }

        /** The user whose token came with the call (null on the routes that need none). */
        public String user() {
            return userId;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String contentType() {
            String ct = headers.getFirst("Content-Type");
            return ct == null ? "" : ct;
        }

        /** A query value (names ignore case, as in ASP.NET binding), or null. */
        public String q(String name) {
            List<String> v = query.get(name.toLowerCase());
            return (v == null || v.isEmpty()) ? null : v.get(0);
        }

        /** All values of a repeated query parameter, e.g. usersId[]. */
        public List<String> qs(String name) {
            List<String> v = query.get(name.toLowerCase());
            if (v == null) v = query.get((name + "[]").toLowerCase());
            return v == null ? Collections.emptyList() : v;
        }

        public boolean has(String name) {
            String v = q(name);
            return v != null && !v.isEmpty();
        }

        public String need(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) throw badRequest("The request is invalid: " + name + " is required.");
            return v;
        }

        /** A required user id that must be the caller's own: acting for someone else is refused. */
        public String self(String name) {
            String v = need(name);
            checkSelf(v);
            return v;
        }

        public void checkSelf(String id) {
            if (userId != null && !userId.equalsIgnoreCase(id)) {
                throw forbidden("The user " + userId + " may not act for " + id + ".");
            }
        }

        public int qi(String name, int def) {
            String v = q(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw badRequest("The value '" + v + "' is not valid for " + name + ".");
            }
        }

        public Integer qiOrNull(String name) {
            String v = q(name);
            if (v == null || v.isEmpty()) return null;
            return qi(name, 0);
        }

        public long ql(String name, long def) {
            String v = q(name);
            if (v == null || v.isEmpty()) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw badRequest("The value '" + v + "' is not valid for " + name + ".");
            }
        }

        public boolean qb(String name, boolean def) {
            String v = q(name);
            if (v == null || v.isEmpty()) return def;
            if (v.equalsIgnoreCase("true")) return true;
            if (v.equalsIgnoreCase("false")) return false;
            throw badRequest("The value '" + v + "' is not valid for " + name + ".");
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public JsonElement json() {
            try {
                return Json.parse(bodyText());
            } catch (RuntimeException e) {
                throw badRequest("The request body is not valid JSON: " + e.getMessage());
            }
        }

        public JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw badRequest("A JSON object is expected in the body.");
            return e.getAsJsonObject();
        }

        public JsonArray jsonArray() {
            JsonElement e = json();
            if (e.isJsonObject()) {
                JsonArray a = new JsonArray();
                a.add(e);
                return a;
            }
            if (!e.isJsonArray()) throw badRequest("A JSON array is expected in the body.");
            return e.getAsJsonArray();
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String name = decode(i < 0 ? pair : pair.substring(0, i));
            String value = i < 0 ? "" : decode(pair.substring(i + 1));
            out.computeIfAbsent(name.toLowerCase(), k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    /** Form / query decoding: %XX and '+' as a space. */
    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
