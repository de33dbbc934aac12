/*
 * Robolectric tests that drive the post screens against a stub backend started fresh before each
 * test. Each test seeds users and posts through `Wall` helpers, launches the main screen as `ann`,
 * then taps views, popup menus and dialogs. Afterwards it checks both the views and the rows the
 * backend stored. A screen is fetched with `Wall.open` from the activity that started it and left
 * with `Wall.back`, so the steps follow the order in which the app opens and closes screens. Store
 * checks come only after `AppHost.waitFor`, `Wall.waitForText` or `Wall.waitForToast` has seen the
 * result arrive, since requests finish after the tap that sends them.
 */
package si.mimedex.post;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.message.privats.PrivateDialogActivity;
import si.mimedex.ui.post.AllPostsActivity;
import si.mimedex.ui.post.EditPostActivity;
import si.mimedex.ui.post.SinglePostActivity;
import si.mimedex.ui.post.dialog.DeletePostDialogFragment;
import si.mimedex.ui.post.dialog.DialogFragmentAddComment;
import si.mimedex.ui.util.ComplaintDialogFragment;
import stubs.backend.BackendServer;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What one does with a post from the profile wall, all posts and the single post. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostActionsTest {

    /**
     * Set in `setUp` and shut down in `tearDown`, so no stored rows carry over from one test to
     * the next.
     */
    private BackendServer backend;
    /**
     * Ids returned by `Wall.user`, compared later with the `UserId`, `AuthorId` and
     * `ComplainantId` fields of stored rows.
     */
    private String ann;
    private String bob;

    @Before
    public void setUp() throws Exception {
        // A new backend per test; the users below must be created after it starts because they are
        // stored in it.
        backend = AppHost.startBackend();
        ann = Wall.user(backend, "Ann", "Lee");
        bob = Wall.user(backend, "Bob", "Kralj");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    /** From the profile wall: new text and a device file added in the editor. */
    @Test
    public void editPostFromProfileWall() {
        // The id is kept so the same row can be read back from `Store.POSTS` after the edit is
        // sent.
        String id = Wall.post(backend, ann, ann, "First draft").get("Id").getAsString();
        Activity main = Wall.launchAs(backend, ann);
        // Row 0 is the only post on the wall at this point.
        View row = Wall.row(main.findViewById(R.id.recyclerViewPosts), 0);
        Wall.tap(row.findViewById(R.id.ivPopup));
        Wall.menu(R.id.actionEdit);
        // The editor must come up holding the post's current text, which the next assertion checks
        // before it is replaced.
        Activity edit = Wall.open(main);
        assertTrue(edit instanceof EditPostActivity);
        EditText input = edit.findViewById(R.id.etInput);
        assertEquals("First draft", input.getText().toString());
        input.setText("Final text");
        Wall.tap(edit.findViewById(R.id.ivAttachment));
        Wall.tap(Wall.dialog().findViewById(R.id.llAddDeviceFile));
        // Answers the request the device-file choice started, with an intent whose data is a
        // document named plan.txt holding the bytes of "Day one".
        Wall.answer(edit, Wall.started(), new Intent().setData(Wall.document("plan.txt", "Day one".getBytes())));
        // Waits for the attachment upload so that the send below includes the file.
        Wall.uploaded(edit.findViewById(R.id.recyclerViewAttachments));

        Wall.tap(edit.findViewById(R.id.ivSend));
        // Returns to `main` once the editor has closed; the success toast and the new text are
        // then looked for there.
        Wall.back(edit, main);
        Wall.waitForToast(Wall.string(R.string.label_post_update_success));
        Wall.waitForText(main, "Final text");
        JsonObject stored = backend.store().row(Store.POSTS, id);
        assertEquals("Final text", stored.get("TextContent").getAsString());
        // The stored post has exactly one content entry, of type `Wall.TEXT`, so the new text
        // document is the only content.
        assertEquals(Collections.singletonList(Wall.TEXT), Wall.types(stored));
        // Ties the post to the upload: the post JSON must contain the `Location` of the first
        // stored document.
        assertTrue(stored.toString().contains(backend.store().all(Store.DOCUMENTS).get(0).get("Location").getAsString()));
    }

    /** From the single post, opened from the wall. */
    @Test
    public void deletePostFromSinglePost() {
        Wall.post(backend, ann, ann, "Old news");
        Activity main = Wall.launchAs(backend, ann);
        // Tapping the comment count is the way into the single post screen.
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.tvCommentCount));
        FragmentActivity single = (FragmentActivity) Wall.open(main);
        assertTrue(single instanceof SinglePostActivity);
        Wall.waitForText(single, "Old news");

        Wall.tap(Wall.row(single.findViewById(R.id.recyclerViewPost), 0).findViewById(R.id.ivPopup));
        Wall.menu(R.id.actionDelete);
        // The dialog is found through its fragment tag, so it must already be attached to
        // `single`.
        Wall.tap(Wall.dialog(single, DeletePostDialogFragment.TAG).findViewById(R.id.btnAccept));
        Wall.waitForToast(Wall.string(R.string.label_delete_post_success));
        assertTrue(backend.store().all(Store.POSTS).isEmpty());
        // After deletion the single post screen lists no post at all.
        assertEquals(0, ((RecyclerView) single.findViewById(R.id.recyclerViewPost)).getAdapter().getItemCount());
        // With no post left, the comment input panel is hidden.
        assertEquals(View.GONE, single.findViewById(R.id.inputPanelLayout).getVisibility());
    }

    /** From all posts: like, then unlike, another user's post on one's wall. */
    @Test
    public void likeAndUnlikePostFromAllPosts() {
        // Bob's post on Ann's wall, per the test's comment, so the like comes from someone who is
        // not the author.
        Wall.post(backend, bob, ann, "Sunny day");
        Activity main = Wall.launchAs(backend, ann);
        // Tapping the post count container opens the list of all posts.
        Wall.tap(main.findViewById(R.id.rlPostCountContainer));
        Activity all = Wall.open(main);
        assertTrue(all instanceof AllPostsActivity);
        RecyclerView list = all.findViewById(R.id.recyclerView);

        // Each tap on the like count toggles the like: this first tap adds it, the second one
        // removes it.
        Wall.tap(Wall.row(list, 0).findViewById(R.id.tvLikeCount));
        // The row is looked up again on every poll rather than kept, so a rebound row is still
        // read; `contentEquals` compares the `CharSequence` without converting it.
        AppHost.waitFor(() -> "1".contentEquals(((TextView) Wall.row(list, 0).findViewById(R.id.tvLikeCount)).getText()));
        List<JsonObject> likes = backend.store().all(Store.POST_LIKES);
        assertEquals(1, likes.size());
        // The single like belongs to the viewing user, `ann`, not to the post's author.
        assertEquals(ann, likes.get(0).get("UserId").getAsString());

        Wall.tap(Wall.row(list, 0).findViewById(R.id.tvLikeCount));
        AppHost.waitFor(() -> "0".contentEquals(((TextView) Wall.row(list, 0).findViewById(R.id.tvLikeCount)).getText()));
        // Unliking deletes the like row, so the store ends empty rather than holding a flag.
        assertTrue(backend.store().all(Store.POST_LIKES).isEmpty());
    }

    /** Another user's post sent to a chat from all posts, then reposted to one's wall from the profile wall, twice. */
    @Test
    public void repostToChatAndToWall() {
        // The returned post gets a music content appended; the repost checks further down expect
        // this song to show as one item in the repost's music list.
        JsonObject originalPost = Wall.post(backend, bob, ann, "Read this");
        JsonObject song = new JsonObject();
        song.addProperty("TypeId", Wall.MUSIC);
        song.addProperty("Attachment", "music/Tune.mp3");
        originalPost.getAsJsonArray("PostContents").add(song);
        String original = originalPost.get("Id").getAsString();
        // A private dialog between the two users, so the chat picker has a row for Bob.
        Wall.privateDialog(backend, ann, bob);
        Activity main = Wall.launchAs(backend, ann);

        Wall.tap(main.findViewById(R.id.rlPostCountContainer));
        Activity all = Wall.open(main);
        // The repost count opens a choice dialog; `tvPostToMsg` sends the post to a chat and
        // `tvPostToWall` reposts it.
        Wall.tap(Wall.row(all.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvRepostCount));
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToMsg));
        Activity picker = Wall.open(all);
        Wall.waitForText(picker, "Bob");
        Wall.tap(Wall.row(picker.findViewById(R.id.recyclerView), 0));
        // The picker closes back to `all`, which then starts the chat screen opened on the next
        // line.
        Wall.back(picker, all);
        Activity chat = Wall.open(all);
        assertTrue(chat instanceof PrivateDialogActivity);
        Wall.waitForText(chat, Wall.string(R.string.forwarded_post_hint_text));
        Wall.tap(chat.findViewById(R.id.ivKeyboardSend));
        // The forwarded post is the message carrying `AttachId`; plain text messages are not
        // matched.
        AppHost.waitFor(() -> backend.store().first(Store.MESSAGES, m -> m.has("AttachId")) != null);
        JsonObject message = backend.store().first(Store.MESSAGES, m -> m.has("AttachId"));
        assertEquals(original, message.get("AttachId").getAsString());
        // The type id is upper-cased before comparison, so the case in which it is stored does not
        // matter.
        assertEquals("B72C4959-1280-4645-8820-40A91B469FED", message.get("TypeId").getAsString().toUpperCase());
        // Both the chat and the all-posts screen are finished so that `main` is on top again for
        // the wall reposts.
        chat.finish();
        Wall.back(chat, all);
        all.finish();
        Wall.back(all, main);

        // A repost given up first leaves the original as it was.
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.tvRepostCount));
        // The first attempt is cancelled in the add-comment dialog; the size check further down
        // proves it stored nothing.
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToWall));
        Wall.tap(Wall.dialog((FragmentActivity) main, DialogFragmentAddComment.TAG).findViewById(R.id.ivCancel));
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.tvRepostCount));
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToWall));
        View comment = Wall.dialog((FragmentActivity) main, DialogFragmentAddComment.TAG);
        ((EditText) comment.findViewById(R.id.etInput)).setText("Worth reading");
        Wall.tap(comment.findViewById(R.id.ivAccept));
        // Two posts means the original plus one repost: the cancelled attempt added none.
        AppHost.waitFor(() -> backend.store().all(Store.POSTS).size() == 2);
        // The repost is the only post with a `ParentRecordId` at this point.
        JsonObject repost = backend.store().first(Store.POSTS, p -> p.has("ParentRecordId"));
        assertEquals(original, repost.get("ParentRecordId").getAsString());
        // A repost is authored by the reposting user and lands on that user's own wall.
        assertEquals(ann, repost.get("AuthorId").getAsString());
        assertEquals(ann, repost.get("UserId").getAsString());
        assertEquals("Worth reading", repost.get("TextContent").getAsString());
        // The repost's two content entries are checked only by count.
        assertEquals(2, repost.getAsJsonArray("PostContents").size());
        Wall.waitForText(main, "Worth reading");
        // The wall now has two rows, so the repost is found by its text rather than by position.
        View repostRow = Wall.rowWith(main.findViewById(R.id.recyclerViewPosts), "Worth reading");
        // The repost row shows the appended song as one child of its music list.
        AppHost.waitFor(() -> ((RecyclerView) repostRow.findViewById(R.id.recyclerViewMusicRePost)).getChildCount() == 1);

        // a repost of the repost points at the first post, not at the repost
        Wall.tap(Wall.rowWith(main.findViewById(R.id.recyclerViewPosts), "Worth reading").findViewById(R.id.tvRepostCount));
        Wall.tap(Wall.dialog().findViewById(R.id.tvPostToWall));
        // Accepted with an empty comment, which still creates a post.
        Wall.tap(Wall.dialog((FragmentActivity) main, DialogFragmentAddComment.TAG).findViewById(R.id.ivAccept));
        AppHost.waitFor(() -> backend.store().all(Store.POSTS).size() == 3);
        // Both reposts, including the repost of the repost, name the original as parent.
        for (JsonObject post : backend.store().find(Store.POSTS, p -> p.has("ParentRecordId"))) {
            assertEquals(original, post.get("ParentRecordId").getAsString());
        }
    }

    /** From the single post: another user's post, with the first complaint type and a description. */
    @Test
    public void complainAboutPostFromSinglePost() {
        // The id is kept to check the complaint's `PostId`.
        String id = Wall.post(backend, bob, ann, "Buy cheap watches").get("Id").getAsString();
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.tvCommentCount));
        FragmentActivity single = (FragmentActivity) Wall.open(main);
        Wall.tap(Wall.row(single.findViewById(R.id.recyclerViewPost), 0).findViewById(R.id.ivPopup));
        Wall.menu(R.id.actionComplaint);
        // The complaint dialog is found by its tag once the menu item has opened it.
        View complaint = Wall.dialog(single, ComplaintDialogFragment.TAG);
        RadioButton first = complaint.findViewById(R.id.rbFirst);
        first.setChecked(true);
        ((EditText) complaint.findViewById(R.id.etDescription)).setText("Spam");
        Wall.tap(complaint.findViewById(R.id.btnAccept));
        Wall.waitForToast(Wall.string(R.string.label_you_send_complaint));
        List<JsonObject> complaints = backend.store().all(Store.POST_COMPLAINTS);
        assertEquals(1, complaints.size());
        assertEquals(id, complaints.get(0).get("PostId").getAsString());
        assertEquals(ann, complaints.get(0).get("ComplainantId").getAsString());
        assertEquals("Spam", complaints.get(0).get("ComplaintDetail").getAsString());
        // The stored `ComplaintTypeId` must resolve to a complaint type whose `Name` equals the
        // first radio button's label, tying that label to its type row.
        assertEquals(first.getText().toString(), backend.store().row(Store.COMPLAINT_TYPES,
                complaints.get(0).get("ComplaintTypeId").getAsString()).get("Name").getAsString());
    }

    /** Another user's whole wall, reached from their profile; a post written there shows up on return. */
    @Test
    public void browseAnotherUsersWallAndPostOnIt() {
        // Bob's wall gets two posts; the one on Ann's wall must not appear among them.
        Wall.post(backend, bob, ann, "Hi Ann");
        Wall.post(backend, bob, bob, "Older on Bob's wall");
        Wall.post(backend, bob, bob, "Newer on Bob's wall");
        Activity main = Wall.launchAs(backend, ann);
        // Tapping the author's avatar shows Bob's profile inside `main` itself, which is why the
        // texts are awaited on `main`.
        Wall.tap(Wall.row(main.findViewById(R.id.recyclerViewPosts), 0).findViewById(R.id.ivAvatar));
        Wall.waitForText(main, "Newer on Bob's wall");
        // The exact text, leading spaces and newline included, must appear on the screen.
        Wall.waitForText(main, "  bob\n");
        Wall.tap(main.findViewById(R.id.rlPostCountContainer));
        Activity all = Wall.open(main);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Two items: only the posts on Bob's wall, not his post on Ann's wall.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Lets layout finish before rows are read by position.
        Wall.settle();
        // Newest first: "Newer on Bob's wall" at row 0, "Older on Bob's wall" at row 1.
        assertEquals("Newer on Bob's wall", ((TextView) Wall.row(list, 0).findViewById(R.id.tvMessage)).getText().toString());
        assertEquals("Older on Bob's wall", ((TextView) Wall.row(list, 1).findViewById(R.id.tvMessage)).getText().toString());
        // Rows in this list fill the full width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, Wall.row(list, 0).getLayoutParams().width);

        // The add button opens the create screen, which writes to the wall being browsed.
        Wall.tap(all.findViewById(R.id.ivAdd));
        Activity create = Wall.open(all);
        ((EditText) create.findViewById(R.id.etInput)).setText("Hello Bob");
        Wall.tap(create.findViewById(R.id.ivSend));
        Wall.waitForToast(Wall.string(R.string.label_post_create_success));
        Wall.back(create, all);
        // On return the list holds 3 items, so it was reloaded with the new post.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 3);
        Wall.waitForText(all, "Hello Bob");
        JsonObject post = backend.store().first(Store.POSTS, p -> "Hello Bob".equals(p.get("TextContent").getAsString()));
        assertEquals(ann, post.get("AuthorId").getAsString());
        // Written by `ann` but stored on Bob's wall, and `ParentRecordId` is absent because it is
        // not a repost.
        assertEquals(bob, post.get("UserId").getAsString());
        assertNull(post.get("ParentRecordId"));
    }

    /** Paging: all posts asks for the next 25 once the list is scrolled near its end. */
    @Test
    public void allPostsLoadsMoreAsTheListScrolls() {
        // 30 posts, one more page than the 25 loaded first.
        for (int i = 1; i <= 30; i++) Wall.post(backend, bob, ann, "Note " + i);
        Activity main = Wall.launchAs(backend, ann);
        Wall.tap(main.findViewById(R.id.rlPostCountContainer));
        Activity all = Wall.open(main);
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The first page holds 25 of the 30 posts.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Baseline count of requests for the second page, taken before scrolling so that only the
        // request the scroll causes is counted.
        long asked = backend.requestLog().stream().filter(l -> l.contains("GetPostsForUser") && l.contains("skip=25")).count();

        // Scrolling to position 24, the last loaded item, triggers the next page with `skip=25`,
        // which returns the remaining 5.
        list.scrollToPosition(24);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 30);
        // Exactly one more request with `skip=25`, so the scroll did not ask twice.
        assertEquals(asked + 1, backend.requestLog().stream().filter(l -> l.contains("GetPostsForUser") && l.contains("skip=25")).count());
        list.scrollToPosition(29);
        // "Note 1" is the oldest post and last in the list; the trailing newline means texts such
        // as "Note 10" do not satisfy the wait.
        Wall.waitForText(all, "Note 1\n");
    }
}
