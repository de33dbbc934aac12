/*
 * Drives the photo viewer screens end to end under Robolectric, against a backend whose store each
 * test seeds and then reads back. setUp seeds one user with an album holding two photos, and
 * tearDown shuts the backend down. Most tests reach the viewer through openBoat, which goes from
 * the main activity to the album list, then to the album grid, then to the viewer intent it starts
 * by hand. They then tap widgets or toolbar menu items and wait, through AppHost.waitFor and the
 * Photos helpers, until both the screen text and the store rows reflect the action.
 */
package si.mimedex.photo;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.ui.base.BaserFragmentInteractionActivity;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.photo.AllUserPhotoFragment;
import si.mimedex.ui.photo.OwnPhotoAlbumsListFragment;
import si.mimedex.ui.photo.PhotoAlbumFragment;
import si.mimedex.ui.photo.comment.UserPhotoCommentsActivity;
import si.mimedex.ui.photo.editor.EditUserPhotoFragment;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerActivity;
import si.mimedex.ui.photo.viewer.AlbumPhotoViewerFragment;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerActivity;
import si.mimedex.ui.photo.viewer.AllUserPhotoViewerFragment;
import si.mimedex.ui.picker.MessageDialogPickerActivity;
import si.mimedex.ui.profile.main.AnotherProfileFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.photo.Photos.id;
import static si.mimedex.photo.Photos.str;

