/*
 * Carries one nearby user's profile and position values as Gson reads them from a JSON object,
 * using the SerializedName keys. The class has only Gson annotations and no ORMLite fields, so the
 * database layer does not store it. The accessors read and write the fields directly, and toString
 * prints every field for logging.
 */
package si.mimedex.domain.geo;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFriendAround {

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("AvatarLocation")
    @Expose
    private String avatarLocation;
    /**
     * The primitive doubles and longs here default to 0 when the JSON omits their key. A missing
     * distance therefore cannot be told apart from a distance of 0.
     */
    @SerializedName("DistanceForUser")
    @Expose
    private double distanceForUser;
    @SerializedName("LastUpdateLocation")
    @Expose
    private double lastUpdateLocation;
    /**
     * The false initializers match Java's default. An object built without these keys, whether by
     * Gson through the implicit no-arg constructor or by new, reports not online and not deleted.
     */
    @SerializedName("IsOnline")
    @Expose
    private boolean isOnline = false;
    @SerializedName("IsDeleted")
    @Expose
    private boolean isDeleted = false;
    /**
     * This is a boxed Long, so a missing or JSON null value stays null instead of becoming 0.
     * Callers must null-check before unboxing, because unboxing null throws NullPointerException.
     */
    @SerializedName("LastOnlineDate")
    @Expose
    @Nullable
    private Long lastOnlineDate;
    @SerializedName("Rating")
    @Expose
    private long rating;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    public double getDistanceForUser() {
        return distanceForUser;
    }

    public void setDistanceForUser(double distanceForUser) {
        this.distanceForUser = distanceForUser;
    }

    public double getLastUpdateLocation() {
        return lastUpdateLocation;
    }

    public void setLastUpdateLocation(double lastUpdateLocation) {
        this.lastUpdateLocation = lastUpdateLocation;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @Nullable
    public Long getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(@Nullable Long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public long getRating() {
        return rating;
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "UserFriendAround{" +
                "userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", distanceForUser=" + distanceForUser +
                ", lastUpdateLocation=" + lastUpdateLocation +
                ", isOnline=" + isOnline +
                ", isDeleted=" + isDeleted +
                ", lastOnlineDate=" + lastOnlineDate +
                ", rating=" + rating +
                '}';
    }
}
