// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The backend's whole state, in memory. Every row is a JSON object with the PascalCase keys the
 * app's models use, kept in a table by its "Id". All methods lock the store, and the HTTP and
 * websocket handlers hold the same lock while they work, so one call sees the writes of the
 * calls before it.
 *
 * <p>Computed values (counters, names, "is liked" flags ...) are never stored: the handlers add
 * them to copies of the rows when they answer.
 *
 * <p>For tests: all() and row() return copies; get(), find(), first() and rows() return the stored
 * rows themselves, and insert() adds a row, so a test may also seed or change data directly.
 */
public final class Store {

    // Accounts and sessions
    public static final String ACCOUNTS = "accounts";           // Id, Email, UserName, PasswordHash, CreatedOn
    public static final String TOKENS = "tokens";               // Id = access token, UserId, ExpiresIn, Issued, Expires, Saved, PushToken
    // People
    public static final String PROFILES = "profiles";           // UserProfile rows
    public static final String BLACKLIST = "blacklist";         // UserBlacklist rows
    public static final String FRIENDS = "friends";             // FriendObject rows
    public static final String FOLLOWERS = "followers";         // FriendFollower rows (requests and subscriptions)
    public static final String GEO = "geo";                     // UserGeoPosition rows, the latest per user
    // Wall
    public static final String POSTS = "posts";                 // PostObject rows
    public static final String POST_COMMENTS = "postComments";  // CommentPost rows
    public static final String PHOTO_COMMENTS = "photoComments";// CommentPhoto rows
    public static final String POST_LIKES = "postLikes";        // LikePost rows
    public static final String PHOTO_LIKES = "photoLikes";      // LikePhoto rows
    public static final String POST_COMMENT_LIKES = "postCommentLikes";   // LikeCommentPost rows
    public static final String PHOTO_COMMENT_LIKES = "photoCommentLikes"; // LikeCommentPhoto rows
    public static final String POST_COMPLAINTS = "postComplaints";        // PostComplaint rows
    public static final String USER_COMPLAINTS = "userComplaints";        // UserComplaint rows
    // Media
    public static final String ALBUMS = "albums";               // UserPhotoAlbum rows
    public static final String PHOTOS = "photos";               // Photo rows (an uploaded image file)
    public static final String USER_PHOTOS = "userPhotos";      // UserPhoto rows (a photo placed in an album)
    public static final String VIDEOS = "videos";               // Video rows
    public static final String VIDEO_PLAYLISTS = "videoPlaylists"; // UserVideoPlaylist rows
    public static final String VIDEO_TRACKS = "videoTracks";    // UserVideoTrackList rows
    public static final String SONGS = "songs";                 // MusicSong rows
    public static final String MUSIC_PLAYLISTS = "musicPlaylists"; // UserMusicPlayList rows
    public static final String MUSIC_TRACKS = "musicTracks";    // UserMusicTrackList rows
    public static final String DOCUMENTS = "documents";         // Document rows
    public static final String AUDIO_UPLOADS = "audioUploads";  // Id, UserId, Name, Location of an uploaded audio file
    // Messaging
    public static final String DIALOGS = "dialogs";             // MessageObject rows
    public static final String PARTICIPANTS = "participants";   // MessageParticipant rows (stored part)
    public static final String MESSAGES = "messages";           // MessageContent rows (stored part of MessageContentView)
    public static final String MESSAGE_STATES = "messageStates"; // MessageContentUserCopy rows: per reader IsRead / IsDeleted (+ DeletedOn)
    // Catalogs and outside services
    public static final String COUNTRIES = "countries";
    public static final String CITIES = "cities";
    public static final String GENDERS = "genders";
    public static final String RELATIONSHIP_STATUSES = "relationshipStatuses";
    public static final String EDUCATION_TYPES = "educationTypes";
    public static final String INTEREST_TYPES = "interestTypes";
    public static final String COMPLAINT_TYPES = "complaintTypes";
    public static final String STICKERS = "stickers";
    public static final String YOUTUBE = "youtube";             // Id (video id), Title, Description, Duration, Views

    /** One served file: what GET /files/... answers. */
    public static final class StoredFile {
        public final String path;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public final String ownerId;

        StoredFile(String path, String name, String contentType, byte[] bytes, String ownerId) {
            this.path = path;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
            this.ownerId = ownerId;
        }
    }

    private final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    private final Map<String, Long> lastStamp = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Long> lastSeen = new HashMap<>();
    private final Map<String, Integer> connections = new HashMap<>();
    private String baseUrl = "http://127.0.0.1";

