/*
 * Stores one like that ties a user id to the photo id held under the JSON key
 * "UserOrGroupPhotoId", mapped as an ORMLite row and a Gson object. Unlike the comment like
 * classes in this package, its no-arg constructor is public, so any code can create an empty
 * instance. The two-argument constructor leaves id null and createdOn 0, and setId must run before
 * insert, because the id is the NOT NULL primary key.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikePhoto {

    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    /**
     * Photo id string; the column is NOT NULL, so a like built with a null value here cannot be
     * stored.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("UserOrGroupPhotoId")
    @Expose
    private String userOrGroupPhotoId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Empty instance used by ORMLite when it reads rows; all strings start null and createdOn
     * starts at 0.
     */
    public LikePhoto() {
    }

    public LikePhoto(String userOrGroupPhotoId, String userId) {
        this.userOrGroupPhotoId = userOrGroupPhotoId;
        this.userId = userId;
    }

    public LikePhoto(String id, long createdOn, String userOrGroupPhotoId, String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.userOrGroupPhotoId = userOrGroupPhotoId;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getUserOrGroupPhotoId() {
        return userOrGroupPhotoId;
    }

    public void setUserOrGroupPhotoId(String userOrGroupPhotoId) {
        this.userOrGroupPhotoId = userOrGroupPhotoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LikePhoto{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userOrGroupPhotoId='" + userOrGroupPhotoId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

}
