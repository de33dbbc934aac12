// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import stubs.backend.Http.Reply;
import stubs.backend.Http.Req;

/**
 * PhotoApi (/PhotoWebApiV2/): albums and the photos in them; FileExchangeApi
 * (/FilesExchangeWebApi/): image, audio and document uploads and the song download.
 *
 * <p>An uploaded image is a Photo (the file, served at /files/photos/...). Placing it in an album
 * makes a UserPhoto, which is what is liked and commented on. Every user has a default album
 * (IsDefault), made on first use, for uploads that name no album.
 */
final class PhotoRoutes {

    private final BackendServer server;
    private final Store store;

    PhotoRoutes(BackendServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        String a = BackendServer.IMAGE + "apiV2/Photoalbum/";
        server.route("GET", a + "GetAllPhotoalbums", false, this::getAllAlbums);
        server.route("GET", a + "GetPhotoalbumWithPhoto", false, this::getAlbumPhotos);
        server.route("GET", a + "GetPhotoalbum", false, this::getAlbum);
        server.route("GET", a + "GetDefaultPhotoalbum", false, this::getDefaultAlbum);
        server.route("GET", a + "GetDefaultPhotoalbumAllPhotos", false, this::getAllPhotosAlbum);
        server.route("POST", a + "InsertNewPhotoalbum", false, this::insertAlbum);
        server.route("PUT", a + "UpdatePhotoalbum", false, this::updateAlbum);
        server.route("DELETE", a + "DeletePhotoalbum", false, this::deleteAlbum);
        server.route("GET", a + "GetAllPhotoByUser", false, this::getAllPhotoByUser);
        String u = BackendServer.IMAGE + "apiV2/Photousers/";
        server.route("GET", u + "GetPhotoById", false, this::getPhotoById);
        server.route("PUT", u + "UpdatePhotouser", false, this::updatePhoto);
        server.route("DELETE", u + "DeletePhotouser", false, this::deletePhoto);

        String f = BackendServer.FILE_EXCHANGE + "apiV2/";
        server.route("POST", f + "Image/PostImageData", false, this::postImageData);
        server.route("POST", f + "Image/PostImageDataReturnPhoto", false, this::postImageDataReturnPhoto);
        server.route("POST", f + "Audio/PostFormData", false, this::postAudio);
        server.route("GET", f + "Audio/GetSongFiles", false, this::getSongFile);
        server.route("POST", f + "Document/PostFormData", false, this::postDocument);
    }

    private JsonObject requireAlbum(String id) {
        JsonObject a = store.get(Store.ALBUMS, id);
        if (a == null) throw Http.notFound("Photo album '" + id + "' not found.");
        return a;
    }

    private JsonObject requireUserPhoto(String id) {
        JsonObject p = store.get(Store.USER_PHOTOS, id);
        if (p == null) throw Http.notFound("Photo '" + id + "' not found.");
        return p;
    }

