// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.backend.Http.Req;

/**
 * UserApi (base path /UserNFriendsWebApiV2/): profiles, blacklist, friends and followers; and
 * GeoPositionApi (/GeoPositionWebApiV2/): positions and the "around me" search.
 *
 * <p>Friend model: a friend request or a subscription is one FriendFollower row from follower to
 * followed (IsAdded true while the request waits for an answer). Accepting it makes a FriendObject
 * and drops the row; declining keeps the row with IsAdded false, so the sender stays a
 * subscriber. Removing a friend leaves the removed one subscribed to the remover.
 */
final class UserRoutes {

    /** How far "around me" reaches, in kilometres. */
    static final double AROUND_RADIUS_KM = 50.0;
    /** Rating points the owner of a referral code earns for each user who registers with it. */
    static final int REFERRAL_POINTS = 10;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String REFERRALS = "referrals";

    /** Keys the server owns or computes: an update never takes them from the body. */
    private static final Set<String> PROFILE_PROTECTED = new HashSet<>(Arrays.asList(
            "id", "userid", "createdon", "email", "rating", "referralcode", "isonline", "lastonlinedate",
            "isdeleted", "countryname", "cityname", "relationshipstatusname", "partnername", "partnersurname",
            "userphotos", "uservideos", "userfriends", "quantityuserphoto", "quantityuservideo",
            "quantityallfriends", "quantityfollowers", "quantityposts", "quantitycommonfriends", "isfriend",
            "ismyfollower", "ismyfollowed", "isbanned", "isuserblocked"));

    private final BackendServer server;
    private final Store store;

    UserRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        String p = BackendServer.USER + "apiV2/";
        server.route("GET", p + "UserProfile/GetProfile", false, this::getProfile);
        server.route("GET", p + "UserProfile/GetAnotherProfile", false, this::getAnotherProfile);
        server.route("GET", p + "UserProfile/GetProfileByEmail", false, this::getProfileByEmail);
        server.route("GET", p + "UserProfile/GetUserIdByReferralCode", true, this::getUserIdByReferralCode);
        server.route("GET", p + "UserProfile/IsExistNickname", true, this::isExistNickname);
        server.route("POST", p + "UserProfile/AddNewProfile", false, this::addNewProfile);
        server.route("PUT", p + "UserProfile/UpdateProfile", false, this::updateProfile);
        server.route("PUT", p + "UserProfile/AddRaitingByRefferallCode", false, this::addRatingByReferralCode);

        server.route("POST", p + "UserBlacklist/AddToBlacklist", false, this::addToBlacklist);
        server.route("DELETE", p + "UserBlacklist/RemoveFromBlacklist", false, this::removeFromBlacklist);
        server.route("GET", p + "UserBlacklist/GetAllBlacklistForUsers", false, this::getBlacklist);

        server.route("GET", p + "Friend/GetAllFriendsForUser", false, this::getAllFriends);
        server.route("GET", p + "Friend/GetAllFriendsForUserByUserName", false, this::getAllFriendsByName);
        server.route("GET", p + "Friend/GetCommonFriend", false, this::getCommonFriends);
        server.route("GET", p + "Friend/SearchFriendsByParameter", false, this::searchByParameter);
        server.route("GET", p + "Friend/GetPopularNnewPeople", false, this::popularAndNew);
        server.route("GET", p + "Friend/GetFriendsByArrayUserId", false, this::friendsByIds);
        server.route("DELETE", p + "Friend/DeleteFriend", false, this::deleteFriend);
        server.route("POST", p + "Friend/NewFriendRequest", false, this::newFriendRequest);
        server.route("POST", p + "Friend/ResponseToFriendRequest", false, this::responseToFriendRequest);
        server.route("DELETE", p + "Friend/CancelFriendRequest", false, this::unsubscribe);

        server.route("GET", p + "Follower/GetRequestToFriend", false, this::requestsToFriend);
        server.route("GET", p + "Follower/GetAllSubscriptionsForUsers", false, this::subscriptions);
        server.route("GET", p + "Follower/GetAllSubscribersForUsers", false, this::subscribers);
        server.route("GET", p + "Follower/GetAllFollowForUserByUserName", false, this::followByName);
        server.route("DELETE", p + "Follower/Unsubscribe", false, this::unsubscribe);

