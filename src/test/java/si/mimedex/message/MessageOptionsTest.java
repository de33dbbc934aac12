/*
 * Exercises the options Ana has on messages in a private chat with Bob, who is connected through
 * his own websocket. Each test sets up the dialog with chatWith and acts through option dialogs or
 * toolbars. It then checks the frames Bob received, the rows the backend stored and the local
 * message rows. The dialog field, set by chatWith, ties all those checks to one dialog. The last
 * test drops Ana's socket so a send fails, then restarts the service and resends the message.
 */
package si.mimedex.message;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.ui.message.dialog.DialogDeleteMessageSimple;
import si.mimedex.ui.message.dialog.DialogDeleteMultipleOwnMessage;
import si.mimedex.ui.message.dialog.DialogDeleteSingleOwnMessage;
import si.mimedex.ui.message.dialog.DialogOwnMessageOption;
import stubs.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message options (edit, delete, forward, copy, select) and resending a message that failed. */
@RunWith(RobolectricTestRunner.class)
public class MessageOptionsTest extends ChatTest {

    /**
     * Id of Bob's dialog with Ana, set by chatWith; every lookup in the tests uses it, so chatWith
     * must run first.
     */
    private String dialog;

    /** Bob's dialog with Ana open, after she wrote each text and Bob saw it. */
    private Activity chatWith(String... texts) throws Exception {
        // Bob creates the dialog and writes first, so the chat already holds an incoming "Hi Ana",
        // which the delete and forward tests act on.
        dialog = bob.privateDialogWith(me.id);
        bob.connect();
        bob.say(dialog, "Hi Ana");
        Activity chat = chat("Bob Kranjc");
        for (String text : texts) {
            type(chat, text);
            send(chat);
            // Each send waits until Bob's socket has the post and the local row is marked sent, so
            // the next text is typed only after the previous one is through.
            AppHost.waitFor(() -> bob.frame("post", text) != null && local(dialog, text).isSended());
        }
        // At least one text is needed: with none, texts[texts.length - 1] throws
        // ArrayIndexOutOfBoundsException.
        waitText(chat, texts[texts.length - 1]);
        return chat;
    }

    /**
     * Tapping a message opens the options dialog under DialogOwnMessageOption.TAG; the tests look
     * up the same tag for Bob's message too.
     */
    private static DialogFragment options(Activity chat, String text) {
        click(chat, text);
        return dialog(chat, DialogOwnMessageOption.TAG);
    }

    @Test
    public void editOwnMessage() throws Exception {
        Activity chat = chatWith("See you at 5");
        click(options(chat, "See you at 5"), R.id.tvEdit);
        // Edit mode shows the edit toolbar and fills the input with the old text.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.editToolbar).getVisibility());
        EditText input = chat.findViewById(R.id.emojiEditText);
        assertEquals("See you at 5", input.getText().toString());

        type(chat, "See you at 6");
        send(chat);
        // Sending in edit mode emits an edit frame, not a post: the stored message gains
        // ModifiedOn and Ana still has exactly one message in the dialog.
        AppHost.waitFor(() -> bob.frame("edit", "See you at 6") != null);
        JsonObject stored = message(dialog, "See you at 6");
        assertNotNull(stored.get("ModifiedOn"));
        assertEquals(1, messages(dialog).stream().filter(m -> m.get("UserOrGroupId").getAsString().equals(me.id)).count());
        waitText(chat, "See you at 6");
        assertFalse(shows(chat, "See you at 5"));
        // After the edit, the normal toolbar is back.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void deleteForMeForEveryoneAndAnIncomingMessage() throws Exception {
        Activity chat = chatWith("first", "second");
        String first = message(dialog, "first").get("Id").getAsString();
        String second = message(dialog, "second").get("Id").getAsString();

        // With the option left unchecked, the first message is deleted only for Ana: it leaves the
        // chat, the server message stays, a message state row with IsDeleted appears for its id,
        // and Bob gets no delete frame.
        click(options(chat, "first"), R.id.tvDelete);
        DialogFragment confirm = dialog(chat, DialogDeleteSingleOwnMessage.TAG);
        CheckBox forBob = confirm.getDialog().findViewById(R.id.cbOption);
        // The option's label is dialog_delete_also_for_user filled with Bob's full name.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_delete_also_for_user, "Bob Kranjc"),
                forBob.getText().toString());
        click(confirm, R.id.btnAccept);
        waitGone(chat, "first");
        assertNotNull(message(dialog, "first"));
        AppHost.waitFor(() -> backend.store().first(Store.MESSAGE_STATES, s -> s.get("MessageContentId").getAsString().equals(first)
                && s.get("IsDeleted").getAsBoolean()) != null);
        // Checked only after the wait above, so the deletion has reached the server before the
        // lack of a delete frame is judged.
        assertNull(bob.frame("delete", null));

        click(options(chat, "second"), R.id.tvDelete);
        confirm = dialog(chat, DialogDeleteSingleOwnMessage.TAG);
        ((CheckBox) confirm.getDialog().findViewById(R.id.cbOption)).setChecked(true);
        click(confirm, R.id.btnAccept);
        AppHost.waitFor(() -> bob.frame("delete", null) != null);
        assertEquals(second, bob.frame("delete", null).getAsJsonObject("DeleteInfo").getAsJsonArray("MessageContentIds").get(0).getAsString());
        assertTrue(backend.store().get(Store.MESSAGES, second).get("DeletedForAll").getAsBoolean());
        waitGone(chat, "second");
        assertNull(local(dialog, "second"));

