/*
 * Stores one like that ties a user id to a post id kept under the JSON key "PostObjectId", as an
 * ORMLite row and a Gson object. ORMLite builds rows through the public no-arg constructor and
 * then sets the annotated fields. The two-argument constructor leaves id null and createdOn 0, so
 * setId has to run before the record is inserted, because the id is the NOT NULL primary key.
 */
package si.mimedex.domain.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class LikePost {

    /**
     * Primary key column, stored as a string and mapped to JSON key "Id"; null is rejected.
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
    @SerializedName("PostObjectId")
    @Expose
    private String postObjectId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    public LikePost(){
    }

    public LikePost(String postObjectId, String userId){
        this.postObjectId = postObjectId;
        this.userId = userId;
    }

    public LikePost(String id, long createdOn, String postObjectId, String userId){
        this.id = id;
        this.createdOn = createdOn;
        this.postObjectId = postObjectId;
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

    public String getPostObjectId() {
        return postObjectId;
    }

    public void setPostObjectId(String postObjectId) {
        this.postObjectId = postObjectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Quotes each string field, so unset ids appear as id='null' and an unset createdOn as 0.
        return "LikePost{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", postObjectId='" + postObjectId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
