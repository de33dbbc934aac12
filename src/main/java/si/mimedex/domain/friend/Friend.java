/*
 * Represents one friend both as a Room table row keyed by userId and as a Gson object read from or
 * written to JSON under the PascalCase keys. Room builds instances through the no-argument
 * constructor and setters, and @Ignore hides the four-argument constructor from Room. equals and
 * hashCode compare every stored field, while compareTo orders friends by user name alone, so two
 * friends can sort as equal without being equal.
 */
package si.mimedex.domain.friend;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class Friend implements Serializable, Comparable<Friend> {

    @Expose
    @SerializedName("UserId")
    @PrimaryKey
    @NonNull
    private String userId;
    @Expose
    @SerializedName("UserName")
    @NonNull
    private String userName;
    @Expose
    @SerializedName("Nickname")
    @NonNull
    private String nickname;
    @Expose
    @SerializedName("AvatarLocation")
    private String avatarLocation;
    @Expose
    @SerializedName("IsDeleted")
    private boolean isDeleted = false;
    @Expose
    @SerializedName("IsOnline")
    private boolean isOnline = false;
    /**
     * Null when no last-online time is known; equals, hashCode and toString all accept the null.
     */
    @Expose
    @SerializedName("LastOnlineDate")
    private Long LastOnlineDate = null;
    @Expose
    @SerializedName("Rating")
    private long rating;

    public Friend() {
    }

    /**
     * Leaves nickname, isOnline, LastOnlineDate and rating at their defaults, so nickname stays
     * null until setNickname is called.
     */
    @Ignore
    public Friend(@NonNull String userId, @NonNull String userName, String avatarLocation, boolean isDeleted) {
        this.userId = userId;
        this.userName = userName;
        this.avatarLocation = avatarLocation;
        this.isDeleted = isDeleted;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    public String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public Long getLastOnlineDate() {
        return LastOnlineDate;
    }

    public void setLastOnlineDate(Long lastOnlineDate) {
        LastOnlineDate = lastOnlineDate;
    }

    public long getRating() {
        return rating;
    }

    public void setRating(long rating) {
        this.rating = rating;
    }

    @NonNull
    public String getNickname() {
        return nickname;
    }

    public void setNickname(@NonNull String nickname) {
        this.nickname = nickname;
    }

    /**
     * Requires userId, userName and nickname to be non-null, since they are dereferenced directly;
     * only the nullable avatarLocation and LastOnlineDate are null-checked.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Friend friend = (Friend) o;

        if (isDeleted != friend.isDeleted) return false;
        if (isOnline != friend.isOnline) return false;
        if (rating != friend.rating) return false;
        return userId.equals(friend.userId) &&
                userName.equals(friend.userName) &&
                nickname.equals(friend.nickname) &&
                (avatarLocation != null ? avatarLocation.equals(friend.avatarLocation) : friend.avatarLocation == null) &&
                (LastOnlineDate != null ? LastOnlineDate.equals(friend.LastOnlineDate) : friend.LastOnlineDate == null);

    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the multiplier 31, so equal friends get equal
        // hashes.
        int result = userId.hashCode();
        result = 31 * result + userName.hashCode();
        result = 31 * result + nickname.hashCode();
        result = 31 * result + (avatarLocation != null ? avatarLocation.hashCode() : 0);
        result = 31 * result + (isDeleted ? 1 : 0);
        result = 31 * result + (isOnline ? 1 : 0);
        result = 31 * result + (LastOnlineDate != null ? LastOnlineDate.hashCode() : 0);
        // Folds the 64-bit rating into an int by XOR of its high and low halves; a rating of 5
        // contributes 5.
        result = 31 * result + (int) (rating ^ (rating >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Friend{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", isDeleted=" + isDeleted +
                ", isOnline=" + isOnline +
                ", LastOnlineDate=" + LastOnlineDate +
                ", rating=" + rating +
                '}';
    }

    /**
     * Sorts by user name after uppercasing and trimming both sides. For example, 'bob' against
     * 'Alice' becomes 'BOB' against 'ALICE', which gives a positive result, so Alice comes first;
     * 'alice ' and 'Alice' compare as 0.
     */
    @Override
    public int compareTo(@NonNull Friend o) {
        String srcUserName = this.getUserName().toUpperCase().trim();
        String targetUserName = o.getUserName().toUpperCase().trim();

        return srcUserName.compareTo(targetUserName);
    }
}
