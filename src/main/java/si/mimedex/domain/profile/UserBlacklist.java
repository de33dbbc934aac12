/*
 * Records that one user (initiatorId) has blocked another (lockedUserId), along with the record's
 * id and creation time. Gson maps the JSON keys onto these fields. ORMLite stores each field as a
 * column, uses id as the table key and declares every column NOT NULL.
 */
package si.mimedex.domain.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class UserBlacklist {
    @SerializedName("Id")
    @Expose
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    private String id;

    @SerializedName("CreatedOn")
    @Expose
    @DatabaseField(canBeNull = false)
    private long createdOn;

    @SerializedName("InitiatorId")
    @Expose
    @DatabaseField(canBeNull = false)
    private String initiatorId;

    @SerializedName("LockedUserId")
    @Expose
    @DatabaseField(canBeNull = false)
    private String lockedUserId;

    /**
     * A no-argument constructor so that ORMLite and Gson can build instances by reflection before
     * filling the fields.
     */
    public UserBlacklist() {}

    /**
     * Leaves id null and createdOn at 0, so set id before ORMLite persists the record, because its
     * id column rejects null.
     */
    public UserBlacklist(String initiatorId, String lockedUserId) {
        this.initiatorId = initiatorId;
        this.lockedUserId = lockedUserId;
    }

    public UserBlacklist(String id, long createdOn, String initiatorId, String lockedUserId) {
        this.id = id;
        this.createdOn = createdOn;
        this.initiatorId = initiatorId;
        this.lockedUserId = lockedUserId;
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

    public String getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(String initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getLockedUserId() {
        return lockedUserId;
    }

    public void setLockedUserId(String lockedUserId) {
        this.lockedUserId = lockedUserId;
    }

    @Override
    public String toString() {
        return "UserBlacklist{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", initiatorId='" + initiatorId + '\'' +
                ", lockedUserId='" + lockedUserId + '\'' +
                '}';
    }
}
