/*
 * Room entity linking a user's video to a video playlist, with its own id, the video, playlist and
 * user ids, and the creation time. Gson both reads and writes the first seven fields. Location,
 * coverLocation, quantityLike and isLiked are marked Expose(serialize = false), so they are read
 * from JSON but left out when Gson serializes with Expose handling on. Room builds rows with the
 * no-argument constructor because both others are marked Ignore. Serializable allows Java
 * serialization of instances.
 */
package si.mimedex.domain.video;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.annotation.Nullable;

@Entity
public class UserVideoTrackList implements Serializable {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("VideoId")
    @Expose
    @NonNull private String videoId;

    @SerializedName("VideoPlaylistId")
    @Expose
    @NonNull private String videoPlaylistId;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    /**
     * Optional name and description of the user. Without NonNull, Room makes these columns
     * nullable.
     */
    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("UserDescription")
    @Expose
    private String userDescription;

    /**
     * Location and cover are nullable columns. Like the two fields below, they only arrive from
     * JSON and are skipped when Gson serializes with Expose handling enabled.
     */
    @SerializedName("Location")
    @Expose(serialize = false)
    @Nullable private String location;

    @SerializedName("CoverLocation")
    @Expose(serialize = false)
    @Nullable private String coverLocation;

    /**
     * Like count as received, or 0 when absent.
     */
    @SerializedName("QuantityLike")
    @Expose(serialize = false)
    private int quantityLike;

    /**
     * Defaults to false. Gson runs the no-argument constructor, so the default survives when
     * IsLiked is absent from the JSON.
     */
    @SerializedName("IsLiked")
    @Expose(serialize = false)
    private boolean isLiked = false;

    public UserVideoTrackList() {}

    /**
     * Covers every NOT NULL column and leaves the optional and receive-only fields at null, 0 and
     * false.
     */
    @Ignore
    public UserVideoTrackList(@NonNull String id, long createdOn, @NonNull String videoId, @NonNull String videoPlaylistId, @NonNull String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.videoId = videoId;
        this.videoPlaylistId = videoPlaylistId;
        this.userId = userId;
    }

    /**
     * Leaves id null and createdOn at 0, and id is the NOT NULL primary key, so set it before a
     * Room insert.
     */
    @Ignore
    public UserVideoTrackList(@NonNull String videoId, @NonNull String videoPlaylistId, @NonNull String userId) {
        this.videoId = videoId;
        this.videoPlaylistId = videoPlaylistId;
        this.userId = userId;
    }

    @NonNull public String getId() {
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
    public String getVideoPlaylistId() {
        return videoPlaylistId;
    }

    public void setVideoPlaylistId(@NonNull String videoPlaylistId) {
        this.videoPlaylistId = videoPlaylistId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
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

    @Nullable
    public String getLocation() {
        return location;
    }

    public void setLocation(@Nullable String location) {
        this.location = location;
    }

    @Nullable
    public String getCoverLocation() {
        return coverLocation;
    }

    public void setCoverLocation(@Nullable String coverLocation) {
        this.coverLocation = coverLocation;
    }

    public int getQuantityLike() {
        return quantityLike;
    }

    public void setQuantityLike(int quantityLike) {
        this.quantityLike = quantityLike;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Override
    public String toString() {
        return "UserVideoTrackList{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", videoId='" + videoId + '\'' +
                ", videoPlaylistId='" + videoPlaylistId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                ", location='" + location + '\'' +
                ", coverLocation='" + coverLocation + '\'' +
                ", quantityLike=" + quantityLike +
                ", isLiked=" + isLiked +
                '}';
    }
}
