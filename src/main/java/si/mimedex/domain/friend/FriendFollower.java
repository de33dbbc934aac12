/*
 * Records one follow link from followerId to followedId, stored by Room under the string id and
 * exchanged as JSON through Gson. The first five exposed fields go both ways. The user-detail
 * fields marked serialize = false are filled only when reading JSON and are left out when writing
 * it. equals and hashCode look only at the link fields, and compareTo orders links newest first by
 * createdOn.
 */
package si.mimedex.domain.friend;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class FriendFollower implements Comparable<FriendFollower> {

    @Expose
    @SerializedName("Id")
    @PrimaryKey
    @NonNull
    private String id;
    @Expose
    @SerializedName("CreatedOn")
    @NonNull
    private Long createdOn;
    @Expose
    @SerializedName("FollowerId")
    @NonNull
    private String followerId;
    @Expose
    @SerializedName("FollowedId")
    @NonNull
    private String followedId;
    /**
     * Starts as true, so every constructor that takes no isAdded argument yields an added link.
     */
    @Expose
    @SerializedName("IsAdded")
    @NonNull
    private boolean isAdded = true;

    /**
     * Details of the other user are read from JSON but never written back; they are nullable and
     * stay null when the JSON lacks them.
     */
    @Expose(serialize = false)
    @SerializedName("UserName")
    @Nullable
    private String userName;
    @Expose(serialize = false)
    @SerializedName("AvatarLocation")
    @Nullable
    private String avatarLocation;
    /**
     * Boxed so that null can mean no value was received, as distinct from true or false.
     */
    @Expose(serialize = false)
    @SerializedName("IsDeleted")
    @Nullable
    private Boolean isDeleted;
    @Expose(serialize = false)
    @SerializedName("LastOnlineDate")
    @Nullable
    private Long lastOnlineDate;
    @Expose(serialize = false)
    @SerializedName("IsOnline")
    private boolean isOnline = false;

    public FriendFollower() {
    }

    @Ignore
    public FriendFollower(@NonNull String id, @NonNull Long createdOn, @NonNull String followerId, @NonNull String followedId) {
        this.id = id;
        this.createdOn = createdOn;
        this.followerId = followerId;
        this.followedId = followedId;
    }

    @Ignore
    public FriendFollower(@NonNull String id, @NonNull Long createdOn, @NonNull String followerId, @NonNull String followedId, boolean isAdded) {
        this.id = id;
        this.createdOn = createdOn;
        this.followerId = followerId;
        this.followedId = followedId;
        this.isAdded = isAdded;
    }

    /**
     * Leaves id and createdOn null, so both must be set before equals or hashCode is called.
     */
    @Ignore
    public FriendFollower(@NonNull String followerId, @NonNull String followedId) {
        this.followerId = followerId;
        this.followedId = followedId;
    }

    @Ignore
    public FriendFollower(@NonNull String followerId, @NonNull String followedId, boolean isAdded) {
        this.followerId = followerId;
        this.followedId = followedId;
        this.isAdded = isAdded;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @NonNull
    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull Long createdOn) {
        this.createdOn = createdOn;
    }

    @NonNull
    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(@NonNull String followerId) {
        this.followerId = followerId;
    }

    @NonNull
    public String getFollowedId() {
        return followedId;
    }

    public void setFollowedId(@NonNull String followedId) {
        this.followedId = followedId;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Nullable
    public String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(@Nullable String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    /**
     * Returns the boxed value, so callers unboxing it into a boolean must first check for null.
     */
    @Nullable
    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(@Nullable Boolean deleted) {
        isDeleted = deleted;
    }

    @Nullable
    public Long getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(@Nullable Long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    /**
     * Two different links created at the same moment compare as 0 even though equals tells them
     * apart.
     */
    @Override
    public int compareTo(@NonNull FriendFollower friendFollower) {
        int compare = 1;

        // If exactly one createdOn is null, the one with a date sorts first; otherwise newest first
        if ((friendFollower.getCreatedOn() == null) ^ (createdOn == null)) {
            compare = friendFollower.getCreatedOn() == null ? -1 : 1;
        } else {
            // With both dates present, the argument is compared against this one, which reverses
            // the natural order. For example, this at 100 and the other at 200 give
            // Long.compare(200, 100) = 1, which places this after the newer link. Both null gives
            // 0.
            compare = friendFollower.getCreatedOn() == null ? 0 : Long.compare(friendFollower.getCreatedOn(), createdOn);
        }

        return compare;
    }

    /**
     * Ignores userName, avatarLocation, isDeleted, lastOnlineDate and isOnline, so the same link
     * with different user details counts as equal; id, createdOn, followerId and followedId must
     * be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FriendFollower that = (FriendFollower) o;

        if (isAdded != that.isAdded) return false;
        return id.equals(that.id) &&
                createdOn.equals(that.createdOn) &&
                followerId.equals(that.followerId) &&
                followedId.equals(that.followedId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent.
        int result = id.hashCode();
        result = 31 * result + createdOn.hashCode();
        result = 31 * result + followerId.hashCode();
        result = 31 * result + followedId.hashCode();
        result = 31 * result + (isAdded ? 1 : 0);
        return result;
    }

    /**
     * Unlike equals, prints the user-detail fields too.
     */
    @Override
    public String toString() {
        return "FriendFollower{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", followerId='" + followerId + '\'' +
                ", followedId='" + followedId + '\'' +
                ", isAdded=" + isAdded +
                ", userName='" + userName + '\'' +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", isDeleted=" + isDeleted +
                ", lastOnlineDate=" + lastOnlineDate +
                ", isOnline=" + isOnline +
                '}';
    }
}
