/*
 * Records a lock placed on a user within a group, as an object that Gson maps from JSON and
 * ORMLite stores as a row keyed by the id string. The row also holds a moderator id, an
 * unLockedDate long and a reason id. Every column is declared NOT NULL, so all string fields must
 * be set before the object is saved. The shorter constructor takes the lock details without id and
 * createdOn, and the longer one fills all seven columns. toString prints each field for logging.
 */
package si.mimedex.domain.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class GroupParticipantLocked {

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

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("ModeratorId")
    private String moderatorId;

    /**
     * This is a primitive long, so a JSON object without UnLockedDate yields 0, which the NOT NULL
     * column accepts. This class neither converts nor checks the value.
     */
    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("UnLockedDate")
    private long unLockedDate;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("ReasonLockedId")
    private String reasonLockedId;

    public GroupParticipantLocked() {
    }

    /**
     * Leaves id null and createdOn 0. Because id is the NOT NULL primary key, setId must be called
     * before this object is stored.
     */
    public GroupParticipantLocked(String userId, String groupId, String moderatorId, long unLockedDate, String reasonLockedId) {
        this.userId = userId;
        this.groupId = groupId;
        this.moderatorId = moderatorId;
        this.unLockedDate = unLockedDate;
        this.reasonLockedId = reasonLockedId;
    }

    /**
     * Arguments follow the declaration order: id, createdOn, userId, groupId, moderatorId,
     * unLockedDate, reasonLockedId. Swapping any of the string ids still compiles, so callers must
     * keep this order.
     */
    public GroupParticipantLocked(String id, long createdOn, String userId, String groupId, String moderatorId, long unLockedDate, String reasonLockedId) {
        this.id = id;
        this.createdOn = createdOn;
        this.userId = userId;
        this.groupId = groupId;
        this.moderatorId = moderatorId;
        this.unLockedDate = unLockedDate;
        this.reasonLockedId = reasonLockedId;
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

    public String getModeratorId() {
        return moderatorId;
    }

    public void setModeratorId(String moderatorId) {
        this.moderatorId = moderatorId;
    }

    public long getUnLockedDate() {
        return unLockedDate;
    }

    public void setUnLockedDate(long unLockedDate) {
        this.unLockedDate = unLockedDate;
    }

    public String getReasonLockedId() {
        return reasonLockedId;
    }

    public void setReasonLockedId(String reasonLockedId) {
        this.reasonLockedId = reasonLockedId;
    }

    @Override
    public String toString() {
        return "GroupParticipantLocked{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userId='" + userId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", moderatorId='" + moderatorId + '\'' +
                ", unLockedDate=" + unLockedDate +
                ", reasonLockedId='" + reasonLockedId + '\'' +
                '}';
    }
}
