// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Shared by the photo, video and music services: orderings, default containers and views. */
final class Media {

    private Media() {
    }

    /** Newest first by CreatedOn, then by Id so the order is stable. */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparingLong((JsonObject o) -> -Json.lng(o, "CreatedOn", 0))
            .thenComparing(o -> String.valueOf(Json.str(o, "Id")));

    /** Rows created before since (seconds), or all rows when since is 0 or less. */
    static boolean before(JsonObject o, long since) {
        return since <= 0 || Json.lng(o, "CreatedOn", 0) < since;
    }

    // ------------------------------------------------------------------ photos

    /** The user's default album (the uploads of posts, avatars and chats), made on first use. */
    static JsonObject defaultAlbum(Store s, String userId) {
        JsonObject a = s.first(Store.ALBUMS, x -> Json.same(userId, Json.str(x, "UserId")) && Json.bool(x, "IsDefault", false));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("Name", "Uploaded photos");
            a.addProperty("UserId", userId);
            a.addProperty("Description", "");
            a.addProperty("IsDefault", true);
            s.insert(Store.ALBUMS, a);
        }
        return a;
    }

    static JsonObject photoView(JsonObject photo) {
        JsonObject o = Json.copy(photo);
        if (Json.str(o, "Name") == null) o.addProperty("Name", "");
        if (Json.member(o, "QuantityComplaint") == null) o.addProperty("QuantityComplaint", 0);
        return o;
    }

    /** The Photo rows behind the newest user photos of a list (the preview of an album). */
    static JsonArray previews(Store s, List<JsonObject> userPhotos, int max) {
        JsonArray out = new JsonArray();
        for (JsonObject up : People.page(userPhotos, 0, max)) {
            JsonObject photo = s.get(Store.PHOTOS, Json.str(up, "PhotoId"));
            if (photo != null) out.add(photoView(photo));
        }
        return out;
    }

    static List<JsonObject> albumPhotos(Store s, String albumId) {
        List<JsonObject> list = s.find(Store.USER_PHOTOS, p -> Json.same(albumId, Json.str(p, "PhotoalbumId")));
        list.sort(NEWEST_FIRST);
        return list;
    }

    static JsonObject albumView(Store s, JsonObject album) {
        JsonObject o = Json.copy(album);
        List<JsonObject> photos = albumPhotos(s, Json.str(album, "Id"));
        o.addProperty("QuantityPhoto", photos.size());
        o.add("PhotosLocation", previews(s, photos, 4));
        return o;
    }

    static JsonObject userPhotoView(Store s, JsonObject userPhoto, String viewerId) {
        JsonObject o = Json.copy(userPhoto);
        String id = Json.str(userPhoto, "Id");
        o.addProperty("UserName", People.fullName(s, Json.str(userPhoto, "UserId")));
        if (Json.str(o, "PhotoLocation") == null) {
            JsonObject photo = s.get(Store.PHOTOS, Json.str(userPhoto, "PhotoId"));
            Json.put(o, "PhotoLocation", photo == null ? "" : Json.str(photo, "Location"));
        }
        if (Json.str(o, "SourcePhotoComplaint") == null) Json.put(o, "SourcePhotoComplaint", P(Json.str(userPhoto, "PhotoId")));
        o.addProperty("QuantityLikes", PostRoutes.likes(s, Store.PHOTO_LIKES, "UserOrGroupPhotoId", id));
        o.addProperty("QuantityComments", s.count(Store.PHOTO_COMMENTS, c -> Json.same(id, Json.str(c, "UserOrGroupPhotoId"))));
        o.addProperty("IsLiked", PostRoutes.liked(s, Store.PHOTO_LIKES, "UserOrGroupPhotoId", id, viewerId));
        return o;
    }

    private static String P(String v) {
        return v == null ? "" : v;
    }

    /** Content type of an upload: the part's own, else guessed from the file name. */
    static String contentType(String declared, String fileName) {
        if (declared != null && !declared.isEmpty() && !declared.startsWith("application/octet-stream")) return declared;
        String n = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".ogg")) return "audio/ogg";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain";
        return declared == null || declared.isEmpty() ? "application/octet-stream" : declared;
    }

    // ------------------------------------------------------------------ videos and music

    static JsonObject defaultVideoPlaylist(Store s, String userId) {
        JsonObject p = s.first(Store.VIDEO_PLAYLISTS, x -> Json.same(userId, Json.str(x, "UserId")));
        if (p == null) {
            p = new JsonObject();
            p.addProperty("Name", "My videos");
            p.addProperty("UserId", userId);
            s.insert(Store.VIDEO_PLAYLISTS, p);
        }
        return p;
    }

    static JsonObject videoTrackView(Store s, JsonObject track, String viewerId) {
        JsonObject o = Json.copy(track);
        JsonObject video = s.get(Store.VIDEOS, Json.str(track, "VideoId"));
        if (video != null) {
            Json.put(o, "Location", Json.str(video, "Location"));
            Json.put(o, "CoverLocation", Json.str(video, "CoverLocation"));
            if (Json.str(o, "UserDescription") == null) Json.put(o, "UserDescription", Json.str(video, "Description"));
            if (Json.str(o, "UserName") == null) Json.put(o, "UserName", Json.str(video, "Name"));
        }
        String id = Json.str(track, "Id");
        o.addProperty("QuantityLike", PostRoutes.likes(s, "videoLikes", "UserOrGroupVideoTrackListId", id));
        o.addProperty("IsLiked", PostRoutes.liked(s, "videoLikes", "UserOrGroupVideoTrackListId", id, viewerId));
        return o;
    }

    static JsonObject musicTrackView(Store s, JsonObject track) {
        JsonObject o = Json.copy(track);
        JsonObject song = s.get(Store.SONGS, Json.str(track, "SongId"));
        JsonObject playlist = s.get(Store.MUSIC_PLAYLISTS, Json.str(track, "PlaylistId"));
        if (song != null) {
            Json.put(o, "Singer", Json.str(song, "Singer"));
            Json.put(o, "MusicSongLocation", Json.str(song, "Location"));
            if (Json.str(o, "Name") == null) Json.put(o, "Name", Json.str(song, "Name"));
            if (Json.str(o, "Lyrics") == null) Json.put(o, "Lyrics", Json.str(song, "Lyrics"));
        }
        Json.put(o, "CoverLocation", playlist == null ? null : Json.str(playlist, "Logo"));
        if (Json.str(o, "Name") == null) Json.put(o, "Name", "");
        return o;
    }

    static JsonObject musicPlaylistView(Store s, JsonObject playlist) {
        JsonObject o = Json.copy(playlist);
        String id = Json.str(playlist, "Id");
        o.addProperty("QuantitySongs", s.count(Store.MUSIC_TRACKS, t -> Json.same(id, Json.str(t, "PlaylistId"))));
        return o;
    }
}
