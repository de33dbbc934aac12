/*
 * Stores one like that ties a user id to a comment-photo id, mapped both to an ORMLite table row
 * and to a JSON object through Gson. ORMLite fills instances through the no-arg constructor and
 * the field annotations, while Gson reads and writes the SerializedName keys such as
 * "CommentPhotoId". The two-argument constructor leaves id null and createdOn at 0, so a caller
 * must call setId before the row is stored, since the key column rejects null.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikeCommentPhoto {

    /**
     * Primary key of the table; the JSON key "Id" maps to it, and the column is declared NOT NULL.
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
    @SerializedName("CommentPhotoId")
    @Expose
    private String commentPhotoId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    LikeCommentPhoto() {
        // needed by ORMLite
    }

    public LikeCommentPhoto(String commentPhotoId, String userId){
        this.commentPhotoId = commentPhotoId;
        this.userId = userId;
    }

    public LikeCommentPhoto(String id, long createdOn, String commentPhotoId, String userId){
        this.id = id;
        this.createdOn = createdOn;
        this.commentPhotoId = commentPhotoId;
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

    public String getCommentPhotoId() {
        return commentPhotoId;
    }

    public void setCommentPhotoId(String commentPhotoId) {
        this.commentPhotoId = commentPhotoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null id prints as id='null' rather
        // than failing.
        return "LikeCommentPhoto{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", commentPhotoId='" + commentPhotoId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
