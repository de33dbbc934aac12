// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import stubs.backend.Http.ApiException;
import stubs.backend.Http.Req;

/**
 * AccountApi (base path /AuthWebApi/): Register, the OAuth password grant at Token, SaveToken,
 * SignOutApp and UpdatePushToken.
 */
final class AccountRoutes {

    /** Lifetime of an access token, in seconds (14 days, the ASP.NET default). */
    static final long TOKEN_LIFETIME = 14L * 24 * 3600;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final BackendServer server;
    private final Store store;

    AccountRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        String p = BackendServer.ACCOUNT;
        server.route("POST", p + "Api/Account/Register", true, this::registerAccount);
        server.route("POST", p + "Token", true, this::token);
        server.route("POST", p + "api/Account/SaveToken", true, this::saveToken);
        server.route("POST", p + "api/Account/SignOutApp", true, this::signOut);
        server.route("PUT", p + "api/Account/UpdatePushToken", true, this::updatePushToken);
    }

    static JsonObject newAccount(Store store, String email, String password) {
        if (email == null || email.trim().isEmpty()) throw Http.badRequest("The Email field is required.");
        if (password == null || password.isEmpty()) throw Http.badRequest("The Password field is required.");
        if (!email.contains("@")) throw Http.badRequest("The Email field is not a valid e-mail address.");
        if (password.length() < 6) throw Http.badRequest("The Password must be at least 6 characters long.");
        if (store.accountByEmail(email.trim()) != null) throw Http.badRequest("Email '" + email + "' is already taken.");
        JsonObject account = new JsonObject();
        account.addProperty("Email", email.trim());
        account.addProperty("UserName", email.trim());
        account.addProperty("PasswordHash", Store.hash(password));
        return store.insert(Store.ACCOUNTS, account);
    }

    static JsonObject issueToken(Store store, String userId) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        Instant issued = Instant.now();
        Instant expires = issued.plusSeconds(TOKEN_LIFETIME);
        DateTimeFormatter http = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC);

        JsonObject row = new JsonObject();
        row.addProperty("Id", token.toString());
        row.addProperty("UserId", userId);
        row.addProperty("ExpiresIn", TOKEN_LIFETIME);
        row.addProperty("Issued", http.format(issued));
        row.addProperty("Expires", http.format(expires));
        row.addProperty("Saved", false);
        store.insert(Store.TOKENS, row);

        JsonObject account = store.get(Store.ACCOUNTS, userId);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token.toString());
        reply.addProperty("token_type", "bearer");
        reply.addProperty("expires_in", TOKEN_LIFETIME);
        reply.addProperty("userName", account == null ? null : Json.str(account, "UserName"));
        reply.addProperty("userId", userId);
        reply.addProperty(".issued", http.format(issued));
        reply.addProperty(".expires", http.format(expires));
        return reply;
    }

    // POST Api/Account/Register  body RegisterEntity {Email, Password} -> User
    private Object registerAccount(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject account = newAccount(store, Json.str(body, "Email"), Json.str(body, "Password"));
        JsonObject user = new JsonObject();
        user.addProperty("Id", Json.str(account, "Id"));
        user.addProperty("Email", Json.str(account, "Email"));
        user.addProperty("UserName", Json.str(account, "UserName"));
        return user;
    }

    // POST Token  body "grant_type=password&username=..&password=.." -> RawToken
    private Object token(Req r) {
        Map<String, String> form = new HashMap<>();
        for (String pair : r.bodyText().trim().split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = Http.decode(i < 0 ? pair : pair.substring(0, i));
            String v = i < 0 ? "" : Http.decode(pair.substring(i + 1));
            form.put(k.toLowerCase(), v);
        }
        if (!"password".equals(form.get("grant_type"))) {
            throw oauthError("unsupported_grant_type", null);
        }
        JsonObject account = store.accountByEmail(form.get("username"));
        if (account == null || !Store.hash(form.get("password")).equals(Json.str(account, "PasswordHash"))) {
            throw oauthError("invalid_grant", "The user name or password is incorrect.");
        }
        return issueToken(store, Json.str(account, "Id"));
    }

    private static ApiException oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        if (description != null) body.addProperty("error_description", description);
        return new ApiException(400, body);
    }

    // POST api/Account/SaveToken ?userId&token&expiresIn&expires&issued&pushToken -> UserToken
    private Object saveToken(Req r) {
        String userId = r.need("userId");
        String token = r.need("token");
        JsonObject row = store.get(Store.TOKENS, token);
        if (row == null || !Json.same(userId, Json.str(row, "UserId"))) {
            throw new ApiException(401, "Authorization has been denied for this request.");
        }
        Json.put(row, "Saved", true);
        Json.put(row, "ExpiresIn", r.ql("expiresIn", TOKEN_LIFETIME));
        if (r.q("expires") != null) Json.put(row, "Expires", r.q("expires"));
        if (r.q("issued") != null) Json.put(row, "Issued", r.q("issued"));
        Json.put(row, "PushToken", r.q("pushToken"));
        store.touch(userId);
        return userToken(row);
    }

    private static JsonObject userToken(JsonObject row) {
        JsonObject out = new JsonObject();
        out.addProperty("Id", Json.str(row, "Id"));
        out.addProperty("UserId", Json.str(row, "UserId"));
        out.addProperty("Token", Json.str(row, "Id"));
        out.addProperty("PushToken", Json.str(row, "PushToken"));
        return out;
    }

    // POST api/Account/SignOutApp ?token -> (empty)
    private Object signOut(Req r) {
        String token = r.need("token");
        if (store.delete(Store.TOKENS, token) == null) throw Http.notFound("Token not found.");
        return new Http.Reply(200, "application/json; charset=utf-8", new byte[0]);
    }

    // PUT api/Account/UpdatePushToken ?token&userId&newPushToken -> UserToken
    private Object updatePushToken(Req r) {
        JsonObject row = store.get(Store.TOKENS, r.need("token"));
        if (row == null || !Json.same(r.need("userId"), Json.str(row, "UserId"))) {
            throw new ApiException(401, "Authorization has been denied for this request.");
        }
        Json.put(row, "PushToken", r.q("newPushToken"));
        return userToken(row);
    }
}
