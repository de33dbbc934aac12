/*
 * Drives the avatar change end to end under Robolectric, against a stub backend started fresh for
 * each test. The own profile's menu starts the avatar screen, and the test answers that screen's
 * picker and crop requests by hand through its activity shadow; the accept action then uploads.
 * setUp creates the one user each test logs in as, and openAvatarScreen needs a main screen
 * already launched, since it waits first for the profile header and then for the avatar screen's
 * own loads. The main test checks the stored photo, the profile's avatar fields, the wall post and
 * the redrawn avatar, while the others check that cancelled steps and refused storage upload
 * nothing.
 */
package si.mimedex.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.util.AvatarCropActivity;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.mimedex.profile.ProfileHost.text;

/** Change the avatar from the own profile's menu (pick, crop 5:6, upload). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarCropTest {

    /**
     * Opaque pure red in ARGB: red channel 0xFF, green and blue 0, which is what isRed looks for
     * after the round trip.
     */
    private static final int RED = 0xFFFF0000;

    /**
     * A new backend for each test, so stores, request logs and users never carry over between
     * tests.
     */
    private BackendServer backend;
    /**
     * User id returned by createUser, used both to log in and to find this user's rows in the
     * store.
     */
    private String ann;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        ann = backend.createUser("ann@example.com", "Secret123", "Ann", "Novak", "annie");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /** As on a device where the user let the app read and write storage before. */
    private static void grantStorage() {
        // Granting both permissions before launch leaves the avatar screen no permission request
        // to wait on, so it goes straight to its picker; storagePermissionDeniedOpensNoPicker
        // skips this call on purpose.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Own profile, menu "Change profile picture": returns the avatar screen it starts. */
    private AvatarCropActivity openAvatarScreen(AppCompatActivity main) {
        View own = ProfileHost.shown(main).getView();
        // The header name appears only once the profile has loaded, and the menu is opened only
        // after that.
        AppHost.waitFor(() -> "Ann Novak".equals(text(own, R.id.tvName)));
        Toolbar toolbar = own.findViewById(R.id.toolbar);
        ProfileHost.shown(main).onOptionsItemSelected(toolbar.getMenu().findItem(R.id.editProfileAvatar));
        // The menu action starts the screen through the application, so the intent is read from
        // the application's shadow, and AppHost.start builds the activity from that intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AvatarCropActivity.class.getName(), started.getComponent().getClassName());
        AvatarCropActivity crop = (AvatarCropActivity) AppHost.start(started);
        // The screen's own profile and album loads have answered (the main screen asked for the profile before).
        AppHost.waitFor(() -> ReflectionHelpers.getField(crop, "mDeviceUserProfile") != null
                && ReflectionHelpers.getField(crop, "mDownloadAlbumId") != null);
        return crop;
    }

    /** The gallery the picker intent opens answers with an image the app can read, by a file Uri. */
    private static Uri galleryImage(int color, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // A fixed name in the app's files directory: each call overwrites the previous image, so
        // the returned Uri always points at the latest one.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored and every pixel keeps the given
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Pops the next startActivityForResult intent the activity recorded, or null when none is
     * left; each call consumes one, so tests read them in the order they were started.
     */
    private static ShadowActivity.IntentForResult next(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void accept(AvatarCropActivity crop) {
        Toolbar toolbar = crop.findViewById(R.id.toolbar);
        // Calls the menu handler directly with the toolbar's accept item, the same path a tap on
        // it takes.
        crop.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.actionAccept));
    }

    @Test
    public void pickCropAndUploadANewAvatar() throws Exception {
        grantStorage();
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        AvatarCropActivity crop = openAvatarScreen(main);

        // The first intent the avatar screen starts for a result is the gallery picker; a
        // RESULT_OK reply carrying a file Uri plays the user's choice.
        ShadowActivity.IntentForResult pick = next(crop);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(galleryImage(RED, 400, 400)));

        // android-crop's own screen, run as Android would: the user accepts the proposed 5:6 frame.
        ShadowActivity.IntentForResult cropRequest = next(crop);
        assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the crop screen begins loading the image from
        // the request's data as it would when started by the system.
        CropImageActivity cropScreen = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The crop frame appears once the image is loaded on the screen's worker thread.
        AppHost.waitFor(() -> ReflectionHelpers.getField(cropScreen, "cropView") != null);
        cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        AppHost.waitFor(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // Hands the crop screen's result back under the original request, so the avatar screen
        // receives the cropped image as its crop result.
        shadowOf(crop).receiveResult(cropRequest.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        // The cropped image must reach the preview before accepting, or the upload has nothing to
        // send.
        assertTrue(((ImageView) crop.findViewById(R.id.resultImageView)).getDrawable() != null);

        accept(crop);
        // The upload runs in the background, and the screen finishes only after it succeeds, so
        // the toast is checked after waiting.
        AppHost.waitFor(crop::isFinishing);
        assertTrue(ShadowToast.showedToast("Profile updated"));

        List<JsonObject> photos = backend.store().all(Store.USER_PHOTOS);
        // Exactly one photo in the store: one pick and one accept lead to one upload.
        assertEquals(1, photos.size());
        JsonObject photo = photos.get(0);
        JsonObject profile = ProfileHost.profile(backend, ann);
        assertEquals(photo.get("Id").getAsString(), profile.get("AvatarUserPhotoId").getAsString());
        assertEquals(photo.get("PhotoLocation").getAsString(), profile.get("AvatarLocation").getAsString());
        byte[] uploaded = backend.store().file(photo.get("PhotoLocation").getAsString()).bytes;
        Bitmap image = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // Worked: 5/6 is 0.8333, so the 0.02 tolerance accepts ratios from 0.8133 to 0.8533; a 333
        // by 400 image (0.8325) passes, while the 400 by 400 source (1.0) would not.
        assertEquals(5.0 / 6.0, (double) image.getWidth() / image.getHeight(), 0.02);
        // No posts were created in setup, so the first post found is the one made by the avatar
        // change, and its first content item must refer to the new photo.
        JsonObject wallPost = backend.store().first(Store.POSTS, p -> true);
        assertEquals(photo.get("Id").getAsString(),
                wallPost.getAsJsonArray("PostContents").get(0).getAsJsonObject().get("AttachmentEntityId").getAsString());

        // The profile shows it when opened again (the screens started so far were answered above).
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppHost.idle();
        }
        AppCompatActivity again = (AppCompatActivity) AppHost.launch();
        ImageView avatar = ProfileHost.shown(again).getView().findViewById(R.id.ivAvatar);
        // Polls because the avatar drawable is replaced once the image loads; until then centre
        // returns 0 or a non-red pixel, and waitFor keeps trying.
        AppHost.waitFor(() -> isRed(centre(avatar.getDrawable())));
    }

    /** Red as the picked image was, give or take what scaling and compression change. */
    private static boolean isRed(int pixel) {
        // Worked: 0xFFFF0000 gives red 255, green 0 and blue 0 and passes; the thresholds of 240
        // and 16 leave a margin of 15 on each channel.
        return Color.red(pixel) > 0xF0 && Color.green(pixel) < 0x10 && Color.blue(pixel) < 0x10;
    }

    private static int centre(Drawable drawable) {
        // A null or non-bitmap drawable gives 0, which has red 0 and so fails isRed, keeping the
        // caller waiting rather than throwing.
        if (!(drawable instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Integer halves pick the middle pixel, e.g. 50,50 for a 100 by 100 bitmap, away from any
        // edge a scaled or rounded avatar might change.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void cancelledPickOrCropLeavesNothingToUpload() throws Exception {
        grantStorage();
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);

        AvatarCropActivity crop = openAvatarScreen(main);
        // A cancelled pick carries no data intent, which the screen must handle without an image.
        shadowOf(crop).receiveResult(next(crop).intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("No image picked"));
        // Accepting with nothing picked must report the missing file instead of sending a request.
        accept(crop);
        assertTrue(ShadowToast.showedToast("Error\nThe file to upload was not found"));

        // The same error text is checked again below, and without the reset showedToast would also
        // match the toast from the first half.
        ShadowToast.reset();
        AvatarCropActivity again = openAvatarScreen(main);
        // The first result answers the picker with an image, which makes the screen start the crop
        // request that the next line cancels.
        shadowOf(again).receiveResult(next(again).intent, Activity.RESULT_OK, new Intent().setData(galleryImage(RED, 100, 100)));
        shadowOf(again).receiveResult(next(again).intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.showedToast("Could not crop the image"));
        accept(again);
        assertTrue(ShadowToast.showedToast("Error\nThe file to upload was not found"));

        // Checks the store and also the request log, so a failed upload or profile update call
        // would be caught even if nothing was stored.
        assertEquals(0, backend.store().count(Store.USER_PHOTOS, p -> true));
        assertTrue(backend.requestLog().stream().noneMatch(l -> l.contains("PostImageData") || l.contains("UpdateProfile")));
    }

    @Test
    public void storagePermissionDeniedOpensNoPicker() {
        AppCompatActivity main = ProfileHost.launchAs(backend, ann);
        AvatarCropActivity crop = openAvatarScreen(main);
        // Without grantStorage the avatar screen asks for storage on start; the test replies with
        // one denial per requested permission.
        ShadowActivity.PermissionsRequest request = shadowOf(crop).getLastRequestedPermission();
        crop.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Lets the denial handling and its toast run on the main looper before checking.
        AppHost.idle();
        assertTrue(ShadowToast.showedToast("Error\nPermission denied"));
        ShadowActivity.IntentForResult started;
        // Drains every for-result intent the screen started; the loop also passes when nothing was
        // started at all.
        while ((started = next(crop)) != null) {
            assertNotEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        }
    }
}
