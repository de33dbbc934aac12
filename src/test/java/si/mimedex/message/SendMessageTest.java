/*
 * Exercises sending from a private chat with Bob through the stub backend and websocket. Each test
 * connects Bob and opens the chat, then acts through the input, the emoji keyboard, the attachment
 * sheet or a post shared from the wall. It then polls with AppHost.waitFor until the message shows
 * up in the server store, in Bob's frames, in the local database or on screen. attach,
 * sendAttachment, deliveryIcon and same are the helpers these flows share.
 */
package si.mimedex.message;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.ui.youtube.YoutubeVideo;
import si.mimedex.util.GsonHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending in a private chat over the websocket, receiving in real time, read marks. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest extends ChatTest {

    /**
     * TypeId values the store holds for photo and video messages: device images and picked photos
     * use PHOTO, own videos and YouTube picks use VIDEO.
     */
    static final String PHOTO = "8C4FEE7B-53C2-4598-99B0-88D5643FE77B";
    static final String VIDEO = "B2E9935B-3CD2-4430-A7D8-D47378439F4A";

    @Test
    public void textGoesOverTheWebsocketAndTheReplyAndReadMarkComeBack() throws Exception {
        String dialog = bob.privateDialogWith(me.id);
        bob.connect();
        bob.say(dialog, "Hi Ana");
        Activity chat = chat("Bob Kranjc");
        waitText(chat, "Hi Ana");
        // Opening the dialog tells the server it was read, and the server tells Bob.
        AppHost.waitFor(() -> bob.frame("read", null) != null);

        // Nothing is sent while the input is empty.
        send(chat);
        // Only Bob's greeting is stored locally, so pressing send with an empty input added
        // nothing.
        assertEquals(1, local(dialog).size());

        type(chat, "Hello Bob");
        send(chat);
        AppHost.waitFor(() -> bob.frame("post", "Hello Bob") != null);
        JsonObject stored = message(dialog, "Hello Bob");
        assertEquals(me.id, stored.get("UserOrGroupId").getAsString());
        assertEquals(TEXT, stored.get("TypeId").getAsString());
        assertEquals("", ((EditText) chat.findViewById(R.id.emojiEditText)).getText().toString());
        // local returns null until the row exists, so it is checked before isSended is read inside
        // the polled condition.
        AppHost.waitFor(() -> local(dialog, "Hello Bob") != null && local(dialog, "Hello Bob").isSended());
        waitText(chat, "Hello Bob");

        bob.read(dialog);
        AppHost.waitFor(() -> local(dialog, "Hello Bob").isRead());
        // same compares the resource id the delivery icon's drawable was created from, so this
        // waits until the row shows the read tick.
        AppHost.waitFor(() -> same(deliveryIcon(chat, "Hello Bob"), R.drawable.ic_check_succes_12px));

        bob.say(dialog, "How are you?");
        waitText(chat, "How are you?");
        assertNotNull(local(dialog, "How are you?"));

        // Bob's own changes reach the open chat too.
        bob.edit(dialog, message(dialog, "How are you?").get("Id").getAsString(), "How was the trip?");
        waitText(chat, "How was the trip?");
        bob.deleteForAll(dialog, message(dialog, "Hi Ana").get("Id").getAsString());
        waitGone(chat, "Hi Ana");
        assertNull(local(dialog, "Hi Ana"));
    }

    @Test
    public void emojiAndStickerFromTheKeyboard() throws Exception {
        String dialog = bob.privateDialogWith(me.id);
        bob.connect();
        Activity chat = chat("Bob Kranjc");

        // The emoji list fills asynchronously after the keyboard is toggled, so the test waits for
        // children before clicking the first one.
        chat.findViewById(R.id.ivKeyboardToogle).performClick();
        AppHost.idle();
        RecyclerView emojis = chat.findViewById(R.id.emojiKeyboardEmojiList);
        AppHost.waitFor(() -> emojis.getChildCount() > 0);
        emojis.getChildAt(0).performClick();
        // The clicked emoji lands in the input, whichever it is, and that text is then the message
        // searched for on the server.
        String emoji = ((EditText) chat.findViewById(R.id.emojiEditText)).getText().toString();
        assertFalse(emoji.isEmpty());
        send(chat);
        AppHost.waitFor(() -> message(dialog, emoji) != null);

        chat.findViewById(R.id.emojiKeyboardTabStickers).performClick();
        RecyclerView stickers = chat.findViewById(R.id.emojiKeyboardStickerList);
        AppHost.waitFor(() -> stickers.getChildCount() > 0);
        // A sticker is sent on click without pressing send, so it becomes the dialog's second
        // message, at index 1.
        stickers.getChildAt(0).performClick();
        AppHost.waitFor(() -> messages(dialog).size() == 2);
        JsonObject sticker = messages(dialog).get(1);
        assertEquals("3336AEDB-F469-4AFD-828F-153CA20C8E15", sticker.get("TypeId").getAsString());
        assertTrue(sticker.get("AttachLocation").getAsString().contains("/files/stickers/"));
        // Two frames for Bob: the emoji message and the sticker.
        AppHost.waitFor(() -> bob.frames.size() == 2);
    }

    @Test
    public void attachmentsDeviceImageMyPhotoMyVideoAndYouTube() throws Exception {
        String dialog = bob.privateDialogWith(me.id);
        bob.connect();
        Gson gson = GsonHelper.getWithExclusionStrategy();
        // Ana's photo and video exist before the chat opens, so the picker results below can carry
        // these exact objects; the video is the first entry of her first playlist.
        UserPhoto myPhoto = gson.fromJson(me.uploadPhoto("lake.png"), UserPhoto.class);
        me.call("POST", "/VideoWebApiV2/apiV2/Video/InsertNewVideos",
                "[{\"Name\":\"Bled\",\"Location\":\"http://video.example/bled.mp4\",\"CoverLocation\":\"http://video.example/bled.png\"}]");
        UserVideoTrackList myVideo = gson.fromJson(me.call("GET", "/VideoWebApiV2/apiV2/VideoPlaylist/GetVideoPlaylistWithTracklist?userId="
                + me.id + "&currentUser=" + me.id + "&take=25&skip=0", null).getAsJsonArray().get(0), UserVideoTrackList.class);
        Application app = RuntimeEnvironment.getApplication();
        // The storage permissions are granted before the chat starts, so the device-image path
        // finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity chat = chat("Bob Kranjc");

        // A picture from the device: the system picker hands back a content Uri; it is uploaded, then sent.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A41");
        // The resolver returns these PNG bytes when the chat opens the picked Uri.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(Peer.png()));
        // Uploads wait for the chat's default album, which it loads on resume.
        AppHost.waitFor(() -> ReflectionHelpers.getField(chat, "mDownloadAlbumId") != null);
        attach(chat, R.id.llAddDevicePhoto);
        answer(chat, Activity.RESULT_OK, new Intent().setData(picked));
        // Sending waits until the upload request appears in the backend log, so the message
        // carries the uploaded file's location, which the store can then resolve.
        AppHost.waitFor(() -> backend.requestLog().toString().contains("PostImageDataReturnPhoto"));
        sendAttachment(chat, dialog, 1);
        JsonObject image = messages(dialog).get(0);
        assertEquals(PHOTO, image.get("TypeId").getAsString());
        assertTrue(backend.store().file(image.get("AttachLocation").getAsString()) != null);

        attach(chat, R.id.llAddMyPhoto);
        // The photo is attached first and the text is typed afterwards; both go out in one
        // message, which is why it is found by its text.
        answer(chat, Activity.RESULT_OK, new Intent().putExtra("USER_PHOTO_PICK_DATA_TAG", new ArrayList<>(Arrays.asList(myPhoto))));
        type(chat, "Our lake");
        sendAttachment(chat, dialog, 2);
        JsonObject photo = message(dialog, "Our lake");
        assertEquals(PHOTO, photo.get("TypeId").getAsString());
        assertEquals(myPhoto.getPhotoLocation(), photo.get("AttachLocation").getAsString());

        attach(chat, R.id.llAddMyVideo);
        answer(chat, Activity.RESULT_OK, new Intent().putExtra("USER_VIDEO_PICK_DATA_TAG", new ArrayList<>(Arrays.asList(myVideo))));
        sendAttachment(chat, dialog, 3);
        JsonObject video = messages(dialog).get(2);
        assertEquals(VIDEO, video.get("TypeId").getAsString());
        // The attach location is the Location given when the video was inserted above.
        assertEquals("http://video.example/bled.mp4", video.get("AttachLocation").getAsString());

        attach(chat, R.id.llAddYoutubeVideo);
        YoutubeVideo bunny = new YoutubeVideo("aqz-KE-bpKQ", "https://www.youtube.com/embed/aqz-KE-bpKQ?rel=0", "Big Buck Bunny",
                "https://i.ytimg.com/vi/aqz-KE-bpKQ/sddefault.jpg", "10:35", "A giant rabbit");
        answer(chat, Activity.RESULT_OK, new Intent().putExtra("YOUTUBE_PICK_DATA_TAG ", new ArrayList<>(Arrays.asList(bunny))));
        sendAttachment(chat, dialog, 4);
        JsonObject youTube = messages(dialog).get(3);
        assertEquals(VIDEO, youTube.get("TypeId").getAsString());
        // For a YouTube pick, the video title becomes AttachName and its embed URL becomes
        // AttachLocation.
        assertEquals("Big Buck Bunny", youTube.get("AttachName").getAsString());
        assertEquals(bunny.getUrl(), youTube.get("AttachLocation").getAsString());
        // Four frames reach Bob, one for each attachment sent.
        AppHost.waitFor(() -> bob.frames.size() == 4);
    }

    @Test
    public void aPostSharedFromTheWallIsSentToTheChat() throws Exception {
        String dialog = bob.privateDialogWith(me.id);
        bob.connect();
        // Ana publishes the post through the API before launch, so it is already on the wall the
        // main activity shows.
        String post = me.call("POST", "/PostWebApiV2/apiV2/PostUser/PublishPostForUser", "{\"TextContent\":\"Trip to Bled\"}")
                .getAsJsonObject().get("Id").getAsString();
        Activity main = AppHost.launch();
        waitText(main, "Trip to Bled");
        View postView = find(main.getWindow().getDecorView(), "Trip to Bled");
        while (postView.findViewById(R.id.tvRepostCount) == null) postView = (View) postView.getParent();
        postView.findViewById(R.id.tvRepostCount).performClick();
        AppHost.idle();
        // The share dialog's post-to-message entry opens a chat picker; returnResult hands its
        // result back to main, which then starts the chat.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPostToMsg).performClick();
        Activity picker = AppHost.follow(main);
        click(picker, waitFor(picker, "Bob Kranjc"));
        returnResult(main, picker);
        Activity chat = AppHost.follow(main);
        // The hint shows that a forwarded post is pending in the input.
        waitText(chat, string(R.string.forwarded_post_hint_text));

        type(chat, "Look");
        send(chat);
        AppHost.waitFor(() -> message(dialog, "Look") != null);
        JsonObject shared = message(dialog, "Look");
        // The shared post is stored with its own TypeId, its post id as AttachId and its text as
        // AttachPostText; after sending, the forward preview is hidden.
        assertEquals("B72C4959-1280-4645-8820-40A91B469FED", shared.get("TypeId").getAsString());
        assertEquals(post, shared.get("AttachId").getAsString());
        assertEquals("Trip to Bled", shared.get("AttachPostText").getAsString());
        assertEquals(View.GONE, chat.findViewById(R.id.llForwardMessageContainer).getVisibility());
        AppHost.waitFor(() -> bob.frame("post", "Look") != null);
    }

    /**
     * Returns the text it waited for, so a call can be passed straight to click.
     */
    static String waitFor(Activity activity, String text) {
        waitText(activity, text);
        return text;
    }

    /** Opens the attachment sheet and picks one of its entries. */
    static void attach(Activity chat, int entry) {
        chat.findViewById(R.id.ivKeyboardAttachment).performClick();
        AppHost.idle();
        // The sheet is the latest dialog shown, and the entry id is looked up in it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(entry).performClick();
        AppHost.idle();
    }

    /**
     * count is the total number of messages the dialog should hold after this send, not an
     * increment; the third attachment passes 3.
     */
    void sendAttachment(Activity chat, String dialog, int count) {
        AppHost.waitFor(() -> chat.findViewById(R.id.viewGroupAttachment).getVisibility() == View.VISIBLE);
        send(chat);
        AppHost.waitFor(() -> messages(dialog).size() == count);
    }

    static ImageView deliveryIcon(Activity chat, String text) {
        // Finds the message row by its text, then that row's delivery status icon.
        return row(chat, text).findViewById(R.id.ivDeliveryStatus);
    }

    static boolean same(ImageView view, int drawableId) {
        Drawable shown = view.getDrawable();
        // False when no drawable is set; otherwise it matches on the resource the drawable was
        // created from.
        return shown != null && shadowOf(shown).getCreatedFromResId() == drawableId;
    }
}
