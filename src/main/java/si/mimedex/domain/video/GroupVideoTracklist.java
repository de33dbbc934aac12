/*
 * Holds one video's membership in a group as both a Room row and a Gson model, with the same
 * fields serving as JSON keys through SerializedName and as columns. The @NonNull fields become
 * NOT NULL columns, so id, videoId, userId and groupId must all be set before an insert, while
 * userName and userDescription may stay null.
 */
package si.mimedex.domain.video;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity links a video to a group, keyed by id. The table name spells Tracklist with a
 * lower-case l, unlike UserVideoTrackList.
 */
@Entity
public class GroupVideoTracklist {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * This is a primitive, so it is 0 until set, never null.
     */
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("VideoId")
    @Expose
    @NonNull private String videoId;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("GroupId")
    @Expose
    @NonNull private String groupId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("UserDescription")
    @Expose
    private String userDescription;

    public GroupVideoTracklist() {}

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @NonNull
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(@NonNull String videoId) {
        this.videoId = videoId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(@NonNull String groupId) {
        this.groupId = groupId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    /**
     * Null fields are printed as the text null rather than skipped.
     */
    @Override
    public String toString() {
        return "GroupVideoTracklist{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", videoId='" + videoId + '\'' +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                '}';
    }
}