    private JsonArray userPhotoViews(List<JsonObject> rows, long since, int take, String viewer) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonObject p : rows) {
            if (!Media.before(p, since)) continue;
            if (n++ >= take) break;
            out.add(Media.userPhotoView(store, p, viewer));
        }
        return out;
    }

    // ================================================================== albums

    // GET GetAllPhotoalbums ?userId[&take][&since] -> List<UserPhotoAlbum>
    private Object getAllAlbums(Req r) {
        String userId = r.need("userId");
        People.requireUser(store, userId);
        Media.defaultAlbum(store, userId);
        long since = r.ql("since", 0);
        List<JsonObject> albums = store.find(Store.ALBUMS, x -> Json.same(userId, Json.str(x, "UserId")) && Media.before(x, since));
        albums.sort(Media.NEWEST_FIRST);
        JsonArray out = new JsonArray();
        for (JsonObject x : People.page(albums, 0, r.qi("take", Integer.MAX_VALUE))) out.add(Media.albumView(store, x));
        return out;
    }

    // GET GetPhotoalbumWithPhoto ?photoalbumId&userId&since&take -> List<UserPhoto>
    private Object getAlbumPhotos(Req r) {
        JsonObject album = requireAlbum(r.need("photoalbumId"));
        return userPhotoViews(Media.albumPhotos(store, Json.str(album, "Id")), r.ql("since", 0), r.qi("take", Integer.MAX_VALUE), r.user());
    }

    // GET GetPhotoalbum ?photoalbumId -> UserPhotoAlbum
    private Object getAlbum(Req r) {
        return Media.albumView(store, requireAlbum(r.need("photoalbumId")));
    }

    // GET GetDefaultPhotoalbum ?userId -> UserPhotoAlbum
    private Object getDefaultAlbum(Req r) {
        String userId = r.need("userId");
        People.requireUser(store, userId);
        return Media.albumView(store, Media.defaultAlbum(store, userId));
    }

    // GET GetDefaultPhotoalbumAllPhotos ?userId -> UserPhotoAlbum holding every photo of the user
    private Object getAllPhotosAlbum(Req r) {
        String userId = r.need("userId");
        People.requireUser(store, userId);
        JsonObject def = Media.defaultAlbum(store, userId);
        List<JsonObject> photos = store.find(Store.USER_PHOTOS, p -> Json.same(userId, Json.str(p, "UserId")));
        photos.sort(Media.NEWEST_FIRST);
        JsonObject o = new JsonObject();
        o.addProperty("Id", "all-" + userId);
        o.addProperty("CreatedOn", Json.lng(def, "CreatedOn", 0));
        o.addProperty("Name", "All photos");
        o.addProperty("UserId", userId);
        o.addProperty("Description", "");
        Json.put(o, "CoverLocation", photos.isEmpty() ? null : Json.str(photos.get(0), "PhotoLocation"));
        o.addProperty("IsDefault", false);
        o.addProperty("QuantityPhoto", photos.size());
        o.add("PhotosLocation", Media.previews(store, photos, 4));
        return o;
    }

    // POST InsertNewPhotoalbum  body UserPhotoAlbum (or a list) -> List<UserPhotoAlbum>
    private Object insertAlbum(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.jsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject body = e.getAsJsonObject();
            String userId = Json.str(body, "UserId");
            if (userId == null) userId = r.user();
            r.checkSelf(userId);
            String name = Json.str(body, "Name");
            if (name == null || name.trim().isEmpty()) throw Http.badRequest("An album needs a name.");
            JsonObject row = new JsonObject();
            row.addProperty("Name", name);
            row.addProperty("UserId", userId);
            Json.put(row, "Description", Json.str(body, "Description"));
            Json.put(row, "CoverLocation", Json.str(body, "CoverLocation"));
            row.addProperty("IsDefault", false);
            out.add(Media.albumView(store, store.insert(Store.ALBUMS, row)));
        }
        return out;
    }

    // PUT UpdatePhotoalbum  body UserPhotoAlbum -> UserPhotoAlbum
    private Object updateAlbum(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject album = requireAlbum(Json.str(body, "Id"));
        r.checkSelf(Json.str(album, "UserId"));
        String name = Json.str(body, "Name");
        if (name != null) {
            if (name.trim().isEmpty()) throw Http.badRequest("An album needs a name.");
            Json.put(album, "Name", name);
        }
        if (body.has("Description")) Json.put(album, "Description", Json.str(body, "Description"));
        if (body.has("CoverLocation")) Json.put(album, "CoverLocation", Json.str(body, "CoverLocation"));
        return Media.albumView(store, album);
    }

    // DELETE DeletePhotoalbum ?photoalbumId
    private Object deleteAlbum(Req r) {
        JsonObject album = requireAlbum(r.need("photoalbumId"));
        r.checkSelf(Json.str(album, "UserId"));
        if (Json.bool(album, "IsDefault", false)) throw Http.badRequest("The default album cannot be deleted.");
        for (JsonObject p : Media.albumPhotos(store, Json.str(album, "Id"))) removeUserPhoto(p);
        store.delete(Store.ALBUMS, Json.str(album, "Id"));
        return true;
    }

    // GET GetAllPhotoByUser ?userId (viewer) &currentUser (whose) [&since][&take] -> List<UserPhoto>
    private Object getAllPhotoByUser(Req r) {
        String whose = r.has("currentUser") ? r.q("currentUser") : r.need("userId");
        List<JsonObject> photos = store.find(Store.USER_PHOTOS, p -> Json.same(whose, Json.str(p, "UserId")));
        photos.sort(Media.NEWEST_FIRST);
        return userPhotoViews(photos, r.ql("since", 0), r.qi("take", Integer.MAX_VALUE), r.user());
    }

    // ================================================================== user photos

    // GET Photousers/GetPhotoById ?userId&userPhotoId -> UserPhoto
    private Object getPhotoById(Req r) {
        return Media.userPhotoView(store, requireUserPhoto(r.need("userPhotoId")), r.user());
    }

    // PUT Photousers/UpdatePhotouser  body UserPhoto -> UserPhoto
    private Object updatePhoto(Req r) {
        JsonObject body = r.jsonObject();
        JsonObject row = requireUserPhoto(Json.str(body, "Id"));
        r.checkSelf(Json.str(row, "UserId"));
        if (body.has("UserDescription")) Json.put(row, "UserDescription", Json.str(body, "UserDescription"));
        String albumId = Json.str(body, "PhotoalbumId");
        if (albumId != null && !Json.same(albumId, Json.str(row, "PhotoalbumId"))) {
            JsonObject album = requireAlbum(albumId);
            r.checkSelf(Json.str(album, "UserId"));
            Json.put(row, "PhotoalbumId", Json.str(album, "Id"));
        }
        return Media.userPhotoView(store, row, r.user());
    }

    // DELETE Photousers/DeletePhotouser ?photouserId&photoLocation
    private Object deletePhoto(Req r) {
        JsonObject row = requireUserPhoto(r.need("photouserId"));
        r.checkSelf(Json.str(row, "UserId"));
        String location = r.q("photoLocation");
        if (location != null && !location.isEmpty() && !location.equals(Json.str(row, "PhotoLocation"))) {
            throw Http.badRequest("photoLocation does not match the photo.");
        }
        removeUserPhoto(row);
        return true;
    }

    private void removeUserPhoto(JsonObject row) {
        String id = Json.str(row, "Id");
        store.delete(Store.USER_PHOTOS, id);
        store.deleteWhere(Store.PHOTO_LIKES, l -> Json.same(id, Json.str(l, "UserOrGroupPhotoId")));
        for (JsonObject c : store.find(Store.PHOTO_COMMENTS, c -> Json.same(id, Json.str(c, "UserOrGroupPhotoId")))) {
            String cid = Json.str(c, "Id");
            store.deleteWhere(Store.PHOTO_COMMENT_LIKES, l -> Json.same(cid, Json.str(l, "CommentPhotoId")));
            store.delete(Store.PHOTO_COMMENTS, cid);
        }
        // The file stays: posts and messages may still show it.
    }

    // ================================================================== uploads

    private List<Multipart.Part> fileParts(Req r) {
        List<Multipart.Part> files = Multipart.files(Multipart.parse(r.contentType(), r.body));
        if (files.isEmpty()) throw Http.badRequest("The request has no file.");
        return files;
    }

    private JsonObject storePhoto(String userId, Multipart.Part part) {
        String type = Media.contentType(part.contentType, part.filename);
        if (!type.startsWith("image/")) throw Http.badRequest("'" + part.filename + "' is not an image (" + type + ").");
        if (part.data.length == 0) throw Http.badRequest("'" + part.filename + "' is empty.");
        String url = store.putFile("photos", part.filename, type, part.data, userId);
        JsonObject photo = new JsonObject();
        photo.addProperty("Name", part.filename == null ? "" : part.filename);
        photo.addProperty("Description", "");
        photo.addProperty("QuantityComplaint", 0);
        photo.addProperty("UserId", userId);
        photo.addProperty("Location", url);
        return store.insert(Store.PHOTOS, photo);
    }

    // POST Image/PostImageData ?userId&photoalbumId  multipart "file" or "file0".."fileN" -> List<UserPhoto>
    private Object postImageData(Req r) {
        String userId = r.self("userId");
        String albumId = r.q("photoalbumId");
        JsonObject album = (albumId == null || albumId.isEmpty()) ? Media.defaultAlbum(store, userId) : requireAlbum(albumId);
        r.checkSelf(Json.str(album, "UserId"));
        JsonArray out = new JsonArray();
        for (Multipart.Part part : fileParts(r)) {
            JsonObject photo = storePhoto(userId, part);
            JsonObject up = new JsonObject();
            up.addProperty("PhotoalbumId", Json.str(album, "Id"));
            up.addProperty("PhotoId", Json.str(photo, "Id"));
            up.addProperty("UserId", userId);
            up.addProperty("UserDescription", "");
            up.addProperty("PhotoLocation", Json.str(photo, "Location"));
            up.addProperty("SourcePhotoComplaint", Json.str(photo, "Id"));
            store.insert(Store.USER_PHOTOS, up);
            out.add(Media.userPhotoView(store, up, userId));
        }
        return out;
    }

    // POST Image/PostImageDataReturnPhoto ?userId  multipart -> List<Photo>
    private Object postImageDataReturnPhoto(Req r) {
        String userId = r.self("userId");
        JsonArray out = new JsonArray();
        for (Multipart.Part part : fileParts(r)) out.add(Media.photoView(storePhoto(userId, part)));
        return out;
    }

    // POST Audio/PostFormData ?userId  multipart "file" (named by the app's unique name)
    private Object postAudio(Req r) {
        String userId = r.self("userId");
        JsonArray out = new JsonArray();
        for (Multipart.Part part : fileParts(r)) {
            if (part.data.length == 0) throw Http.badRequest("'" + part.filename + "' is empty.");
            String name = part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            String type = Media.contentType(part.contentType, part.filename);
            // The app later names the song "music/<unique name>" and asks for it by that name.
            String url = store.putFileAt("music/" + name, part.filename, type, part.data, userId);
            JsonObject row = new JsonObject();
            row.addProperty("UserId", userId);
            row.addProperty("Name", name);
            row.addProperty("Location", "music/" + name);
            row.addProperty("Url", url);
            out.add(Json.copy(store.insert(Store.AUDIO_UPLOADS, row)));
        }
        return out;
    }

    // GET Audio/GetSongFiles ?songName -> the audio bytes
    private Object getSongFile(Req r) {
        String songName = r.need("songName");
        String base = songName.contains("/") ? songName.substring(songName.lastIndexOf('/') + 1) : songName;
        Store.StoredFile f = store.file("music/" + base.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (f == null) {
            for (Store.StoredFile x : store.files()) {
                if (x.path.startsWith("music/") && base.equals(x.name)) f = x;
            }
        }
        if (f == null) throw Http.notFound("Song file '" + songName + "' not found.");
        return new Reply(200, f.contentType == null ? "application/octet-stream" : f.contentType, f.bytes);
    }

    // POST Document/PostFormData ?userId&fileName  multipart -> Document
    private Object postDocument(Req r) {
        String userId = r.self("userId");
        Multipart.Part part = fileParts(r).get(0);
        String name = r.has("fileName") ? r.q("fileName") : part.filename;
        String url = store.putFile("documents", name, Media.contentType(part.contentType, name), part.data, userId);
        JsonObject doc = new JsonObject();
        doc.addProperty("Name", name);
        doc.addProperty("UserId", userId);
        doc.addProperty("Location", url);
        return Json.copy(store.insert(Store.DOCUMENTS, doc));
    }
}
