package si.mimedex.domain.post;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This Room entity is one attachment of a post: a photo, video, song or text, told apart by typeId.
 * Posts also keep their contents as a JSON list. It is Serializable, because it travels inside
 * posts and in sets as Intent extras.
 */
@Entity
public class PostContent implements Serializable {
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
     * One of the content type ids: photo 8C4FEE7B-53C2-4598-99B0-88D5643FE77B, video
     * B2E9935B-3CD2-4430-A7D8-D47378439F4A, music 89A9FDCF-C4CE-4894-B53C-00C358060BD7, text
     * 35D40AC9-D089-4A48-BEA5-98E88383BAC7.
     */
    @SerializedName("TypeId")
    @Expose
    @NonNull private String typeId;

    /**
     * The file location, or the text itself for a text content.
     */
    @SerializedName("Attachment")
    @Expose
    @NonNull private String attachment;

    @SerializedName("AttachmentCover")
    @Expose
    private String attachmentCover;

    @SerializedName("AttachmentName")
    @Expose
    private String attachmentName;

    @SerializedName("AttachmentSinger")
    @Expose
    private String attachmentSinger;

    @SerializedName("AttachmentDuration")
    @Expose
    private String attachmentDuration;

    /**
     * The id of the attached UserPhoto, UserVideoTrackList or UserMusicTrackList.
     */
    @SerializedName("AttachmentEntityId")
    @Expose
    private String attachmentEntityId;

    /**
     * The counters and the like flag are read-only toward the server. They default to 0 and false
     * when the key is missing.
     */
    @SerializedName("QuantityLikes")
    @Expose(serialize = false)
    @NonNull private int quantityLikes;

    @SerializedName("IsLiked")
    @Expose(serialize = false)
    @NonNull private boolean isLiked = false;

    @SerializedName("QuantityReposts")
    @Expose(serialize = false)
    @NonNull private int quantityReposts;

    public PostContent() {}

    /**
     * These constructors leave id null and createdOn 0; the server fills both in when the post is
     * published.
     */
    @Ignore
    public PostContent(@NonNull String typeId, @NonNull String attachment) {
        this.typeId = typeId;
        this.attachment = attachment;
    }

    @Ignore
    public PostContent(@NonNull String typeId, @NonNull String attachment, String attachmentEntityId) {
        this.typeId = typeId;
        this.attachment = attachment;
        this.attachmentEntityId = attachmentEntityId;
    }

    @Ignore
    public PostContent(@NonNull String typeId, @NonNull String attachment, String attachmentCover,
                       String attachmentName, String attachmentEntityId) {
        this.typeId = typeId;
        this.attachment = attachment;
        this.attachmentCover = attachmentCover;
        this.attachmentName = attachmentName;
        this.attachmentEntityId = attachmentEntityId;
    }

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
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(@NonNull String typeId) {
        this.typeId = typeId;
    }

    @NonNull
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(@NonNull String attachment) {
        this.attachment = attachment;
    }

    public String getAttachmentCover() {
        return attachmentCover;
    }

    public void setAttachmentCover(String attachmentCover) {
        this.attachmentCover = attachmentCover;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentSinger() {
        return attachmentSinger;
    }

    public void setAttachmentSinger(String attachmentSinger) {
        this.attachmentSinger = attachmentSinger;
    }

    public String getAttachmentDuration() {
        return attachmentDuration;
    }

    public void setAttachmentDuration(String attachmentDuration) {
        this.attachmentDuration = attachmentDuration;
    }

    public String getAttachmentEntityId() {
        return attachmentEntityId;
    }

    public void setAttachmentEntityId(String attachmentEntityId) {
        this.attachmentEntityId = attachmentEntityId;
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

    public int getQuantityReposts() {
        return quantityReposts;
    }

    public void setQuantityReposts(int quantityReposts) {
        this.quantityReposts = quantityReposts;
    }

    /**
     * Only the id counts, so a reloaded copy replaces the old one in a set. Objects without an id
     * are not yet saved on the server and are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostContent that = (PostContent) o;

        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PostContent{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", typeId='" + typeId + '\'' +
                ", attachment='" + attachment + '\'' +
                ", attachmentCover='" + attachmentCover + '\'' +
                ", attachmentName='" + attachmentName + '\'' +
                ", attachmentSinger='" + attachmentSinger + '\'' +
                ", attachmentDuration='" + attachmentDuration + '\'' +
                ", attachmentEntityId='" + attachmentEntityId + '\'' +
                ", quantityLikes=" + quantityLikes +
                ", isLiked=" + isLiked +
                ", quantityReposts=" + quantityReposts +
                '}';
    }
}
