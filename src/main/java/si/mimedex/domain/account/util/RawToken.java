package si.mimedex.domain.account.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OAuth bearer token reply of POST Token. Its keys are snake_case and dotted, unlike the
 * PascalCase keys of the API models, plus the userId the server adds.
 */
public class RawToken {
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * Lifetime in seconds. This is a primitive, so it reads as 0 when the key is missing.
     */
    @SerializedName("expires_in")
    @Expose
    private long expiresIn;

    /**
     * Both dates are kept as the server's text, and passed on unchanged.
     */
    @SerializedName(".issued")
    @Expose
    private String issued;

    @SerializedName(".expires")
    @Expose
    private String expires;

    public RawToken() {}

    public String getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getIssued() {
        return issued;
    }

    public String getExpires() {
        return expires;
    }

    @Override
    public String toString() {
        return "RawToken{" +
                "userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", issued='" + issued + '\'' +
                ", expires='" + expires + '\'' +
                '}';
    }
}
