/*
 * Holds one record tying a user and a participant entry to a message object, mapped to JSON
 * through Gson's @Expose and @SerializedName keys and to a table row through ORMLite's
 * @DatabaseField. Every column is declared non-null, and the string id is the row key. Objects
 * built with the three-argument constructor have no id and a createdOn of 0 until a setter or the
 * five-argument constructor provides them.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class MessageHistoryView {


    /**
     * Stored as text and used as the ORMLite id column; because canBeNull is false, the id has to
     * be assigned before the object is written.
     */
    @Expose
    @SerializedName("Id")
    private @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    String id;

    /**
     * Primitive long, so an object that never received a value reports 0 rather than null.
     */
    @Expose
    @SerializedName("CreatedOn")
    private @DatabaseField(canBeNull = false)
    long createdOn;

    @Expose
    @SerializedName("MessageObjectId")
    private @DatabaseField(canBeNull = false)
    String messageObjectId;

    @Expose
    @SerializedName("MessageParticipantId")
    private @DatabaseField(canBeNull = false)
    String messageParticipantId;

    @Expose
    @SerializedName("UserId")
    private @DatabaseField(canBeNull = false)
    String userId;

    /**
     * False is the starting value twice over: the Java initialiser covers new objects, and
     * defaultValue covers rows created without this column.
     */
    @Expose
    @SerializedName("IsBanned")
    private @DatabaseField(canBeNull = false, defaultValue = "false")
    boolean isBanned=false;

    @Expose
    @SerializedName("IsLeft")
    private @DatabaseField(canBeNull = false, defaultValue = "false")
    boolean isLeft=false;

    /**
     * ORMLite builds objects through a no-argument constructor before filling fields, so this one
     * has to stay.
     */
    public MessageHistoryView() {
    }

    public MessageHistoryView(String messageObjectId, String messageParticipantId, String userId) {
        this.messageObjectId = messageObjectId;
        this.messageParticipantId = messageParticipantId;
        this.userId = userId;
    }

    /**
     * Sets everything except the two flags, which keep their false defaults.
     */
    public MessageHistoryView(String id, long createdOn, String messageObjectId, String messageParticipantId, String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.messageParticipantId = messageParticipantId;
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

    public String getMessageObjectId() {
        return messageObjectId;
    }

    public void setMessageObjectId(String messageObjectId) {
        this.messageObjectId = messageObjectId;
    }

    public String getMessageParticipantId() {
        return messageParticipantId;
    }

    public void setMessageParticipantId(String messageParticipantId) {
        this.messageParticipantId = messageParticipantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    @Override
    public String toString() {
        return "MessageHistoryView{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", messageObjectId='" + messageObjectId + '\'' +
                ", messageParticipantId='" + messageParticipantId + '\'' +
                ", userId='" + userId + '\'' +
                ", isBanned=" + isBanned +
                ", isLeft=" + isLeft +
                '}';
    }
}
