/*
 * Checks that the Help screen under More e-mails a support message, with a new stub backend for
 * each test acting as the mail receiver. setUp signs in, shows More and taps Help, so every test
 * starts on the form. Each test fills the topic and message fields and taps Send, then reads the
 * backend's received mails or the errors and toasts the form shows.
 */
package si.mimedex.more;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import si.mimedex.AppHost;
import si.mimedex.R;
import stubs.backend.BackendServer;
import stubs.backend.MailReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** More → Help → SupportFragment sends the topic and message by e-mail (SMTP). */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    private BackendServer backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.startBackend();
        main = More.launchSignedIn(backend);
        More.click(main, R.id.tvHelp);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.shutDown(backend);
    }

    @Test
    public void sendsTopicAndMessageWithUserDetails() {
        type(R.id.etTopic, "Cannot upload a photo");
        type(R.id.etMessage, "The upload button does nothing.");
        More.click(main, R.id.btnSend);

        // Waits for both the mail and the success toast, since either may come first.
        AppHost.waitFor(() -> !backend.receivedMails().isEmpty()
                && "Your message has been sent to support".equals(ShadowToast.getTextOfLatestToast()));
        List<MailReceiver.ReceivedMail> mails = backend.receivedMails();
        assertEquals(1, mails.size());
        MailReceiver.ReceivedMail mail = mails.get(0);
        assertEquals("support@localhost", mail.from);
        assertEquals("[support@localhost]", mail.to.toString());
        assertEquals("Cannot upload a photo", mail.subject);
        // SMTP carries lines ended by CRLF.
        assertEquals("(Сообщение пришло от: " + More.EMAIL + "; "
                + "Имя пользователя: Ann Lee; Возраст: Age: 30), \n The upload button does nothing.",
                mail.body.replace("\r\n", "\n").trim());
    }

    @Test
    public void emptyOrTooLongTopicOrMessageShowsNoticeAndSendsNothing() {
        type(R.id.etMessage, "Hello");
        More.click(main, R.id.btnSend);
        assertEquals("Please enter valid data", error(R.id.ilTopic));

        // A 51-character topic, one more than the form accepts, is refused as well.
        type(R.id.etTopic, new String(new char[51]).replace('\0', 'x'));
        More.click(main, R.id.btnSend);
        assertEquals("Please enter valid data", error(R.id.ilTopic));

        type(R.id.etTopic, "Topic");
        type(R.id.etMessage, "");
        More.click(main, R.id.btnSend);
        // Once the topic is valid its error is cleared, and only the empty message is flagged.
        assertEquals(null, error(R.id.ilTopic));
        assertEquals("Please enter valid data", error(R.id.ilMessage));

        // Idles the main looper twenty times so that a send, had one started, could finish before
        // the check that no mail arrived.
        for (int i = 0; i < 20; i++) AppHost.idle();
        assertTrue(backend.receivedMails().isEmpty());
    }

    @Test
    public void unreachableMailServerShowsError() {
        type(R.id.etTopic, "Topic");
        type(R.id.etMessage, "Message");
        // The backend is stopped before Send, so the mail cannot be delivered.
        backend.stop();
        More.click(main, R.id.btnSend);

        AppHost.waitFor(() -> "Error\nCould not send the message to support".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) main.findViewById(id)).getError();
        // Null when the field shows no error, so the tests can assert that the error is gone.
        return error == null ? null : error.toString();
    }
}
