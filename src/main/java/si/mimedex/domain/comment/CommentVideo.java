/*
 * Holds one comment on a video track list, mapped both to JSON by Gson and to a database table by
 * ORMLite, with id as the primary key and most identifying columns declared not null. Unlike the
 * photo and post beans, every field is exposed for both reading and writing JSON, and createdOn is
 * a primitive that defaults to 0. The class also overrides neither equals nor compareTo, so
 * instances compare by identity. The attachment fields have no accessors and no database columns,
 * so only Gson reflection fills or reads them.
 */
package si.mimedex.domain.comment;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class CommentVideo {
    /**
     * id = true makes this the ORMLite primary key, stored as a string; a row cannot be saved
     * while it is null.
     */
    @Expose
    @SerializedName("Id")
    @DatabaseField(canBeNull = false, id = true, dataType = DataType.STRING)
    private String id;
    /**
     * Primitive long, so it is never null and defaults to 0 when unset.
     */
    @Expose
    @SerializedName("CreatedOn")
    @DatabaseField(canBeNull = false)
    private long createdOn;
    @Expose
    @SerializedName("UserOrGroupVideoTrackListId")
    @DatabaseField(canBeNull = false)
    private String userOrGroupVideoTrackListId;
    @Expose
    @SerializedName("UserId")
    @DatabaseField(canBeNull = false)
    private String userId;
    @Expose
    @SerializedName("TypeId")
    @DatabaseField(canBeNull = false)
    private String typeId;
    @Expose
    @SerializedName("AttachLocation")
    @DatabaseField
    private String attachLocation;
    @Expose
    @SerializedName("Text")
    @DatabaseField
    private String text;
    /**
     * Both receiver columns are not null in the table, so a constructor or setter must fill them
     * before a save.
     */
    @Expose
    @SerializedName("ReceiverUserId")
    @DatabaseField(canBeNull = false)
    private String receiverUserId;
    @Expose
    @SerializedName("ReceiverUserName")
    @DatabaseField(canBeNull = false)
    private String receiverUserName;

    @Expose
    @SerializedName("AttachCover")
    @Nullable
    private String attachCover;
    @Expose
    @SerializedName("AttachName")
    @Nullable
    private String attachName;
    /**
     * Primitive fields, so attachDuration and attachSize read as 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("AttachDuration")
    private long attachDuration;
    @Expose
    @SerializedName("AttachSize")
    private long attachSize;

    /**
     * Gson and ORMLite both build instances through this constructor.
     */
    public CommentVideo() {
    }

    /**
     * Creates new comment video.
     *
     * @param userOrGroupVideoTrackListId id of video
     * @param userId                      user id who wrote
     * @param typeId                      id of attached content type
     * @param receiverUserId              id of user to whom it reply
     * @param receiverUserName            name of user to whom it reply
     */
    public CommentVideo(String userOrGroupVideoTrackListId, String userId, String typeId, String receiverUserId, String receiverUserName) {
        // Leaves id null and createdOn at 0, so setId is needed before a database save, because id
        // is the primary key.
        this.userOrGroupVideoTrackListId = userOrGroupVideoTrackListId;
        this.userId = userId;
        this.typeId = typeId;
        this.receiverUserId = receiverUserId;
        this.receiverUserName = receiverUserName;
    }

    public CommentVideo(String id, long createdOn, String userOrGroupVideoTrackListId, String userId, String typeId, String receiverUserId, String receiverUserName) {
        // Fills every not-null column at once, including the primary key.
        this.id = id;
        this.createdOn = createdOn;
        this.userOrGroupVideoTrackListId = userOrGroupVideoTrackListId;
        this.userId = userId;
        this.typeId = typeId;
        this.receiverUserId = receiverUserId;
        this.receiverUserName = receiverUserName;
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

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getAttachLocation() {
        return attachLocation;
    }

    public void setAttachLocation(String attachLocation) {
        this.attachLocation = attachLocation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public void setReceiverUserName(String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    @Override
    public String toString() {
        // The output leaves out the four attachment fields.
        return "CommentVideo{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userOrGroupVideoTrackListId='" + userOrGroupVideoTrackListId + '\'' +
                ", userId='" + userId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", attachLocation='" + attachLocation + '\'' +
                ", text='" + text + '\'' +
                ", receiverUserId='" + receiverUserId + '\'' +
                ", receiverUserName='" + receiverUserName + '\'' +
                '}';
    }
}
