/*
 * Stores one like that ties a user id to the id held under the JSON key
 * "UserOrGroupVideoTrackListId", as an ORMLite row and a Gson object. The public no-arg
 * constructor lets ORMLite create instances from rows. The four-argument constructor sets every
 * field, while the two-argument one leaves id null and createdOn 0. Every column is NOT NULL, so
 * the id must be assigned before insert; createdOn, a primitive long, always has a value.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikeVideo {

    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    /**
     * Target id of the like; its getter, setter, JSON key and column all use this full name, so
     * renaming any one of them changes the stored or sent name.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("UserOrGroupVideoTrackListId")
    @Expose
    private String userOrGroupVideoTrackListId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    public LikeVideo(){
    }

    /**
     * New like: id stays null and createdOn stays 0 until setters assign them.
     */
    public LikeVideo(String userOrGroupVideoTrackListId, String userId){
        this.userOrGroupVideoTrackListId = userOrGroupVideoTrackListId;
        this.userId = userId;
    }

    public LikeVideo(String id, long createdOn, String userOrGroupVideoTrackListId, String userId){
        this.id = id;
        this.createdOn = createdOn;
        this.userOrGroupVideoTrackListId = userOrGroupVideoTrackListId;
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

    public String getUserOrGroupVideoTrackListId() {
        return userOrGroupVideoTrackListId;
    }

    public void setUserOrGroupVideoTrackListId(String userOrGroupVideoTrackListId) {
        this.userOrGroupVideoTrackListId = userOrGroupVideoTrackListId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LikeVideo{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userOrGroupVideoTrackListId='" + userOrGroupVideoTrackListId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

}
