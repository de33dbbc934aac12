package si.mimedex.photo;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** The way into the photo screens for the tests of this package, what they tap, and photos seeded in the stand-in backend. */
final class Photos {

    static final int MORE_TAB = 4;
    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private Photos() {
    }

    /**
     * Signs the user in and launches the app, as on a device where location was granted before: MainActivity's
     * bound services are created and handed to bindService as Android would (Robolectric alone connects a null binder).
     */
    static AppCompatActivity launchAs(BackendServer backend, String userId) {
        AppHost.signIn(userId, backend.issueToken(userId));
        AppHost.provideServices();
        return (AppCompatActivity) AppHost.launch();
    }

    /** More tab, then "My photo": the albums of the device user. */
    static OwnPhotoAlbumsListFragment openMyPhoto(AppCompatActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTabAt(MORE_TAB).getCustomView().getParent()).performClick();
        AppHost.idle();
        main.findViewById(R.id.tvMyPhoto).performClick();
        AppHost.waitFor(() -> shown(main) instanceof OwnPhotoAlbumsListFragment);
        return (OwnPhotoAlbumsListFragment) shown(main);
    }

    /** The fragment in the activity's container. */
    static Fragment shown(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the shown fragment is of the type and has its view. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitShown(Activity activity, Class<T> type) {
        AppHost.waitFor(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null);
        return (T) shown(activity);
    }

    /** Taps an item of the shown screen's toolbar menu, once the screen has put it there. */
    static void pick(Activity activity, int itemId) {
        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> toolbar.getMenu().findItem(itemId) != null);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        AppHost.idle();
    }

    static boolean hasMenuItem(Activity activity, int itemId) {
        AppHost.idle();
        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(itemId) != null;
    }

    /** Whether the shown screen's menu has the item, once its toolbar shows the title (its data has loaded). */
    static boolean hasMenuItemOnceTitled(Activity activity, String title, int itemId) {
        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> title.contentEquals(String.valueOf(toolbar.getTitle())));
        for (int i = 0; i < 5; i++) AppHost.idle();
        return toolbar.getMenu().findItem(itemId) != null;
    }

    /** Waits until a visible TextView shows the text, and taps it. */
    static void tapText(Activity activity, String text) {
        AppHost.waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        find(activity.getWindow().getDecorView(), text).performClick();
        AppHost.idle();
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the list shows count items, and returns it. */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        AppHost.waitFor(() -> list.getChildCount() == count);
        return list;
    }

    static void waitToast(String text) {
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app asked for (not yet started). */
    static Intent nextStarted() {
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the next activity that the app starts (a tap may start it after background work). */
    static Intent awaitStarted() {
        Intent[] started = {null};
        AppHost.waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    static JsonObject album(BackendServer backend, String userId, String name, String description) {
        JsonObject row = new JsonObject();
        row.addProperty("Name", name);
        row.addProperty("UserId", userId);
        row.addProperty("Description", description);
        row.addProperty("IsDefault", false);
        return backend.store().insert(Store.ALBUMS, row);
    }

    /** An uploaded image placed in an album, as PostImageData makes it. */
    static JsonObject photo(BackendServer backend, String userId, String albumId, String description) {
        Store store = backend.store();
        String url = store.putFile("photos", "p.png", "image/png", PNG, userId);
        JsonObject photo = new JsonObject();
        photo.addProperty("Name", "p.png");
        photo.addProperty("UserId", userId);
        photo.addProperty("Location", url);
        store.insert(Store.PHOTOS, photo);
        JsonObject up = new JsonObject();
        up.addProperty("PhotoalbumId", albumId);
        up.addProperty("PhotoId", photo.get("Id").getAsString());
        up.addProperty("UserId", userId);
        up.addProperty("UserDescription", description);
        up.addProperty("PhotoLocation", url);
        return store.insert(Store.USER_PHOTOS, up);
    }

    static String id(JsonObject row) {
        return row.get("Id").getAsString();
    }

    static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? null : row.get(key).getAsString();
    }
}
