package si.mimedex.domain.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * Makes a user a moderator of a group, as returned by the group API. It is also an ORMLite table
 * keyed by the server-side Id.
 */
public class GroupModerator {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = true)
    @SerializedName("GroupId")
    @Expose
    private String groupId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    public GroupModerator() {}

    @Override
    public String toString() {
        return "GroupModerator{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", groupId='" + groupId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