        String g = BackendServer.GEO_POSITION + "apiV2/UserGeolocation/";
        server.route("POST", g + "AddGeolocation", false, this::addGeolocation);
        server.route("GET", g + "FindAroundUsers", false, this::findAroundUsers);
    }

    // ================================================================== profiles

    /** Stores a new profile for a user; used by AddNewProfile and by the test API. */
    static JsonObject addProfile(Store store, String userId, JsonObject body) {
        if (store.profileOf(userId) != null) throw Http.badRequest("The user already has a profile.");
        String nickname = Json.str(body, "Nickname");
        if (nickname != null && nicknameTaken(store, nickname, userId)) {
            throw Http.badRequest("Nickname '" + nickname + "' is already taken.");
        }
        JsonObject row = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!PROFILE_PROTECTED.contains(e.getKey().toLowerCase())) row.add(e.getKey(), e.getValue());
        }
        JsonObject account = store.get(Store.ACCOUNTS, userId);
        Json.put(row, "Id", Store.newId());
        Json.put(row, "UserId", userId);
        Json.put(row, "Email", account != null ? Json.str(account, "Email") : Json.str(body, "Email"));
        Json.put(row, "Rating", 0);
        Json.put(row, "ReferralCode", newReferralCode(store));
        Json.put(row, "IsDeleted", false);
        if (Json.member(row, "IsOpenPage") == null) Json.put(row, "IsOpenPage", true);
        normalizeProfileLists(row);
        return store.insert(Store.PROFILES, row);
    }

    private static boolean nicknameTaken(Store store, String nickname, String exceptUserId) {
        return store.first(Store.PROFILES, p -> nickname.equalsIgnoreCase(Json.str(p, "Nickname"))
                && !Json.same(exceptUserId, Json.str(p, "UserId"))) != null;
    }

    private static String newReferralCode(Store store) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            String code = sb.toString();
            if (store.first(Store.PROFILES, p -> code.equalsIgnoreCase(Json.str(p, "ReferralCode"))) == null) return code;
        }
    }

    /** Gives the education, interest and workplace entries ids and the owning profile's id. */
    private static void normalizeProfileLists(JsonObject row) {
        String profileId = Json.str(row, "Id");
        for (String key : new String[]{"UserEducation", "UserInterest", "UserWorkplace"}) {
            JsonArray list = Json.arr(row, key);
            JsonArray out = new JsonArray();
            if (list != null) {
                for (JsonElement e : list) {
                    if (!e.isJsonObject()) continue;
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    String id = Json.str(item, "Id");
                    if (id == null || id.isEmpty()) Json.put(item, "Id", Store.newId());
                    Json.put(item, "UserProfileId", profileId);
                    out.add(item);
                }
            }
            Json.put(row, key, out);
        }
    }

    /** The UserProfile as viewer sees it: the stored fields plus everything computed. */
    static JsonObject profileView(Store s, JsonObject row, String viewerId) {
        JsonObject o = Json.copy(row);
        String userId = Json.str(row, "UserId");
        for (String k : new String[]{"Name", "Surname", "Nickname"}) {
            if (Json.str(o, k) == null) Json.put(o, k, "");
        }
        if (Json.str(o, "Email") == null) {
            JsonObject a = s.get(Store.ACCOUNTS, userId);
            Json.put(o, "Email", a == null ? "" : Json.str(a, "Email"));
        }
        Json.put(o, "CountryName", catalogName(s, Store.COUNTRIES, Json.str(row, "CountryId")));
        Json.put(o, "CityName", catalogName(s, Store.CITIES, Json.str(row, "CityId")));
        Json.put(o, "RelationshipStatusName", catalogName(s, Store.RELATIONSHIP_STATUSES, Json.str(row, "RelationshipStatusId")));
        String partner = Json.str(row, "RelationshipPartnerId");
        if (partner != null && s.profileOf(partner) != null) {
            Json.put(o, "PartnerName", People.name(s, partner));
            Json.put(o, "PartnerSurname", People.surname(s, partner));
        }
        Json.put(o, "IsOnline", s.isOnline(userId));
        Json.put(o, "LastOnlineDate", s.lastSeen(userId));

        // Education entries carry the name of their type.
        JsonArray education = Json.arr(o, "UserEducation");
        if (education != null) {
            for (JsonElement e : education) {
                if (!e.isJsonObject()) continue;
                JsonObject item = e.getAsJsonObject();
                if (Json.str(item, "Name") == null) {
                    Json.put(item, "Name", P(catalogName(s, Store.EDUCATION_TYPES, Json.str(item, "TypeId"))));
                }
                if (Json.str(item, "Description") == null) Json.put(item, "Description", "");
            }
        }
        for (String key : new String[]{"UserEducation", "UserInterest", "UserWorkplace"}) {
            if (Json.arr(o, key) == null) Json.put(o, key, new JsonArray());
        }

        List<JsonObject> photos = s.find(Store.USER_PHOTOS, p -> Json.same(userId, Json.str(p, "UserId")));
        photos.sort(Media.NEWEST_FIRST);
        JsonArray nestedPhotos = new JsonArray();
        for (JsonObject p : People.page(photos, 0, 10)) {
            JsonObject n = new JsonObject();
            n.addProperty("Id", Json.str(p, "Id"));
            Json.put(n, "PhotoLocation", Json.str(p, "PhotoLocation"));
            nestedPhotos.add(n);
        }
        List<JsonObject> videos = s.find(Store.VIDEO_TRACKS, v -> Json.same(userId, Json.str(v, "UserId")));
        videos.sort(Media.NEWEST_FIRST);
        JsonArray nestedVideos = new JsonArray();
        for (JsonObject track : People.page(videos, 0, 10)) {
            JsonObject video = s.get(Store.VIDEOS, Json.str(track, "VideoId"));
            JsonObject n = new JsonObject();
            Json.put(n, "VideoLocation", video == null ? Json.str(track, "Location") : Json.str(video, "Location"));
            Json.put(n, "VideoCover", video == null ? null : Json.str(video, "CoverLocation"));
            JsonObject t = new JsonObject();
            t.addProperty("UserName", People.fullName(s, userId));
            t.addProperty("CreatedOn", Json.lng(track, "CreatedOn", 0));
            Json.put(t, "VideoPlaylistId", Json.str(track, "VideoPlaylistId"));
            JsonArray ts = new JsonArray();
            ts.add(t);
            n.add("UserVideoTracklist", ts);
            nestedVideos.add(n);
        }
        List<String> friends = People.friendsOf(s, userId);
        JsonArray nestedFriends = new JsonArray();
        for (String f : People.page(friends, 0, 10)) {
            JsonObject n = new JsonObject();
            n.addProperty("UserId", f);
            n.addProperty("UserName", People.fullName(s, f));
            Json.put(n, "AvatarLocation", People.avatar(s, f));
            nestedFriends.add(n);
        }
        Json.put(o, "UserPhotos", nestedPhotos);
        Json.put(o, "UserVideos", nestedVideos);
        Json.put(o, "UserFriends", nestedFriends);
        Json.put(o, "QuantityUserPhoto", photos.size());
        Json.put(o, "QuantityUserVideo", videos.size());
        Json.put(o, "QuantityAllFriends", friends.size());
        Json.put(o, "QuantityFollowers", s.count(Store.FOLLOWERS, f -> Json.same(userId, Json.str(f, "FollowedId"))));
        Json.put(o, "QuantityPosts", s.count(Store.POSTS, p -> Json.same(userId, Json.str(p, "UserId"))));
        Json.put(o, "QuantityCommonFriends", viewerId == null ? 0 : People.commonFriends(s, userId, viewerId).size());

        boolean self = Json.same(userId, viewerId);
        Json.put(o, "IsFriend", !self && viewerId != null && People.areFriends(s, userId, viewerId));
        JsonObject theyFollowMe = self || viewerId == null ? null : People.follow(s, userId, viewerId);
        JsonObject iFollowThem = self || viewerId == null ? null : People.follow(s, viewerId, userId);
        if (theyFollowMe != null || iFollowThem != null) {
            Json.put(o, "IsMyFollower", theyFollowMe != null);
            Json.put(o, "IsMyFollowed", iFollowThem != null);
        } else {
            Json.remove(o, "IsMyFollower");
            Json.remove(o, "IsMyFollowed");
        }
        Json.put(o, "IsBanned", !self && viewerId != null && People.blocked(s, userId, viewerId));
        Json.put(o, "IsUserBlocked", !self && viewerId != null && People.blocked(s, viewerId, userId));
        return o;
    }

    private static String P(String v) {
        return v == null ? "" : v;
    }

    static String catalogName(Store s, String table, String id) {
        JsonObject c = id == null ? null : s.get(table, id);
        return c == null ? null : Json.str(c, "Name");
    }

    private JsonObject requireProfile(String userId) {
        JsonObject p = store.profileOf(userId);
        if (p == null) throw Http.notFound("Profile of user '" + userId + "' not found.");
        return p;
    }

    // GET UserProfile/GetProfile ?userId -> UserProfile
    private Object getProfile(Req r) {
        return profileView(store, requireProfile(r.need("userId")), r.user());
    }

    // GET UserProfile/GetAnotherProfile ?userId&myUserId -> UserProfile
    private Object getAnotherProfile(Req r) {
        String viewer = r.has("myUserId") ? r.self("myUserId") : r.user();
        return profileView(store, requireProfile(r.need("userId")), viewer);
    }

    // GET UserProfile/GetProfileByEmail ?email -> UserProfile
    private Object getProfileByEmail(Req r) {
        JsonObject account = store.accountByEmail(r.need("email"));
        if (account == null) throw Http.notFound("No user has that e-mail.");
        return profileView(store, requireProfile(Json.str(account, "Id")), r.user());
    }

    // GET UserProfile/GetUserIdByReferralCode ?referralCode -> String (null when unknown)
    private Object getUserIdByReferralCode(Req r) {
        String code = r.need("referralCode").trim();
        JsonObject p = store.first(Store.PROFILES, x -> code.equalsIgnoreCase(Json.str(x, "ReferralCode")));
        return p == null ? null : Json.str(p, "UserId");
    }

    // GET UserProfile/IsExistNickname ?nickname -> Boolean
    private Object isExistNickname(Req r) {
        String nickname = r.need("nickname").trim();
        return store.first(Store.PROFILES, p -> nickname.equalsIgnoreCase(Json.str(p, "Nickname"))) != null;
    }

    // POST UserProfile/AddNewProfile  body UserProfile -> UserProfile
    private Object addNewProfile(Req r) {
        JsonObject body = r.jsonObject();
        String userId = Json.str(body, "UserId");
        if (userId == null) userId = r.user();
        r.checkSelf(userId);
        return profileView(store, addProfile(store, userId, body), r.user());
    }

    // PUT UserProfile/UpdateProfile  body UserProfile -> UserProfile
    private Object updateProfile(Req r) {
        JsonObject body = r.jsonObject();
        String userId = Json.str(body, "UserId");
        if (userId == null) userId = r.user();
        r.checkSelf(userId);
        JsonObject row = requireProfile(userId);
        String nickname = Json.str(body, "Nickname");
        if (nickname != null && nicknameTaken(store, nickname, userId)) {
            throw Http.badRequest("Nickname '" + nickname + "' is already taken.");
        }
        for (java.util.Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (PROFILE_PROTECTED.contains(e.getKey().toLowerCase())) continue;
            Json.put(row, e.getKey(), e.getValue().isJsonNull() ? null : e.getValue());
        }
        normalizeProfileLists(row);
        return profileView(store, row, r.user());
    }

    // PUT UserProfile/AddRaitingByRefferallCode ?userId&ownerReferralCodeUserId -> body
    private Object addRatingByReferralCode(Req r) {
        String userId = r.self("userId");
        String ownerId = r.need("ownerReferralCodeUserId");
        if (Json.same(userId, ownerId)) throw Http.badRequest("A user cannot use their own referral code.");
        JsonObject owner = requireProfile(ownerId);
        if (store.first(REFERRALS, x -> Json.same(userId, Json.str(x, "UserId"))) != null) {
            throw Http.badRequest("The user has already used a referral code.");
        }
        JsonObject ref = new JsonObject();
        ref.addProperty("UserId", userId);
        ref.addProperty("OwnerUserId", ownerId);
        ref.addProperty("Points", REFERRAL_POINTS);
        store.insert(REFERRALS, ref);
        Json.put(owner, "Rating", Json.lng(owner, "Rating", 0) + REFERRAL_POINTS);
        return Json.copy(ref);
    }

    // ================================================================== blacklist

    // POST UserBlacklist/AddToBlacklist ?initiatorId&lockedUserId -> UserBlacklist
    private Object addToBlacklist(Req r) {
        String initiator = r.self("initiatorId");
        String locked = r.need("lockedUserId");
        if (Json.same(initiator, locked)) throw Http.badRequest("A user cannot block themselves.");
        People.requireUser(store, locked);
        JsonObject row = store.first(Store.BLACKLIST, b -> Json.same(initiator, Json.str(b, "InitiatorId"))
                && Json.same(locked, Json.str(b, "LockedUserId")));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("InitiatorId", initiator);
            row.addProperty("LockedUserId", locked);
            store.insert(Store.BLACKLIST, row);
            // Blocking ends friendship and follow relations both ways.
            JsonObject f = People.friendship(store, initiator, locked);
            if (f != null) store.delete(Store.FRIENDS, Json.str(f, "Id"));
            store.deleteWhere(Store.FOLLOWERS, x ->
                    (Json.same(initiator, Json.str(x, "FollowerId")) && Json.same(locked, Json.str(x, "FollowedId")))
                            || (Json.same(locked, Json.str(x, "FollowerId")) && Json.same(initiator, Json.str(x, "FollowedId"))));
        }
        return Json.copy(row);
    }

    // DELETE UserBlacklist/RemoveFromBlacklist ?initiatorId&lockedUserId
    private Object removeFromBlacklist(Req r) {
        String initiator = r.self("initiatorId");
        String locked = r.need("lockedUserId");
        int n = store.deleteWhere(Store.BLACKLIST, b -> Json.same(initiator, Json.str(b, "InitiatorId"))
                && Json.same(locked, Json.str(b, "LockedUserId")));
        if (n == 0) throw Http.notFound("The user is not blocked.");
        return true;
    }

    // GET UserBlacklist/GetAllBlacklistForUsers ?userId -> List<UserBlacklist>
    private Object getBlacklist(Req r) {
        String userId = r.self("userId");
        List<JsonObject> rows = store.find(Store.BLACKLIST, b -> Json.same(userId, Json.str(b, "InitiatorId")));
        JsonArray out = new JsonArray();
        for (JsonObject b : rows) out.add(Json.copy(b));
        return out;
    }

    // ================================================================== friends

    private List<String> friendIds(String userId, boolean onlyOnline, String search) {
        List<String> ids = new ArrayList<>();
        for (String f : People.friendsOf(store, userId)) {
            if (onlyOnline && !store.isOnline(f)) continue;
            if (!People.matches(store, f, search)) continue;
            ids.add(f);
        }
        ids.sort(People.byName(store));
        return ids;
    }

    // GET Friend/GetAllFriendsForUser ?userId[&take[&skip[&onlyOnline]]] -> List<Friend>
    private Object getAllFriends(Req r) {
        List<String> ids = friendIds(r.need("userId"), r.qb("onlyOnline", false), null);
        return People.friendViews(store, People.page(ids, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE)));
    }

    // GET Friend/GetAllFriendsForUserByUserName ?userId&searchString&skip&take[&onlyOnline] -> List<Friend>
    private Object getAllFriendsByName(Req r) {
        List<String> ids = friendIds(r.need("userId"), r.qb("onlyOnline", false), r.q("searchString"));
        return People.friendViews(store, People.page(ids, r.qi("skip", 0), r.qi("take", 25)));
    }

    // GET Friend/GetCommonFriend ?userId&myUserId&skip&take -> List<Friend>
    private Object getCommonFriends(Req r) {
        List<String> ids = People.commonFriends(store, r.need("userId"), r.need("myUserId"));
        ids.sort(People.byName(store));
        return People.friendViews(store, People.page(ids, r.qi("skip", 0), r.qi("take", 25)));
    }

    /** Everyone with a profile but the caller and deleted users. */
    private List<String> people(String exceptUserId) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : store.rows(Store.PROFILES)) {
            String id = Json.str(p, "UserId");
            if (Json.same(id, exceptUserId) || Json.bool(p, "IsDeleted", false)) continue;
            out.add(id);
        }
        return out;
    }

    // GET Friend/SearchFriendsByParameter ?name&surname&countryId&cityId&genderId&ageFrom&ageTo&statusRelationId&skip&take
    private Object searchByParameter(Req r) {
        String name = r.q("name");
        String surname = r.q("surname");
        String countryId = r.q("countryId");
        String cityId = r.q("cityId");
        String genderId = r.q("genderId");
        Integer ageFrom = r.qiOrNull("ageFrom");
        Integer ageTo = r.qiOrNull("ageTo");
        String status = r.q("statusRelationId");
        List<String> out = new ArrayList<>();
        for (String id : people(r.user())) {
            JsonObject p = store.profileOf(id);
            if (!contains(Json.str(p, "Name"), name)) continue;
            if (!contains(Json.str(p, "Surname"), surname)) continue;
            if (!sameOrAny(Json.str(p, "CountryId"), countryId)) continue;
            if (!sameOrAny(Json.str(p, "CityId"), cityId)) continue;
            if (!sameOrAny(Json.str(p, "GenderId"), genderId)) continue;
            if (!sameOrAny(Json.str(p, "RelationshipStatusId"), status)) continue;
            if (ageFrom != null || ageTo != null) {
                Integer age = age(Json.lngOrNull(p, "Birthday"));
                if (age == null) continue;
                if (ageFrom != null && age < ageFrom) continue;
                if (ageTo != null && age > ageTo) continue;
            }
            out.add(id);
        }
        out.sort(People.byName(store));
        return People.friendViews(store, People.page(out, r.qi("skip", 0), r.qi("take", 25)));
    }

    private static boolean contains(String value, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        return value != null && value.toLowerCase().contains(wanted.trim().toLowerCase());
    }

    private static boolean sameOrAny(String value, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        return Json.same(value, wanted.trim());
    }

    /** Whole years since a birthday given in epoch seconds. */
    static Integer age(Long birthday) {
        if (birthday == null) return null;
        LocalDate born = java.time.Instant.ofEpochSecond(birthday).atZone(ZoneOffset.UTC).toLocalDate();
        return java.time.Period.between(born, LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    // GET Friend/GetPopularNnewPeople ?skip&take -> PopularNnewPeople
    private Object popularAndNew(Req r) {
        int skip = r.qi("skip", 0);
        int take = r.qi("take", 25);
        List<String> popular = people(r.user());
        popular.sort(Comparator.comparingLong((String id) -> -People.rating(store, id))
                .thenComparingInt(id -> -People.friendsOf(store, id).size())
                .thenComparing(People.byName(store)));
        List<String> fresh = people(r.user());
        fresh.sort(Comparator.comparingLong((String id) -> -Json.lng(store.profileOf(id), "CreatedOn", 0))
                .thenComparing(People.byName(store)));
        JsonObject out = new JsonObject();
        out.add("PopularPerson", People.friendViews(store, People.page(popular, skip, take)));
        out.add("NewPerson", People.friendViews(store, People.page(fresh, skip, take)));
        return out;
    }

    // GET Friend/GetFriendsByArrayUserId ?usersId[]=.. -> List<Friend>
    private Object friendsByIds(Req r) {
        List<String> ids = new ArrayList<>();
        for (String id : r.qs("usersId[]")) {
            if (People.exists(store, id)) ids.add(id);
        }
        return People.friendViews(store, ids);
    }

    // DELETE Friend/DeleteFriend ?initiatorId&removingUserId -> FriendFollower
    private Object deleteFriend(Req r) {
        String initiator = r.self("initiatorId");
        String removing = r.need("removingUserId");
        JsonObject f = People.friendship(store, initiator, removing);
        if (f == null) throw Http.notFound("The users are not friends.");
        store.delete(Store.FRIENDS, Json.str(f, "Id"));
        // The removed friend stays subscribed to the remover.
        JsonObject follow = People.follow(store, removing, initiator);
        if (follow == null) {
            follow = new JsonObject();
            follow.addProperty("FollowerId", removing);
            follow.addProperty("FollowedId", initiator);
            follow.addProperty("IsAdded", false);
            store.insert(Store.FOLLOWERS, follow);
        }
        return People.followView(store, follow, removing);
    }

    // POST Friend/NewFriendRequest ?senderId&recipientId -> FriendFollower
    private Object newFriendRequest(Req r) {
        String sender = r.self("senderId");
        String recipient = r.need("recipientId");
        if (Json.same(sender, recipient)) throw Http.badRequest("A user cannot befriend themselves.");
        People.requireUser(store, recipient);
        if (People.eitherBlocked(store, sender, recipient)) throw Http.forbidden("One of the users has blocked the other.");
        if (People.areFriends(store, sender, recipient)) throw Http.badRequest("The users are already friends.");
        JsonObject row = People.follow(store, sender, recipient);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("FollowerId", sender);
            row.addProperty("FollowedId", recipient);
            row.addProperty("IsAdded", true);
            store.insert(Store.FOLLOWERS, row);
        } else {
            Json.put(row, "IsAdded", true);
        }
        return People.followView(store, row, recipient);
    }

    // POST Friend/ResponseToFriendRequest ?friendFollowerRecordId&resultAnswer -> FriendObject | FriendFollower
    private Object responseToFriendRequest(Req r) {
        JsonObject row = store.get(Store.FOLLOWERS, r.need("friendFollowerRecordId"));
        if (row == null) throw Http.notFound("Friend request not found.");
        String follower = Json.str(row, "FollowerId");
        String followed = Json.str(row, "FollowedId");
        r.checkSelf(followed);
        if (r.qb("resultAnswer", false)) {
            store.delete(Store.FOLLOWERS, Json.str(row, "Id"));
            // A request the other way is answered by the friendship too.
            store.deleteWhere(Store.FOLLOWERS, x -> Json.same(followed, Json.str(x, "FollowerId"))
                    && Json.same(follower, Json.str(x, "FollowedId")));
            JsonObject friendship = People.friendship(store, follower, followed);
            if (friendship == null) {
                friendship = new JsonObject();
                friendship.addProperty("Friend1_Id", followed);
                friendship.addProperty("Friend2_Id", follower);
                friendship.addProperty("IsLocked", false);
                store.insert(Store.FRIENDS, friendship);
            }
            return Json.copy(friendship);
        }
        Json.put(row, "IsAdded", false);
        return People.followView(store, row, follower);
    }

    // DELETE Follower/Unsubscribe (and Friend/CancelFriendRequest) ?followerId&followedId
    private Object unsubscribe(Req r) {
        String follower = r.need("followerId");
        String followed = r.need("followedId");
        // The follower stops following; the followed one may also drop a follower.
        if (!Json.same(r.user(), follower) && !Json.same(r.user(), followed)) {
            throw Http.forbidden("Only the two users may end a subscription.");
        }
        int n = store.deleteWhere(Store.FOLLOWERS, x -> Json.same(follower, Json.str(x, "FollowerId"))
                && Json.same(followed, Json.str(x, "FollowedId")));
        if (n == 0) throw Http.notFound("Subscription not found.");
        return true;
    }

    // ================================================================== followers

    private JsonArray followViews(List<JsonObject> rows, boolean otherIsFollower) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(People.followView(store, row, Json.str(row, otherIsFollower ? "FollowerId" : "FollowedId")));
        }
        return out;
    }

    private static final Comparator<JsonObject> NEWEST = Media.NEWEST_FIRST;

    // GET Follower/GetRequestToFriend ?userId&take&skip -> List<FriendFollower>
    private Object requestsToFriend(Req r) {
        String userId = r.self("userId");
        List<JsonObject> rows = store.find(Store.FOLLOWERS, x -> Json.same(userId, Json.str(x, "FollowedId"))
                && Json.bool(x, "IsAdded", true));
        rows.sort(NEWEST);
        return followViews(People.page(rows, r.qi("skip", 0), r.qi("take", 25)), true);
    }

    private List<JsonObject> subscriptionsOf(String userId, String search) {
        List<JsonObject> rows = store.find(Store.FOLLOWERS, x -> Json.same(userId, Json.str(x, "FollowerId"))
                && People.matches(store, Json.str(x, "FollowedId"), search));
        rows.sort(NEWEST);
        return rows;
    }

    private List<JsonObject> subscribersOf(String userId, String search) {
        List<JsonObject> rows = store.find(Store.FOLLOWERS, x -> Json.same(userId, Json.str(x, "FollowedId"))
                && People.matches(store, Json.str(x, "FollowerId"), search));
        rows.sort(NEWEST);
        return rows;
    }

    // GET Follower/GetAllSubscriptionsForUsers ?userId[&skip][&take] -> List<FriendFollower>
    private Object subscriptions(Req r) {
        List<JsonObject> rows = subscriptionsOf(r.need("userId"), null);
        return followViews(People.page(rows, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE)), false);
    }

    // GET Follower/GetAllSubscribersForUsers ?userId[&skip][&take] -> List<FriendFollower>
    private Object subscribers(Req r) {
        List<JsonObject> rows = subscribersOf(r.need("userId"), null);
        return followViews(People.page(rows, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE)), true);
    }

    // GET Follower/GetAllFollowForUserByUserName ?onlyFollower&userId&searchString&skip&take
    private Object followByName(Req r) {
        boolean onlyFollower = r.qb("onlyFollower", false);
        String userId = r.need("userId");
        String search = r.q("searchString");
        List<JsonObject> rows = onlyFollower ? subscribersOf(userId, search) : subscriptionsOf(userId, search);
        return followViews(People.page(rows, r.qi("skip", 0), r.qi("take", 25)), onlyFollower);
    }

    // ================================================================== geo positions

    static JsonObject putGeo(Store store, String userId, double latitude, double longitude) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw Http.badRequest("Latitude or longitude out of range.");
        }
        store.deleteWhere(Store.GEO, g -> Json.same(userId, Json.str(g, "UserId")));
        JsonObject row = new JsonObject();
        row.addProperty("UserId", userId);
        row.addProperty("Latitude", latitude);
        row.addProperty("Longitude", longitude);
        row.addProperty("CreatedOn", Store.now());
        return store.insert(Store.GEO, row);
    }

    /** Great-circle distance in kilometres. */
    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0088;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    // POST UserGeolocation/AddGeolocation  body UserGeoPosition -> UserGeoPosition
    private Object addGeolocation(Req r) {
        JsonObject body = r.jsonObject();
        String userId = Json.str(body, "UserId");
        if (userId == null) userId = r.user();
        r.checkSelf(userId);
        if (Json.member(body, "Latitude") == null || Json.member(body, "Longitude") == null) {
            throw Http.badRequest("Latitude and Longitude are required.");
        }
        return Json.copy(putGeo(store, userId, Json.dbl(body, "Latitude", 0), Json.dbl(body, "Longitude", 0)));
    }

    // GET UserGeolocation/FindAroundUsers ?userId[&skip&take] -> List<UserFriendAround>
    private Object findAroundUsers(Req r) {
        String userId = r.self("userId");
        JsonObject me = store.first(Store.GEO, g -> Json.same(userId, Json.str(g, "UserId")));
        JsonArray out = new JsonArray();
        if (me == null) return out;
        double lat = Json.dbl(me, "Latitude", 0);
        double lon = Json.dbl(me, "Longitude", 0);
        List<JsonObject> around = new ArrayList<>();
        for (JsonObject g : store.rows(Store.GEO)) {
            String other = Json.str(g, "UserId");
            if (Json.same(other, userId) || People.deleted(store, other)) continue;
            if (People.eitherBlocked(store, userId, other)) continue;
            double d = haversineKm(lat, lon, Json.dbl(g, "Latitude", 0), Json.dbl(g, "Longitude", 0));
            if (d > AROUND_RADIUS_KM) continue;
            JsonObject a = new JsonObject();
            a.addProperty("UserName", People.fullName(store, other));
            a.addProperty("UserId", other);
            Json.put(a, "AvatarLocation", People.avatar(store, other));
            a.addProperty("DistanceForUser", Math.round(d * 1000.0) / 1000.0);
            a.addProperty("LastUpdateLocation", Json.lng(g, "CreatedOn", 0));
            a.addProperty("IsOnline", store.isOnline(other));
            a.addProperty("IsDeleted", false);
            Json.put(a, "LastOnlineDate", store.lastSeen(other));
            a.addProperty("Rating", People.rating(store, other));
            around.add(a);
        }
        around.sort(Comparator.comparingDouble(a -> Json.dbl(a, "DistanceForUser", 0)));
        for (JsonObject a : People.page(around, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE))) out.add(a);
        return out;
    }
}
