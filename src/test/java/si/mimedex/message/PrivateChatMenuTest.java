/*
 * Drives the private chat's overflow menu against the stub backend. Each test opens a chat with
 * Bob, clicks the more icon and picks one menu entry. It then checks the toast, the rows in the
 * backend store and, where it matters, the local database and what stays on screen. chatWithBob
 * stores the dialog id in the shared field so the assertions can look up that dialog's messages.
 * The self-dialog test builds its dialog and its single participant row by hand instead.
 */
package si.mimedex.message;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.persistence.room.AppDatabase;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The private chat's menu: block the other user, delete the dialog, clear its history. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatMenuTest extends ChatTest {

    /**
     * Id of the dialog under test, set before any assertion reads it through message, local or the
     * dialog lookup.
     */
    private String dialog;

    private Activity chatWithBob() throws Exception {
        dialog = bob.privateDialogWith(me.id);
        bob.connect();
        bob.say(dialog, "Hi Ana");
        Activity chat = chat("Bob Kranjc");
        // Waiting for Bob's greeting ensures the chat has loaded the dialog before the menu is
        // opened.
        waitText(chat, "Hi Ana");
        chat.findViewById(R.id.ivMore).performClick();
        return chat;
    }

    @Test
    public void blockTheOtherUser() throws Exception {
        Activity chat = chatWithBob();
        menu(R.string.menu_block);
        AppHost.waitFor(() -> (string(R.string.label_user_blocked) + "Bob Kranjc").equals(toast()));
        // The row must name Ana as initiator and Bob as locked user, so a block in the other
        // direction would not satisfy this check.
        assertNotNull(backend.store().first(Store.BLACKLIST, b -> b.get("InitiatorId").getAsString().equals(me.id)
                && b.get("LockedUserId").getAsString().equals(bob.id)));

        // The server refuses messages between them from now on: Ana's stays unconfirmed.
        type(chat, "Still there?");
        send(chat);
        // One refused frame is expected, which is the send just made; the server store then has no
        // copy of the text, and the chat keeps showing the sending label.
        AppHost.waitFor(() -> backend.websocket().refusedFrames().size() == 1);
        assertNull(message(dialog, "Still there?"));
        waitText(chat, string(R.string.label_sending));
    }

    @Test
    public void clearTheHistory() throws Exception {
        Activity chat = chatWithBob();
        menu(R.string.menu_clear_history);
        AppHost.waitFor(() -> string(R.string.notify_dialog_message_history_clear_success).equals(toast()));
        waitGone(chat, "Hi Ana");
        // Clearing empties the local copy of the dialog, but on the server it only flags Ana's
        // message state as deleted; Bob's message is still stored there.
        assertEquals(0, local(dialog).size());
        JsonObject state = backend.store().first(Store.MESSAGE_STATES, s -> s.get("UserOrGroupId").getAsString().equals(me.id));
        assertTrue(state.get("IsDeleted").getAsBoolean());
        assertNotNull(message(dialog, "Hi Ana"));
        // The dialog itself stays.
        assertNotNull(AppDatabase.getAppDatabase().messageCommonDao().findMessageObjectViewById(dialog));
    }

    @Test
    public void deleteTheDialog() throws Exception {
        // Same setup as chatWithBob, but the chat is opened from the Messages tab so the list
        // activity is still around for the last check.
        dialog = bob.privateDialogWith(me.id);
        bob.connect();
        bob.say(dialog, "Hi Ana");
        Activity main = messagesTab();
        waitText(main, "Bob Kranjc");
        Activity chat = loaded(open(main, "Bob Kranjc"));
        chat.findViewById(R.id.ivMore).performClick();
        menu(R.string.menu_delete_dialog);
        AppHost.waitFor(chat::isFinishing);
        JsonObject participant = backend.store().first(Store.PARTICIPANTS, p -> p.get("UserOrGroupId").getAsString().equals(me.id));
        // Deleting is recorded as Ana leaving the dialog (IsLeft true), while the local dialog row
        // is removed.
        assertTrue(participant.get("IsLeft").getAsBoolean());
        assertNull(AppDatabase.getAppDatabase().messageCommonDao().findMessageObjectViewById(dialog));
        // The dialog list follows the local database.
        waitGone(main, "Bob Kranjc");
    }

    @Test
    public void blockingIsRefusedInADialogWithOneself() throws Exception {
        // A private dialog whose only participant is Ana, so the other party of the chat is Ana
        // herself.
        JsonObject self = new JsonObject();
        self.addProperty("UserId", me.id);
        self.addProperty("IsPrivate", true);
        self.addProperty("IsDeleted", false);
        dialog = backend.store().insert(Store.DIALOGS, self).get("Id").getAsString();
        JsonObject only = new JsonObject();
        only.addProperty("MessageObjectId", dialog);
        only.addProperty("UserOrGroupId", me.id);
        only.addProperty("IsLeft", false);
        backend.store().insert(Store.PARTICIPANTS, only);
        Activity chat = chat("Ana Novak");
        chat.findViewById(R.id.ivMore).performClick();
        menu(R.string.menu_block);
        assertEquals("Error\n" + string(R.string.error_can_not_block_self), toast());
        // No blacklist row of any kind is written when the block is refused.
        assertEquals(0, backend.store().count(Store.BLACKLIST, b -> true));
    }
}
