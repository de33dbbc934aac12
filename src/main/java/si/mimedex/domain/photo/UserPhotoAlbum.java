package si.mimedex.domain.photo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import si.mimedex.persistence.room.converter.PhotoListConverter;

/**
 * This Room entity is a user's photo album, keyed by id. Natural order is newest first, and two
 * objects with the same id are equal, so sets of pages merge without repeats. The edit screens send
 * it back to the server as JSON.
 */
@Entity
public class UserPhotoAlbum implements Comparable<UserPhotoAlbum> {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * This is a primitive, so it is 0 until set, never null. It is also the sort key and the paging
     * cursor.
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

    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * The cover image location. It can be null, so check before loading it.
     */
    @SerializedName("CoverLocation")
    @Expose
    private String coverLocation;

    /**
     * Every user has one default album, which the server creates.
     */
    @SerializedName("IsDefault")
    @Expose
    @NonNull private boolean isDefault = false;

    /**
     * This and photosLocation are read-only toward the server, so they are left out when the album
     * is written back.
     */
    @SerializedName("QuantityPhoto")
    @Expose(serialize = false)
    @NonNull private int quantityPhoto;

    /**
     * Despite the name, this holds the first photos of the album, not locations. Room stores the
     * list as JSON text through PhotoListConverter, which reads null or empty text back as an empty
     * list.
     */
    @SerializedName("PhotosLocation")
    @Expose(serialize = false)
    @TypeConverters(PhotoListConverter.class)
    private List<Photo> photosLocation;

    public UserPhotoAlbum() {}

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverLocation() {
        return coverLocation;
    }

    public void setCoverLocation(String coverLocation) {
        this.coverLocation = coverLocation;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getQuantityPhoto() {
        return quantityPhoto;
    }

    public void setQuantityPhoto(int quantityPhoto) {
        this.quantityPhoto = quantityPhoto;
    }

    public List<Photo> getPhotosLocation() {
        return photosLocation;
    }

    public void setPhotosLocation(List<Photo> photosLocation) {
        this.photosLocation = photosLocation;
    }

    /**
     * Newest first: for example createdOn 200 sorts before 100. Equal times fall back to the id,
     * so only equal objects compare as 0.
     */
    @Override
    public int compareTo(@NonNull UserPhotoAlbum o) {
        int compare = Long.compare(o.createdOn, createdOn);
        if (compare == 0) {
            compare = id == null ? (o.id == null ? 0 : -1) : (o.id == null ? 1 : id.compareTo(o.id));
        }
        return compare;
    }

    /**
     * Only the id counts, so a reloaded copy with new counters replaces the old one in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserPhotoAlbum that = (UserPhotoAlbum) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserPhotoAlbum{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", description='" + description + '\'' +
                ", coverLocation='" + coverLocation + '\'' +
                ", isDefault=" + isDefault +
                ", quantityPhoto=" + quantityPhoto +
                ", photosLocation=" + photosLocation +
                '}';
    }
}
