/*
 * Exercises the photo album screens against a new stub backend for each test, which setUp fills
 * with one user and a Holidays album holding two photos. Each test launches as that user through
 * Photos.launchAs, moves between fragments by taps and toolbar picks, waits for the fragment it
 * expects, then checks the screen text, the rows in the backend store and the request log. Uploads
 * take their images from the Gallery content provider after grantStorage answers the permission
 * request, and the picker result is delivered through the activity shadow. A second user, created
 * in one test, shows that only the album's owner gets the editing menu.
 */
package si.mimedex.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.photo.AllUserPhotoFragment;
import si.mimedex.ui.photo.CreatePhotoAlbumFragment;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import si.mimedex.ui.photo.PhotoAlbumFragment;
import si.mimedex.ui.photo.editor.EditPhotoAlbumFragment;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.photo.Photos.id;
import static si.mimedex.photo.Photos.str;

/** Browse, create, open, edit and delete photo albums, upload photos into one, see all photos of a user. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {

    private BackendServer backend;
    private String me;
    /**
     * The stored album row; its id is what the album requests and the photo links refer to.
     */
    private JsonObject holidays;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        me = backend.createUser("ana@example.com", "secret123", "Ana", "Novak", "ana");
        holidays = Photos.album(backend, me, "Holidays", "By the sea");
        Photos.photo(backend, me, id(holidays), "Beach");
        Photos.photo(backend, me, id(holidays), "Boat");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    private JsonObject storedAlbum(String name) {
        // Finds an album by name, since the test does not know the ids of albums made through the
        // UI.
        return backend.store().first(Store.ALBUMS, a -> name.equals(str(a, "Name")));
    }

    private boolean called(String pathPart) {
        // A request counts if any logged line contains the text; the tests match both paths and
        // results such as ' -> 200'.
        return backend.requestLog().stream().anyMatch(line -> line.contains(pathPart));
    }

    /**
     * Opens Holidays from the album list and waits until its two photos are listed, so callers
     * start on a loaded album.
     */
    private PhotoAlbumFragment openHolidays(AppCompatActivity main) {
        Photos.openMyPhoto(main);
        Photos.tapText(main, "Holidays");
        PhotoAlbumFragment album = Photos.waitShown(main, PhotoAlbumFragment.class);
        Photos.list(album.getView(), R.id.rvPhotos, 2);
        return album;
    }

    @Test
    public void browseAndOpenAlbum() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        Photos.openMyPhoto(main);
        // The list shows the album and its count, the all-photos count and the empty default album.
        AppHost.waitFor(() -> {
            String screen = AppHost.screen(main);
            return screen.contains("Holidays\n  2 photos") && screen.contains("All photos\n  2 photos") && screen.contains("0 photos");
        });
        Photos.tapText(main, "Holidays");

        PhotoAlbumFragment album = Photos.waitShown(main, PhotoAlbumFragment.class);
        Photos.list(album.getView(), R.id.rvPhotos, 2);
        Toolbar toolbar = album.getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> "Holidays".contentEquals(toolbar.getTitle()));
        assertTrue(AppHost.screen(main).contains("By the sea"));
        // The album screen must have loaded the album with its photos by its id.
        assertTrue(called("GetPhotoalbumWithPhoto?photoalbumId=" + id(holidays)));
    }

    @Test
    public void createAlbum() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        Photos.openMyPhoto(main);
        // The list's own toolbar is the action bar, with the up arrow.
        assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Photos.pick(main, R.id.actionCreateAlbum);
        CreatePhotoAlbumFragment create = Photos.waitShown(main, CreatePhotoAlbumFragment.class);
        // The fields are filled straight on the fragment before Accept is picked.
        create.etName.setText("Mountains");
        create.etDescription.setText("Alps in winter");
        Photos.pick(main, R.id.actionAccept);

        Photos.waitToast("Album created");
        Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        Photos.tapText(main, "Mountains");
        Photos.waitShown(main, PhotoAlbumFragment.class);
        JsonObject stored = storedAlbum("Mountains");
        assertEquals(me, str(stored, "UserId"));
        assertEquals("Alps in winter", str(stored, "Description"));
        // An album made through the form is never the default one.
        assertFalse(stored.get("IsDefault").getAsBoolean());
    }

    @Test
    public void editAlbum() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        openHolidays(main);
        Photos.pick(main, R.id.actionEdit);
        EditPhotoAlbumFragment edit = Photos.waitShown(main, EditPhotoAlbumFragment.class);
        // Waits for at least two logged GetPhotoalbum requests, one of them answered 200 for this
        // album, and for the fragment's loaded album field to be set, before the name is changed.
        AppHost.waitFor(() -> called("GetPhotoalbum?photoalbumId=" + id(holidays) + " -> 200")
                && backend.requestLog().stream().filter(l -> l.contains("GetPhotoalbum?")).count() >= 2
                && ReflectionHelpers.getField(edit, "mUserPhotoAlbum") != null);
        edit.etName.setText("Summer 2024");
        Photos.pick(main, R.id.actionAccept);

        Photos.waitToast("Album updated");
        PhotoAlbumFragment album = Photos.waitShown(main, PhotoAlbumFragment.class);
        Toolbar toolbar = album.getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> "Summer 2024".contentEquals(toolbar.getTitle()));
        JsonObject stored = backend.store().row(Store.ALBUMS, id(holidays));
        assertEquals("Summer 2024", str(stored, "Name"));
        // The description field was left empty, so the stored one is kept.
        assertEquals("By the sea", str(stored, "Description"));
    }

    @Test
    public void deleteAlbum() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        openHolidays(main);
        Photos.pick(main, R.id.actionDelete);

        Photos.waitToast("Album Holidays deleted.");
        Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        // Deleting the album removes its row and every link between it and a photo.
        assertNull(backend.store().row(Store.ALBUMS, id(holidays)));
        assertEquals(0, backend.store().count(Store.USER_PHOTOS, p -> id(holidays).equals(str(p, "PhotoalbumId"))));
        // Once the list reloads, the All photos count falls from 2 to 0.
        AppHost.waitFor(() -> AppHost.screen(main).contains("All photos\n  0 photos"));
        assertFalse(AppHost.screen(main).contains("Holidays"));
    }

    @Test
    public void uploadPhotosIntoAlbum() {
        Gallery.install();
        Uri beach = Gallery.image("beach.png");
        Uri lake = Gallery.image("lake.png");
        AppCompatActivity main = Photos.launchAs(backend, me);
        PhotoAlbumFragment album = openHolidays(main);

        Photos.pick(main, R.id.actionUpload);
        grantStorage(main, PackageManager.PERMISSION_GRANTED);
        // The picker comes wrapped in a chooser; the GET_CONTENT intent that allows multiple
        // selection is the chooser's EXTRA_INTENT.
        Intent chooser = Photos.nextStarted();
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The gallery answers a multiple pick with ClipData.
        ClipData picked = ClipData.newRawUri("Pictures", beach);
        picked.addItem(new ClipData.Item(lake));
        Intent result = new Intent();
        result.setClipData(picked);
        // The result is delivered for the chooser, the intent that was actually started.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, result);

        // The two uploaded photos join the two already there, so the album lists four.
        Photos.list(album.getView(), R.id.rvPhotos, 4);
        List<JsonObject> photos = backend.store().find(Store.PHOTOS, p -> "beach.png".equals(str(p, "Name")) || "lake.png".equals(str(p, "Name")));
        assertEquals(2, photos.size());
        for (JsonObject photo : photos) {
            // Each new photo must be linked to Holidays.
            assertNotNull(backend.store().first(Store.USER_PHOTOS,
                    p -> id(photo).equals(str(p, "PhotoId")) && id(holidays).equals(str(p, "PhotoalbumId"))));
        }
    }

    @Test
    public void allPhotosFromProfile() {
        // A second album with one photo makes three photos in all, which the All photos entry must
        // count.
        JsonObject other = Photos.album(backend, me, "Family", "");
        Photos.photo(backend, me, id(other), "Grandma");
        AppCompatActivity main = Photos.launchAs(backend, me);
        View label = main.findViewById(R.id.tvPhotoLabel);
        // The label's click listener is waited for together with the GetProfile request, since
        // tapping it earlier would do nothing.
        AppHost.waitFor(() -> called("GetProfile") && label.hasOnClickListeners());
        label.performClick();
        OwnPhotoAlbumsListFragment list = Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        AppHost.waitFor(() -> AppHost.screen(main).contains("All photos\n  3 photos"));
        list.getView().findViewById(R.id.viewGroupAllPhotoAlbum).performClick();

        AllUserPhotoFragment all = Photos.waitShown(main, AllUserPhotoFragment.class);
        Photos.list(all.getView(), R.id.rvPhotos, 3);
        // The all-photos request names the same user as owner and as current user.
        assertTrue(called("GetAllPhotoByUser?userId=" + me + "&currentUser=" + me));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void createAlbumChecksTheForm() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        Photos.openMyPhoto(main);
        Photos.pick(main, R.id.actionCreateAlbum);
        CreatePhotoAlbumFragment create = Photos.waitShown(main, CreatePhotoAlbumFragment.class);

        // No name: the field says it is required.
        create.etDescription.setText("Nameless");
        Photos.pick(main, R.id.actionAccept);
        assertEquals("This field is required", String.valueOf(create.ilName.getError()));

        // A name over the 50-character counter: the field says so and the save is refused.
        create.etName.setText(repeat('x', 51));
        // The error appears while the text is being set, before Accept is picked.
        assertEquals("The text is too long", String.valueOf(create.ilName.getError()));
        Photos.pick(main, R.id.actionAccept);
        // Accept with the invalid name shows a toast instead of saving.
        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());

        // No insert request was sent, and the create form is still the fragment on screen.
        assertFalse(called("InsertNewPhotoalbum"));
        assertTrue(Photos.shown(main) instanceof CreatePhotoAlbumFragment);
    }

    @Test
    public void editAlbumRefusesTooLongText() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        openHolidays(main);
        Photos.pick(main, R.id.actionEdit);
        EditPhotoAlbumFragment edit = Photos.waitShown(main, EditPhotoAlbumFragment.class);
        // 251 characters, one more than the description accepts, flag the field at once.
        edit.etDescription.setText(repeat('d', 251));
        assertEquals("The text is too long", String.valueOf(edit.ilDescription.getError()));
        Photos.pick(main, R.id.actionAccept);

        assertEquals("Please enter valid data", ShadowToast.getTextOfLatestToast());
        assertFalse(called("UpdatePhotoalbum"));
        // The stored description is unchanged.
        assertEquals("By the sea", str(backend.store().row(Store.ALBUMS, id(holidays)), "Description"));
    }

    @Test
    public void onlyTheOwnerMayChangeAlbums() {
        // A second user with an album of their own, reached through that user's profile further
        // down.
        String bob = backend.createUser("bob@example.com", "secret123", "Bob", "Kralj", "bob");
        Photos.album(backend, bob, "Bob's trip", "");
        AppCompatActivity main = Photos.launchAs(backend, me);

        // Own album: the owner menu.
        Photos.openMyPhoto(main);
        Photos.tapText(main, "Holidays");
        Photos.waitShown(main, PhotoAlbumFragment.class);
        // The owner's own album offers Delete.
        assertTrue(Photos.hasMenuItemOnceTitled(main, "Holidays", R.id.actionDelete));

        // Own default album ("Downloaded"): no owner menu.
        main.onBackPressed();
        OwnPhotoAlbumsListFragment mine = Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        // The tap does nothing until the default album has loaded.
        AppHost.waitFor(() -> {
            if (mine.getView() != null) mine.getView().findViewById(R.id.viewGroupDownloadPhotoAlbum).performClick();
            return Photos.shown(main) instanceof PhotoAlbumFragment;
        });
        assertFalse(Photos.hasMenuItemOnceTitled(main, "Uploaded photos", R.id.actionDelete));

        // Bob's albums, from his profile (MainActivity is singleTask, so the profile intent arrives as a new intent):
        // no create action, and his album has no owner menu.
        Intent profile = BaserFragmentInteractionActivity.getIntentForOpenProfile(main, MainActivity.class, bob);
        // onNewIntent is protected, so it is called by reflection to hand over the profile intent.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, profile));
        View label = Photos.waitShown(main, AnotherProfileFragment.class).getView().findViewById(R.id.tvPhotoLabel);
        // The photo label responds only once the other profile has loaded.
        AppHost.waitFor(label::hasOnClickListeners);
        label.performClick();
        Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        Photos.tapText(main, "Bob's trip");
        Photos.waitShown(main, PhotoAlbumFragment.class);
        assertFalse(Photos.hasMenuItemOnceTitled(main, "Bob's trip", R.id.actionDelete));
        main.onBackPressed();
        Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        // Back on the other user's album list, there is no create action.
        assertFalse(Photos.hasMenuItem(main, R.id.actionCreateAlbum));
    }

    @Test
    public void uploadNeedsStorageAndAPick() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        openHolidays(main);

        // Storage refused: an error, and no picker.
        Photos.pick(main, R.id.actionUpload);
        // A denied result shows an error toast, and no picker is started.
        grantStorage(main, PackageManager.PERMISSION_DENIED);
        assertEquals("Error\nPermission denied", ShadowToast.getTextOfLatestToast());
        assertNull(Photos.nextStarted());

        // Storage granted, then the picker cancelled: nothing is sent.
        Photos.pick(main, R.id.actionUpload);
        grantStorage(main, PackageManager.PERMISSION_GRANTED);
        Intent chooser = Photos.nextStarted();
        // Cancelling the picker delivers no data, and no PostImageData request follows.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        AppHost.idle();
        assertFalse(called("PostImageData"));
    }

    /** Answers the storage permission request as the system dialog would. */
    private static void grantStorage(AppCompatActivity main, int result) {
        // Idles first so the fragment's permission request has been recorded.
        AppHost.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        // Any intent started at this point must have no explicit component; taking it leaves the
        // picker as the next started intent.
        Intent system = Photos.nextStarted();
        assertTrue(system == null || system.getComponent() == null);
        // Every requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // On a grant the application is granted the permissions too, so later permission
            // checks agree with the result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result reaches the activity with the request code and permissions the shadow
        // recorded.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppHost.idle();
    }

    private static String repeat(char c, int n) {
        // Builds n null chars and replaces each with c, e.g. repeat('x', 3) gives xxx.
        return new String(new char[n]).replace('\0', c);
    }
}
