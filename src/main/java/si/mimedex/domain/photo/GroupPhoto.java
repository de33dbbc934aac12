/*
 * Holds one link between a group and a photo: Gson fills the fields from server JSON by the keys
 * in SerializedName, Room stores them as one row, and callers reach them only through the getters
 * and setters.
 */
package si.mimedex.domain.photo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity links a photo to a group, keyed by id. photoId names a Photo and userId the user
 * who added it.
 */
@Entity
public class GroupPhoto {
    /**
     * Room needs this primary key to be non-null, so an object made with the empty constructor
     * must get setId before it is inserted.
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
     * This and the two ids below are NOT NULL columns, yet Gson leaves a field null when its key
     * is missing from the reply.
     */
    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("GroupId")
    @Expose
    @NonNull private String groupId;

    @SerializedName("PhotoId")
    @Expose
    @NonNull private String photoId;

    /**
     * Without NonNull this and userDescription are nullable columns, so a reply lacking them still
     * stores.
     */
    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("UserDescription")
    @Expose
    private String userDescription;

    /**
     * Room and Gson both build objects through this constructor, so every field starts null and
     * createdOn starts at 0.
     */
    public GroupPhoto() {}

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
    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(@NonNull String photoId) {
        this.photoId = photoId;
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

    /**
     * Prints all seven fields, with unset ones shown as null.
     */
    @Override
    public String toString() {
        return "GroupPhoto{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", photoId='" + photoId + '\'' +
                ", userName='" + userName + '\'' +
                ", userDescription='" + userDescription + '\'' +
                '}';
    }
}
