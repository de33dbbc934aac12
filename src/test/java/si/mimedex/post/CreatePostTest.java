/*
 * Drives the post editor under Robolectric with native graphics, so the camera bitmap and the
 * generated PNGs have real pixels. Each test starts a backend, seeds one user through the Wall
 * helpers, opens CreatePostActivity from the wall and adds attachments through the attachment
 * sheet and its pickers. System intents are answered by hand with Wall.answer, and picker
 * activities return through Wall.back. After sending, the tests check the success toast, the POSTS
 * row and the related store tables.
 */
package si.mimedex.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.picker.UserVideoPickerActivity;
import si.mimedex.ui.post.CreatePostActivity;
import si.mimedex.util.picker.ActivityPickerHelper;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post with attachments on one's own or another wall, and the pickers it uses. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreatePostTest {

    /**
     * Set fresh in setUp, so no store rows carry over between tests.
     */
    private BackendServer backend;
    /**
     * Id of the seeded user that every test signs in as. Posts land on this user's own wall.
     */
    private String ann;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        ann = Wall.user(backend, "Ann", "Lee");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /** Text plus five attachments: a device image, a camera shot, a device file, my photo and a YouTube video. */
    @Test
    public void createPostWithAttachmentsOnOwnWall() {
        // The stored photo that the My photo picker later lists as row 0.
        Wall.photo(backend, ann, "sea.png");
        // Registers a video that the YouTube search finds by its title.
        backend.addYouTubeVideo("abcdefghijk", "Alpine lakes", "Walk around the lakes", "4:10");
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(main.findViewById(R.id.ivCreateNewPost));
        Activity create = Wall.open(main);
        assertTrue(create instanceof CreatePostActivity);
        // Waits, reading the field by reflection, until mDownloadAlbumId is set before any
        // attachment is added. Device images upload into an album, as the refused-upload test
        // shows when that album is gone.
        AppHost.waitFor(() -> ReflectionHelpers.getField(create, "mDownloadAlbumId") != null);
        ((EditText) create.findViewById(R.id.etInput)).setText("Holiday pictures");

        // a device image, through the system picker
        Wall.tap(create.findViewById(R.id.ivAttachment));
        // The sheet is a dialog. Its device-photo entry fires a chooser intent, answered with a
        // document URI that holds a yellow PNG.
        Wall.tap(Wall.dialog().findViewById(R.id.llAddDevicePhoto));
        Intent picker = Wall.started();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Wall.answer(create, picker, new Intent().setData(Wall.document("beach.png", Wall.png(Color.YELLOW))));

        // a camera shot
        Wall.tap(create.findViewById(R.id.ivCamera));
        Intent camera = Wall.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answer carries a 64x48 green bitmap in the data extra, the thumbnail form of
        // ACTION_IMAGE_CAPTURE results.
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        Intent cameraResult = new Intent();
        cameraResult.putExtra("data", shot);
        Wall.answer(create, camera, cameraResult);

        // a device file
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddDeviceFile));
        Intent filePicker = Wall.started();
        // A text file with known bytes, so the uploaded document's content can be compared at the
        // end.
        Wall.answer(create, filePicker, new Intent().setData(Wall.document("notes.txt", "Bring a towel".getBytes())));

        // my photo
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyPhoto));
        Activity photos = Wall.open(create);
        // Row 0 is the seeded sea.png. tvAdd returns the pick, and Wall.back brings the editor
        // back.
        Wall.tap(Wall.row(photos.findViewById(R.id.recyclerView), 0));
        Wall.tap(photos.findViewById(R.id.tvAdd));
        Wall.back(photos, create);

        // a YouTube video, found by searching
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddYoutubeVideo));
        Activity youTube = Wall.open(create);
        // The search field is the EditText found in the picker's view tree. The video row is
        // tapped only after its title appears.
        Wall.find(youTube.getWindow().getDecorView(), EditText.class).setText("alpine");
        Wall.waitForText(youTube, "Alpine lakes");
        Wall.tap(Wall.row(youTube.findViewById(R.id.recyclerView), 0).findViewById(R.id.rlVideoInfoContainer));
        Wall.tap(youTube.findViewById(R.id.tvAdd));
        Wall.back(youTube, create);

        RecyclerView attachments = create.findViewById(R.id.recyclerViewAttachments);
        // Five attachments: the beach image, the camera shot, the text file, the seeded photo and
        // the video.
        assertEquals(5, attachments.getAdapter().getItemCount());
        // Uploads finish asynchronously. The file becomes 1 DOCUMENTS row and the video 1 VIDEOS
        // row, and the two device images join the seeded photo as 3 USER_PHOTOS rows.
        AppHost.waitFor(() -> backend.store().all(Store.DOCUMENTS).size() == 1 && backend.store().all(Store.VIDEOS).size() == 1
                && backend.store().all(Store.USER_PHOTOS).size() == 3);
        Wall.uploaded(attachments);
        Wall.settle();

        Wall.tap(create.findViewById(R.id.ivSend));
        Wall.waitForToast(Wall.string(R.string.label_post_create_success));
        List<JsonObject> posts = backend.store().all(Store.POSTS);
        assertEquals(1, posts.size());
        JsonObject post = posts.get(0);
        assertEquals("Holiday pictures", post.get("TextContent").getAsString());
        assertEquals(ann, post.get("AuthorId").getAsString());
        assertEquals(ann, post.get("UserId").getAsString());
        // Sorted so the order of attachments does not matter. There are three photos plus text and
        // video; the file is not among the types and is checked by its Location inside the post
        // JSON.
        List<String> types = Wall.types(post);
        types.sort(null);
        assertEquals(Arrays.asList(Wall.TEXT, Wall.PHOTO, Wall.PHOTO, Wall.PHOTO, Wall.VIDEO), types);
        String document = backend.store().all(Store.DOCUMENTS).get(0).get("Location").getAsString();
        assertTrue(post.toString().contains(document));
        // The stored file's bytes give back the attached text.
        assertEquals("Bring a towel", new String(backend.store().file(document).bytes));

        Wall.back(create, main);
        // The new post then shows on the wall.
        Wall.waitForText(main, "Holiday pictures");
    }
    /** My photo, my video and my audio, each from its own picker, which lists them. */
    @Test
    public void attachMyPhotoVideoAndAudio() {
        // The photo's id is kept, because the post's contents must reference it.
        String photo = Wall.photo(backend, ann, "cat.png").get("Id").getAsString();
        Wall.video(backend, ann, "Cat video");
        Wall.song(backend, ann, "Cat song", "Kitty");
        Activity main = Wall.launchAs(backend, ann);
        // A video that another user of this device left in the cache is not offered.
        UserVideoTrackList left = new UserVideoTrackList("t-other", 0, "v-other", "p-other", "someone-else");
        left.setUserName("Dog video");
        AppDatabase.getAppDatabase().videoCommonDao().insertAllUserVideoTrackList(left);
        Wall.tap(main.findViewById(R.id.ivCreateNewPost));
        Activity create = Wall.open(main);
        // With null, pick does not wait for any text and takes the photo picker's first row.
        pick(create, R.id.llAddMyPhoto, null);
        // pick returns the picker's screen text, which here must not include the cached Dog video.
        assertFalse(pick(create, R.id.llAddMyVideo, "Cat video").contains("Dog video"));
        pick(create, R.id.llAddMyAudio, "Cat song");
        assertEquals(3, ((RecyclerView) create.findViewById(R.id.recyclerViewAttachments)).getAdapter().getItemCount());

        Wall.tap(create.findViewById(R.id.ivSend));
        Wall.waitForToast(Wall.string(R.string.label_post_create_success));
        JsonObject post = backend.store().all(Store.POSTS).get(0);
        List<String> types = Wall.types(post);
        types.sort(null);
        assertEquals(Arrays.asList(Wall.MUSIC, Wall.PHOTO, Wall.VIDEO), types);
        String contents = post.get("PostContents").toString();
        assertTrue(contents, contents.contains(photo));
        // The contents hold the song's file path and title and the video's embed URL, as the
        // seeding helpers stored them.
        assertTrue(contents, contents.contains("music/Cat_song.mp3") && contents.contains("Cat song"));
        assertTrue(contents, contents.contains("https://www.youtube.com/embed/Cat_video?rel=0"));

        // The wall shows the song as one music row, and the editor opens with all three.
        Wall.back(create, main);
        View row = Wall.row(main.findViewById(R.id.recyclerViewPosts), 0);
        // The first wall row shows the song as exactly one music row.
        AppHost.waitFor(() -> ((RecyclerView) row.findViewById(R.id.recyclerViewMusic)).getChildCount() == 1);
        Wall.tap(row.findViewById(R.id.ivPopup));
        Wall.menu(R.id.actionEdit);
        Activity edit = Wall.open(main);
        // Waits for a row at index 2 in the editor's list, meaning all three attachments came
        // back.
        Wall.row(edit.findViewById(R.id.recyclerViewAttachments), 2);
    }

    /** Pickers offer only the slots left of five; with none left no picker opens, and removing an attachment frees one. */
    @Test
    public void picksAreLimitedToFiveAttachments() {
        // Four stored photos: picking all four leaves one of the five slots free.
        for (int i = 0; i < 4; i++) Wall.photo(backend, ann, "p" + i + ".png");
        backend.addYouTubeVideo("aaaaaaaaaaa", "River one", "Calm water", "1:00");
        // Both videos match the search "river", so two rows can be tapped.
        backend.addYouTubeVideo("bbbbbbbbbbb", "River two", "Fast water", "2:00");
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(main.findViewById(R.id.ivCreateNewPost));
        Activity create = Wall.open(main);

        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyPhoto));
        Activity photos = Wall.open(create);
        for (int i = 0; i < 4; i++) Wall.tap(Wall.row(photos.findViewById(R.id.recyclerView), i));
        Wall.tap(photos.findViewById(R.id.tvAdd));
        Wall.back(photos, create);

        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddYoutubeVideo));
        Activity youTube = Wall.open(create);
        Wall.find(youTube.getWindow().getDecorView(), EditText.class).setText("river");
        Wall.waitForText(youTube, "River two");
        Wall.settle();
        RecyclerView found = youTube.findViewById(R.id.recyclerView);
        Wall.tap(Wall.row(found, 0).findViewById(R.id.rlVideoInfoContainer));
        // The second video tap goes over the one free slot, so the picker refuses it with a toast
        // naming 1.
        Wall.tap(Wall.row(found, 1).findViewById(R.id.rlVideoInfoContainer));
        Wall.waitForToast("You can pick only 1 items");
        Wall.tap(youTube.findViewById(R.id.tvAdd));
        Wall.back(youTube, create);
        RecyclerView attachments = create.findViewById(R.id.recyclerViewAttachments);
        // 4 photos + 1 video = 5, the limit.
        assertEquals(5, attachments.getAdapter().getItemCount());

        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyVideo));
        // With no slot left, the sheet shows a toast naming 5 and starts no picker, which the null
        // next-started activity confirms.
        Wall.waitForToast("You can pick only 5 items");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Removing row 0 brings the count from 5 down to 4.
        Wall.tap(Wall.row(attachments, 0).findViewById(R.id.ivDeleteAttachment));
        assertEquals(4, attachments.getAdapter().getItemCount());
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyVideo));
        Intent videos = Wall.started();
        assertEquals(UserVideoPickerActivity.class.getName(), videos.getComponent().getClassName());
        // The video picker is told it may pick 1, that is 5 - 4.
        assertEquals(1, videos.getIntExtra(ActivityPickerHelper.USER_VIDEO_MAX_PICK_OBJECT_TAG, 0));
    }

    /** A device image the backend refused keeps the post back until a tap on it uploads it again. */
    @Test
    public void refusedUploadBlocksPostUntilRetried() {
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(main.findViewById(R.id.ivCreateNewPost));
        Activity create = Wall.open(main);
        // The editor creates an album for uploads as it opens. The wait sees it as the only ALBUMS
        // row.
        AppHost.waitFor(() -> backend.store().all(Store.ALBUMS).size() == 1);
        Wall.settle();
        // The deleted row is kept, so the next image upload fails with 404 and the same row can be
        // restored later.
        JsonObject album = backend.store().delete(Store.ALBUMS, backend.store().all(Store.ALBUMS).get(0).get("Id").getAsString());

        ((EditText) create.findViewById(R.id.etInput)).setText("Look at this");
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddDevicePhoto));
        Wall.answer(create, Wall.started(), new Intent().setData(Wall.document("sun.png", Wall.png(Color.YELLOW))));
        // Waits until the request log records a PostImageData call that ended in 404.
        AppHost.waitFor(() -> backend.requestLog().stream().anyMatch(l -> l.contains("PostImageData") && l.endsWith("404")));
        Wall.settle();
        Wall.tap(create.findViewById(R.id.ivSend));
        // Send is refused with an error toast, and no POSTS row is written.
        Wall.waitForToast("Error\n" + Wall.string(R.string.error_some_attachment_was_not_upload));
        assertTrue(backend.store().all(Store.POSTS).isEmpty());

        // Restores the album with the same row, so a retried upload can succeed.
        backend.store().insert(Store.ALBUMS, album);
        // Tapping the failed attachment's image uploads it again.
        Wall.tap(Wall.row(create.findViewById(R.id.recyclerViewAttachments), 0).findViewById(R.id.ivPrimaryImage));
        Wall.uploaded(create.findViewById(R.id.recyclerViewAttachments));
        Wall.tap(create.findViewById(R.id.ivSend));
        Wall.waitForToast(Wall.string(R.string.label_post_create_success));
        JsonObject post = backend.store().all(Store.POSTS).get(0);
        // The post then has only the one photo, and it references the single USER_PHOTOS row the
        // retry created.
        assertEquals(Collections.singletonList(Wall.PHOTO), Wall.types(post));
        assertTrue(post.toString().contains(backend.store().all(Store.USER_PHOTOS).get(0).get("Id").getAsString()));
    }

    /**
     * Opens a picker from the attachment sheet, checks the first item (after the shown text appears) and adds it;
     * returns what the picker showed.
     */
    private static String pick(Activity create, int source, String shown) {
        Wall.tap(create.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(source));
        Activity picker = Wall.open(create);
        // With shown null, the screen is read as soon as the picker is open.
        if (shown != null) Wall.waitForText(picker, shown);
        // Captured before the pick, so it is the list the picker offered.
        String screen = AppHost.screen(picker);
        Wall.tap(Wall.row(picker.findViewById(R.id.recyclerView), 0));
        Wall.tap(picker.findViewById(R.id.tvAdd));
        Wall.back(picker, create);
        return screen;
    }
}
