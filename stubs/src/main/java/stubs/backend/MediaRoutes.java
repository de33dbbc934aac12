// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubs.backend.Http.Req;

/**
 * VideoApi (/VideoWebApiV2/), MusicApi (at the root, like the app's MUSIC base URL), CatalogApi
 * (/CatalogWebApiV2/) and the YouTube-like search page (/results, YouTubeApi).
 *
 * <p>A video the app registers (InsertNewVideos) also goes into the user's default video
 * playlist, which is where the "my videos" picker finds it.
 */
final class MediaRoutes {

    /** Results per page of the YouTube-like search. */
    static final int YOUTUBE_PAGE_SIZE = 10;

    private final BackendServer server;
    private final Store store;

    MediaRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        String v = BackendServer.VIDEO + "apiV2/";
        server.route("GET", v + "VideoPlaylist/GetVideoPlaylistWithTracklist", false, r -> videoTracks(r, null));
        server.route("GET", v + "VideoPlaylist/GetVideoPlaylistWithTracklistByName", false, r -> videoTracks(r, r.q("videoName")));
        server.route("GET", v + "VideoPlaylist/GetVideoPlaylists", false, this::videoPlaylists);
        server.route("POST", v + "VideoPlaylist/InsertNewVideoPlaylist", false, this::insertVideoPlaylist);
        server.route("POST", v + "Video/InsertNewVideos", false, this::insertVideos);

        String m = BackendServer.MUSIC + "apiV2/";
        server.route("POST", m + "MusicSong/InsertNewSongs", false, this::insertSongs);
        server.route("GET", m + "MusicSong/GetMusicSongs", false, this::songs);
        server.route("GET", m + "MusicTracklist/GetAllSongByUsers", false, this::songsOfUser);
        server.route("DELETE", m + "MusicTracklist/DeleteTrack", false, this::deleteMusicTrack);
        server.route("POST", m + "MusicTracklist/InsertTrackToPlaylist", false, this::insertMusicTracks);
        server.route("GET", m + "MusicPlaylist/GetAllPlaylist", false, this::musicPlaylists);
        server.route("POST", m + "MusicPlaylist/InsertNewPlaylist", false, this::insertMusicPlaylist);
        server.route("PUT", m + "MusicPlaylist/UpdatePlayList", false, this::updateMusicPlaylist);
        server.route("GET", m + "MusicPlaylist/GetPlaylistWithTracks", false, this::playlistSongs);
        server.route("DELETE", m + "MusicPlaylist/DeletePlayList", false, this::deleteMusicPlaylist);

        String c = BackendServer.CATALOG + "apiV2/GetCatalog/";
        server.route("GET", c + "GetCountry", true, r -> catalog(Store.COUNTRIES, null));
        server.route("GET", c + "GetCitiesByCountry", true, r -> catalog(Store.CITIES, r.need("countryId")));
        server.route("GET", c + "GetCatalogGender", true, r -> catalog(Store.GENDERS, null));
        server.route("GET", c + "GetRelationshipStatus", true, r -> catalog(Store.RELATIONSHIP_STATUSES, null));
        server.route("GET", c + "GetInterestType", true, r -> catalog(Store.INTEREST_TYPES, null));
        server.route("GET", c + "GetEducationType", true, r -> catalog(Store.EDUCATION_TYPES, null));
        server.route("GET", c + "GetComplaintType", true, r -> catalog(Store.COMPLAINT_TYPES, null));
        server.route("GET", c + "GetAllStickers", true, r -> catalog(Store.STICKERS, null));

