// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.backend.Http.Req;

/**
 * PostApi (/PostWebApiV2/): user walls; CommentLikeApi (/CommentNLikeWebApiV2/): comments and
 * likes of posts and photos; ComplaintApi (/ComplaintWebApi/): complaints about posts and users.
 *
 * <p>Paging by "since": 0 gives the newest items, any other value the items created before it
 * (the app passes the oldest CreatedOn it holds). Lists come newest first.
 */
final class PostRoutes {

    static final String TEXT_TYPE = "35D40AC9-D089-4A48-BEA5-98E88383BAC7";
    static final String PHOTO_TYPE = "8C4FEE7B-53C2-4598-99B0-88D5643FE77B";

    private final BackendServer server;
    private final Store store;

    PostRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        String p = BackendServer.POST + "apiV2/PostUser/";
        server.route("GET", p + "GetPostsForUser", false, this::getPostsForUser);
        server.route("GET", p + "GetPost", false, this::getPost);
        server.route("POST", p + "PublishPostForUser", false, this::publish);
        server.route("PUT", p + "UpdatePostForUser", false, this::update);
        server.route("DELETE", p + "DeletePostForUser", false, this::delete);

        String c = BackendServer.COMMENT_AND_LIKE + "apiV2/";
        server.route("POST", c + "CommentPost/AddNewCommentForPost", false, r -> addComment(r, true));
        server.route("GET", c + "CommentPost/GetCommentByPost", false, r -> comments(r, true));
        server.route("PUT", c + "CommentPost/ModifiedCommentForPost", false, r -> modifyComment(r, true));
        server.route("DELETE", c + "CommentPost/RemoveCommentForPost", false, r -> removeComment(r, true));
        server.route("POST", c + "CommentPhoto/AddNewCommentForPhoto", false, r -> addComment(r, false));
        server.route("GET", c + "CommentPhoto/GetCommentByPhoto", false, r -> comments(r, false));
        server.route("PUT", c + "CommentPhoto/ModifiedCommentForPhoto", false, r -> modifyComment(r, false));
        server.route("DELETE", c + "CommentPhoto/RemoveCommentForPhoto", false, r -> removeComment(r, false));

        server.route("POST", c + "LikeCommentPost/AddLikeForCommentPost", false,
                r -> addLike(r, Store.POST_COMMENT_LIKES, "CommentPostId", Store.POST_COMMENTS));
        server.route("DELETE", c + "LikeCommentPost/RemoveLikeForCommentPost", false,
                r -> removeLike(r, Store.POST_COMMENT_LIKES, "CommentPostId", r.need("commentPostId")));
        server.route("POST", c + "LikeCommentPhoto/AddLikeForCommentPhoto", false,
                r -> addLike(r, Store.PHOTO_COMMENT_LIKES, "CommentPhotoId", Store.PHOTO_COMMENTS));
        server.route("DELETE", c + "LikeCommentPhoto/RemoveLikeForCommentPhoto", false,
                r -> removeLike(r, Store.PHOTO_COMMENT_LIKES, "CommentPhotoId", r.need("commentPhotoId")));
        server.route("POST", c + "LikePost/AddLikeForPost", false,
                r -> addLike(r, Store.POST_LIKES, "PostObjectId", Store.POSTS));
        server.route("DELETE", c + "LikePost/RemoveLikeForPostByRecord", false,
                r -> removeLike(r, Store.POST_LIKES, "PostObjectId", r.need("postObjectId")));
        server.route("POST", c + "LikePhoto/AddLikeForPhoto", false,
                r -> addLike(r, Store.PHOTO_LIKES, "UserOrGroupPhotoId", Store.USER_PHOTOS));
        server.route("DELETE", c + "LikePhoto/RemoveLikeForPhotoByRecord", false,
                r -> removeLike(r, Store.PHOTO_LIKES, "UserOrGroupPhotoId", r.need("userOrGroupPhotoId")));

