package si.mimedex.domain.photo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This Room entity places a Photo in a user's album, keyed by id. It is Serializable, because
 * screens pass single photos and lists of them as Intent extras. Natural order is newest first, and
 * two objects with the same id are equal, so sets of pages merge without repeats.
 */
@Entity
public class UserPhoto implements Serializable, Comparable<UserPhoto> {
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

    @SerializedName("PhotoalbumId")
    @Expose
    @NonNull private String photoalbumId;

    @SerializedName("PhotoId")
    @Expose
    @NonNull private String photoId;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("UserDescription")
    @Expose
    private String userDescription;

    /**
     * With serialize = false, Gson reads this from server JSON but leaves it out when writing this
     * object back. This holds only when Gson is set to honour Expose only.
     */
    @SerializedName("PhotoLocation")
    @Expose(serialize = false)
    @NonNull private String photoLocation;

    /**
     * The column is NOT NULL, so this starts as an empty string. A reply without the key then still
     * inserts.
     */
    @SerializedName("SourcePhotoComplaint")
    @Expose
    @NonNull private String sourcePhotoComplaint = "";

    /**
     * The counters and the like flag are read-only toward the server. They default to 0 and false
     * when the key is missing.
     */
    @SerializedName("QuantityLikes")
    @Expose(serialize = false)
    @NonNull private int quantityLikes;

    @SerializedName("QuantityComments")
    @Expose(serialize = false)
    @NonNull private int quantityComments;

    @SerializedName("IsLiked")
    @Expose(serialize = false)
    @NonNull private boolean isLiked = false;

    public UserPhoto() {}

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
    public String getPhotoalbumId() {
        return photoalbumId;
    }

    public void setPhotoalbumId(@NonNull String photoalbumId) {
        this.photoalbumId = photoalbumId;
    }

    @NonNull
    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(@NonNull String photoId) {
        this.photoId = photoId;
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

    @NonNull
    public String getPhotoLocation() {
        return photoLocation;
    }

    public void setPhotoLocation(@NonNull String photoLocation) {
        this.photoLocation = photoLocation;
    }

    @NonNull
    public String getSourcePhotoComplaint() {
        return sourcePhotoComplaint;
    }

    public void setSourcePhotoComplaint(@NonNull String sourcePhotoComplaint) {
        this.sourcePhotoComplaint = sourcePhotoComplaint;
    }

    public int getQuantityLikes() {
        return quantityLikes;
    }

    public void setQuantityLikes(int quantityLikes) {
        this.quantityLikes = quantityLikes;
    }

    public int getQuantityComments() {
        return quantityComments;
    }

    public void setQuantityComments(int quantityComments) {
        this.quantityComments = quantityComments;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    /**
     * Newest first: for example createdOn 200 sorts before 100. Equal times fall back to the id,
     * so only equal objects compare as 0.
     */
    @Override
    public int compareTo(@NonNull UserPhoto o) {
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

        UserPhoto that = (UserPhoto) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserPhoto{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", photoalbumId='" + photoalbumId + '\'' +
                ", photoId='" + photoId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                ", photoLocation='" + photoLocation + '\'' +
                ", sourcePhotoComplaint='" + sourcePhotoComplaint + '\'' +
                ", quantityLikes=" + quantityLikes +
                ", quantityComments=" + quantityComments +
                ", isLiked=" + isLiked +
                '}';
    }
}
