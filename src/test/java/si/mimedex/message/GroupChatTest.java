/*
 * Drives the group chat screens end to end against the test backend. In each test a peer creates a
 * group, Ana opens its chat, and the test works the edit, info or message screens. It then checks
 * the backend store rows, the local Room rows and the frames the peers received. The carol field
 * is filled only by carol(), so each test calls carol() inside the groupWith arguments before it
 * reads carol. The helpers at the end find participant rows in a RecyclerView that only binds the
 * rows on screen, which is why listed scrolls through every position.
 */
package si.mimedex.message;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.main.MainActivity;
import si.mimedex.ui.message.dialog.DialogDeleteMultipleOwnMessageInGroup;
import si.mimedex.ui.message.dialog.DialogOwnMessageOption;
import si.mimedex.ui.message.group.MessageEditGroupDialogActivity;
import si.mimedex.ui.message.group.MessageInfoGroupDialogActivity;
import si.mimedex.util.GsonHelper;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Group chats and their messages: the owner edits or deletes it, a member views it and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends ChatTest {

    /**
     * Set only by carol(); reading it before carol() has run gives null, so every test that uses
     * it first creates the group with carol() as an argument.
     */
    private Peer carol;

    /**
     * Registers Carol as a new backend user on each call, keeps her in the field and returns her,
     * so her id can go straight into groupWith.
     */
    private Peer carol() {
        carol = new Peer(backend, "carol@example.si", "Carol", "Zupan");
        return carol;
    }

    /**
     * Looks up the backend store's participant row that joins one dialog and one user, matched on
     * MessageObjectId and UserOrGroupId; the tests read IsKicked and IsLeft from it.
     */
    private JsonObject participant(String dialog, Peer who) {
        return backend.store().first(Store.PARTICIPANTS, p -> p.get("MessageObjectId").getAsString().equals(dialog)
                && p.get("UserOrGroupId").getAsString().equals(who.id));
    }

    @Test
    public void theOwnerEditsNameAvatarAndMembers() throws Exception {
        Peer dave = new Peer(backend, "dave@example.si", "Dave", "Horvat");
        // Dave is made Ana's friend before the picker opens, and the picker is later expected to
        // list him although he is not yet a member.
        befriend(dave, me);
        String group = me.groupWith("Hiking", bob.id, carol().id);
        // The avatar is uploaded to the backend first and parsed as a UserPhoto, so the photo
        // handed to the edit screen has a real stored location, which the saved Picture is later
        // compared with.
        UserPhoto avatar = GsonHelper.getWithExclusionStrategy().fromJson(me.uploadPhoto("peak.png"), UserPhoto.class);
        Activity chat = chat("Hiking");
        click(chat, "Hiking");
        Activity edit = AppHost.follow(chat);
        assertTrue(edit instanceof MessageEditGroupDialogActivity);
        waitText(edit, "Carol Zupan");
        // Three participants: Ana as owner, plus Bob and Carol.
        assertEquals("3", participantsCount(edit));
        EditText name = edit.findViewById(R.id.etDialogName);
        assertEquals("Hiking", name.getText().toString());
        // The owner has no remove button; the others do.
        assertEquals(View.GONE, participantRow(edit, "Ana Novak").findViewById(R.id.ivRemove).getVisibility());
        assertEquals(View.VISIBLE, participantRow(edit, "Ana Novak").findViewById(R.id.tvCreator).getVisibility());

        // An empty name is refused on save, and the input layout shows the required-field error.
        name.setText("");
        edit.findViewById(R.id.ivDone).performClick();
        AppHost.idle();
        assertEquals(string(R.string.input_error_required_field), ((TextInputLayout) edit.findViewById(R.id.ilDialogName)).getError().toString());

        name.setText("Hiking 2025");
        edit.findViewById(R.id.ivAvatar).performClick();
        menu(R.string.menu_pick_my_photo);
        // Delivers the result the photo screen returns: a list holding one UserPhoto under the
        // extra USER_PHOTO_PICK_DATA_TAG.
        answer(edit, Activity.RESULT_OK, new android.content.Intent().putExtra("USER_PHOTO_PICK_DATA_TAG", new ArrayList<>(Arrays.asList(avatar))));
        // Removing Carol shows on screen at once and drops the count from 3 to 2; the stored rows
        // are checked only after saving.
        participantRow(edit, "Carol Zupan").findViewById(R.id.ivRemove).performClick();
        AppHost.idle();
        assertEquals("2", participantsCount(edit));
        edit.findViewById(R.id.llAddParticipantContainer).performClick();
        // Adding a member opens a picker activity; its result goes back to the edit screen and
        // brings the count back to 3, with Dave in Carol's place.
        Activity picker = AppHost.follow(edit);
        waitText(picker, "Dave Horvat");
        click(picker, "Dave Horvat");
        picker.findViewById(R.id.tvAdd).performClick();
        returnResult(edit, picker);
        // The list follows no order, so a row may lie below the fold: each is looked for through the whole list.
        AppHost.waitFor(() -> listed(edit, "Dave Horvat") != null && listed(edit, "Carol Zupan") == null);
        assertEquals("3", participantsCount(edit));

        edit.findViewById(R.id.ivDone).performClick();
        // Saving shows the update toast and closes the screen; the stored dialog then has the new
        // name and the uploaded picture's location.
        AppHost.waitFor(() -> string(R.string.notify_dialog_message_update_success).equals(toast()));
        assertTrue(edit.isFinishing());
        JsonObject stored = backend.store().row(Store.DIALOGS, group);
        assertEquals("Hiking 2025", stored.get("Name").getAsString());
        assertEquals(avatar.getPhotoLocation(), stored.get("Picture").getAsString());
        // A removed member is stored as kicked rather than as having left, and both the new and
        // the kept members have IsLeft false.
        assertTrue(participant(group, carol).get("IsKicked").getAsBoolean());
        assertFalse(participant(group, dave).get("IsLeft").getAsBoolean());
        assertFalse(participant(group, bob).get("IsLeft").getAsBoolean());
    }

    @Test
    public void theOwnerDeletesTheGroup() throws Exception {
        String group = me.groupWith("Hiking", bob.id, carol().id);
        Activity chat = chat("Hiking");
        click(chat, "Hiking");
        Activity edit = AppHost.follow(chat);
        waitText(edit, "Carol Zupan");
        // The owner deletes from the overflow menu; the backend marks the dialog IsDeleted and its
        // local view row is gone.
        edit.findViewById(R.id.ivMore).performClick();
        menu(R.string.menu_delete_dialog);
        AppHost.waitFor(() -> string(R.string.notify_dialog_message_delete_success).equals(toast()));
        assertTrue(edit.isFinishing());
        assertTrue(backend.store().row(Store.DIALOGS, group).get("IsDeleted").getAsBoolean());
        assertNull(AppDatabase.getAppDatabase().messageCommonDao().findMessageObjectViewById(group));
        // The screen outlives the local row it showed.
        settle(1000);
    }

    @Test
    public void aMemberViewsTheGroupAndLeavesIt() throws Exception {
        String group = bob.groupWith("Book club", me.id, carol().id);
        Activity chat = chat("Book club");
        // A member opens the info screen from the chat's more button, whereas the owner reaches
        // the edit screen by tapping the group name.
        chat.findViewById(R.id.ivMore).performClick();
        AppHost.idle();
        Activity info = AppHost.follow(chat);
        assertTrue(info instanceof MessageInfoGroupDialogActivity);
        waitText(info, "Carol Zupan");
        assertEquals("3", participantsCount(info));
        assertEquals("Book club", ((TextView) info.findViewById(R.id.tvDialogName)).getText().toString());
        // Bob, who created the group, carries the creator mark, and a member sees no remove
        // button, even on other people's rows.
        assertEquals(View.VISIBLE, participantRow(info, "Bob Kranjc").findViewById(R.id.tvCreator).getVisibility());
        assertEquals(View.GONE, participantRow(info, "Carol Zupan").findViewById(R.id.ivRemove).getVisibility());

        info.findViewById(R.id.ivMore).performClick();
        // Leaving marks Ana's participant row IsLeft, removes the local row and sends the app back
        // to MainActivity.
        menu(R.string.menu_delete_and_leave_dialog);
        AppHost.waitFor(() -> string(R.string.notify_dialog_message_left_success).equals(toast()));
        assertTrue(participant(group, me).get("IsLeft").getAsBoolean());
        assertNull(AppDatabase.getAppDatabase().messageCommonDao().findMessageObjectViewById(group));
        assertTrue(AppHost.follow(info) instanceof MainActivity);
    }

    @Test
    public void aGroupMessageReachesEveryMemberAndIsDeletedForAll() throws Exception {
        String group = bob.groupWith("Book club", me.id, carol().id);
        // Both peers connect, so each has a websocket on which the server can push the group's
        // frames.
        bob.connect();
        carol.connect();
        Activity chat = chat("Book club");
        assertTrue(shows(chat, string(R.string.label_participants_count_text_content) + " 3"));
        type(chat, "Chapter 3 tonight?");
        send(chat);
        // Ana sends the message once; the wait ends only when both Bob's and Carol's sockets have
        // a post frame with that text.
        AppHost.waitFor(() -> bob.frame("post", "Chapter 3 tonight?") != null && carol.frame("post", "Chapter 3 tonight?") != null);
        carol.say(group, "Yes");
        waitText(chat, "Yes");
        waitText(chat, "Chapter 3 tonight?");

        click(chat, "Chapter 3 tonight?");
        click(dialog(chat, DialogOwnMessageOption.TAG), R.id.tvDelete);
        // Checking the option in the group delete dialog applies the deletion to everyone: both
        // peers get a delete frame and the stored message has DeletedForAll set to true.
        android.support.v4.app.DialogFragment confirm = dialog(chat, DialogDeleteMultipleOwnMessageInGroup.TAG);
        ((android.widget.CheckBox) confirm.getDialog().findViewById(R.id.cbOption)).setChecked(true);
        click(confirm, R.id.btnAccept);
        AppHost.waitFor(() -> bob.frame("delete", null) != null && carol.frame("delete", null) != null);
        waitGone(chat, "Chapter 3 tonight?");
        assertTrue(message(group, "Chapter 3 tonight?").get("DeletedForAll").getAsBoolean());
        carol.close();
    }

    /** The number the screen shows beside "Participants:". */
    static String participantsCount(Activity screen) {
        // Returned as text, so the tests compare it with strings such as "3".
        return ((TextView) screen.findViewById(R.id.tvParticipantsCount)).getText().toString();
    }

    /** The participant row that shows a name. */
    static View participantRow(Activity screen, String name) {
        // Fails with a dump of the screen attached, so a missing name comes with what the screen
        // actually held.
        View row = listed(screen, name);
        if (row == null) throw new AssertionError("no participant row shows " + name + "\n" + AppHost.screen(screen));
        return row;
    }

    /** The participant row that shows a name, scrolled into view, or null when no row does. */
    static View listed(Activity screen, String name) {
        // A RecyclerView only has child views for rows laid out on screen, so each adapter
        // position is scrolled to and laid out before the attached children are searched. For
        // example, with 10 rows and 4 visible, a name in row 8 is found only after a scroll brings
        // it into view.
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppHost.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Returns the attached child row that contains the text; the list stays scrolled
                // where the row was found.
                if (find(list.getChildAt(i), name) != null) return list.getChildAt(i);
            }
        }
        // Reached when no position brings a row with that name into view; the edit test relies on
        // this to confirm that Carol was removed.
        return null;
    }
}