        String k = BackendServer.COMPLAINT + "apiV2/";
        server.route("POST", k + "ComplaintPost/AddNewComplaintToPost", false, this::complainAboutPost);
        server.route("POST", k + "ComplaintUser/AddNewComplaintToUser", false, this::complainAboutUser);
    }

    // ================================================================== posts

    private JsonObject requirePost(String id) {
        JsonObject p = store.get(Store.POSTS, id);
        if (p == null) throw Http.notFound("Post '" + id + "' not found.");
        return p;
    }

    static int likes(Store s, String table, String key, String id) {
        return s.count(table, l -> Json.same(id, Json.str(l, key)));
    }

    static boolean liked(Store s, String table, String key, String id, String userId) {
        return userId != null && s.first(table, l -> Json.same(id, Json.str(l, key)) && Json.same(userId, Json.str(l, "UserId"))) != null;
    }

    /** The PostObject as viewer sees it. */
    static JsonObject postView(Store s, JsonObject row, String viewerId) {
        JsonObject o = Json.copy(row);
        String author = Json.str(row, "AuthorId");
        String wall = Json.str(row, "UserId");
        o.addProperty("AuthorName", People.fullName(s, author));
        Json.put(o, "AuthorAvatar", People.avatar(s, author));
        o.addProperty("UserName", wall == null ? "" : People.fullName(s, wall));
        Json.put(o, "UserAvatar", wall == null ? null : People.avatar(s, wall));
        String parentId = Json.str(row, "ParentRecordId");
        // Likes of a repost are counted on the record it reposts, where the app puts them.
        String likeTarget = parentId == null ? Json.str(row, "Id") : parentId;
        if (parentId != null) {
            JsonObject parent = s.get(Store.POSTS, parentId);
            Json.put(o, "IsParentDelete", parent == null);
            if (parent != null) {
                String parentAuthor = Json.str(parent, "AuthorId");
                o.addProperty("RepostUserId", parentAuthor);
                o.addProperty("RepostUserFullName", People.fullName(s, parentAuthor));
                Json.put(o, "RepostUserAvatar", People.avatar(s, parentAuthor));
                o.addProperty("RepostCreatedOn", Json.lng(parent, "CreatedOn", 0));
            }
        } else {
            Json.put(o, "IsParentDelete", false);
        }
        o.addProperty("QuantityComments", s.count(Store.POST_COMMENTS, c -> Json.same(Json.str(row, "Id"), Json.str(c, "PostObjectId"))));
        o.addProperty("QuantityLikes", likes(s, Store.POST_LIKES, "PostObjectId", likeTarget));
        o.addProperty("IsLiked", liked(s, Store.POST_LIKES, "PostObjectId", likeTarget, viewerId));
        int reposts = s.count(Store.POSTS, p -> Json.same(likeTarget, Json.str(p, "ParentRecordId")));
        JsonArray contents = Json.arr(o, "PostContents");
        if (contents == null) {
            Json.put(o, "PostContents", new JsonArray());
        } else {
            for (JsonElement e : contents) {
                if (!e.isJsonObject()) continue;
                JsonObject c = e.getAsJsonObject();
                c.addProperty("QuantityReposts", reposts);
                String entity = Json.str(c, "AttachmentEntityId");
                if (PHOTO_TYPE.equalsIgnoreCase(Json.str(c, "TypeId")) && entity != null && s.get(Store.USER_PHOTOS, entity) != null) {
                    c.addProperty("QuantityLikes", likes(s, Store.PHOTO_LIKES, "UserOrGroupPhotoId", entity));
                    c.addProperty("IsLiked", liked(s, Store.PHOTO_LIKES, "UserOrGroupPhotoId", entity, viewerId));
                } else {
                    c.addProperty("QuantityLikes", 0);
                    c.addProperty("IsLiked", false);
                }
            }
        }
        return o;
    }

    private static final String[] POST_FIELDS = {"ParentRecordId", "UserId", "GroupId", "TextContent", "AuthorId", "PostContents"};

    private JsonArray contents(JsonObject body) {
        JsonArray in = Json.arr(body, "PostContents");
        JsonArray out = new JsonArray();
        if (in == null) return out;
        for (JsonElement e : in) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (Json.str(c, "TypeId") == null) throw Http.badRequest("Every post content needs a TypeId.");
            if (Json.str(c, "Attachment") == null) throw Http.badRequest("Every post content needs an Attachment.");
            String id = Json.str(c, "Id");
            if (id == null || id.isEmpty()) Json.put(c, "Id", Store.newId());
            if (Json.lng(c, "CreatedOn", 0) <= 0) Json.put(c, "CreatedOn", Store.now());
            for (String computed : new String[]{"QuantityLikes", "IsLiked", "QuantityReposts"}) Json.remove(c, computed);
            out.add(c);
        }
        return out;
    }

    // POST PublishPostForUser  body PostObject -> PostObject
    private Object publish(Req r) {
        JsonObject body = r.jsonObject();
        String author = Json.str(body, "AuthorId");
        if (author == null) author = r.user();
        r.checkSelf(author);
        String wall = Json.str(body, "UserId");
        if (wall == null) wall = author;
        People.requireUser(store, wall);
        if (!Json.same(wall, author) && People.eitherBlocked(store, wall, author)) {
            throw Http.forbidden("The wall's owner has blocked the author.");
        }
        String parent = Json.str(body, "ParentRecordId");
        if (parent != null) requirePost(parent);
        JsonObject row = new JsonObject();
        for (String f : POST_FIELDS) {
            JsonElement v = Json.member(body, f);
            if (v != null) row.add(f, v.deepCopy());
        }
        Json.put(row, "AuthorId", author);
        Json.put(row, "UserId", wall);
        Json.put(row, "PostContents", contents(body));
        store.insert(Store.POSTS, row);
        Json.put(row, "ModifiedOn", Json.lng(row, "CreatedOn", Store.now()));
        return postView(store, row, r.user());
    }

    // PUT UpdatePostForUser  body PostObject -> PostObject
    private Object update(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject row = requirePost(Json.str(body, "Id"));
        r.checkSelf(Json.str(row, "AuthorId"));
        if (Json.member(body, "TextContent") != null || body.has("TextContent")) {
            Json.put(row, "TextContent", Json.str(body, "TextContent"));
        }
        if (Json.arr(body, "PostContents") != null) Json.put(row, "PostContents", contents(body));
        Json.put(row, "ModifiedOn", Store.now());
        return postView(store, row, r.user());
    }

    // DELETE DeletePostForUser ?postId
    private Object delete(Req r) {
        JsonObject row = requirePost(r.need("postId"));
        String id = Json.str(row, "Id");
        if (!Json.same(r.user(), Json.str(row, "AuthorId")) && !Json.same(r.user(), Json.str(row, "UserId"))) {
            throw Http.forbidden("Only the author or the wall's owner may delete a post.");
        }
        store.delete(Store.POSTS, id);
        for (JsonObject c : store.find(Store.POST_COMMENTS, c -> Json.same(id, Json.str(c, "PostObjectId")))) {
            String cid = Json.str(c, "Id");
            store.deleteWhere(Store.POST_COMMENT_LIKES, l -> Json.same(cid, Json.str(l, "CommentPostId")));
            store.delete(Store.POST_COMMENTS, cid);
        }
        store.deleteWhere(Store.POST_LIKES, l -> Json.same(id, Json.str(l, "PostObjectId")));
        return true;
    }

    // GET GetPostsForUser ?userId (viewer) &currentUserId (wall) &skip&take -> List<PostObject>
    private Object getPostsForUser(Req r) {
        String viewer = r.need("userId");
        String wall = r.has("currentUserId") ? r.q("currentUserId") : viewer;
        List<JsonObject> rows = store.find(Store.POSTS, p -> Json.same(wall, Json.str(p, "UserId")));
        rows.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject p : People.page(rows, r.qi("skip", 0), r.qi("take", 25))) out.add(postView(store, p, r.user()));
        return out;
    }

    // GET GetPost ?userId (viewer) &postId -> PostObject
    private Object getPost(Req r) {
        return postView(store, requirePost(r.need("postId")), r.user());
    }

    // ================================================================== comments

    private String commentTable(boolean post) {
        return post ? Store.POST_COMMENTS : Store.PHOTO_COMMENTS;
    }

    private String targetKey(boolean post) {
        return post ? "PostObjectId" : "UserOrGroupPhotoId";
    }

    private JsonObject commentView(JsonObject row, boolean post, String viewerId) {
        JsonObject o = Json.copy(row);
        String author = Json.str(row, "UserId");
        String id = Json.str(row, "Id");
        o.addProperty("UserName", People.fullName(store, author));
        Json.put(o, "UserAvatar", People.avatar(store, author));
        String likeTable = post ? Store.POST_COMMENT_LIKES : Store.PHOTO_COMMENT_LIKES;
        String likeKey = post ? "CommentPostId" : "CommentPhotoId";
        o.addProperty("QuantityLikes", likes(store, likeTable, likeKey, id));
        o.addProperty("IsLiked", liked(store, likeTable, likeKey, id, viewerId));
        o.addProperty("IsEdited", Json.bool(row, "Edited", false));
        o.remove("Edited");
        // The receiver is the owner of what was commented on.
        String target = Json.str(row, targetKey(post));
        JsonObject owner = post ? store.get(Store.POSTS, target) : store.get(Store.USER_PHOTOS, target);
        String receiver = owner == null ? null : Json.str(owner, post ? "AuthorId" : "UserId");
        Json.put(o, "ReceiverUserId", receiver);
        Json.put(o, "ReceiverUserName", receiver == null ? null : People.fullName(store, receiver));
        return o;
    }

    private static final String[] COMMENT_FIELDS = {"TypeId", "Text", "AttachLocation", "AttachCover", "AttachName",
            "AttachDuration", "AttachSize"};

    private Object addComment(Req r, boolean post) {
        JsonObject body = r.jsonObject();
        String author = Json.str(body, "UserId");
        if (author == null) author = r.user();
        r.checkSelf(author);
        String target = Json.str(body, targetKey(post));
        if (target == null) throw Http.badRequest(targetKey(post) + " is required.");
        if (post) requirePost(target);
        else if (store.get(Store.USER_PHOTOS, target) == null) throw Http.notFound("Photo '" + target + "' not found.");
        JsonObject row = new JsonObject();
        row.addProperty(targetKey(post), target);
        row.addProperty("UserId", author);
        for (String f : COMMENT_FIELDS) {
            JsonElement v = Json.member(body, f);
            if (v != null) row.add(f, v.deepCopy());
        }
        if (Json.str(row, "TypeId") == null) row.addProperty("TypeId", TEXT_TYPE);
        store.insert(commentTable(post), row);
        row.addProperty("ModifiedOn", Json.lng(row, "CreatedOn", Store.now()));
        return commentView(row, post, r.user());
    }

    private Object comments(Req r, boolean post) {
        String target = r.need(post ? "postId" : "userOrGroupPhotoId");
        long since = r.ql("since", 0);
        List<JsonObject> rows = store.find(commentTable(post), c -> Json.same(target, Json.str(c, targetKey(post)))
                && (since <= 0 || Json.lng(c, "CreatedOn", 0) < since));
        rows.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject c : People.page(rows, 0, r.qi("take", Integer.MAX_VALUE))) out.add(commentView(c, post, r.user()));
        return out;
    }

    private Object modifyComment(Req r, boolean post) {
        JsonObject body = r.jsonObject();
        JsonObject row = store.get(commentTable(post), Json.str(body, "Id"));
        if (row == null) throw Http.notFound("Comment not found.");
        r.checkSelf(Json.str(row, "UserId"));
        for (String f : COMMENT_FIELDS) {
            if (Json.member(body, f) != null || body.has(f)) {
                JsonElement v = Json.member(body, f);
                Json.put(row, f, v == null ? null : v.deepCopy());
            }
        }
        Json.put(row, "ModifiedOn", Store.now());
        Json.put(row, "Edited", true);
        return commentView(row, post, r.user());
    }

    private Object removeComment(Req r, boolean post) {
        JsonObject row = store.get(commentTable(post), r.need("commentObjectId"));
        if (row == null) throw Http.notFound("Comment not found.");
        String target = Json.str(row, targetKey(post));
        JsonObject owner = post ? store.get(Store.POSTS, target) : store.get(Store.USER_PHOTOS, target);
        boolean allowed = Json.same(r.user(), Json.str(row, "UserId"))
                || (owner != null && (Json.same(r.user(), Json.str(owner, "UserId")) || Json.same(r.user(), Json.str(owner, "AuthorId"))));
        if (!allowed) throw Http.forbidden("Only the comment's author or the owner may delete it.");
        String id = Json.str(row, "Id");
        store.delete(commentTable(post), id);
        store.deleteWhere(post ? Store.POST_COMMENT_LIKES : Store.PHOTO_COMMENT_LIKES,
                l -> Json.same(id, Json.str(l, post ? "CommentPostId" : "CommentPhotoId")));
        return true;
    }

    // ================================================================== likes

    private Object addLike(Req r, String table, String key, String targetTable) {
        JsonObject body = r.jsonObject();
        String user = Json.str(body, "UserId");
        if (user == null) user = r.user();
        r.checkSelf(user);
        String target = Json.str(body, key);
        if (target == null) throw Http.badRequest(key + " is required.");
        if (store.get(targetTable, target) == null) throw Http.notFound("Nothing to like: '" + target + "' not found.");
        final String liker = user;
        JsonObject row = store.first(table, l -> Json.same(target, Json.str(l, key)) && Json.same(liker, Json.str(l, "UserId")));
        if (row == null) {
            row = new JsonObject();
            row.addProperty(key, target);
            row.addProperty("UserId", user);
            store.insert(table, row);
        }
        return Json.copy(row);
    }

    private Object removeLike(Req r, String table, String key, String target) {
        String user = r.self("userId");
        int n = store.deleteWhere(table, l -> Json.same(target, Json.str(l, key)) && Json.same(user, Json.str(l, "UserId")));
        if (n == 0) throw Http.notFound("Like not found.");
        return true;
    }

    // ================================================================== complaints

    private Object complainAboutPost(Req r) {
        JsonObject body = r.jsonObject();
        String complainant = Json.str(body, "ComplainantId");
        if (complainant == null) complainant = r.user();
        r.checkSelf(complainant);
        if (Json.str(body, "ComplaintTypeId") == null) throw Http.badRequest("ComplaintTypeId is required.");
        requirePost(Json.str(body, "PostId"));
        JsonObject row = body.deepCopy();
        Json.put(row, "ComplainantId", complainant);
        store.insert(Store.POST_COMPLAINTS, row);
        return true;
    }

    private Object complainAboutUser(Req r) {
        JsonObject body = r.jsonObject();
        String complainant = Json.str(body, "ComplainantId");
        if (complainant == null) complainant = r.user();
        r.checkSelf(complainant);
        if (Json.str(body, "ComplaintTypeId") == null) throw Http.badRequest("ComplaintTypeId is required.");
        People.requireUser(store, Json.str(body, "IndictedId"));
        JsonObject row = body.deepCopy();
        Json.put(row, "ComplainantId", complainant);
        store.insert(Store.USER_COMPLAINTS, row);
        return true;
    }
}
