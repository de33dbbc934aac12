/*
 * Robolectric tests of the single post screen and its comments. Before each test, `setUp` stores
 * two users and one post by `ann` on her own wall. Each test seeds comments through
 * `Wall.comment`, opens the post through `openPost`, and works through the input panel, its emoji
 * and sticker keyboard and the comment options dialog. It then checks the adapter's item count,
 * the screen text and the `Store.POST_COMMENTS` rows.
 */
package si.mimedex.post;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.post.SinglePostActivity;
import si.mimedex.ui.post.dialog.PostCommentOptionDialog;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A post read with its comments, comments written through the input panel and its emoji keyboard, edited, deleted and liked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SinglePostTest {

    /**
     * Type id expected for a sticker comment; it is compared with an upper-cased stored `TypeId`.
     */
    private static final String STICKER = "3336AEDB-F469-4AFD-828F-153CA20C8E15";

    private BackendServer backend;
    private String ann;
    private String bob;
    /**
     * Id of the post seeded in `setUp`, used to attach seeded comments and to identify the post.
     */
    private String postId;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        ann = Wall.user(backend, "Ann", "Lee");
        bob = Wall.user(backend, "Bob", "Kralj");
        postId = Wall.post(backend, ann, ann, "Trip report").get("Id").getAsString();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /**
     * Comments must be seeded before this is called for them to load with the post. It returns
     * only once the post's text is on screen.
     */
    private FragmentActivity openPost() {
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.tvCommentCount));
        FragmentActivity single = (FragmentActivity) Wall.open(main);
        assertTrue(single instanceof SinglePostActivity);
        Wall.waitForText(single, "Trip report");
        return single;
    }

    /** The newest five comments come first; "load more" brings the older ones. */
    @Test
    public void readPostWithCommentsAndLoadOlder() {
        // Seven comments by Bob, two more than the first load shows.
        for (int i = 1; i <= 7; i++) Wall.comment(backend, postId, bob, "Comment " + i);
        FragmentActivity single = openPost();
        RecyclerView comments = single.findViewById(R.id.recyclerViewComments);
        // The first load shows five comments.
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 5);
        Wall.waitForText(single, "Comment 7");
        // Newest first: with 7 comments, the first load holds Comment 3 to Comment 7, so Comment 1
        // and Comment 2 are absent.
        assertFalse(AppHost.screen(single).contains("Comment 2"));

        // Load more brings the remaining two, for 7 in all.
        Wall.tap(single.findViewById(R.id.tvLoadMore));
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 7);
        Wall.waitForText(single, "Comment 1");
    }

    /** Comments of text, of an emoji, of a sticker, of my photo and of my audio; an empty input sends nothing. */
    @Test
    public void commentWithTextEmojiStickerPhotoAndAudio() {
        // The photo's location is kept to compare with the photo comment's `AttachLocation`.
        String photo = Wall.photo(backend, ann, "view.png").get("PhotoLocation").getAsString();
        Wall.song(backend, ann, "Cat song", "Kitty");
        FragmentActivity single = openPost();
        EditText input = single.findViewById(R.id.emojiEditText);
        RecyclerView comments = single.findViewById(R.id.recyclerViewComments);

        // Sending with an empty input must store nothing; `settle` gives any request time to land
        // before the store is checked.
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        Wall.settle();
        assertTrue(backend.store().all(Store.POST_COMMENTS).isEmpty());

        input.setText("Thanks all");
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        Wall.waitForText(single, "Thanks all");

        // The toggle opens the emoji keyboard; tapping emoji row 0 puts that emoji into the input
        // rather than sending it.
        Wall.tap(single.findViewById(R.id.ivKeyboardToogle));
        RecyclerView emojis = single.findViewById(R.id.emojiKeyboardEmojiList);
        Wall.tap(Wall.row(emojis, 0));
        String emoji = input.getText().toString();
        assertFalse(emoji.isEmpty());
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 2);

        // A tapped sticker is sent at once, with no press of the send button.
        Wall.tap(single.findViewById(R.id.emojiKeyboardTabStickers));
        Wall.tap(Wall.row(single.findViewById(R.id.emojiKeyboardStickerList), 0));
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 3);

        // The chosen photo waits in the panel until the send button is pressed.
        Wall.tap(single.findViewById(R.id.ivKeyboardAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyPhoto));
        Activity picker = Wall.open(single);
        Wall.tap(Wall.row(picker.findViewById(R.id.recyclerView), 0));
        Wall.tap(picker.findViewById(R.id.tvAdd));
        Wall.back(picker, single);
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 4);

        Wall.tap(single.findViewById(R.id.ivKeyboardAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddMyAudio));
        Activity songs = Wall.open(single);
        Wall.waitForText(songs, "Cat song");
        Wall.tap(Wall.row(songs.findViewById(R.id.recyclerView), 0));
        Wall.tap(songs.findViewById(R.id.tvAdd));
        Wall.back(songs, single);
        // A picked song shows nothing in the panel, so it goes with the text typed next.
        input.setText("Listen");
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 5);
        // Row 4 is the fifth comment, the audio one, and its music view is visible.
        assertEquals(View.VISIBLE, Wall.row(comments, 4).findViewById(R.id.viewGroupMusicItem).getVisibility());

        // Rows are read in sending order: text, emoji, sticker, photo, audio.
        List<JsonObject> stored = backend.store().all(Store.POST_COMMENTS);
        assertEquals(5, stored.size());
        assertEquals("Thanks all", text(stored.get(0)));
        assertEquals(emoji, text(stored.get(1)));
        assertEquals(STICKER, stored.get(2).get("TypeId").getAsString().toUpperCase());
        // Sticker comments carry the sticker file's location under a stickers folder.
        assertTrue(stored.get(2).get("AttachLocation").getAsString().contains("/files/stickers/"));
        assertEquals(Wall.PHOTO, stored.get(3).get("TypeId").getAsString().toUpperCase());
        assertEquals(photo, stored.get(3).get("AttachLocation").getAsString());
        assertEquals(Wall.MUSIC, stored.get(4).get("TypeId").getAsString().toUpperCase());
        // Every comment sent here is stored under the viewing user.
        for (JsonObject comment : stored) assertEquals(ann, comment.get("UserId").getAsString());
    }

    /** One's own comment is edited and deleted; another's is liked and unliked, copied, and its complaint is "not implemented". */
    @Test
    public void editDeleteLikeAndCopyComments() {
        Wall.comment(backend, postId, bob, "Nice one");
        // The id of the user's own comment is kept to read back its row after editing and deleting
        // it.
        String mine = Wall.comment(backend, postId, ann, "Typo hre").get("Id").getAsString();
        FragmentActivity single = openPost();
        RecyclerView comments = single.findViewById(R.id.recyclerViewComments);

        // Rows are found by text because two comments are listed; each tap on the like count
        // toggles the like.
        Wall.tap(Wall.rowWith(comments, "Nice one").findViewById(R.id.tvLikeCount));
        AppHost.waitFor(() -> "1".contentEquals(((TextView) Wall.rowWith(comments, "Nice one").findViewById(R.id.tvLikeCount)).getText()));
        assertEquals(ann, backend.store().all(Store.POST_COMMENT_LIKES).get(0).get("UserId").getAsString());
        Wall.tap(Wall.rowWith(comments, "Nice one").findViewById(R.id.tvLikeCount));
        AppHost.waitFor(() -> "0".contentEquals(((TextView) Wall.rowWith(comments, "Nice one").findViewById(R.id.tvLikeCount)).getText()));
        assertTrue(backend.store().all(Store.POST_COMMENT_LIKES).isEmpty());

        // Tapping a comment's content opens its options dialog; editing is hidden for another
        // user's comment.
        Wall.tap(Wall.rowWith(comments, "Nice one").findViewById(R.id.viewGroupContent));
        View options = Wall.dialog(single, PostCommentOptionDialog.TAG);
        assertEquals(View.GONE, options.findViewById(R.id.tvEdit).getVisibility());
        Wall.tap(options.findViewById(R.id.tvCopy));
        Wall.waitForToast(Wall.string(R.string.label_text_copy_to_clipboard));
        // Copying puts the comment's plain text on the system clipboard.
        ClipboardManager clipboard = (ClipboardManager) single.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Nice one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Wall.tap(Wall.rowWith(comments, "Nice one").findViewById(R.id.viewGroupContent));
        // Complaining about a comment only shows a not-implemented toast.
        Wall.tap(Wall.dialog(single, PostCommentOptionDialog.TAG).findViewById(R.id.tvComplain));
        Wall.waitForToast(Wall.string(R.string.common_not_implement_text_content));

        Wall.tap(Wall.rowWith(comments, "Typo hre").findViewById(R.id.viewGroupContent));
        // Editing loads the comment's text into the input and shows the edit toolbar.
        Wall.tap(Wall.dialog(single, PostCommentOptionDialog.TAG).findViewById(R.id.tvEdit));
        EditText input = single.findViewById(R.id.emojiEditText);
        assertEquals("Typo hre", input.getText().toString());
        assertEquals(View.VISIBLE, single.findViewById(R.id.editToolbar).getVisibility());
        input.setText("Typo here");
        // While editing, the send button updates the existing row instead of adding one, so the
        // count stays 2.
        Wall.tap(single.findViewById(R.id.ivKeyboardSend));
        Wall.waitForText(single, "Typo here");
        assertEquals("Typo here", text(backend.store().row(Store.POST_COMMENTS, mine)));
        assertEquals(2, backend.store().all(Store.POST_COMMENTS).size());

        Wall.tap(Wall.rowWith(comments, "Typo here").findViewById(R.id.viewGroupContent));
        Wall.tap(Wall.dialog(single, PostCommentOptionDialog.TAG).findViewById(R.id.tvDelete));
        // Deleting leaves only Bob's comment in the list, and the store no longer has a row for
        // the id.
        AppHost.waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertNull(backend.store().row(Store.POST_COMMENTS, mine));
        // The list shows the change at its next frame.
        AppHost.waitFor(() -> !AppHost.screen(single).contains("Typo here"));
    }

    /**
     * Reads a stored comment's `Text` field.
     */
    private static String text(JsonObject comment) {
        return comment.get("Text").getAsString();
    }
}