        server.route("GET", BackendServer.YOUTUBE + "results", true, this::youTubeResults);
    }

    // ================================================================== videos

    // GET GetVideoPlaylistWithTracklist ?userId (viewer) &currentUser (whose) [&take][&skip] -> List<UserVideoTrackList>
    private Object videoTracks(Req r, String name) {
        String whose = r.has("currentUser") ? r.q("currentUser") : r.need("userId");
        List<JsonObject> tracks = store.find(Store.VIDEO_TRACKS, t -> Json.same(whose, Json.str(t, "UserId")));
        tracks.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject t : tracks) {
            JsonObject view = Media.videoTrackView(store, t, r.user());
            if (name == null || name.isEmpty() || String.valueOf(Json.str(view, "UserName")).toLowerCase().contains(name.toLowerCase())) {
                matching.add(view);
            }
        }
        for (JsonObject t : People.page(matching, r.qi("skip", 0), r.qi("take", Integer.MAX_VALUE))) out.add(t);
        return out;
    }

    // GET VideoPlaylist/GetVideoPlaylists ?userId -> List<UserVideoPlaylist>
    private Object videoPlaylists(Req r) {
        String userId = r.need("userId");
        List<JsonObject> rows = store.find(Store.VIDEO_PLAYLISTS, p -> Json.same(userId, Json.str(p, "UserId")));
        rows.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) out.add(Json.copy(p));
        return out;
    }

    // POST VideoPlaylist/InsertNewVideoPlaylist  body UserVideoPlaylist -> UserVideoPlaylist
    private Object insertVideoPlaylist(Req r) {
        JsonObject body = r.jsonObject();
        String userId = Json.str(body, "UserId");
        if (userId == null) userId = r.user();
        r.checkSelf(userId);
        String name = Json.str(body, "Name");
        if (name == null || name.trim().isEmpty()) throw Http.badRequest("A playlist needs a name.");
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("UserId", userId);
        return Json.copy(store.insert(Store.VIDEO_PLAYLISTS, row));
    }

    // POST Video/InsertNewVideos  body List<Video> -> List<Video>
    private Object insertVideos(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.jsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject body = e.getAsJsonObject();
            String userId = Json.str(body, "UserId");
            if (userId == null) userId = r.user();
            r.checkSelf(userId);
            String location = Json.str(body, "Location");
            if (location == null || location.isEmpty()) throw Http.badRequest("A video needs a Location.");
            JsonObject video = new JsonObject();
            video.addProperty("Name", Json.str(body, "Name") == null ? "" : Json.str(body, "Name"));
            video.addProperty("UserId", userId);
            Json.put(video, "Description", Json.str(body, "Description"));
            video.addProperty("Location", location);
            video.addProperty("QuantityComplaint", 0);
            Json.put(video, "CoverLocation", Json.str(body, "CoverLocation"));
            store.insert(Store.VIDEOS, video);

            JsonObject playlist = Media.defaultVideoPlaylist(store, userId);
            JsonObject track = new JsonObject();
            track.addProperty("VideoId", Json.str(video, "Id"));
            track.addProperty("VideoPlaylistId", Json.str(playlist, "Id"));
            track.addProperty("UserId", userId);
            track.addProperty("UserName", Json.str(video, "Name"));
            Json.put(track, "UserDescription", Json.str(video, "Description"));
            store.insert(Store.VIDEO_TRACKS, track);
            out.add(Json.copy(video));
        }
        return out;
    }

    // ================================================================== music

    private JsonObject requireMusicPlaylist(String id) {
        JsonObject p = store.get(Store.MUSIC_PLAYLISTS, id);
        if (p == null) throw Http.notFound("Playlist '" + id + "' not found.");
        return p;
    }

    // POST MusicSong/InsertNewSongs  body List<MusicSong> -> List<MusicSong>
    private Object insertSongs(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.jsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject body = e.getAsJsonObject();
            String userId = Json.str(body, "UserId");
            if (userId == null) userId = r.user();
            r.checkSelf(userId);
            String name = Json.str(body, "Name");
            String location = Json.str(body, "Location");
            if (name == null || name.isEmpty()) throw Http.badRequest("A song needs a Name.");
            if (location == null || location.isEmpty()) throw Http.badRequest("A song needs a Location.");
            JsonObject song = new JsonObject();
            song.addProperty("Name", name);
            song.addProperty("UserId", userId);
            Json.put(song, "Lyrics", Json.str(body, "Lyrics"));
            song.addProperty("Location", location);
            Json.put(song, "Singer", Json.str(body, "Singer"));
            out.add(Json.copy(store.insert(Store.SONGS, song)));
        }
        return out;
    }

    // GET MusicSong/GetMusicSongs [?query][&take|&quantity][&skip] -> List<MusicSong> of the caller
    private Object songs(Req r) {
        String query = r.q("query");
        List<JsonObject> rows = store.find(Store.SONGS, s -> Json.same(r.user(), Json.str(s, "UserId"))
                && (query == null || query.isEmpty()
                || String.valueOf(Json.str(s, "Name")).toLowerCase().contains(query.toLowerCase())
                || String.valueOf(Json.str(s, "Singer")).toLowerCase().contains(query.toLowerCase())));
        rows.sort(Media.NEWEST_FIRST);
        int take = r.qi("take", r.qi("quantity", Integer.MAX_VALUE));
        JsonArray out = new JsonArray();
        for (JsonObject s : People.page(rows, r.qi("skip", 0), take)) out.add(Json.copy(s));
        return out;
    }

    // GET MusicTracklist/GetAllSongByUsers ?userId -> List<UserMusicTrackList>
    private Object songsOfUser(Req r) {
        String userId = r.need("userId");
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonObject p : store.find(Store.MUSIC_PLAYLISTS, p -> Json.same(userId, Json.str(p, "UserId")))) {
            String pid = Json.str(p, "Id");
            tracks.addAll(store.find(Store.MUSIC_TRACKS, t -> Json.same(pid, Json.str(t, "PlaylistId"))));
        }
        tracks.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject t : tracks) out.add(Media.musicTrackView(store, t));
        return out;
    }

    // DELETE MusicTracklist/DeleteTrack ?trackId
    private Object deleteMusicTrack(Req r) {
        JsonObject track = store.get(Store.MUSIC_TRACKS, r.need("trackId"));
        if (track == null) throw Http.notFound("Track not found.");
        r.checkSelf(Json.str(requireMusicPlaylist(Json.str(track, "PlaylistId")), "UserId"));
        store.delete(Store.MUSIC_TRACKS, Json.str(track, "Id"));
        return true;
    }

    // POST MusicTracklist/InsertTrackToPlaylist  body List<UserMusicTrackList> -> List<UserMusicTrackList>
    private Object insertMusicTracks(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.jsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject body = e.getAsJsonObject();
            JsonObject playlist = requireMusicPlaylist(Json.str(body, "PlaylistId"));
            r.checkSelf(Json.str(playlist, "UserId"));
            JsonObject song = store.get(Store.SONGS, Json.str(body, "SongId"));
            if (song == null) throw Http.notFound("Song '" + Json.str(body, "SongId") + "' not found.");
            JsonObject track = new JsonObject();
            track.addProperty("PlaylistId", Json.str(playlist, "Id"));
            track.addProperty("SongId", Json.str(song, "Id"));
            String name = Json.str(body, "Name");
            track.addProperty("Name", name == null || name.isEmpty() ? Json.str(song, "Name") : name);
            Json.put(track, "Lyrics", Json.str(body, "Lyrics") != null ? Json.str(body, "Lyrics") : Json.str(song, "Lyrics"));
            store.insert(Store.MUSIC_TRACKS, track);
            out.add(Media.musicTrackView(store, track));
        }
        return out;
    }

    // GET MusicPlaylist/GetAllPlaylist ?userId -> List<UserMusicPlayList> (a first one is made for the owner)
    private Object musicPlaylists(Req r) {
        String userId = r.need("userId");
        List<JsonObject> rows = store.find(Store.MUSIC_PLAYLISTS, p -> Json.same(userId, Json.str(p, "UserId")));
        if (rows.isEmpty() && Json.same(userId, r.user())) {
            JsonObject p = new JsonObject();
            p.addProperty("Name", "My music");
            p.addProperty("UserId", userId);
            rows.add(store.insert(Store.MUSIC_PLAYLISTS, p));
        }
        rows.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject p : rows) out.add(Media.musicPlaylistView(store, p));
        return out;
    }

    // POST MusicPlaylist/InsertNewPlaylist  body UserMusicPlayList -> UserMusicPlayList
    private Object insertMusicPlaylist(Req r) {
        JsonObject body = r.jsonObject();
        String userId = Json.str(body, "UserId");
        if (userId == null) userId = r.user();
        r.checkSelf(userId);
        String name = Json.str(body, "Name");
        if (name == null || name.trim().isEmpty()) throw Http.badRequest("A playlist needs a name.");
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("UserId", userId);
        Json.put(row, "Logo", Json.str(body, "Logo"));
        return Media.musicPlaylistView(store, store.insert(Store.MUSIC_PLAYLISTS, row));
    }

    // PUT MusicPlaylist/UpdatePlayList  body UserMusicPlayList -> UserMusicPlayList
    private Object updateMusicPlaylist(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject row = requireMusicPlaylist(Json.str(body, "Id"));
        r.checkSelf(Json.str(row, "UserId"));
        String name = Json.str(body, "Name");
        if (name != null && !name.trim().isEmpty()) Json.put(row, "Name", name);
        if (body.has("Logo")) Json.put(row, "Logo", Json.str(body, "Logo"));
        return Media.musicPlaylistView(store, row);
    }

    // GET MusicPlaylist/GetPlaylistWithTracks ?playlistId -> List<MusicSong>
    private Object playlistSongs(Req r) {
        JsonObject playlist = requireMusicPlaylist(r.need("playlistId"));
        String pid = Json.str(playlist, "Id");
        List<JsonObject> tracks = store.find(Store.MUSIC_TRACKS, t -> Json.same(pid, Json.str(t, "PlaylistId")));
        tracks.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject t : tracks) {
            JsonObject song = store.get(Store.SONGS, Json.str(t, "SongId"));
            if (song != null) out.add(Json.copy(song));
        }
        return out;
    }

    // DELETE MusicPlaylist/DeletePlayList ?playlistsId
    private Object deleteMusicPlaylist(Req r) {
        JsonObject playlist = requireMusicPlaylist(r.need("playlistsId"));
        r.checkSelf(Json.str(playlist, "UserId"));
        String pid = Json.str(playlist, "Id");
        store.deleteWhere(Store.MUSIC_TRACKS, t -> Json.same(pid, Json.str(t, "PlaylistId")));
        store.delete(Store.MUSIC_PLAYLISTS, pid);
        return true;
    }

    // ================================================================== catalogs

    private Object catalog(String table, String countryId) {
        List<JsonObject> rows = store.find(table, x -> countryId == null || Json.same(countryId, Json.str(x, "CountryId")));
        if (!table.equals(Store.COMPLAINT_TYPES) && !table.equals(Store.STICKERS)) {
            rows.sort(Comparator.comparing(x -> String.valueOf(Json.str(x, "Name")).toLowerCase(Locale.ROOT)));
        }
        JsonArray out = new JsonArray();
        for (JsonObject x : rows) out.add(Json.copy(x));
        return out;
    }

    // ================================================================== YouTube-like search

    // GET results/ ?search_query[&page] -> text/html
    private Object youTubeResults(Req r) {
        String query = r.q("search_query");
        int page = Math.max(1, r.qi("page", 1));
        List<JsonObject> hits = new ArrayList<>();
        String[] terms = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (JsonObject v : store.rows(Store.YOUTUBE)) {
            String text = (Json.str(v, "Title") + " " + Json.str(v, "Description")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String t : terms) {
                if (!t.isEmpty() && !text.contains(t)) {
                    all = false;
                    break;
                }
            }
            if (all) hits.add(v);
        }
        hits.sort(Comparator.comparingLong((JsonObject v) -> -Json.lng(v, "Views", 0)).thenComparing(v -> Json.str(v, "Id")));
        List<JsonObject> shown = People.page(hits, (page - 1) * YOUTUBE_PAGE_SIZE, YOUTUBE_PAGE_SIZE);
        return Http.Reply.text("text/html; charset=utf-8", YouTubePage.render(query, page, shown));
    }
}
