/*
 * Describes a friendship between two users as an OrmLite table row and a Gson object, with getters
 * and setters for each field and a toString that prints them all. It defines no equals or
 * hashCode, so two instances are equal only when they are the same object.
 */
package si.mimedex.domain.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class FriendObject {

    @Expose
    @SerializedName("Id")
    @DatabaseField(generatedId = false, dataType = DataType.STRING, canBeNull = false, id = true)
    private String id;
    @Expose
    @SerializedName("CreatedOn")
    @DatabaseField(canBeNull = false)
    private long createdOn;
    @Expose
    @SerializedName("Friend1_Id")
    @DatabaseField(canBeNull = false)
    private String friend1_Id;
    @Expose
    @SerializedName("Friend2_Id")
    @DatabaseField(canBeNull = false)
    private String friend2_Id;
    @Expose
    @SerializedName("IsLocked")
    @DatabaseField(canBeNull = false, defaultValue = "false")
    private boolean isLocked = false;

    /**
     * OrmLite creates row objects through a no-argument constructor.
     */
    public FriendObject() {
    }

    public FriendObject(String id, long createdOn, String friend1_Id, String friend2_Id) {
        this.id = id;
        this.createdOn = createdOn;
        this.friend1_Id = friend1_Id;
        this.friend2_Id = friend2_Id;
    }

    /**
     * Leaves id null and createdOn at 0; setId must be called before storing, because the key
     * column rejects null.
     */
    public FriendObject(String friend1_Id, String friend2_Id) {
        this.friend1_Id = friend1_Id;
        this.friend2_Id = friend2_Id;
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

    public String getFriend1_Id() {
        return friend1_Id;
    }

    public void setFriend1_Id(String friend1_Id) {
        this.friend1_Id = friend1_Id;
    }

    public String getFriend2_Id() {
        return friend2_Id;
    }

    public void setFriend2_Id(String friend2_Id) {
        this.friend2_Id = friend2_Id;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    @Override
    public String toString() {
        return "FriendObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", friend1_Id='" + friend1_Id + '\'' +
                ", friend2_Id='" + friend2_Id + '\'' +
                ", isLocked=" + isLocked +
                '}';
    }
}
