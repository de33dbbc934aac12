/*
 * Links a song to a playlist as a Room row that Gson also maps to and from JSON, with the entry's
 * name and optional lyrics. The two hand-written constructors are @Ignore, so Room creates rows
 * through the no-arg constructor and the setters. Three fields for the song's cover, singer and
 * file location are written out to JSON but, under a Gson that honours @Expose, never read back.
 * After parsing they stay null until they are set locally.
 */
package si.mimedex.domain.music;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class UserMusicTrackList implements Serializable {

    public UserMusicTrackList(){}

    @Ignore
    public UserMusicTrackList(@NonNull String playlistId, @NonNull String songId, @NonNull String name) {
        this.playlistId = playlistId;
        this.songId = songId;
        this.name = name;
    }


    /**
     * Sets every required column in one call, including id and createdOn.
     */
    @Ignore
    public UserMusicTrackList(@NonNull String id, long createdOn, @NonNull String playlistId, @NonNull String songId, @NonNull String name) {
        this.id = id;
        this.createdOn = createdOn;
        this.playlistId = playlistId;
        this.songId = songId;
        this.name = name;
    }

    @NonNull
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    private String id;

    /**
     * A primitive, so JSON without CreatedOn leaves it at 0.
     */
    @NonNull
    @Expose
    @SerializedName("CreatedOn")
    private long createdOn;

    /**
     * playlistId and songId are plain strings; nothing here checks that they name a playlist or
     * song that exists.
     */
    @NonNull
    @Expose
    @SerializedName("PlaylistId")
    private String playlistId;

    @NonNull
    @Expose
    @SerializedName("SongId")
    private String songId;

    @Expose
    @SerializedName("Lyrics")
    private String lyrics;

    @NonNull
    @Expose
    @SerializedName("Name")
    private String name;

    /**
     * deserialize = false: written to JSON but skipped when parsing, so a CoverLocation value in
     * incoming JSON is ignored. The field keeps what setCoverLocation gave it, or null.
     */
    @Expose(deserialize = false)
    @SerializedName("CoverLocation")
    private String coverLocation;

    /**
     * Same one-way rule as coverLocation: written out, never read from JSON.
     */
    @Expose(deserialize = false)
    @SerializedName("Singer")
    private String singer;

    /**
     * Also write-only in JSON, so it must be filled through setMusicSongLocation.
     */
    @Expose(deserialize = false)
    @SerializedName("MusicSongLocation")
    private String musicSongLocation;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(@NonNull String playlistId) {
        this.playlistId = playlistId;
    }

    @NonNull
    public String getSongId() {
        return songId;
    }

    public void setSongId(@NonNull String songId) {
        this.songId = songId;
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

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getCoverLocation() {
        return coverLocation;
    }

    public void setCoverLocation(String coverLocation) {
        this.coverLocation = coverLocation;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getMusicSongLocation() {
        return musicSongLocation;
    }

    public void setMusicSongLocation(String musicSongLocation) {
        this.musicSongLocation = musicSongLocation;
    }

    /**
     * Lists every field, including the three write-only ones, which read null here after parsing
     * unless they were set.
     */
    @Override
    public String toString() {
        return "UserMusicTrackList{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", playlistId='" + playlistId + '\'' +
                ", songId='" + songId + '\'' +
                ", name='" + name + '\'' +
                ", lyrics='" + lyrics + '\'' +
                ", coverLocation='" + coverLocation + '\'' +
                ", singer='" + singer + '\'' +
                ", musicSongLocation='" + musicSongLocation + '\'' +
                '}';
    }
}