    /** Seconds since the epoch: the unit of every date the app sends and reads. */
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    public static String hash(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** http://127.0.0.1:PORT, the root of the addresses the backend hands out. */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    /**
     * A creation time for a new row of a table: now, but always later than the last one given
     * for that table, so "older than since" paging never splits rows made in the same second.
     */
    public synchronized long stamp(String table) {
        long t = now();
        Long last = lastStamp.get(table);
        if (last != null && t <= last) t = last + 1;
        lastStamp.put(table, t);
        return t;
    }

    private LinkedHashMap<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private static String key(String id) {
        return id == null ? null : id.toLowerCase();
    }

    /** Stores a row, giving it an Id and a CreatedOn when it has none. Returns the stored row. */
    public synchronized JsonObject insert(String tableName, JsonObject row) {
        String id = Json.str(row, "Id");
        if (id == null || id.isEmpty() || id.equals("00000000-0000-0000-0000-000000000000")) {
            id = newId();
        }
        Json.put(row, "Id", id);
        if (Json.lng(row, "CreatedOn", 0) <= 0) {
            Json.put(row, "CreatedOn", stamp(tableName));
        }
        table(tableName).put(key(id), row);
        return row;
    }

    /** The stored row itself (not a copy), or null. */
    public synchronized JsonObject get(String tableName, String id) {
        if (id == null) return null;
        return table(tableName).get(key(id));
    }

    public synchronized JsonObject delete(String tableName, String id) {
        if (id == null) return null;
        return table(tableName).remove(key(id));
    }

    public synchronized int deleteWhere(String tableName, Predicate<JsonObject> p) {
        int n = 0;
        for (java.util.Iterator<JsonObject> it = table(tableName).values().iterator(); it.hasNext(); ) {
            if (p.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** The stored rows themselves, in insertion order. */
    public synchronized List<JsonObject> rows(String tableName) {
        return new ArrayList<>(table(tableName).values());
    }

    public synchronized List<JsonObject> find(String tableName, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(tableName).values()) {
            if (p.test(o)) out.add(o);
        }
        return out;
    }

    public synchronized JsonObject first(String tableName, Predicate<JsonObject> p) {
        for (JsonObject o : table(tableName).values()) {
            if (p.test(o)) return o;
        }
        return null;
    }

    public synchronized int count(String tableName, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : table(tableName).values()) {
            if (p.test(o)) n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- read access for tests

    /** Deep copies of every row of a table (see the table constants). */
    public synchronized List<JsonObject> all(String tableName) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(tableName).values()) out.add(o.deepCopy());
        return out;
    }

    /** A deep copy of one row, or null. */
    public synchronized JsonObject row(String tableName, String id) {
        JsonObject o = get(tableName, id);
        return o == null ? null : o.deepCopy();
    }

    public synchronized JsonObject accountByEmail(String email) {
        return first(ACCOUNTS, a -> email != null && email.equalsIgnoreCase(Json.str(a, "Email")));
    }

    /** The stored profile of a user (by its UserId), or null. */
    public synchronized JsonObject profileOf(String userId) {
        return first(PROFILES, p -> Json.same(userId, Json.str(p, "UserId")));
    }

    /** The user an access token was issued to, or null when the token is unknown. */
    public synchronized String userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        JsonObject t = table(TOKENS).get(token);
        return t == null ? null : Json.str(t, "UserId");
    }

    // ---------------------------------------------------------------- files

    /** Keeps a file and returns the address it is served at. */
    public synchronized String putFile(String folder, String originalName, String contentType, byte[] bytes, String ownerId) {
        String safe = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty()) safe = "file";
        String path = folder + "/" + newId() + "-" + safe;
        files.put(path, new StoredFile(path, originalName, contentType, bytes, ownerId));
        return baseUrl + "/files/" + path;
    }

    /** Keeps a file under an exact path (below /files/), replacing any earlier one. */
    public synchronized String putFileAt(String path, String originalName, String contentType, byte[] bytes, String ownerId) {
        files.put(path, new StoredFile(path, originalName, contentType, bytes, ownerId));
        return baseUrl + "/files/" + path;
    }

    /** A file by its path below /files/, or by its full address. */
    public synchronized StoredFile file(String pathOrUrl) {
        if (pathOrUrl == null) return null;
        String p = pathOrUrl;
        int i = p.indexOf("/files/");
        if (i >= 0) p = p.substring(i + "/files/".length());
        return files.get(p);
    }

    public synchronized boolean deleteFile(String pathOrUrl) {
        StoredFile f = file(pathOrUrl);
        return f != null && files.remove(f.path) != null;
    }

    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    // ---------------------------------------------------------------- presence

    synchronized void touch(String userId) {
        if (userId != null) lastSeen.put(key(userId), now());
    }

    synchronized void connected(String userId, boolean open) {
        String k = key(userId);
        int n = connections.getOrDefault(k, 0) + (open ? 1 : -1);
        if (n <= 0) connections.remove(k);
        else connections.put(k, n);
        lastSeen.put(k, now());
    }

    /** Online: a websocket is open, or the user called the backend in the last five minutes. */
    public synchronized boolean isOnline(String userId) {
        String k = key(userId);
        if (connections.containsKey(k)) return true;
        Long t = lastSeen.get(k);
        return t != null && now() - t < 300;
    }

    public synchronized Long lastSeen(String userId) {
        return lastSeen.get(key(userId));
    }

    public synchronized Collection<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }
}
