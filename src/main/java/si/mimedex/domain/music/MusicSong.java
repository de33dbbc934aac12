/*
 * Describes one song as a Room row that Gson also maps to and from JSON: its name, where it is
 * stored, its owner's id, and optional lyrics and singer. Both hand-written constructors are
 * marked @Ignore, so Room builds instances through the no-arg constructor and the setters.
 * compareTo orders songs by createdOn, oldest first.
 */
package si.mimedex.domain.music;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class MusicSong implements Comparable<MusicSong>{

    /**
     * The only constructor Room uses; it then fills each column through the matching setter.
     */
    public MusicSong(){}

    @Ignore
    public MusicSong(@NonNull String name, @NonNull String location, @NonNull String userId) {
        this.name = name;
        this.location = location;
        this.userId = userId;
    }

    @Ignore
    public MusicSong(@NonNull String id, long createdOn, @NonNull String name, @NonNull String location, @NonNull String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.name = name;
        this.location = location;
        this.userId = userId;
    }

    @NonNull
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    private String id;

    /**
     * A primitive, so a song whose JSON has no CreatedOn keeps 0 and sorts before every song with
     * a positive timestamp.
     */
    @NonNull
    @Expose
    @SerializedName("CreatedOn")
    private long createdOn;

    @NonNull
    @Expose
    @SerializedName("Name")
    private String name;

    @NonNull
    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("Lyrics")
    private String lyrics;

    @NonNull
    @Expose
    @SerializedName("Location")
    private String location;

    @Expose
    @SerializedName("Singer")
    private String singer;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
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

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public void setLocation(@NonNull String location) {
        this.location = location;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @Override
    public String toString() {
        return "MusicSong{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", lyrics='" + lyrics + '\'' +
                ", location='" + location + '\'' +
                ", singer='" + singer + '\'' +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull MusicSong o) {
        // Gives the same result as Long.compare(createdOn, o.createdOn). With 100 against 200 it
        // returns -1, so the older song sorts first; equal timestamps give 0.
        return this.createdOn < o.getCreatedOn() ? -1 :
               this.createdOn > o.getCreatedOn() ? 1 : 0;
    }
}
