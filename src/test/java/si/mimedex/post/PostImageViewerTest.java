/*
 * One Robolectric test on a photo attached to Bob's post on Ann's wall. It starts the backend,
 * stores a photo and a post whose `PhotoContents`-style entry points at the photo by id and
 * location, then opens the photo viewer from the wall. The test likes and unlikes the photo, puts
 * it on Ann's wall through the add-comment dialog and forwards it to a private chat. After each
 * step it checks the matching rows in the backend store. The backend is started inside the test
 * body, and `tearDown` shuts it down.
 */
package si.mimedex.post;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.photo.viewer.PostImageListViewerActivity;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's photo opened from the wall, liked, put on the wall and sent to a chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostImageViewerTest {

    private BackendServer backend;

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    @Test
    public void likePhotoPostItToWallAndSendItToChat() throws Exception {
        backend = AppHost.startBackend();
        String ann = Wall.user(backend, "Ann", "Lee");
        String bob = Wall.user(backend, "Bob", "Kralj");
        // The photo row supplies both the `Id` and the `PhotoLocation` that the post content and
        // the later checks refer to.
        JsonObject photo = Wall.photo(backend, bob, "lake.png");
        String photoId = photo.get("Id").getAsString();
        JsonObject post = Wall.post(backend, bob, ann, "A lake");
        // A content entry of type `Wall.PHOTO`: `Attachment` carries the photo's location and
        // `AttachmentEntityId` its id, which is the id the likes and the message are later stored
        // under.
        JsonObject content = new JsonObject();
        content.addProperty("Id", Store.newId());
        content.addProperty("TypeId", Wall.PHOTO);
        content.addProperty("Attachment", photo.get("PhotoLocation").getAsString());
        content.addProperty("AttachmentEntityId", photoId);
        post.getAsJsonArray("PostContents").add(content);
        // A private dialog is needed so the chat picker has Bob to choose.
        Wall.privateDialog(backend, ann, bob);

        Activity main = Wall.launchAs(backend, ann);
        View row = Wall.row(main.findViewById(R.id.recyclerViewPosts), 0);
        // The image inside the post's pager opens the photo viewer.
        Wall.tap(row.findViewById(R.id.viewPagerImages).findViewById(R.id.imageView));
        FragmentActivity viewer = (FragmentActivity) Wall.open(main);
        assertTrue(viewer instanceof PostImageListViewerActivity);
        // The title reads position over count; the post has one photo, so it is "1/1".
        assertEquals("1/1", String.valueOf(((AppCompatActivity) viewer).getSupportActionBar().getTitle()));
        TextView likes = viewer.findViewById(R.id.tvLikeCount);
        assertEquals("0", likes.getText().toString());

        // The first tap likes the photo and the second removes the like; the viewer's count
        // follows the store each time.
        Wall.tap(likes);
        AppHost.waitFor(() -> "1".contentEquals(likes.getText()));
        assertEquals(ann, backend.store().all(Store.PHOTO_LIKES).get(0).get("UserId").getAsString());
        // Photo likes are keyed by `UserOrGroupPhotoId`, which is the photo's own id, not the
        // post's.
        assertEquals(photoId, backend.store().all(Store.PHOTO_LIKES).get(0).get("UserOrGroupPhotoId").getAsString());
        Wall.tap(likes);
        AppHost.waitFor(() -> "0".contentEquals(likes.getText()));
        assertTrue(backend.store().all(Store.PHOTO_LIKES).isEmpty());

        // The send-photo button opens the same wall-or-chat choice dialog the post reposts use.
        Wall.tap(viewer.findViewById(R.id.tvSendPhoto));
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToWall));
        View comment = Wall.dialog(viewer, DialogFragmentAddComment.TAG);
        ((EditText) comment.findViewById(R.id.etInput)).setText("Seen on Bob's wall");
        Wall.tap(comment.findViewById(R.id.ivAccept));
        Wall.waitForToast(Wall.string(R.string.notify_user_photo_publish_on_wall_success));
        // Guards against posts whose `TextContent` is missing or JSON null, on which `getAsString`
        // would throw.
        JsonObject shared = backend.store().first(Store.POSTS, p -> p.get("TextContent") != null && !p.get("TextContent").isJsonNull()
                && "Seen on Bob's wall".equals(p.get("TextContent").getAsString()));
        assertEquals(ann, shared.get("AuthorId").getAsString());
        assertEquals(ann, shared.get("UserId").getAsString());
        // The shared post has one content, of type photo, and points at the same photo id rather
        // than a copy.
        assertEquals(Collections.singletonList(Wall.PHOTO), Wall.types(shared));
        JsonArray contents = shared.getAsJsonArray("PostContents");
        assertEquals(photoId, contents.get(0).getAsJsonObject().get("AttachmentEntityId").getAsString());

        // Back in the viewer, the photo is now forwarded to the chat.
        Wall.tap(viewer.findViewById(R.id.tvSendPhoto));
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToMsg));
        Activity picker = Wall.open(viewer);
        Wall.waitForText(picker, "Bob");
        Wall.tap(Wall.row(picker.findViewById(R.id.recyclerView), 0));
        // The picker closes back to the viewer, which then starts the chat screen.
        Wall.back(picker, viewer);
        Activity chat = Wall.open(viewer);
        assertTrue(chat instanceof PrivateDialogActivity);
        Wall.waitForText(chat, Wall.string(R.string.forwarded_user_photo_hint_text));
        Wall.tap(chat.findViewById(R.id.ivKeyboardSend));
        AppHost.waitFor(() -> backend.store().first(Store.MESSAGES, m -> m.has("AttachId")) != null);
        JsonObject message = backend.store().first(Store.MESSAGES, m -> m.has("AttachId"));
        // The message carries the photo's id and location as its attachment.
        assertEquals(photoId, message.get("AttachId").getAsString());
        assertEquals(photo.get("PhotoLocation").getAsString(), message.get("AttachLocation").getAsString());
    }
}
