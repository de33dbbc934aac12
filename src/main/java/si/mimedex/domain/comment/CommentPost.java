/*
 * Holds one comment on a post as a Gson-mapped bean, with the same JSON key names and the same
 * @Expose read-only split as the photo comment. Its text field is also marked for ORMLite.
 * Constructors set the post, author and type ids, and the other fields come from deserialization
 * or setters. Natural order is createdOn ascending, while equals and hashCode use id and userName
 * compared with case. That differs from the photo comment's rule of id and userId ignoring case,
 * so id and userName must be set before comparing or hashing.
 */
package si.mimedex.domain.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * Sorting a list of these puts older comments first; ties on createdOn compare as 0 whatever their
 * ids.
 */
public class CommentPost implements Comparable<CommentPost> {
    @Expose
    @SerializedName("Id")
    @NonNull
    private String id;
    @Expose
    @SerializedName("CreatedOn")
    @NonNull
    private Long createdOn;
    @Expose
    @SerializedName("ModifiedOn")
    private Long modifiedOn;
    @Expose
    @SerializedName("PostObjectId")
    @NonNull
    private String postObjectId;
    @Expose
    @SerializedName("UserId")
    @NonNull
    private String userId;
    @Expose
    @SerializedName("TypeId")
    @NonNull
    private String typeId;
    @Expose
    @SerializedName("AttachLocation")
    private String attachLocation;
    @Expose
    @DatabaseField
    @SerializedName("Text")
    private String text;


    @Nullable
    @Expose
    @SerializedName("AttachCover")
    private String attachCover;
    @Nullable
    @Expose
    @SerializedName("AttachName")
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

    @Expose(serialize = false)
    @SerializedName("ReceiverUserId")
    @NonNull
    private String receiverUserId;
    @Expose(serialize = false)
    @SerializedName("ReceiverUserName")
    @NonNull
    private String receiverUserName;
    @Expose(serialize = false)
    @SerializedName("QuantityLikes")
    private int quantityLikes;
    /**
     * Starts false, so a payload without IsLiked reads as not liked.
     */
    @Expose(serialize = false)
    @SerializedName("IsLiked")
    private boolean isLiked = false;


    @Expose(serialize = false)
    @SerializedName("UserAvatar")
    @Nullable
    private String userAvatar;

    /**
     * userName takes part in equals and hashCode, yet it is read-only in JSON. An instance built
     * by a constructor has a null userName and throws in equals and hashCode until setUserName is
     * called.
     */
    @Expose(serialize = false)
    @SerializedName("UserName")
    @NonNull
    private String userName;

    @Expose(serialize = false)
    @SerializedName("IsEdited")
    private boolean isEdited = false;

    /**
     * Gson builds instances through this constructor, so the isLiked and isEdited initializers
     * apply.
     */
    public CommentPost() {
    }

    /**
     * Creates new comment post.
     *
     * @param postObjectId id of post
     * @param userId       user id who wrote
     * @param typeId       id of attached content type
     */
    public CommentPost(@NonNull String postObjectId, @NonNull String userId, @NonNull String typeId) {
        // Leaves id, createdOn and userName null; compareTo, equals and hashCode need them
        // assigned first.
        this.postObjectId = postObjectId;
        this.userId = userId;
        this.typeId = typeId;
    }

    /**
     * Creates new comment post.
     *
     * @param postObjectId   id of post
     * @param userId         user id who wrote
     * @param typeId         id of attached content type
     * @param attachLocation attached location path
     */
    public CommentPost(@NonNull String postObjectId, @NonNull String userId, @NonNull String typeId, String attachLocation) {
        this.postObjectId = postObjectId;
        this.userId = userId;
        this.typeId = typeId;
        // Same as the three-argument form, plus attachLocation, which may be null.
        this.attachLocation = attachLocation;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(Long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    @NonNull
    public String getPostObjectId() {
        return postObjectId;
    }

    public void setPostObjectId(@NonNull String postObjectId) {
        this.postObjectId = postObjectId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(@NonNull String typeId) {
        this.typeId = typeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAttachLocation() {
        return attachLocation;
    }

    public void setAttachLocation(String attachLocation) {
        this.attachLocation = attachLocation;
    }

    @Nullable
    public String getAttachCover() {
        return attachCover;
    }

    public void setAttachCover(@Nullable String attachCover) {
        this.attachCover = attachCover;
    }

    @Nullable
    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(@Nullable String attachName) {
        this.attachName = attachName;
    }

    public long getAttachDuration() {
        return attachDuration;
    }

    public void setAttachDuration(long attachDuration) {
        this.attachDuration = attachDuration;
    }

    public long getAttachSize() {
        return attachSize;
    }

    public void setAttachSize(long attachSize) {
        this.attachSize = attachSize;
    }

    @NonNull
    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(@NonNull String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    @NonNull
    public String getReceiverUserName() {
        return receiverUserName;
    }

    public void setReceiverUserName(@NonNull String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    public int getQuantityLikes() {
        return quantityLikes;
    }

    public void setQuantityLikes(int quantityLikes) {
        this.quantityLikes = quantityLikes;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Nullable
    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(@Nullable String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    @Override
    public boolean equals(Object object) {
        boolean logic;
        if (this == object) {
            logic = true;
        } else if (object != null && getClass() == object.getClass()) {
            CommentPost that = (CommentPost) object;
            // Case-sensitive String.equals on id and userName, so "AB" and "ab" differ here. Null
            // fields on the other object give false, while null fields on this object throw.
            logic = (this.id.equals(that.id)) && (this.userName.equals(that.userName));
        } else {
            logic = false;
        }
        return logic;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields with String.hashCode, which keeps it consistent with
        // equals. For example, id "a" (97) and userName "b" (98) give 31*97+98 = 3105.
        int result = id.hashCode();
        result = 31 * result + userName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The output omits attachCover, attachName, attachDuration and attachSize.
        return "CommentPost{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", modifiedOn=" + modifiedOn +
                ", postObjectId='" + postObjectId + '\'' +
                ", userId='" + userId + '\'' +
                ", typeId='" + typeId + '\'' +
                ", attachLocation='" + attachLocation + '\'' +
                ", text='" + text + '\'' +
                ", receiverUserId='" + receiverUserId + '\'' +
                ", receiverUserName='" + receiverUserName + '\'' +
                ", quantityLikes=" + quantityLikes +
                ", isLiked=" + isLiked +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", isEdited=" + isEdited +
                '}';
    }

    @Override
    public int compareTo(@NonNull CommentPost o) {
        // Reads o.createdOn directly, and unboxing needs it non-null on both sides; Long.compare
        // avoids subtraction overflow.
        return Long.compare(this.createdOn, o.createdOn);
    }
}
