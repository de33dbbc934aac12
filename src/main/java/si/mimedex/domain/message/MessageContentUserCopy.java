/*
 * Holds one per-user-or-group record for a piece of message content, linking the content id to a
 * user-or-group id and carrying read and deleted flags, as an ORMLite row and a Gson JSON object.
 * ORMLite uses the public no-arg constructor, while the other two constructors set the link with
 * or without an id. Both flags start false in Java and as column defaults, and change only through
 * setRead and setDeleted. The id is the NOT NULL primary key, so it must be set before insert.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class MessageContentUserCopy {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * String id of the content this record points to; the column is NOT NULL.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("MessageContentId")
    @Expose
    private String messageContentId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserOrGroupId")
    @Expose
    private String userOrGroupId;

    /**
     * false both in Java and as the ORMLite column default, so a fresh record reads as unread.
     */
    @DatabaseField(canBeNull = false, defaultValue = "false")
    @SerializedName("IsRead")
    @Expose
    private boolean isRead = false;

    /**
     * Starts false in the same way as isRead; setDeleted changes only this flag, and the record
     * itself stays in place.
     */
    @DatabaseField(canBeNull = false, defaultValue = "false")
    @SerializedName("IsDeleted")
    @Expose
    private boolean isDeleted = false;
    public MessageContentUserCopy(){
    }

    /**
     * Leaves id null, so setId must run before the record is stored.
     */
    public MessageContentUserCopy(String messageContentId, String userOrGroupId){
        this.messageContentId = messageContentId;
        this.userOrGroupId = userOrGroupId;
    }

    public MessageContentUserCopy(String id, String messageContentId, String userOrGroupId){
        this.id = id;
        this.messageContentId = messageContentId;
        this.userOrGroupId = userOrGroupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageContentId() {
        return messageContentId;
    }

    public void setMessageContentId(String messageContentId) {
        this.messageContentId = messageContentId;
    }

    public String getUserOrGroupId() {
        return userOrGroupId;
    }

    public void setUserOrGroupId(String userOrGroupId) {
        this.userOrGroupId = userOrGroupId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @Override
    public String toString() {
        // Quotes the three strings and prints both flags bare, for example isRead=false,
        // isDeleted=false for a new record.
        return "MessageContentUserCopy{" +
                "id='" + id + '\'' +
                ", messageContentId='" + messageContentId + '\'' +
                ", userOrGroupId='" + userOrGroupId + '\'' +
                ", isRead=" + isRead +
                ", isDeleted=" + isDeleted +
                '}';
    }

}
