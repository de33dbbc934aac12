/*
 * Links a user to a group as an object that Gson maps from JSON and ORMLite stores as a row keyed
 * by the id string, with confirmation and lock flags. The two-argument constructor sets only the
 * user and group ids, leaving id null, createdOn 0 and both flags false. The six-argument
 * constructor fills every column. The accessors read and write fields directly, and toString
 * prints every field for logging.
 */
package si.mimedex.domain.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class GroupParticipant {

    /**
     * This is the primary key. Because of the NOT NULL constraint, an object from the two-argument
     * constructor needs setId before ORMLite can insert it.
     */
    @DatabaseField(canBeNull = false, id = true, dataType = DataType.STRING)
    @Expose
    @SerializedName("Id")
    private String id;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("CreatedOn")
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("UserId")
    private String userId;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("GroupId")
    private String groupId;

    /**
     * NOT NULL changes nothing for a primitive boolean, which always holds true or false. A JSON
     * object without this key yields false.
     */
    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("IsConfirmed")
    private boolean isConfirmed;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("IsLocked")
    private boolean isLocked;

    public GroupParticipant() {
    }

    /**
     * For example, new GroupParticipant("u1", "g1") gives id null, createdOn 0, isConfirmed false
     * and isLocked false.
     */
    public GroupParticipant(String userId, String groupId) {
        this.userId = userId;
        this.groupId = groupId;
    }

    public GroupParticipant(String id, long createdOn, String userId, String groupId, boolean isConfirmed, boolean isLocked) {
        this.id = id;
        this.createdOn = createdOn;
        this.userId = userId;
        this.groupId = groupId;
        this.isConfirmed = isConfirmed;
        this.isLocked = isLocked;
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

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public String toString() {
        return "GroupParticipant{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", isConfirmed=" + isConfirmed +
                ", isLocked=" + isLocked +
                '}';
    }
}
