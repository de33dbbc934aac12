/*
 * Stores one song entry in a group's track list: which song, which group, who added it, its name
 * and optional lyrics. Gson fills the fields from capitalized JSON keys, and Room reads and writes
 * them through the matching getter and setter pairs, which is why each field has both. Only id is
 * unique, so nothing here stops the same musicId and groupId pair from appearing in several rows.
 */
package si.mimedex.domain.music;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity links a song to a group, keyed by id. musicId names a MusicSong and userId the
 * user who added it.
 */
@Entity
public class GroupMusicTracklist {
    /**
     * Room needs this set before an insert; an entry read without an Id key cannot be stored.
     */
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

    /**
     * musicId, userId and groupId are plain strings with no foreign key declared on this entity,
     * so removing a song or group does not remove these rows.
     */
    @SerializedName("MusicId")
    @Expose
    @NonNull private String musicId;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("GroupId")
    @Expose
    @NonNull private String groupId;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    /**
     * The only field without NonNull, so its column accepts null and getLyrics may return null for
     * a song without lyrics.
     */
    @SerializedName("Lyrics")
    @Expose
    private String lyrics;

    public GroupMusicTracklist() {}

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
    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(@NonNull String musicId) {
        this.musicId = musicId;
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

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    @Override
    public String toString() {
        // Null lyrics print as lyrics='null'.
        return "GroupMusicTracklist{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", musicId='" + musicId + '\'' +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", name='" + name + '\'' +
                ", lyrics='" + lyrics + '\'' +
                '}';
    }
}
