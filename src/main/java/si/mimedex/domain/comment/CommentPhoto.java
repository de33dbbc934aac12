/*
 * Holds one comment on a photo as a Gson-mapped bean, with JSON keys fixed by @SerializedName and
 * per-field @Expose settings deciding which values are written out and which are only read in.
 * Instances are built either empty through the no-argument constructor or by the two constructors
 * that fill the photo, author and type ids. In both cases id and the timestamps stay null until a
 * setter or deserialization fills them. Ordering uses only createdOn, while equality and hashing
 * use id and userId compared without regard to case, so those fields must be set before an
 * instance is sorted, compared or put into a hash-based collection.
 */
package si.mimedex.domain.comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sorting a list of these puts older comments first. The order ignores id, so comments with equal
 * createdOn keep their existing relative order under a stable sort such as Collections.sort.
 */
public class CommentPhoto implements Comparable<CommentPhoto> {
    @Expose
    @SerializedName("Id")
    @NonNull
    private String id;
    /**
     * Boxed Long, so compareTo unboxes it and needs it set on both instances being compared.
     */
    @Expose
    @SerializedName("CreatedOn")
    @NonNull
    private Long createdOn;
    @Expose
    @SerializedName("UserOrGroupPhotoId")
    @NonNull
    private String userOrGroupPhotoId;
    @Expose
    @SerializedName("UserId")
    @NonNull
    private String userId;
    @Expose
    @SerializedName("ModifiedOn")
    @NonNull
    private Long modifiedOn;
    @Expose
    @SerializedName("TypeId")
    @NonNull
    private String typeId;
    /**
     * Neither text nor attachLocation carries a nullability mark; either may be null, and toString
     * prints null ones as the text null.
     */
    @Expose
    @SerializedName("Text")
    private String text;
    @Expose
    @SerializedName("AttachLocation")
    private String attachLocation;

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

    @Nullable
    @Expose(serialize = false)
    @SerializedName("UserAvatar")
    private String userAvatar;
    @Expose(serialize = false)
    @SerializedName("UserName")
    @NonNull
    private String userName;
    @Expose(serialize = false)
    @SerializedName("IsEdited")
    private boolean isEdited = false;

    /**
     * Gson builds instances through this constructor, which lets field initializers such as
     * isLiked = false and isEdited = false take effect.
     */
    public CommentPhoto() {
    }

    /**
     * Creates new comment photo.
     *
     * @param userOrGroupPhotoId id of photo
     * @param userId             user id who wrote
     * @param typeId             id of attached content type
     */
    public CommentPhoto(@NonNull String userOrGroupPhotoId, @NonNull String userId, @NonNull String typeId) {
        // Only the photo, author and type ids are set; id, createdOn and modifiedOn stay null.
        // Until id and createdOn are assigned, equals, hashCode and compareTo throw.
        this.userOrGroupPhotoId = userOrGroupPhotoId;
        this.userId = userId;
        this.typeId = typeId;
    }

    /**
     * Creates new comment photo.
     *
     * @param userOrGroupPhotoId id of photo
     * @param userId             user id who wrote
     * @param typeId             id of attached content type
     * @param attachLocation     attached location path
     */
    public CommentPhoto(@NonNull String userOrGroupPhotoId, @NonNull String userId, @NonNull String typeId, String attachLocation) {
        this.userOrGroupPhotoId = userOrGroupPhotoId;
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

    @NonNull
    public String getUserOrGroupPhotoId() {
        return userOrGroupPhotoId;
    }

    public void setUserOrGroupPhotoId(@NonNull String userOrGroupPhotoId) {
        this.userOrGroupPhotoId = userOrGroupPhotoId;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public Long getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(@NonNull Long modifiedOn) {
        this.modifiedOn = modifiedOn;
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
    public int compareTo(@NonNull CommentPhoto userPhoto) {
        // Unboxes both createdOn values. Long.compare avoids subtraction overflow: comparing
        // Long.MIN_VALUE with 1 returns -1, where this.createdOn - other would wrap to a positive
        // value.
        return Long.compare(this.createdOn, userPhoto.getCreatedOn());
    }

    @Override
    public boolean equals(Object object) {
        boolean logic;
        if (this == object) {
            logic = true;
        } else if (object != null && getClass() == object.getClass()) {
            CommentPhoto that = (CommentPhoto) object;
            // Both keys ignore case, so ids "AB" and "ab" with the same user match. A null id or
            // userId on the other object gives false, while a null on this object throws.
            logic = (this.id.equalsIgnoreCase(that.getId())) && (this.userId.equalsIgnoreCase(that.getUserId()));
        } else {
            logic = false;
        }
        return logic;
    }

    @Override
    public int hashCode() {
        // Must agree with equals, so String.hashCode cannot be used, because it differs for "AB"
        // and "ab". caseInsensitiveHash folds case before hashing, giving both strings the same
        // value.
        int result = caseInsensitiveHash(id);
        result = 31 * result + caseInsensitiveHash(userId);
        return result;
    }

    /**
     * Uses the same polynomial as String.hashCode, but over case-folded chars. Mapping each char
     * to upper case and then lower case mirrors how equalsIgnoreCase compares chars, so strings it
     * calls equal hash alike. For example, "Ab" and "aB" both give 31*97+98 = 3105. An empty
     * string gives 0, and null throws.
     */
    private static int caseInsensitiveHash(@NonNull String value) {
        int h = 0;
        for (int i = 0; i < value.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return h;
    }

    @Override
    public String toString() {
        return "CommentPhoto{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userOrGroupPhotoId='" + userOrGroupPhotoId + '\'' +
                ", userId='" + userId + '\'' +
                ", modifiedOn=" + modifiedOn +
                ", typeId='" + typeId + '\'' +
                ", text='" + text + '\'' +
                ", attachLocation='" + attachLocation + '\'' +
                ", attachCover='" + attachCover + '\'' +
                ", attachName='" + attachName + '\'' +
                ", attachDuration=" + attachDuration +
                ", attachSize=" + attachSize +
                ", receiverUserId='" + receiverUserId + '\'' +
                ", receiverUserName='" + receiverUserName + '\'' +
                ", quantityLikes=" + quantityLikes +
                ", isLiked=" + isLiked +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", isEdited=" + isEdited +
                '}';
    }
}
