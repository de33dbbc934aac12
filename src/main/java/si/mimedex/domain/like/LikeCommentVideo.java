/*
 * Stores one like that ties a user id to a comment-video id, as an ORMLite row and as a Gson JSON
 * object with keys "Id", "CreatedOn", "CommentVideoId" and "UserId". Rows come back through the
 * package-private no-arg constructor, and the four-argument constructor fills every field at once.
 * With the two-argument constructor, id stays null and createdOn stays 0, so the id has to be
 * assigned with setId before the record is written, because the key column is NOT NULL.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikeCommentVideo {

    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * A primitive long, so it is never null and is 0 until set; the NOT NULL flag therefore never
     * rejects it.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("CommentVideoId")
    @Expose
    private String commentVideoId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * No-arg form, required by ORMLite to build instances from rows.
     */
    LikeCommentVideo() {
    }

    public LikeCommentVideo(String commentVideoId, String userId) {
        this.commentVideoId = commentVideoId;
        this.userId = userId;
    }

    public LikeCommentVideo(String id, long createdOn, String commentVideoId, String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.commentVideoId = commentVideoId;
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

    public String getCommentVideoId() {
        return commentVideoId;
    }

    public void setCommentVideoId(String commentVideoId) {
        this.commentVideoId = commentVideoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // String fields are quoted and the long is printed bare, giving for example
        // LikeCommentVideo{id='null', createdOn=0, ...} for a new like.
        return "LikeCommentVideo{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", commentVideoId='" + commentVideoId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
