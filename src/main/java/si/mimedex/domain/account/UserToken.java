package si.mimedex.domain.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The token the server stored for a user. Its userId and token are what the app keeps in prefs
 * and sends with every later request.
 */
public class UserToken {
    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("Token")
    @Expose
    private String token;

    public UserToken() {}

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "UserToken{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
