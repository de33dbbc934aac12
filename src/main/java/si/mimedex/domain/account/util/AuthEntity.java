package si.mimedex.domain.account.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Credentials for POST Token. They are sent as a form-encoded password grant, not as JSON.
 */
public class AuthEntity {
    private static final String CHARSET = "UTF-8";

    private String email;
    private String password;

    public AuthEntity(String email, String password) {
        this.email = email;
        this.password = password;
    }

    /**
     * Builds "grant_type=password&username=...&password=..." with both values URL-encoded, so an
     * '&' or '=' in the password cannot break the form. A null value is sent as empty.
     */
    public String toAutheticateString() {
        return "grant_type=password" +
                "&username=" + encode(email) +
                "&password=" + encode(password);
    }

    private static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
