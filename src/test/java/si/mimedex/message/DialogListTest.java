package si.mimedex.message;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import si.mimedex.AppHost;
import si.mimedex.R;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.ui.message.group.MessageGroupDialogActivity;
import si.mimedex.ui.message.privats.PrivateDialogActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Messages tab lists the dialogs, as the server has them and the local database keeps them. */
@RunWith(RobolectricTestRunner.class)
public class DialogListTest extends ChatTest {

    @Test
    public void dialogsAreListedOpenedAndReloadedOnReturn() throws Exception {
        Peer carol = new Peer(backend, "carol@example.si", "Carol", "Zupan");
        String dialog = bob.privateDialogWith(me.id);
        carol.groupWith("Book club", me.id, bob.id);
        bob.connect();
        bob.say(dialog, "Hi Ana");
        Activity main = messagesTab();
        waitText(main, "Hi Ana");
        assertTrue(shows(main, "Bob Kranjc"));
        assertTrue(shows(main, "Book club"));
        View bobRow = row(main, "Bob Kranjc");
        assertEquals("1", ((android.widget.TextView) bobRow.findViewById(R.id.tvUnreadCount)).getText().toString());
        assertEquals(2, AppDatabase.getAppDatabase().messageCommonDao().getAllMessageObjectView().size());

        Activity group = open(main, "Book club");
        assertTrue(group instanceof MessageGroupDialogActivity);
        group.finish();
        Activity chat = loaded(open(main, "Bob Kranjc"));
        assertTrue(chat instanceof PrivateDialogActivity);
        type(chat, "See you");
        send(chat);
        AppHost.waitFor(() -> message(dialog, "See you") != null);
        chat.finish();

        // Back on the list, it is loaded again: the dialog was read and its last message is Ana's.
        returnTo(main);
        waitText(main, string(R.string.label_you) + ": See you");
        assertEquals(View.GONE, row(main, "Bob Kranjc").findViewById(R.id.tvUnreadCount).getVisibility());

        // Without the server the list says so and keeps what it shows.
        backend.stop();
        returnTo(main);
        AppHost.waitFor(() -> toast() != null && toast().startsWith("Error"));
        assertTrue(shows(main, "Book club"));
    }

    /** The list comes to the front again, as when the screen above it closes. */
    static void returnTo(Activity main) {
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        AppHost.idle();
    }

    /** The dialog row that shows a text. */
    static View row(Activity main, String text) {
        View row = find(main.getWindow().getDecorView(), text);
        while (row.getId() != R.id.rlContainer) row = (View) row.getParent();
        return row;
    }
}
