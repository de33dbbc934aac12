/*
 * Carries one music playlist between the server and the local database. Gson fills the fields from
 * reply JSON by their SerializedName keys, and Room reads and writes the same private fields
 * through the getters and setters below. Both paths build the object through the no-argument
 * constructor, so nothing is checked when an object is made.
 */
package si.mimedex.domain.music;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is a user's music playlist, keyed by id. Tracks point to it through
 * UserMusicTrackList.playlistId.
 */
@Entity
public class UserMusicPlayList {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * A primitive, so it reads 0 when the reply has no CreatedOn key and can never be null.
     */
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    /**
     * The cover image location. It can be null, so check before loading it.
     */
    @SerializedName("Logo")
    @Expose
    private String logo;

    /**
     * Also a primitive, so a reply without QuantitySongs gives 0. The count is kept as sent and is
     * never recomputed from the tracks here.
     */
    @SerializedName("QuantitySongs")
    @Expose
    @NonNull private int quantitySongs;

    /**
     * Until Gson or Room sets them, id, name and userId stay null despite their NonNull marks.
     */
    public UserMusicPlayList() {}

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getQuantitySongs() {
        return quantitySongs;
    }

    public void setQuantitySongs(int quantitySongs) {
        this.quantitySongs = quantitySongs;
    }

    @Override
    public String toString() {
        return "UserMusicPlayList{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", logo='" + logo + '\'' +
                ", quantitySongs=" + quantitySongs +
                '}';
    }
}
