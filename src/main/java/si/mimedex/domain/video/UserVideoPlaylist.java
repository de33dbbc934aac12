/*
 * Holds one video playlist as both a Room row and a Gson model. Because of @NonNull, the id, name
 * and userId columns are NOT NULL, so all three must be set before an insert; createdOn is a
 * primitive and is stored as 0 if never set.
 */
package si.mimedex.domain.video;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is a user's video playlist, keyed by id. Videos point to it through
 * UserVideoTrackList.videoPlaylistId.
 */
@Entity
public class UserVideoPlaylist {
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

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    /**
     * No foreign key is declared on userId, so Room accepts any value here without checking it
     * against another table.
     */
    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    public UserVideoPlaylist() {}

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
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "UserVideoPlaylist{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