/** View a photo of an album or of all photos; like, comment, edit, set as cover, delete, download and send it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    /**
     * Set fresh by setUp for each test. Its store() is both where rows are seeded and what the
     * assertions read back.
     */
    private BackendServer backend;
    /**
     * Id returned by createUser. It is used to sign in and to match the UserId column of stored
     * likes and comments.
     */
    private String me;
    /**
     * Rows as returned by the store's insert, so id() reads the Id the store assigned and str()
     * reads columns such as PhotoLocation.
     */
    private JsonObject holidays;
    /**
     * The older photo. It sits at pager index 1 behind Boat, and it is what the viewer falls back
     * to once Boat is deleted.
     */
    private JsonObject beach;
    private JsonObject boat;

    /**
     * Runs before each test, so every test starts from one user, one album and two photos, plus
     * whatever the test itself adds.
     */
    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        // Returns the new user's id, which launchAs signs in with later.
        me = backend.createUser("ana@example.com", "secret123", "Ana", "Novak", "ana");
        // Album seeded straight into the store, so no UI step has to create it.
        holidays = Photos.album(backend, me, "Holidays", "By the sea");
        beach = Photos.photo(backend, me, id(holidays), "Beach");
        // The newer photo: first in the grid.
        boat = Photos.photo(backend, me, id(holidays), "Boat");
    }

    /**
     * JUnit runs this even when the test fails, so the backend started in setUp is not left
     * running.
     */
    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /** My photo, then the album, then a tap on its first photo; returns the viewer showing it. */
    private AppCompatActivity openBoat(AppCompatActivity main) {
        // My photo opens the album list, where the album is then found by its visible name.
        Photos.openMyPhoto(main);
        Photos.tapText(main, "Holidays");
        // The fragment can be in the container before its data arrives. Waiting for the title, and
        // for the same fragment to still be shown, keeps the tap below from landing on an empty
        // grid.
        PhotoAlbumFragment album = Photos.waitShown(main, PhotoAlbumFragment.class);
        AppHost.waitFor(() -> Photos.shown(main) == album && "Holidays".contentEquals(String.valueOf(
                ((Toolbar) album.getView().findViewById(R.id.toolbar)).getTitle())));
        // Waits for both grid rows, then taps child 0, which is Boat. The tap only asks for the
        // viewer, so its intent is awaited and started by hand.
        Photos.list(album.getView(), R.id.rvPhotos, 2).getChildAt(0).performClick();
        Intent open = Photos.awaitStarted();
        // Checking the component here makes a wrong screen fail at this point, rather than later
        // as a cast error or a wait timeout.
        assertEquals(AlbumPhotoViewerActivity.class.getName(), open.getComponent().getClassName());
        AppCompatActivity viewer = (AppCompatActivity) AppHost.start(open);
        Photos.waitShown(viewer, AlbumPhotoViewerFragment.class);
        // The description shows that the viewer has loaded this particular photo, not just its
        // layout.
        waitText(viewer, R.id.tvDescription, "Boat");
        return viewer;
    }

    /**
     * Polls until a view with the id exists and shows exactly the text. The lookup runs on every
     * poll, and the null check covers a view that does not exist yet when the wait starts.
     */
    private static void waitText(Activity activity, int id, String text) {
        AppHost.waitFor(() -> {
            TextView view = activity.findViewById(id);
            return view != null && text.contentEquals(view.getText());
        });
    }

    /**
     * Unlike waitText, this looks the toolbar up once, from the fragment shown at call time, so
     * that fragment must already have its view. String.valueOf turns a null title into "null"
     * instead of throwing.
     */
    private static void waitTitle(Activity activity, String title) {
        Toolbar toolbar = Photos.shown(activity).getView().findViewById(R.id.toolbar);
        AppHost.waitFor(() -> title.contentEquals(String.valueOf(toolbar.getTitle())));
    }

    /**
     * Inserts a comment row straight into the store, without going through the app, so a test can
     * begin with a comment written by another user. It returns the stored row, from which id()
     * gives the comment's id.
     */
    private JsonObject comment(String userId, JsonObject photo, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("UserOrGroupPhotoId", id(photo));
        row.addProperty("UserId", userId);
        row.addProperty("TypeId", "35D40AC9-D089-4A48-BEA5-98E88383BAC7");
        row.addProperty("Text", text);
        return backend.store().insert(Store.PHOTO_COMMENTS, row);
    }

    /**
     * Matches Text exactly and case-sensitively, so tests look up a comment by the very text they
     * typed.
     */
    private JsonObject storedComment(String text) {
        return backend.store().first(Store.PHOTO_COMMENTS, c -> text.equals(str(c, "Text")));
    }

    /** Taps the photo's comment counter and starts the comments screen it asks for. */
    private static UserPhotoCommentsActivity openComments(Activity viewer) {
        // The counter tap only records a start request; Robolectric does not launch it, so the
        // intent is awaited and started here.
        viewer.findViewById(R.id.tvCommentCount).performClick();
        Intent open = Photos.awaitStarted();
        UserPhotoCommentsActivity comments = (UserPhotoCommentsActivity) AppHost.start(open);
        return comments;
    }

    /** Taps a comment row and then an action of the option dialog it shows. */
    private static void commentOption(Activity comments, RecyclerView list, int row, int action) {
        // The click goes to the row's content group, which is what shows the option dialog.
        list.getChildAt(row).findViewById(R.id.viewGroupContent).performClick();
        // Lets the fragment transaction that shows the dialog run, so the lookup by tag below
        // finds it.
        AppHost.idle();
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) comments).getSupportFragmentManager()
                .findFragmentByTag("PostCommentOptionDialog");
        // action is a view id inside the dialog, such as R.id.tvEdit or R.id.tvDelete.
        dialog.getView().findViewById(action).performClick();
        AppHost.idle();
    }

    @Test
    public void viewAndLikePhotos() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        // The title reads position/count: Boat is index 0 of 2 photos, so it shows 1/2.
        waitTitle(viewer, "1/2");
        TextView likes = viewer.findViewById(R.id.tvLikeCount);
        // Seeded photos carry no likes, so the counter starts at 0.
        assertEquals("0", likes.getText().toString());

        // The first tap likes the photo. Both the counter and a store row for this photo and this
        // user are checked, so an update that only touched the screen would fail.
        likes.performClick();
        waitText(viewer, R.id.tvLikeCount, "1");
        assertEquals(1, backend.store().count(Store.PHOTO_LIKES,
                l -> id(boat).equals(str(l, "UserOrGroupPhotoId")) && me.equals(str(l, "UserId"))));
        // A second tap toggles the like off. The row is removed from the store, so the count for
        // this photo drops to 0 whoever made it.
        likes.performClick();
        waitText(viewer, R.id.tvLikeCount, "0");
        assertEquals(0, backend.store().count(Store.PHOTO_LIKES, l -> id(boat).equals(str(l, "UserOrGroupPhotoId"))));

        // The next page shows the older photo.
        ((ViewPager) viewer.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Page 1 is Beach, and the title follows as 2/2.
        waitText(viewer, R.id.tvDescription, "Beach");
        waitTitle(viewer, "2/2");
    }

    @Test
    public void commentOnPhoto() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        UserPhotoCommentsActivity comments = openComments(viewer);
        View input = comments.findViewById(R.id.inputPanelLayout);
        // Typing waits until the input panel is visible. photoDeletedElsewhere shows that the
        // panel stays hidden when the photo fails to load.
        AppHost.waitFor(() -> input.getVisibility() == View.VISIBLE);

        // Add
        ((EditText) comments.findViewById(R.id.emojiEditText)).setText("Nice boat");
        comments.findViewById(R.id.ivKeyboardSend).performClick();
        Photos.waitToast("Comment added");
        // Waits for exactly one comment row. The like, edit and delete steps below all act on row
        // 0 of this same list.
        RecyclerView list = Photos.list(comments.findViewById(android.R.id.content), R.id.recyclerViewComments, 1);
        assertTrue(AppHost.screen(comments).contains("Nice boat"));
        // The stored comment points at Boat's USER_PHOTOS id through UserOrGroupPhotoId.
        JsonObject stored = storedComment("Nice boat");
        assertEquals(me, str(stored, "UserId"));
        assertEquals(id(boat), str(stored, "UserOrGroupPhotoId"));

        // Like
        list.getChildAt(0).findViewById(R.id.tvLikeCount).performClick();
        AppHost.waitFor(() -> "1".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvLikeCount)).getText()));
        // Comment likes are keyed by CommentPhotoId, which holds the comment row's id.
        assertEquals(1, backend.store().count(Store.PHOTO_COMMENT_LIKES, l -> id(stored).equals(str(l, "CommentPhotoId"))));

        // Edit: the option puts the text into the input, and the next send updates the comment.
        commentOption(comments, list, 0, R.id.tvEdit);
        EditText text = comments.findViewById(R.id.emojiEditText);
        assertEquals("Nice boat", text.getText().toString());
        text.setText("Very nice boat");
        // The same send button as for adding. After the edit option it updates the existing row,
        // so the row keeps its id and gets the new Text.
        comments.findViewById(R.id.ivKeyboardSend).performClick();
        Photos.waitToast("Comment updated");
        AppHost.waitFor(() -> AppHost.screen(comments).contains("Very nice boat"));
        assertEquals("Very nice boat", str(backend.store().row(Store.PHOTO_COMMENTS, id(stored)), "Text"));

        // Delete
        commentOption(comments, list, 0, R.id.tvDelete);
        // Delete removes the row from the store as well as from the list, as the two waits below
        // check.
        Photos.waitToast("Comment deleted");
        AppHost.waitFor(() -> list.getChildCount() == 0);
        assertNull(backend.store().row(Store.PHOTO_COMMENTS, id(stored)));
    }

    @Test
    public void editDescription() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        // The edit item starts a separate editor activity. open is kept because the editor's
        // result is delivered back against this same intent.
        Photos.pick(viewer, R.id.actionEdit);
        Intent open = Photos.awaitStarted();
        AppCompatActivity editor = (AppCompatActivity) AppHost.start(open);
        EditUserPhotoFragment edit = Photos.waitShown(editor, EditUserPhotoFragment.class);
        EditText description = edit.getView().findViewById(R.id.etDescription);
        // Waiting for the current description to appear shows the editor has finished loading
        // before the new text is typed over it.
        AppHost.waitFor(() -> "Boat".contentEquals(description.getText()));
        description.setText("Our little boat");
        Photos.pick(editor, R.id.actionAccept);

        Photos.waitToast("Photo updated");
        // Accept saves, shows the toast and finishes the editor, so its result code is only read
        // once it is finishing.
        AppHost.waitFor(editor::isFinishing);
        assertEquals("Our little boat", str(backend.store().row(Store.USER_PHOTOS, id(boat)), "UserDescription"));
        // The editor's result goes back to the viewer, which shows the photo again.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not pass results between activities, so receiveResult hands the
        // editor's result code and data to the viewer, matched by the intent that started the
        // editor.
        shadowOf(viewer).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitText(viewer, R.id.tvDescription, "Our little boat");
    }

    @Test
    public void setAsCoverAndDelete() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        // Set as cover copies the photo's PhotoLocation into the album row's CoverLocation.
        Photos.pick(viewer, R.id.actionSetAsCover);
        Photos.waitToast("Album updated");
        assertEquals(str(boat, "PhotoLocation"), str(backend.store().row(Store.ALBUMS, id(holidays)), "CoverLocation"));

        // Deleting the shown photo moves the viewer to the one that is left: Beach, now at 1 of 1.
        Photos.pick(viewer, R.id.actionDelete);
        Photos.waitToast("Photo deleted");
        waitText(viewer, R.id.tvDescription, "Beach");
        waitTitle(viewer, "1/1");
        assertNull(backend.store().row(Store.USER_PHOTOS, id(boat)));
        // Two photos were seeded and one was deleted, so one row is left in this album.
        assertEquals(1, backend.store().count(Store.USER_PHOTOS, p -> id(holidays).equals(str(p, "PhotoalbumId"))));
    }

    @Test
    public void downloadAndSendToChat() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        // Download goes through the system DownloadManager, whose Robolectric shadow records each
        // enqueued request.
        Photos.pick(viewer, R.id.actionDownload);
        DownloadManager downloads = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The shadow's query cursor gives the request id, and the request itself is fetched by
        // that id to read its uri and notification settings.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        DownloadManager.Request request = shadowOf(downloads).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        // The download uri is the photo's PhotoLocation, the file URL stored when the photo was
        // seeded.
        assertEquals(str(boat, "PhotoLocation"), shadowOf(request).getUri().toString());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());

        // Send: the sheet's "to a message" opens the dialog picker, and the picked dialog opens with the photo.
        viewer.findViewById(R.id.tvSendPhoto).performClick();
        // Lets the send sheet show, so getLatestDialog returns it.
        AppHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPostToMsg).performClick();
        Intent picker = Photos.awaitStarted();
        assertEquals(MessageDialogPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer is built by hand: a private dialog with a fixed id, placed under the
        // extra key the viewer reads.
        MessageObjectView dialog = new MessageObjectView();
        dialog.setId("6d1c7a0e-3f1b-4f55-9a4e-2b1d1e0f9c11");
        dialog.setPrivate(true);
        Intent picked = new Intent();
        picked.putExtra("DIALOG_RESULT_DATA_TAG", dialog);
        // Delivered against the picker intent, so the viewer matches it to the picker request it
        // made.
        shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, picked);
        Intent chat = Photos.awaitStarted();
        // The viewer then opens a private chat for the picked id, carrying the whole UserPhoto,
        // whose id is Boat's USER_PHOTOS id.
        assertEquals(PrivateDialogActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(dialog.getId(), chat.getStringExtra("ARG_MESSAGE_OBJECT_ID"));
        assertEquals(id(boat), ((UserPhoto) chat.getSerializableExtra("ARG_USER_PHOTO")).getId());
    }

    @Test
    public void allPhotosViewerOpensTheAlbum() {
        AppCompatActivity main = Photos.launchAs(backend, me);
        OwnPhotoAlbumsListFragment list = Photos.openMyPhoto(main);
        // The All photos entry shows its count only once the count has loaded. It is matched in
        // AppHost.screen text, where the label and the count are on consecutive lines.
        AppHost.waitFor(() -> AppHost.screen(main).contains("All photos\n  2 photos"));
        list.getView().findViewById(R.id.viewGroupAllPhotoAlbum).performClick();
        AllUserPhotoFragment all = Photos.waitShown(main, AllUserPhotoFragment.class);
        // In the all-photos grid, child 1 is Beach, the older photo.
        Photos.list(all.getView(), R.id.rvPhotos, 2).getChildAt(1).performClick();
        Intent open = Photos.awaitStarted();
        assertEquals(AllUserPhotoViewerActivity.class.getName(), open.getComponent().getClassName());
        AppCompatActivity viewer = (AppCompatActivity) AppHost.start(open);
        Photos.waitShown(viewer, AllUserPhotoViewerFragment.class);
        waitText(viewer, R.id.tvDescription, "Beach");

        // Open album asks for MainActivity, not for a fragment inside the viewer.
        Photos.pick(viewer, R.id.actionOpenPhotoAlbum);
        Intent album = Photos.awaitStarted();
        assertEquals(MainActivity.class.getName(), album.getComponent().getClassName());
        // MainActivity is singleTask: the running one gets the intent.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, album));
        // The running main activity then shows the album grid titled Holidays, with both photos.
        PhotoAlbumFragment shown = Photos.waitShown(main, PhotoAlbumFragment.class);
        waitTitle(main, "Holidays");
        Photos.list(shown.getView(), R.id.rvPhotos, 2);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void othersMayOnlyCopyAndComplain() {
        // A second user, who comments on Boat and owns an album with one photo.
        String bob = backend.createUser("bob@example.com", "secret123", "Bob", "Kralj", "bob");
        comment(bob, boat, "Lovely");
        JsonObject bobsAlbum = Photos.album(backend, bob, "Bob's trip", "");
        Photos.photo(backend, bob, id(bobsAlbum), "Bob's view");
        // Signed in as me, so the comment is another user's comment on my own photo.
        AppCompatActivity main = Photos.launchAs(backend, me);
        AppCompatActivity viewer = openBoat(main);

        // Bob's comment on my photo: copy, complain and delete, but no edit; complaints are not implemented yet.
        UserPhotoCommentsActivity comments = openComments(viewer);
        RecyclerView list = Photos.list(comments.findViewById(android.R.id.content), R.id.recyclerViewComments, 1);
        AppHost.waitFor(() -> comments.findViewById(R.id.inputPanelLayout).getVisibility() == View.VISIBLE);
        // Opens the dialog here instead of through commentOption, so item visibility can be
        // checked before anything is tapped.
        list.getChildAt(0).findViewById(R.id.viewGroupContent).performClick();
        AppHost.idle();
        DialogFragment options = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("PostCommentOptionDialog");
        assertEquals(View.GONE, options.getView().findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.VISIBLE, options.getView().findViewById(R.id.tvDelete).getVisibility());
        options.getView().findViewById(R.id.tvComplain).performClick();
        assertEquals("Not available yet", ShadowToast.getTextOfLatestToast());
        // Taps the row again and picks Copy, which puts the comment text on the clipboard.
        commentOption(comments, list, 0, R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) comments.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Lovely", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Neither complain nor copy removes the comment from the store.
        assertTrue(backend.store().row(Store.PHOTO_COMMENTS, id(storedComment("Lovely"))) != null);

        // Bob's photo: the viewer has no owner menu.
        Intent profile = BaserFragmentInteractionActivity.getIntentForOpenProfile(main, MainActivity.class, bob);
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, profile));
        View label = Photos.waitShown(main, AnotherProfileFragment.class).getView().findViewById(R.id.tvPhotoLabel);
        // The photo label gets its listener only after the profile has loaded, so a tap before
        // that would do nothing.
        AppHost.waitFor(label::hasOnClickListeners);
        label.performClick();
        Photos.waitShown(main, OwnPhotoAlbumsListFragment.class);
        Photos.tapText(main, "Bob's trip");
        PhotoAlbumFragment album = Photos.waitShown(main, PhotoAlbumFragment.class);
        // A photo opens only once the album itself has loaded (its title shows).
        AppHost.waitFor(() -> "Bob's trip".contentEquals(
                ((Toolbar) album.getView().findViewById(R.id.toolbar)).getTitle()));
        // Their album has one photo. The viewer intent is awaited and started by hand, as in
        // openBoat.
        Photos.list(album.getView(), R.id.rvPhotos, 1).getChildAt(0).performClick();
        AppCompatActivity bobsViewer = (AppCompatActivity) AppHost.start(Photos.awaitStarted());
        Photos.waitShown(bobsViewer, AlbumPhotoViewerFragment.class);
        // The 1/1 title shows the photo has loaded. After that the owner-only Edit item is absent.
        assertFalse(Photos.hasMenuItemOnceTitled(bobsViewer, "1/1", R.id.actionEdit));
    }

    @Test
    public void photoDeletedElsewhere() {
        AppCompatActivity viewer = openBoat(Photos.launchAs(backend, me));
        // Deleted from another device while shown here.
        backend.store().delete(Store.USER_PHOTOS, id(boat));

        // A like on the vanished photo fails. Only the Error prefix of the toast is checked, and
        // no like row may exist for any photo.
        viewer.findViewById(R.id.tvLikeCount).performClick();
        AppHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error"));
        assertEquals(0, backend.store().count(Store.PHOTO_LIKES, l -> true));

        // The comments screen cannot load the photo and reports it in a toast.
        UserPhotoCommentsActivity comments = openComments(viewer);
        Photos.waitToast("Error\nCould not load the photo");
        // Lets any pending UI work run, so the hidden input panel is checked in its settled state
        // and no comment can be sent.
        AppHost.idle();
        assertEquals(View.GONE, comments.findViewById(R.id.inputPanelLayout).getVisibility());
    }
}
