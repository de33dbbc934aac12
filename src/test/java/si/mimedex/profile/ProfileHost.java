package si.mimedex.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;

import org.robolectric.Robolectric;

import si.mimedex.AppHost;
import si.mimedex.R;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the profile tests need besides AppHost: MainActivity's bound services answered as Android
 * would (Robolectric alone connects a null binder), a signed-in start, and data seeded in the
 * stand-in backend.
 */
final class ProfileHost {

    // Catalog ids of the app's assets (the stand-in backend loads the same files).
    static final String SLOVENIA = "D2DF9C0B-5FB9-4865-B868-3506E9369A9C";
    static final String LJUBLJANA = "87578D74-6DD5-4324-9BF1-65CCB26312D1";
    static final String SINGLE = "670F4F32-45B8-4AF3-A8F3-38F9D2189BCB";
    static final String UNIVERSITY = "BA2AF138-56C5-44CF-BED5-11DB087DD7C8";

    private ProfileHost() {
    }

    /**
     * Signs the user in as a sign-in would and launches the app on a device where location was
     * granted before (else MainActivity asks for it); returns MainActivity.
     */
    static AppCompatActivity launchAs(BackendServer backend, String userId) {
        AppHost.signIn(userId, backend.issueToken(userId));
        AppHost.provideServices();
        return (AppCompatActivity) AppHost.launch();
    }

    /** The fragment that MainActivity shows in its container. */
    static Fragment shown(Activity main) {
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void befriend(BackendServer backend, String a, String b) {
        JsonObject row = new JsonObject();
        row.addProperty("Friend1_Id", a);
        row.addProperty("Friend2_Id", b);
        row.addProperty("IsLocked", false);
        backend.store().insert(Store.FRIENDS, row);
    }

    /** A follow row from follower to followed: a waiting friend request when request is true, else a subscription. */
    static void follow(BackendServer backend, String follower, String followed, boolean request) {
        JsonObject row = new JsonObject();
        row.addProperty("FollowerId", follower);
        row.addProperty("FollowedId", followed);
        row.addProperty("IsAdded", request);
        backend.store().insert(Store.FOLLOWERS, row);
    }

    /** A text post by author on the wall of wallUserId. */
    static void post(BackendServer backend, String wallUserId, String authorId, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("UserId", wallUserId);
        row.addProperty("AuthorId", authorId);
        row.addProperty("TextContent", text);
        row.add("PostContents", new JsonArray());
        backend.store().insert(Store.POSTS, row);
    }

    /** A photo of the user, its image served by the backend. */
    static String photo(BackendServer backend, String userId) {
        String location = backend.store().putFile("photos", "p.png", "image/png", png(0xFFFF0000), userId);
        JsonObject row = new JsonObject();
        row.addProperty("UserId", userId);
        row.addProperty("PhotoLocation", location);
        backend.store().insert(Store.USER_PHOTOS, row);
        return location;
    }

    /** A small one-colour PNG image. */
    static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(60, 72, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A JSON array holding one object with the given keys and values. */
    static JsonArray list(String... keysAndValues) {
        JsonObject item = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) item.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How many items the list with that id holds. */
    static int count(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Taps the item with that title in the popup menu on screen, as a user would: the popup is a
     * window of its own, so its list is looked up among the window manager's views.
     */
    static void pickPopupItem(String title) throws Exception {
        AppHost.idle();
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<?> roots = new java.util.ArrayList<>((java.util.List<?>) views.get(global));
        for (int r = roots.size() - 1; r >= 0; r--) {
            AbsListView list = findList((View) roots.get(r));
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle().toString())) {
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                    AppHost.idle();
                    return;
                }
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) return (AbsListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AbsListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The stored profile row of a user (the row itself: changes apply to the backend). */
    static JsonObject profile(BackendServer backend, String userId) {
        return backend.store().profileOf(userId);
    }
}
