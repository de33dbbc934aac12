// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Address;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeUtility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SMTP side of the support screen (SupportFragment sends with javax.mail to the host
 * "localhost" and the port in mail.smtp.port). A GreenMail SMTP server keeps every message; any
 * sender and recipient are accepted, with no authentication.
 */
public final class MailReceiver {

    /** One received mail, decoded. */
    public static final class ReceivedMail {
        public final String from;
        public final List<String> to;
        public final String subject;
        public final String body;
        /** The whole message source, headers included. */
        public final String raw;

        ReceivedMail(String from, List<String> to, String subject, String body, String raw) {
            this.from = from;
            this.to = Collections.unmodifiableList(to);
            this.subject = subject;
            this.body = body;
            this.raw = raw;
        }

        @Override
        public String toString() {
            return "ReceivedMail{from=" + from + ", to=" + to + ", subject=" + subject + ", body=" + body + "}";
        }
    }

    private final GreenMail greenMail;

    MailReceiver(int port) {
        ServerSetup setup = new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP);
        greenMail = new GreenMail(setup);
    }

    void start() {
        greenMail.start();
    }

    void stop() {
        greenMail.stop();
    }

    List<ReceivedMail> received() {
        List<ReceivedMail> out = new ArrayList<>();
        for (MimeMessage m : greenMail.getReceivedMessages()) {
            try {
                List<String> to = new ArrayList<>();
                Address[] recipients = m.getRecipients(Message.RecipientType.TO);
                if (recipients != null) for (Address a : recipients) to.add(a.toString());
                Address[] from = m.getFrom();
                String body = text(m);
                out.add(new ReceivedMail(from == null || from.length == 0 ? null : from[0].toString(), to,
                        m.getSubject(), body, GreenMailUtil.getWholeMessage(m)));
            } catch (MessagingException | IOException e) {
                throw new IllegalStateException("Cannot read a received mail", e);
            }
        }
        return out;
    }

    /**
     * A text mail's decoded body. Read from the decoded stream rather than getContent(), which
     * looks for a content handler in every META-INF/mailcap of the class path and there finds the
     * app's javax.mail handlers, which are not jakarta ones.
     */
    private static String text(MimeMessage m) throws MessagingException, IOException {
        if (!m.isMimeType("text/*")) return GreenMailUtil.getBody(m);
        String charset = new ContentType(m.getContentType()).getParameter("charset");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = m.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), charset == null ? "US-ASCII" : MimeUtility.javaCharset(charset));
    }
}
