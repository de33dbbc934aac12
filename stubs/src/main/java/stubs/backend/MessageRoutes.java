// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import stubs.backend.Http.Req;

/**
 * MessageApi (/SocialMessagesApi2/): dialogs, participants and message history. Sending, editing,
 * deleting and reading messages go over the websocket (ChatSocketServer); both share Messaging.
 */
final class MessageRoutes {

    private final BackendServer server;
    private final Store store;
    private final Messaging messaging;

    MessageRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
        this.messaging = server.messaging();
    }

    void register() {
        String p = BackendServer.MESSAGE + "apiV2/";
        server.route("POST", p + "MessageObjects/PostMessageObject", false, this::postMessageObject);
        server.route("GET", p + "MessageObjects/GetMessageObjects", false, this::getMessageObjects);
        server.route("GET", p + "MessageObjects/GetMessageObject", false, this::getMessageObject);
        server.route("PUT", p + "MessageObjects/UpdateMessageObject", false, this::updateMessageObject);
        server.route("PUT", p + "MessageObjects/MessageObjectSetIsDeleted", false, this::setIsDeleted);
        server.route("PUT", p + "MessageObjects/ClearMessageObjectHistory", false, this::clearHistory);
        server.route("PUT", p + "MessageParticipants/UpdateMessageParticipantIsLeft", false, this::updateIsLeft);
        server.route("GET", p + "MessageContents/GetMessagesByMessageObjectId", false, this::getMessages);
        server.route("GET", p + "MessageContents/GetChangedMessageContents", false, this::getChanged);
        server.route("GET", p + "MessageContents/GetEditedMessageContents", false, this::getEdited);
        server.route("GET", p + "MessageContents/GetUnreadMessagesCount", false, this::unreadCount);
    }

    /** The dialog, checking that the user takes part in it. */
    private JsonObject dialogFor(String dialogId, String userId) {
        JsonObject d = messaging.requireDialog(dialogId);
        if (messaging.participant(Json.str(d, "Id"), userId) == null) {
            throw Http.forbidden("The user is not a participant of the dialog.");
        }
        return d;
    }

    // POST MessageObjects/PostMessageObject ?userId&isGroup  body MessageObjectPost -> MessageObject
    private Object postMessageObject(Req r) {
        String userId = r.self("userId");
        JsonObject body = r.jsonObject();
        JsonObject d = messaging.createDialog(userId, body);
        return messaging.dialogView(d, userId);
    }

    // GET MessageObjects/GetMessageObjects ?userOrGroupId[&skip][&take] -> List<MessageObjectView>
    private Object getMessageObjects(Req r) {
        String userId = r.self("userOrGroupId");
        List<JsonObject> dialogs = store.find(Store.DIALOGS, d -> {
            if (Json.bool(d, "IsDeleted", false)) return false;
            JsonObject p = messaging.participant(Json.str(d, "Id"), userId);
            return p != null && (!Json.bool(p, "IsLeft", false) || Json.bool(p, "IsKicked", false));
        });
        dialogs.sort(Comparator.comparingLong((JsonObject d) -> -Json.lng(d, "LastModified", Json.lng(d, "CreatedOn", 0)))
                .thenComparing(d -> Json.str(d, "Id")));
        JsonArray out = new JsonArray();
        for (JsonObject d : People.page(dialogs, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE))) {
            out.add(messaging.dialogView(d, userId));
        }
        return out;
    }

    // GET MessageObjects/GetMessageObject/ ?userOrGroupId&messageObjectId -> MessageObjectView
    private Object getMessageObject(Req r) {
        String userId = r.self("userOrGroupId");
        return messaging.dialogView(dialogFor(r.need("messageObjectId"), userId), userId);
    }

    // PUT MessageObjects/UpdateMessageObject ?messageObjectId&userId&name[&pictureUrl][&deleteParticipants[]]
    //     body: JSON array of {UserOrGroupId, IsGroup} to add -> MessageObjectView
    private Object updateMessageObject(Req r) {
        String userId = r.self("userId");
        JsonObject d = dialogFor(r.need("messageObjectId"), userId);
        String dialogId = Json.str(d, "Id");
        if (Json.bool(d, "IsPrivate", false)) throw Http.badRequest("A private dialog cannot be edited.");
        if (!Json.same(userId, Json.str(d, "UserId"))) throw Http.forbidden("Only the creator may edit the dialog.");
        String name = r.q("name");
        if (name != null) {
            if (name.trim().isEmpty()) throw Http.badRequest("A group dialog needs a name.");
            Json.put(d, "Name", name);
        }
        if (r.has("pictureUrl")) Json.put(d, "Picture", r.q("pictureUrl"));
        if (r.body.length > 0) {
            JsonElement body = r.json();
            JsonArray added = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) added.add(body);
            for (JsonElement e : added) {
                String u = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "UserOrGroupId") : null;
                if (u == null) continue;
                People.requireUser(store, u);
                messaging.addParticipant(dialogId, u, e.isJsonObject() && Json.bool(e.getAsJsonObject(), "IsGroup", false));
            }
        }
        for (String participantId : r.qs("deleteParticipants[]")) {
            JsonObject p = store.get(Store.PARTICIPANTS, participantId);
            if (p == null) p = messaging.participant(dialogId, participantId); // a user id works too
            if (p == null || !Json.same(dialogId, Json.str(p, "MessageObjectId"))) continue;
            if (Json.same(userId, Json.str(p, "UserOrGroupId"))) continue; // the creator stays
            Json.put(p, "IsLeft", true);
            Json.put(p, "IsKicked", true);
        }
        Json.put(d, "LastModified", Store.now());
        return messaging.dialogView(d, userId);
    }

    // PUT MessageObjects/MessageObjectSetIsDeleted ?messageObjectId&userOrGroupId
    private Object setIsDeleted(Req r) {
        String userId = r.self("userOrGroupId");
        JsonObject d = dialogFor(r.need("messageObjectId"), userId);
        if (!Json.same(userId, Json.str(d, "UserId"))) throw Http.forbidden("Only the creator may delete the dialog.");
        Json.put(d, "IsDeleted", true);
        Json.put(d, "LastModified", Store.now());
        return true;
    }

    // PUT MessageObjects/ClearMessageObjectHistory ?messageObjectId&userOrGroupId
    private Object clearHistory(Req r) {
        String userId = r.self("userOrGroupId");
        return messaging.clearHistory(userId, r.need("messageObjectId"));
    }

    // PUT MessageParticipants/UpdateMessageParticipantIsLeft ?messageObjectId&participantId&userId&left -> MessageParticipant
    private Object updateIsLeft(Req r) {
        String userId = r.self("userId");
        String dialogId = r.need("messageObjectId");
        JsonObject d = dialogFor(dialogId, userId);
        String participantId = r.need("participantId");
        JsonObject p = store.get(Store.PARTICIPANTS, participantId);
        if (p == null) p = messaging.participant(dialogId, participantId);
        if (p == null || !Json.same(Json.str(d, "Id"), Json.str(p, "MessageObjectId"))) {
            throw Http.notFound("Participant '" + participantId + "' not found.");
        }
        boolean own = Json.same(userId, Json.str(p, "UserOrGroupId"));
        boolean creator = !Json.bool(d, "IsPrivate", false) && Json.same(userId, Json.str(d, "UserId"));
        if (!own && !creator) throw Http.forbidden("A user may only leave for themselves.");
        Json.put(p, "IsLeft", r.qb("left", true));
        if (!r.qb("left", true)) Json.put(p, "IsKicked", false);
        Json.put(d, "LastModified", Store.now());
        return messaging.participantView(p);
    }

    // GET MessageContents/GetMessagesByMessageObjectId ?messageObjectId&userOrGroupId[&lastMsgContent]&take
    private Object getMessages(Req r) {
        String userId = r.self("userOrGroupId");
        JsonObject d = dialogFor(r.need("messageObjectId"), userId);
        List<JsonObject> messages = messaging.visibleMessages(Json.str(d, "Id"), userId);
        String last = r.q("lastMsgContent");
        if (last != null && !last.isEmpty()) {
            JsonObject lastRow = store.get(Store.MESSAGES, last);
            if (lastRow == null) throw Http.notFound("Message '" + last + "' not found.");
            int i = 0;
            while (i < messages.size() && Messaging.NEWEST_MESSAGE_FIRST.compare(messages.get(i), lastRow) <= 0) i++;
            messages = messages.subList(i, messages.size());
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : People.page(messages, 0, r.qi("take", Integer.MAX_VALUE))) {
            out.add(messaging.messageView(m, userId, 1));
        }
        return out;
    }

    // GET MessageContents/GetChangedMessageContents ?messageObjectId&userOrGroupId&sinceDate -> ChangedMessageResponse
    private Object getChanged(Req r) {
        String userId = r.self("userOrGroupId");
        JsonObject d = dialogFor(r.need("messageObjectId"), userId);
        return messaging.changedSince(userId, Json.str(d, "Id"), r.ql("sinceDate", 0));
    }

    // GET MessageContents/GetEditedMessageContents ?messageObjectId&userOrGroupId&sinceDate -> List<MessageContentView>
    private Object getEdited(Req r) {
        String userId = r.self("userOrGroupId");
        JsonObject d = dialogFor(r.need("messageObjectId"), userId);
        long since = r.ql("sinceDate", 0);
        JsonArray out = new JsonArray();
        for (JsonObject m : messaging.visibleMessages(Json.str(d, "Id"), userId)) {
            Long modified = Json.lngOrNull(m, "ModifiedOn");
            if (modified != null && modified >= since) out.add(messaging.messageView(m, userId, 1));
        }
        return out;
    }

    // GET MessageContents/GetUnreadMessagesCount ?userOrGroupId -> Integer
    private Object unreadCount(Req r) {
        String userId = r.self("userOrGroupId");
        int n = 0;
        for (JsonObject d : store.rows(Store.DIALOGS)) {
            if (Json.bool(d, "IsDeleted", false) || !Messaging.active(messaging.participant(Json.str(d, "Id"), userId))) continue;
            n += Json.lng(messaging.dialogView(d, userId), "UnreadMsgsQuantity", 0);
        }
        return n;
    }
}
