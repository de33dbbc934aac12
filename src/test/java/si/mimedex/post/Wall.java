package si.mimedex.post;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.persistence.room.AppDatabase;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The device and the user's hands for the wall tests: a signed-in start, activities started and left as Android does
 * it (the one below pauses, and later gets its result and resumes), system pickers answered with content Uris, popup
 * menus, dialogs and sheets tapped, and the backend seeded with a user's media.
 */
final class Wall {

    static final String TEXT = "35D40AC9-D089-4A48-BEA5-98E88383BAC7";
    static final String PHOTO = "8C4FEE7B-53C2-4598-99B0-88D5643FE77B";
    static final String VIDEO = "B2E9935B-3CD2-4430-A7D8-D47378439F4A";
    static final String MUSIC = "89A9FDCF-C4CE-4894-B53C-00C358060BD7";

    private Wall() {
    }

    static String user(BackendServer backend, String name, String surname) {
        String nick = name.toLowerCase();
        return backend.createUser(nick + "@example.com", "secret123", name, surname, nick);
    }

    /**
     * The user signed in on a device where location was granted before (so MainActivity binds its services, created
     * as Android creates bound services) and storage and camera too; the app started on the own profile, its wall
     * loaded. Returns MainActivity.
     */
    static Activity launchAs(BackendServer backend, String userId) {
        AppHost.signIn(userId, backend.issueToken(userId));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        AppHost.provideServices();
        Activity main = AppHost.launch();
        AppHost.waitFor(() -> AppDatabase.getAppDatabase().userProfileDao().findByIdUserId(userId) != null
                && backend.requestLog().stream().anyMatch(l -> l.contains("GetPostsForUser")));
        settle();
        return main;
    }

