// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialogs, participants and messages: the state that both the REST message service and the
 * websocket change, and the views of it each user gets. Callers hold the store's lock.
 *
 * <p>A message is one MESSAGES row. What differs per reader (read, deleted for me, history
 * cleared) is a MESSAGE_STATES row (MessageContentUserCopy: MessageContentId, UserOrGroupId,
 * IsRead, IsDeleted, with the times in ReadOn / DeletedOn). A message deleted for everyone keeps
 * its row with DeletedForAll and DeletedOn, so "changed since" can report it.
 */
final class Messaging {

    static final String TEXT_TYPE = "35D40AC9-D089-4A48-BEA5-98E88383BAC7";

    /** Keys of a MessageContentView that the server computes: never taken from a client. */
    private static final Set<String> COMPUTED = new HashSet<>(Arrays.asList(
            "createdon", "isread", "userorgroupname", "avatarlocation", "forwardedmessage", "isedited",
            "modifiedon", "userorgroupid", "deletedforall", "deletedon", "issended", "issendingfailed"));

    private final BackendServer server;
    private final Store store;

    Messaging(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    // ================================================================== dialogs and participants

    JsonObject dialog(String id) {
        return id == null ? null : store.get(Store.DIALOGS, id);
    }

    JsonObject requireDialog(String id) {
        JsonObject d = dialog(id);
        if (d == null || Json.bool(d, "IsDeleted", false)) throw Http.notFound("Dialog '" + id + "' not found.");
        return d;
    }

    List<JsonObject> participantRows(String dialogId) {
        return store.find(Store.PARTICIPANTS, p -> Json.same(dialogId, Json.str(p, "MessageObjectId")));
    }

    JsonObject participant(String dialogId, String userId) {
        return store.first(Store.PARTICIPANTS, p -> Json.same(dialogId, Json.str(p, "MessageObjectId"))
                && Json.same(userId, Json.str(p, "UserOrGroupId")));
    }

    static boolean active(JsonObject participant) {
        return participant != null && !Json.bool(participant, "IsLeft", false) && !Json.bool(participant, "IsKicked", false);
    }

    /** The users a dialog's events go to: its participants that have not left. */
    List<String> audience(String dialogId) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : participantRows(dialogId)) {
            if (active(p)) out.add(Json.str(p, "UserOrGroupId"));
        }
        return out;
    }

    JsonObject addParticipant(String dialogId, String userId, boolean isGroup) {
        JsonObject row = participant(dialogId, userId);
        if (row != null) {
            Json.put(row, "IsLeft", false);
            Json.put(row, "IsKicked", false);
            return row;
        }
        row = new JsonObject();
        row.addProperty("MessageObjectId", dialogId);
        row.addProperty("UserOrGroupId", userId);
        row.addProperty("IsBanned", false);
        row.addProperty("IsLeft", false);
        row.addProperty("IsKicked", false);
        row.addProperty("IsGroup", isGroup);
        return store.insert(Store.PARTICIPANTS, row);
    }

    JsonObject participantView(JsonObject row) {
        JsonObject o = Json.copy(row);
        String userId = Json.str(row, "UserOrGroupId");
        o.addProperty("Name", People.name(store, userId));
        o.addProperty("Surname", People.surname(store, userId));
        o.addProperty("Nickname", People.nickname(store, userId));
        Json.put(o, "AvatarLocation", People.avatar(store, userId));
        o.addProperty("IsOnline", store.isOnline(userId));
        Json.put(o, "LastOnlineDate", store.lastSeen(userId));
        o.remove("IsKicked");
        return o;
    }

    /** An existing private dialog of exactly these two users, or null. */
    JsonObject privateDialog(String a, String b) {
        for (JsonObject d : store.rows(Store.DIALOGS)) {
            if (!Json.bool(d, "IsPrivate", false) || Json.bool(d, "IsDeleted", false)) continue;
            String id = Json.str(d, "Id");
            if (participant(id, a) != null && participant(id, b) != null) return d;
        }
        return null;
    }

    /** MessageObjectView for one participant. */
    JsonObject dialogView(JsonObject d, String viewerId) {
        JsonObject o = Json.copy(d);
        String id = Json.str(d, "Id");
        boolean isPrivate = Json.bool(d, "IsPrivate", false);
        String creator = Json.str(d, "UserId");
        o.addProperty("UserName", People.fullName(store, creator));
        JsonObject mine = participant(id, viewerId);
        o.addProperty("IsKicked", mine != null && Json.bool(mine, "IsKicked", false));
        JsonArray participants = new JsonArray();
        for (JsonObject p : participantRows(id)) {
            if (isPrivate || active(p)) participants.add(participantView(p));
        }
        o.add("Participants", participants);
        List<JsonObject> visible = visibleMessages(id, viewerId);
        if (!visible.isEmpty()) o.add("LastMsg", messageView(visible.get(0), viewerId, 1));
        int unread = 0;
        for (JsonObject m : visible) {
            if (!Json.same(viewerId, Json.str(m, "UserOrGroupId")) && !readBy(m, viewerId)) unread++;
        }
        o.addProperty("UnreadMsgsQuantity", unread);
        if (Json.member(o, "LastModified") == null) o.addProperty("LastModified", Json.lng(d, "CreatedOn", 0));
        return o;
    }

    /** Creates a dialog, or returns the existing private dialog of the same two users. */
    JsonObject createDialog(String creatorId, JsonObject body) {
        Set<String> users = new LinkedHashSet<>();
        users.add(creatorId.toLowerCase());
        JsonArray list = Json.arr(body, "Participants");
        if (list != null) {
            for (JsonElement e : list) {
                String u = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "UserOrGroupId")
                        : (e.isJsonPrimitive() ? e.getAsString() : null);
                if (u != null && !u.isEmpty()) users.add(u.toLowerCase());
            }
        }
        List<String> ids = new ArrayList<>();
        for (String u : users) {
            String real = realUserId(u);
            if (real == null) throw Http.notFound("User '" + u + "' not found.");
            ids.add(real);
        }
        String name = Json.str(body, "Name");
        JsonElement privateFlag = Json.member(body, "IsPrivate");
        boolean isPrivate = privateFlag != null ? Json.bool(body, "IsPrivate", false)
                : ((name == null || name.trim().isEmpty()) && ids.size() == 2);
        if (isPrivate && ids.size() != 2) throw Http.badRequest("A private dialog has exactly two participants.");
        if (!isPrivate && (name == null || name.trim().isEmpty())) throw Http.badRequest("A group dialog needs a name.");
        if (ids.size() < 2) throw Http.badRequest("A dialog needs at least two participants.");

        if (isPrivate) {
            String other = Json.same(ids.get(0), creatorId) ? ids.get(1) : ids.get(0);
            if (People.eitherBlocked(store, creatorId, other)) throw Http.forbidden("One of the users has blocked the other.");
            JsonObject existing = privateDialog(creatorId, other);
            if (existing != null) {
                addParticipant(Json.str(existing, "Id"), creatorId, false);
                return existing;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("UserId", creatorId);
        Json.put(d, "Name", isPrivate ? null : name.trim());
        Json.put(d, "Picture", Json.str(body, "Picture"));
        d.addProperty("IsPrivate", isPrivate);
        d.addProperty("IsDeleted", false);
        d.addProperty("EmotionTimer", 0);
        store.insert(Store.DIALOGS, d);
        d.addProperty("LastModified", Json.lng(d, "CreatedOn", Store.now()));
        for (String u : ids) addParticipant(Json.str(d, "Id"), u, false);
        return d;
    }

    private String realUserId(String id) {
        JsonObject a = store.get(Store.ACCOUNTS, id);
        if (a != null) return Json.str(a, "Id");
        JsonObject p = store.profileOf(id);
        return p == null ? null : Json.str(p, "UserId");
    }

    // ================================================================== messages

    JsonObject state(String messageId, String userId, boolean create) {
        JsonObject s = store.first(Store.MESSAGE_STATES, x -> Json.same(messageId, Json.str(x, "MessageContentId"))
                && Json.same(userId, Json.str(x, "UserOrGroupId")));
        if (s == null && create) {
            s = new JsonObject();
            s.addProperty("MessageContentId", messageId);
            s.addProperty("UserOrGroupId", userId);
            s.addProperty("IsRead", false);
            s.addProperty("IsDeleted", false);
            store.insert(Store.MESSAGE_STATES, s);
        }
        return s;
    }

    boolean visibleTo(JsonObject m, String userId) {
        if (Json.bool(m, "DeletedForAll", false)) return false;
        JsonObject s = state(Json.str(m, "Id"), userId, false);
        return s == null || !Json.bool(s, "IsDeleted", false);
    }

    boolean readBy(JsonObject m, String userId) {
        JsonObject s = state(Json.str(m, "Id"), userId, false);
        return s != null && Json.bool(s, "IsRead", false);
    }

    /** Read by anyone but its sender. */
    boolean readByOthers(JsonObject m) {
        String messageId = Json.str(m, "Id");
        String sender = Json.str(m, "UserOrGroupId");
        return store.first(Store.MESSAGE_STATES, x -> Json.same(messageId, Json.str(x, "MessageContentId"))
                && !Json.same(sender, Json.str(x, "UserOrGroupId")) && Json.bool(x, "IsRead", false)) != null;
    }

    static final Comparator<JsonObject> NEWEST_MESSAGE_FIRST = Comparator
            .comparingLong((JsonObject m) -> -Json.lng(m, "CreatedOn", 0))
            .thenComparing(m -> Json.str(m, "Id"));

    /** The messages of a dialog the user can see, newest first. */
    List<JsonObject> visibleMessages(String dialogId, String userId) {
        List<JsonObject> out = store.find(Store.MESSAGES, m -> Json.same(dialogId, Json.str(m, "MessageObjectId"))
                && visibleTo(m, userId));
        out.sort(NEWEST_MESSAGE_FIRST);
        return out;
    }

    /** MessageContentView for one reader. */
    JsonObject messageView(JsonObject m, String viewerId, int forwardDepth) {
        JsonObject o = Json.copy(m);
        o.remove("DeletedForAll");
        o.remove("DeletedOn");
        String sender = Json.str(m, "UserOrGroupId");
        o.addProperty("IsRead", Json.same(viewerId, sender) ? readByOthers(m) : readBy(m, viewerId));
        o.addProperty("UserOrGroupName", People.fullName(store, sender));
        Json.put(o, "AvatarLocation", People.avatar(store, sender));
        o.addProperty("IsEdited", Json.lngOrNull(m, "ModifiedOn") != null);
        if (Json.member(o, "IsSystemMessage") == null) o.addProperty("IsSystemMessage", false);
        String forwarded = Json.str(m, "ForwardedMessageId");
        if (forwarded != null && forwardDepth < 4) {
            JsonObject f = store.get(Store.MESSAGES, forwarded);
            if (f != null) o.add("ForwardedMessage", messageView(f, viewerId, forwardDepth + 1));
        }
        return o;
    }

    private JsonObject frame(String userId, String requestType) {
        JsonObject f = new JsonObject();
        Json.put(f, "UserId", userId);
        f.addProperty("ContentType", "message");
        f.addProperty("RequestType", requestType);
        return f;
    }

    private void push(String userId, JsonObject frame) {
        ChatSocketServer socket = server.socket();
        if (socket != null) socket.sendTo(userId, frame.toString());
    }

    /** A new message from a participant. Returns the stored row, or null when refused. */
    JsonObject post(String senderId, JsonObject content) {
        if (content == null) throw Http.badRequest("The frame has no Content.");
        String dialogId = Json.str(content, "MessageObjectId");
        JsonObject d = requireDialog(dialogId);
        JsonObject me = participant(dialogId, senderId);
        boolean isPrivate = Json.bool(d, "IsPrivate", false);
        if (me == null || Json.bool(me, "IsKicked", false) || Json.bool(me, "IsBanned", false)
                || (!isPrivate && Json.bool(me, "IsLeft", false))) {
            throw Http.forbidden("The user is not a participant of the dialog.");
        }
        if (isPrivate) {
            for (JsonObject p : participantRows(dialogId)) {
                String other = Json.str(p, "UserOrGroupId");
                if (!Json.same(other, senderId) && People.eitherBlocked(store, senderId, other)) {
                    throw Http.forbidden("One of the users has blocked the other.");
                }
            }
        }
        String id = Json.str(content, "Id");
        if (id != null) {
            JsonObject existing = store.get(Store.MESSAGES, id);
            if (existing != null) {
                // A resend of a message the server already has: confirm it to the sender again.
                if (!Json.same(senderId, Json.str(existing, "UserOrGroupId"))) throw Http.badRequest("Duplicate message id.");
                pushPost(existing, "post", Arrays.asList(senderId));
                return existing;
            }
        }
        JsonObject row = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : content.entrySet()) {
            if (!COMPUTED.contains(e.getKey().toLowerCase()) && !e.getValue().isJsonNull()) row.add(e.getKey(), e.getValue().deepCopy());
        }
        Json.put(row, "MessageObjectId", Json.str(d, "Id"));
        Json.put(row, "UserOrGroupId", senderId);
        if (Json.str(row, "TypeId") == null) Json.put(row, "TypeId", TEXT_TYPE);
        String forwarded = Json.str(row, "ForwardedMessageId");
        if (forwarded != null && store.get(Store.MESSAGES, forwarded) == null) {
            throw Http.notFound("Forwarded message '" + forwarded + "' not found.");
        }
        store.insert(Store.MESSAGES, row);
        Json.put(d, "LastModified", Json.lng(row, "CreatedOn", Store.now()));
        if (isPrivate) {
            // Writing into a private dialog brings back a participant who had deleted it.
            for (JsonObject p : participantRows(dialogId)) Json.put(p, "IsLeft", false);
        }
        pushPost(row, "post", audience(dialogId));
        return row;
    }

    private void pushPost(JsonObject message, String requestType, List<String> to) {
        for (String user : to) {
            if (!visibleTo(message, user)) continue;
            JsonObject f = frame(Json.str(message, "UserOrGroupId"), requestType);
            f.add("Content", messageView(message, user, 1));
            push(user, f);
        }
    }

    /** New text of a message, by its sender. */
    JsonObject edit(String userId, String dialogId, String messageId, String text) {
        JsonObject m = store.get(Store.MESSAGES, messageId);
        if (m == null || Json.bool(m, "DeletedForAll", false)) throw Http.notFound("Message '" + messageId + "' not found.");
        if (dialogId != null && !Json.same(dialogId, Json.str(m, "MessageObjectId"))) {
            throw Http.badRequest("The message is not in that dialog.");
        }
        if (!Json.same(userId, Json.str(m, "UserOrGroupId"))) throw Http.forbidden("Only the sender may edit a message.");
        Json.put(m, "Text", text);
        Json.put(m, "ModifiedOn", Store.now());
        JsonObject d = dialog(Json.str(m, "MessageObjectId"));
        if (d != null) Json.put(d, "LastModified", Store.now());
        pushPost(m, "edit", audience(Json.str(m, "MessageObjectId")));
        return m;
    }

    /**
     * Deletes messages: for everyone when forAll and the user sent them (or owns the group),
     * otherwise only for the user. Returns the ids deleted.
     */
    List<String> delete(String userId, String dialogId, List<String> ids, boolean forAll) {
        JsonObject d = requireDialog(dialogId);
        if (participant(dialogId, userId) == null) throw Http.forbidden("The user is not a participant of the dialog.");
        boolean owner = !Json.bool(d, "IsPrivate", false) && Json.same(userId, Json.str(d, "UserId"));
        List<String> forEveryone = new ArrayList<>();
        List<String> forMe = new ArrayList<>();
        long now = Store.now();
        for (String id : ids) {
            JsonObject m = store.get(Store.MESSAGES, id);
            if (m == null || !Json.same(dialogId, Json.str(m, "MessageObjectId")) || !visibleTo(m, userId)) continue;
            if (forAll && (owner || Json.same(userId, Json.str(m, "UserOrGroupId")))) {
                Json.put(m, "DeletedForAll", true);
                Json.put(m, "DeletedOn", now);
                forEveryone.add(Json.str(m, "Id"));
            } else {
                JsonObject s = state(Json.str(m, "Id"), userId, true);
                Json.put(s, "IsDeleted", true);
                Json.put(s, "DeletedOn", now);
                forMe.add(Json.str(m, "Id"));
            }
        }
        Json.put(d, "LastModified", now);
        if (!forEveryone.isEmpty()) {
            for (String user : audience(dialogId)) push(user, listFrame(userId, "delete", dialogId, forEveryone, true));
        }
        if (!forMe.isEmpty()) push(userId, listFrame(userId, "delete", dialogId, forMe, false));
        List<String> all = new ArrayList<>(forEveryone);
        all.addAll(forMe);
        return all;
    }

    private JsonObject listFrame(String userId, String requestType, String dialogId, List<String> ids, boolean forAll) {
        JsonObject f = frame(userId, requestType);
        JsonObject info = new JsonObject();
        info.addProperty("MessageObjectId", dialogId);
        info.add("MessageContentIds", Json.stringArray(ids));
        info.addProperty("ForAll", forAll);
        f.add("DeleteInfo", info);
        return f;
    }

    /** Marks the dialog's messages from others as read by the user. Returns the ids newly read. */
    List<String> read(String userId, String dialogId) {
        requireDialog(dialogId);
        if (participant(dialogId, userId) == null) throw Http.forbidden("The user is not a participant of the dialog.");
        List<String> ids = new ArrayList<>();
        long now = Store.now();
        for (JsonObject m : visibleMessages(dialogId, userId)) {
            if (Json.same(userId, Json.str(m, "UserOrGroupId")) || readBy(m, userId)) continue;
            JsonObject s = state(Json.str(m, "Id"), userId, true);
            Json.put(s, "IsRead", true);
            Json.put(s, "ReadOn", now);
            ids.add(Json.str(m, "Id"));
        }
        if (!ids.isEmpty()) {
            for (String user : audience(dialogId)) push(user, listFrame(userId, "read", dialogId, ids, false));
        }
        return ids;
    }

    /** Hides every message of the dialog from the user (clear history). */
    int clearHistory(String userId, String dialogId) {
        requireDialog(dialogId);
        if (participant(dialogId, userId) == null) throw Http.forbidden("The user is not a participant of the dialog.");
        long now = Store.now();
        int n = 0;
        for (JsonObject m : visibleMessages(dialogId, userId)) {
            JsonObject s = state(Json.str(m, "Id"), userId, true);
            Json.put(s, "IsDeleted", true);
            Json.put(s, "DeletedOn", now);
            n++;
        }
        return n;
    }

    /** Ids deleted for the user, and ids edited, since a time (seconds). */
    JsonObject changedSince(String userId, String dialogId, long since) {
        JsonArray deleted = new JsonArray();
        JsonArray edited = new JsonArray();
        for (JsonObject m : store.find(Store.MESSAGES, x -> Json.same(dialogId, Json.str(x, "MessageObjectId")))) {
            String id = Json.str(m, "Id");
            JsonObject s = state(id, userId, false);
            boolean gone = Json.bool(m, "DeletedForAll", false) || (s != null && Json.bool(s, "IsDeleted", false));
            if (gone) {
                long when = Json.bool(m, "DeletedForAll", false) ? Json.lng(m, "DeletedOn", 0) : Json.lng(s, "DeletedOn", 0);
                if (when >= since) deleted.add(id);
            } else {
                Long modified = Json.lngOrNull(m, "ModifiedOn");
                if (modified != null && modified >= since) edited.add(id);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Deleted", deleted);
        out.add("Edited", edited);
        return out;
    }
}
