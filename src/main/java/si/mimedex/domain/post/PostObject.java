package si.mimedex.domain.post;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.persistence.room.converter.PostContentArrayConverter;

/**
 * This Room entity is a wall post, keyed by id. It is Serializable, because screens pass posts as
 * Intent extras. Natural order is newest first, and two posts with the same id are equal, so sets
 * of pages merge without repeats. A repost points at the first record through parentRecordId.
 */
@Entity
public class PostObject implements Serializable, Comparable<PostObject> {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * This is boxed, so a post built on the device has no creation time until the server replies,
     * and null is left out of the JSON. The column is NOT NULL, so only posts from the server can
     * be stored.
     */
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private Long createdOn;

    /**
     * Set only on a repost. It names the original post, never another repost.
     */
    @SerializedName("ParentRecordId")
    @Expose
    private String parentRecordId;

    /**
     * The owner of the wall the post is on; groupId is set instead for a group wall.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("GroupId")
    @Expose
    private String groupId;

    @SerializedName("TextContent")
    @Expose
    private String textContent;

    @SerializedName("ModifiedOn")
    @Expose
    @NonNull private long modifiedOn;

    @SerializedName("AuthorId")
    @Expose
    @NonNull private String authorId;

    /**
     * Room stores the list as JSON text in the post row through PostContentArrayConverter, which
     * reads null or empty text back as an empty list.
     */
    @SerializedName("PostContents")
    @Expose
    @TypeConverters(PostContentArrayConverter.class)
    private List<PostContent> postContents;

    /**
     * True when the reposted original was deleted. It stays null on posts that are not reposts.
     */
    @SerializedName("IsParentDelete")
    @Expose(serialize = false)
    private Boolean isParentDelete;

    /**
     * The names, avatars and counters below are filled in by the server for display. They are never
     * sent back.
     */
    @SerializedName("AuthorAvatar")
    @Expose(serialize = false)
    private String authorAvatar;

    @SerializedName("AuthorName")
    @Expose(serialize = false)
    @NonNull private String authorName;

    @SerializedName("UserAvatar")
    @Expose(serialize = false)
    private String userAvatar;

    @SerializedName("UserName")
    @Expose(serialize = false)
    @NonNull private String userName;

    @SerializedName("RepostUserFullName")
    @Expose(serialize = false)
    private String repostUserFullName;

    @SerializedName("RepostUserId")
    @Expose(serialize = false)
    private String repostUserId;

    @SerializedName("RepostUserAvatar")
    @Expose(serialize = false)
    private String repostUserAvatar;

    @SerializedName("RepostCreatedOn")
    @Expose(serialize = false)
    private Long repostCreatedOn;

    @SerializedName("QuantityComments")
    @Expose(serialize = false)
    @NonNull private int quantityComments;

    @SerializedName("QuantityLikes")
    @Expose(serialize = false)
    @NonNull private int quantityLikes;

    @SerializedName("IsLiked")
    @Expose(serialize = false)
    @NonNull private boolean isLiked = false;

    public PostObject() {}

    /**
     * Builds a new post by authorId on the wall of userId, or of groupId when that is set. The
     * content list starts empty, so attachments can be added to it directly.
     */
    @Ignore
    public PostObject(@NonNull String authorId, String userId, String groupId) {
        this.authorId = authorId;
        this.userId = userId;
        this.groupId = groupId;
        this.postContents = new ArrayList<>();
    }

    @Ignore
    public PostObject(@NonNull String authorId, String userId) {
        this(authorId, userId, null);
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

    public String getParentRecordId() {
        return parentRecordId;
    }

    public void setParentRecordId(String parentRecordId) {
        this.parentRecordId = parentRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public long getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(long modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    @NonNull
    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(@NonNull String authorId) {
        this.authorId = authorId;
    }

    public List<PostContent> getPostContents() {
        return postContents;
    }

    public void setPostContents(List<PostContent> postContents) {
        this.postContents = postContents;
    }

    public Boolean getParentDelete() {
        return isParentDelete;
    }

    public void setParentDelete(Boolean parentDelete) {
        isParentDelete = parentDelete;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    @NonNull
    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(@NonNull String authorName) {
        this.authorName = authorName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    public String getRepostUserFullName() {
        return repostUserFullName;
    }

    public void setRepostUserFullName(String repostUserFullName) {
        this.repostUserFullName = repostUserFullName;
    }

    public String getRepostUserId() {
        return repostUserId;
    }

    public void setRepostUserId(String repostUserId) {
        this.repostUserId = repostUserId;
    }

    public String getRepostUserAvatar() {
        return repostUserAvatar;
    }

    public void setRepostUserAvatar(String repostUserAvatar) {
        this.repostUserAvatar = repostUserAvatar;
    }

    public Long getRepostCreatedOn() {
        return repostCreatedOn;
    }

    public void setRepostCreatedOn(Long repostCreatedOn) {
        this.repostCreatedOn = repostCreatedOn;
    }

    public int getQuantityComments() {
        return quantityComments;
    }

    public void setQuantityComments(int quantityComments) {
        this.quantityComments = quantityComments;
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

    /**
     * A post is a repost when it points at an original record.
     */
    public boolean isRepost() {
        return parentRecordId != null;
    }

    /**
     * Newest first: for example createdOn 200 sorts before 100. A post without createdOn sorts
     * after all dated ones. Equal times fall back to the id.
     */
    @Override
    public int compareTo(@NonNull PostObject o) {
        if ((createdOn == null) != (o.createdOn == null)) {
            return createdOn == null ? 1 : -1;
        }
        int compare = createdOn == null ? 0 : Long.compare(o.createdOn, createdOn);
        if (compare == 0) {
            compare = id == null ? (o.id == null ? 0 : 1) : (o.id == null ? -1 : id.compareTo(o.id));
        }
        return compare;
    }

    /**
     * Only the id counts, so a reloaded copy replaces the old one in a set. Objects without an id
     * are not yet saved on the server and are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostObject that = (PostObject) o;

        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "PostObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", parentRecordId='" + parentRecordId + '\'' +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", textContent='" + textContent + '\'' +
                ", modifiedOn=" + modifiedOn +
                ", authorId='" + authorId + '\'' +
                ", postContents=" + postContents +
                ", isParentDelete=" + isParentDelete +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", authorName='" + authorName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userName='" + userName + '\'' +
                ", repostUserFullName='" + repostUserFullName + '\'' +
                ", repostUserId='" + repostUserId + '\'' +
                ", repostUserAvatar='" + repostUserAvatar + '\'' +
                ", repostCreatedOn=" + repostCreatedOn +
                ", quantityComments=" + quantityComments +
                ", quantityLikes=" + quantityLikes +
                ", isLiked=" + isLiked +
                '}';
    }
}
