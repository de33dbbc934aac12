package si.mimedex.domain.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is a plain Gson model with no storage annotations of its own. It is stored only as part of
 * UserProfile, through that class's converter. It is Serializable like the profile that holds it.
 */
public class ProfileNestedFriend implements Serializable {
    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("AvatarLocation")
    @Expose
    private String avatarLocation;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatarLocation() {
        return avatarLocation;
    }

    @Override
    public String toString() {
        return "ProfileNestedFriend{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", avatarLocation='" + avatarLocation + '\'' +
                '}';
    }
}
