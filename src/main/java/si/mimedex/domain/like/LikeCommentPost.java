/*
 * Stores one like that ties a user id to a comment-post id, persisted by ORMLite and exchanged as
 * JSON by Gson under the SerializedName keys. ORMLite builds instances through the package-private
 * no-arg constructor and then sets the annotated fields. The two-argument form suits a new like
 * whose id and createdOn are not yet known: id stays null and createdOn stays 0 until setters fill
 * them. The id must be set before insert, because it is the NOT NULL primary key.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikeCommentPost {

    /**
     * String primary key; with id = true the other fields are ordinary columns, each also declared
     * NOT NULL.
     */
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("CommentPostId")
    @Expose
    private String commentPostId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Used by ORMLite to build instances when reading rows.
     */
    LikeCommentPost() {
    }

    /**
     * Leaves id null and createdOn 0; for example, new LikeCommentPost("p1", "u1") prints
     * id='null', createdOn=0.
     */
    public LikeCommentPost(String commentPostId, String userId){
        this.commentPostId = commentPostId;
        this.userId = userId;
    }

    public LikeCommentPost(String id, long createdOn, String commentPostId, String userId){
        this.id = id;
        this.createdOn = createdOn;
        this.commentPostId = commentPostId;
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

    public String getCommentPostId() {
        return commentPostId;
    }

    public void setCommentPostId(String commentPostId) {
        this.commentPostId = commentPostId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "LikeCommentPost{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", commentPostId='" + commentPostId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
