// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the other services need to know about users: names and avatars, friendship and follow
 * relations, blacklists, and the Friend / profile views built from them.
 */
final class People {

    private People() {
    }

    static JsonObject profile(Store s, String userId) {
        return s.profileOf(userId);
    }

    static boolean exists(Store s, String userId) {
        return userId != null && (s.get(Store.ACCOUNTS, userId) != null || s.profileOf(userId) != null);
    }

    static void requireUser(Store s, String userId) {
        if (!exists(s, userId)) throw Http.notFound("User '" + userId + "' not found.");
    }

    static String name(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p == null ? "" : nz(Json.str(p, "Name"));
    }

    static String surname(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p == null ? "" : nz(Json.str(p, "Surname"));
    }

    static String nickname(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p == null ? "" : nz(Json.str(p, "Nickname"));
    }

    /** "Name Surname"; the e-mail when there is no profile yet. */
    static String fullName(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        if (p == null) {
            JsonObject a = userId == null ? null : s.get(Store.ACCOUNTS, userId);
            return a == null ? "" : nz(Json.str(a, "UserName"));
        }
        return (nz(Json.str(p, "Name")) + " " + nz(Json.str(p, "Surname"))).trim();
    }

    static String avatar(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p == null ? null : Json.str(p, "AvatarLocation");
    }

    static boolean deleted(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p != null && Json.bool(p, "IsDeleted", false);
    }

    static long rating(Store s, String userId) {
        JsonObject p = s.profileOf(userId);
        return p == null ? 0 : Json.lng(p, "Rating", 0);
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    // ------------------------------------------------------------------ relations

    static JsonObject friendship(Store s, String a, String b) {
        return s.first(Store.FRIENDS, f ->
                (Json.same(a, Json.str(f, "Friend1_Id")) && Json.same(b, Json.str(f, "Friend2_Id")))
                        || (Json.same(b, Json.str(f, "Friend1_Id")) && Json.same(a, Json.str(f, "Friend2_Id"))));
    }

    static boolean areFriends(Store s, String a, String b) {
        return friendship(s, a, b) != null;
    }

    static List<String> friendsOf(Store s, String userId) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject f : s.rows(Store.FRIENDS)) {
            if (Json.same(userId, Json.str(f, "Friend1_Id"))) out.add(Json.str(f, "Friend2_Id"));
            else if (Json.same(userId, Json.str(f, "Friend2_Id"))) out.add(Json.str(f, "Friend1_Id"));
        }
        return new ArrayList<>(out);
    }

    static List<String> commonFriends(Store s, String a, String b) {
        if (Json.same(a, b)) return new ArrayList<>();
        List<String> fb = friendsOf(s, b);
        List<String> out = new ArrayList<>();
        for (String f : friendsOf(s, a)) {
            for (String g : fb) {
                if (Json.same(f, g)) {
                    out.add(f);
                    break;
                }
            }
        }
        return out;
    }

    /** The follow record from follower to followed (a friend request or a subscription), or null. */
    static JsonObject follow(Store s, String followerId, String followedId) {
        return s.first(Store.FOLLOWERS, f -> Json.same(followerId, Json.str(f, "FollowerId"))
                && Json.same(followedId, Json.str(f, "FollowedId")));
    }

    static boolean blocked(Store s, String initiatorId, String lockedUserId) {
        return s.first(Store.BLACKLIST, b -> Json.same(initiatorId, Json.str(b, "InitiatorId"))
                && Json.same(lockedUserId, Json.str(b, "LockedUserId"))) != null;
    }

    static boolean eitherBlocked(Store s, String a, String b) {
        return blocked(s, a, b) || blocked(s, b, a);
    }

    // ------------------------------------------------------------------ views

    /** The Friend model of a user. */
    static JsonObject friendView(Store s, String userId) {
        JsonObject f = new JsonObject();
        f.addProperty("UserId", userId);
        f.addProperty("UserName", fullName(s, userId));
        f.addProperty("Nickname", nickname(s, userId));
        Json.put(f, "AvatarLocation", avatar(s, userId));
        f.addProperty("IsDeleted", deleted(s, userId));
        f.addProperty("IsOnline", s.isOnline(userId));
        Json.put(f, "LastOnlineDate", s.lastSeen(userId));
        f.addProperty("Rating", rating(s, userId));
        return f;
    }

    static JsonArray friendViews(Store s, List<String> userIds) {
        JsonArray out = new JsonArray();
        for (String id : userIds) out.add(friendView(s, id));
        return out;
    }

    /** A FriendFollower row, with the name, avatar and presence of the other party. */
    static JsonObject followView(Store s, JsonObject row, String otherUserId) {
        JsonObject o = Json.copy(row);
        o.addProperty("UserName", fullName(s, otherUserId));
        Json.put(o, "AvatarLocation", avatar(s, otherUserId));
        o.addProperty("IsDeleted", deleted(s, otherUserId));
        Json.put(o, "LastOnlineDate", s.lastSeen(otherUserId));
        o.addProperty("IsOnline", s.isOnline(otherUserId));
        return o;
    }

    static Comparator<String> byName(Store s) {
        return Comparator.comparing((String id) -> fullName(s, id).toLowerCase()).thenComparing(id -> id);
    }

    /** True when the user's name, surname, nickname or full name contains the text (any case). */
    static boolean matches(Store s, String userId, String text) {
        if (text == null || text.trim().isEmpty()) return true;
        String t = text.trim().toLowerCase();
        return fullName(s, userId).toLowerCase().contains(t)
                || (surname(s, userId) + " " + name(s, userId)).toLowerCase().contains(t)
                || nickname(s, userId).toLowerCase().contains(t);
    }

    static <T> List<T> page(List<T> items, int skip, int take) {
        if (skip < 0) skip = 0;
        if (take < 0) take = 0;
        if (skip >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(skip, (int) Math.min(items.size(), (long) skip + take)));
    }
}