        // Bob's message can only be deleted for Ana.
        click(chat, "Hi Ana");
        click(dialog(chat, DialogOwnMessageOption.TAG), R.id.tvDelete);
        // An incoming message opens the simple delete dialog with its checkbox hidden, and the
        // server message never gets a DeletedForAll field.
        DialogFragment simple = dialog(chat, DialogDeleteMessageSimple.TAG);
        assertEquals(View.GONE, simple.getDialog().findViewById(R.id.cbOption).getVisibility());
        click(simple, R.id.btnAccept);
        waitGone(chat, "Hi Ana");
        assertFalse(message(dialog, "Hi Ana").has("DeletedForAll"));
    }

    @Test
    public void copyAndSelectSeveralToDeleteForEveryone() throws Exception {
        Activity chat = chatWith("one", "two");
        click(options(chat, "one"), R.id.tvCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the start (the author's name, two spaces and a bracket) and the end (the text
        // between blank lines) are pinned; whatever lies between is left unchecked.
        assertTrue(copied, copied.startsWith("Ana Novak,  ["));
        assertTrue(copied, copied.endsWith("\n\none\n\n"));
        assertEquals(string(R.string.label_text_copy_to_clipboard), toast());

        // A long press enters multiple selection with its own toolbar; a plain tap then adds a
        // second message, and the trash button opens the multiple delete dialog.
        longPress(chat, "one");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.multipleSelectToolbar).getVisibility());
        click(chat, "two");
        chat.findViewById(R.id.ivTrash).performClick();
        DialogFragment confirm = dialog(chat, DialogDeleteMultipleOwnMessage.TAG);
        ((CheckBox) confirm.getDialog().findViewById(R.id.cbOption)).setChecked(true);
        click(confirm, R.id.btnAccept);
        AppHost.waitFor(() -> bob.frame("delete", null) != null);
        // The first delete frame Bob gets lists both message ids.
        assertEquals(2, bob.frame("delete", null).getAsJsonObject("DeleteInfo").getAsJsonArray("MessageContentIds").size());
        waitGone(chat, "one");
        waitGone(chat, "two");
        assertEquals(View.VISIBLE, chat.findViewById(R.id.toolbar).getVisibility());
    }

    @Test
    public void forwardToAnotherDialog() throws Exception {
        // Carol's dialog is created and her socket connected before Ana's chat opens, so the
        // picker has her dialog to list and her socket can receive the forwarded post.
        Peer carol = new Peer(backend, "carol@example.si", "Carol", "Zupan");
        String carolDialog = carol.privateDialogWith(me.id);
        carol.connect();
        Activity chat = chatWith("Meet at the lake");

        // The message forwarded is Bob's incoming "Hi Ana", not one of Ana's own.
        click(chat, "Hi Ana");
        click(dialog(chat, DialogOwnMessageOption.TAG), R.id.tvForward);
        Activity picker = AppHost.follow(chat);
        waitText(picker, "Carol Zupan");
        click(picker, "Carol Zupan");
        returnResult(chat, picker);
        // Picking a target finishes the current chat and opens Carol's, with the forward box
        // showing Bob as the author.
        assertTrue(chat.isFinishing());
        Activity carolChat = AppHost.follow(chat);
        waitText(carolChat, "Carol Zupan");
        assertEquals(View.VISIBLE, carolChat.findViewById(R.id.llForwardMessageContainer).getVisibility());
        assertTrue(shows(carolChat, "Bob Kranjc"));

        // Sending with nothing typed sends the pending forward.
        send(carolChat);
        AppHost.waitFor(() -> carol.frame("post", null) != null);
        JsonObject forwarded = carol.frame("post", null).getAsJsonObject("Content");
        // The post content marks the forward with a fixed TypeId, points at Carol's dialog, and
        // carries both the original's text and its server id.
        assertEquals("764F6E65-7E44-4E83-AE29-D3C661C51FB4", forwarded.get("TypeId").getAsString());
        assertEquals(carolDialog, forwarded.get("MessageObjectId").getAsString());
        assertEquals("Hi Ana", forwarded.getAsJsonObject("ForwardedMessage").get("Text").getAsString());
        assertEquals(message(dialog, "Hi Ana").get("Id").getAsString(), forwarded.get("ForwardedMessageId").getAsString());
        waitText(carolChat, "Hi Ana");
        carol.close();
    }

    @Test
    public void aMessageThatFailedToSendIsResentFromItsRow() throws Exception {
        Activity chat = chatWith("before");
        // Closes every server connection except the ones whose descriptor holds Bob's id, which
        // leaves Ana without a socket while Bob stays connected. The connected user list is
        // compared against the lower-cased id.
        for (WebSocket connection : backend.websocket().getConnections()) {
            if (!connection.getResourceDescriptor().contains(bob.id)) connection.close();
        }
        AppHost.waitFor(() -> !backend.websocket().connectedUsers().contains(me.id.toLowerCase()));

        type(chat, "after");
        send(chat);
        // With no socket the send fails: the row shows the failed label, the local message is
        // flagged as failed, and the server holds no copy.
        waitText(chat, string(R.string.label_sending_failed));
        assertTrue(local(dialog, "after").isSendingFailed());
        assertNull(message(dialog, "after"));

        // The service connects again as the system starts it again; the row's resend block sends the same message.
        service.onStartCommand(null, 0, 2);
        // Waits until Ana is listed as connected again before the resend is tapped, so the resend
        // can go over the new socket.
        AppHost.waitFor(() -> backend.websocket().connectedUsers().contains(me.id.toLowerCase()));
        row(chat, "after").findViewById(R.id.viewGroupResendContainer).performClick();
        AppHost.waitFor(() -> bob.frame("post", "after") != null);
        // The server's id equals the local row's id, so the resend posted the same message rather
        // than a new one.
        assertEquals(local(dialog, "after").getId(), message(dialog, "after").get("Id").getAsString());
        waitGone(chat, string(R.string.label_sending_failed));
    }
}