    /** Lets a few frames pass, for answers already on their way to be shown. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            AppHost.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void waitForText(Activity activity, String text) {
        try {
            AppHost.waitFor(() -> AppHost.screen(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on\n" + AppHost.screen(activity));
        }
    }

    static void waitForToast(String text) {
        AppHost.waitFor(() -> ShadowToast.showedToast(text));
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // ---------------------------------------------------------------- activities

    /** The intent the app asked Android to start last (and not yet started). */
    static Intent started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return next;
    }

    /** Starts the activity that `from` asked for, as Android does: `from` pauses and stops, the new one comes up. */
    static Activity open(Activity from) {
        Intent next = started();
        lifecycle(from).pause().stop();
        return AppHost.start(next);
    }

    /**
     * `top` has finished: it is destroyed, `below` gets the result it asked for (when it started `top` for one),
     * then comes back to the front.
     */
    static void back(Activity top, Activity below) {
        assertTrue(top.getClass().getSimpleName() + " has not finished", top.isFinishing());
        lifecycle(top).pause().stop().destroy();
        try {
            shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started with startActivity: nothing to hand back
        }
        lifecycle(below).restart().resume();
        AppHost.idle();
    }

    /**
     * Drives the lifecycle of an activity that is already up (ActivityController.of would attach it a second time).
     */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> lifecycle(Activity activity) {
        try {
            Constructor<?> constructor = ActivityController.class.getDeclaredConstructor(Activity.class, Intent.class);
            constructor.setAccessible(true);
            return (ActivityController<Activity>) constructor.newInstance(activity, activity.getIntent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a system activity (picker, camera) that `asker` started for a result, as Android hands it back. */
    static void answer(Activity asker, Intent request, Intent result) {
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, result);
        AppHost.idle();
    }

    /** A file the system picker hands out as a content Uri of a document provider, readable by the app. */
    static Uri document(String name, byte[] bytes) {
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- views

    /** The view of a list's row (the list is laid out first). */
    static View row(RecyclerView list, int position) {
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until every attachment of a post editor shows as uploaded (its progress bar hidden). */
    static void uploaded(RecyclerView attachments) {
        AppHost.waitFor(() -> {
            for (int i = 0; i < attachments.getChildCount(); i++) {
                if (attachments.getChildAt(i).findViewById(R.id.progressBar).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
    }

    static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown());
        view.performClick();
        AppHost.idle();
    }

    /** Taps the item of the popup menu shown last. */
    static void menu(int itemId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup menu shown", popup);
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("the popup menu has no item " + itemId);
    }

    /** The dialog (or bottom sheet) shown last. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The view of a dialog fragment shown under tag by the activity or any of its fragments. */
    static View dialog(FragmentActivity activity, String tag) {
        Fragment fragment = find(activity.getSupportFragmentManager(), tag);
        assertNotNull("no dialog " + tag, fragment);
        return fragment.getView();
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        if (found != null) return found;
        for (Fragment f : manager.getFragments()) {
            if (f != null && f.isAdded()) {
                found = find(f.getChildFragmentManager(), tag);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- backend data

    static JsonObject post(BackendServer backend, String authorId, String wallId, String text) {
        JsonObject post = new JsonObject();
        post.addProperty("AuthorId", authorId);
        post.addProperty("UserId", wallId);
        post.addProperty("TextContent", text);
        post.add("PostContents", new JsonArray());
        return backend.store().insert(Store.POSTS, post);
    }

    static JsonObject comment(BackendServer backend, String postId, String userId, String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("PostObjectId", postId);
        comment.addProperty("UserId", userId);
        comment.addProperty("TypeId", TEXT);
        comment.addProperty("Text", text);
        return backend.store().insert(Store.POST_COMMENTS, comment);
    }

    /** The row of a list whose texts include the given one. */
    static View rowWith(RecyclerView list, String text) {
        AppHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return String.valueOf(((android.widget.TextView) view).getText());
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** A private chat of two users, as creating it from a profile leaves it. */
    static JsonObject privateDialog(BackendServer backend, String a, String b) {
        JsonObject dialog = new JsonObject();
        dialog.addProperty("UserId", a);
        dialog.addProperty("IsPrivate", true);
        dialog.addProperty("IsDeleted", false);
        dialog.addProperty("EmotionTimer", 0);
        backend.store().insert(Store.DIALOGS, dialog);
        for (String user : Arrays.asList(a, b)) {
            JsonObject participant = new JsonObject();
            participant.addProperty("MessageObjectId", dialog.get("Id").getAsString());
            participant.addProperty("UserOrGroupId", user);
            participant.addProperty("IsBanned", false);
            participant.addProperty("IsLeft", false);
            participant.addProperty("IsKicked", false);
            participant.addProperty("IsGroup", false);
            backend.store().insert(Store.PARTICIPANTS, participant);
        }
        return dialog;
    }

    /** A photo in the user's default album, its file served by the backend. Returns the UserPhoto row. */
    static JsonObject photo(BackendServer backend, String userId, String name) {
        Store store = backend.store();
        JsonObject album = store.first(Store.ALBUMS, a -> userId.equals(a.get("UserId").getAsString()) && a.has("IsDefault"));
        if (album == null) {
            album = new JsonObject();
            album.addProperty("Name", "Uploaded photos");
            album.addProperty("UserId", userId);
            album.addProperty("Description", "");
            album.addProperty("IsDefault", true);
            store.insert(Store.ALBUMS, album);
        }
        String url = store.putFile("photos", name, "image/png", png(Color.BLUE), userId);
        JsonObject photo = new JsonObject();
        photo.addProperty("Name", name);
        photo.addProperty("UserId", userId);
        photo.addProperty("Location", url);
        store.insert(Store.PHOTOS, photo);
        JsonObject userPhoto = new JsonObject();
        userPhoto.addProperty("PhotoalbumId", album.get("Id").getAsString());
        userPhoto.addProperty("PhotoId", photo.get("Id").getAsString());
        userPhoto.addProperty("UserId", userId);
        userPhoto.addProperty("UserDescription", "");
        userPhoto.addProperty("PhotoLocation", url);
        return store.insert(Store.USER_PHOTOS, userPhoto);
    }

    /** A video in the user's video list. Returns the track row. */
    static JsonObject video(BackendServer backend, String userId, String name) {
        Store store = backend.store();
        JsonObject video = new JsonObject();
        video.addProperty("Name", name);
        video.addProperty("UserId", userId);
        video.addProperty("Location", "https://www.youtube.com/embed/" + name.replace(' ', '_') + "?rel=0");
        video.addProperty("CoverLocation", store.putFile("covers", name + ".png", "image/png", png(Color.RED), userId));
        store.insert(Store.VIDEOS, video);
        JsonObject playlist = store.first(Store.VIDEO_PLAYLISTS, p -> userId.equals(p.get("UserId").getAsString()));
        if (playlist == null) {
            playlist = new JsonObject();
            playlist.addProperty("Name", "My videos");
            playlist.addProperty("UserId", userId);
            store.insert(Store.VIDEO_PLAYLISTS, playlist);
        }
        JsonObject track = new JsonObject();
        track.addProperty("VideoId", video.get("Id").getAsString());
        track.addProperty("VideoPlaylistId", playlist.get("Id").getAsString());
        track.addProperty("UserId", userId);
        track.addProperty("UserName", name);
        return store.insert(Store.VIDEO_TRACKS, track);
    }

    /** A song in the user's music. Returns the track row. */
    static JsonObject song(BackendServer backend, String userId, String name, String singer) {
        Store store = backend.store();
        JsonObject song = new JsonObject();
        song.addProperty("Name", name);
        song.addProperty("UserId", userId);
        song.addProperty("Singer", singer);
        song.addProperty("Location", "music/" + name.replace(' ', '_') + ".mp3");
        store.insert(Store.SONGS, song);
        JsonObject playlist = store.first(Store.MUSIC_PLAYLISTS, p -> userId.equals(p.get("UserId").getAsString()));
        if (playlist == null) {
            playlist = new JsonObject();
            playlist.addProperty("Name", "My music");
            playlist.addProperty("UserId", userId);
            store.insert(Store.MUSIC_PLAYLISTS, playlist);
        }
        JsonObject track = new JsonObject();
        track.addProperty("PlaylistId", playlist.get("Id").getAsString());
        track.addProperty("SongId", song.get("Id").getAsString());
        track.addProperty("Name", name);
        return store.insert(Store.MUSIC_TRACKS, track);
    }

    /** The types of a stored post's contents, in order. */
    static List<String> types(JsonObject post) {
        List<String> out = new java.util.ArrayList<>();
        post.getAsJsonArray("PostContents").forEach(c -> out.add(c.getAsJsonObject().get("TypeId").getAsString().toUpperCase()));
        return out;
    }
}
