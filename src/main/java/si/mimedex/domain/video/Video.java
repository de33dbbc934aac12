/*
 * Room entity for a video: its id as primary key, creation time, name, owning user id and
 * location, plus an optional description, complaint count and cover location. Every field is
 * Exposed to Gson in both directions, unlike the receive-only fields of UserVideoTrackList. Room
 * uses the no-argument constructor. The two constructors marked Ignore cover creating a video
 * before it has an id and rebuilding one with all required values.
 */
package si.mimedex.domain.video;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Entity
public class Video {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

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
     * Neither this field nor coverLocation has NonNull, so Room allows null in both columns.
     */
    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("Location")
    @Expose
    @NonNull private String location;

    /**
     * Defaults to 0 when QuantityComplaint is missing from the JSON.
     */
    @SerializedName("QuantityComplaint")
    @Expose
    private int quantityComplaint;

    @SerializedName("CoverLocation")
    @Expose
    private String coverLocation;

    public Video() {}

    /**
     * Leaves id null and createdOn at 0. The primary key column is NOT NULL, so set the id before
     * inserting into Room.
     */
    @Ignore
    public Video(@NonNull String name, @NonNull String userId, @NonNull String location) {
        this.name = name;
        this.userId = userId;
        this.location = location;
    }

    /**
     * Sets all five required columns, while description, complaint count and cover stay at null, 0
     * and null.
     */
    @Ignore
    public Video(@NonNull String id, long createdOn, @NonNull String name, @NonNull String userId, @NonNull String location) {
        this.id = id;
        this.createdOn = createdOn;
        this.name = name;
        this.userId = userId;
        this.location = location;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public void setLocation(@NonNull String location) {
        this.location = location;
    }

    public int getQuantityComplaint() {
        return quantityComplaint;
    }

    public void setQuantityComplaint(int quantityComplaint) {
        this.quantityComplaint = quantityComplaint;
    }

    public String getCoverLocation() {
        return coverLocation;
    }

    public void setCoverLocation(String coverLocation) {
        this.coverLocation = coverLocation;
    }

    @Override
    public String toString() {
        return "Video{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", description='" + description + '\'' +
                ", location='" + location + '\'' +
                ", quantityComplaint=" + quantityComplaint +
                ", coverLocation='" + coverLocation + '\'' +
                '}';
    }
}
