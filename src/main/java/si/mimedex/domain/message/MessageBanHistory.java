/*
 * Records one ban entry for a message, holding the message id, the user id and name, a banned flag
 * and a reason id, as an ORMLite row and a Gson JSON object. The class is marked @Deprecated, so
 * the compiler warns at each use of it. ORMLite fills rows through the no-arg constructor, the
 * seven-argument constructor sets every field, and the five-argument one leaves id null and
 * createdOn 0. Every column is declared NOT NULL, so userName and reasonId must be set, and the id
 * must be assigned with setId before insert.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

@Deprecated
public class MessageBanHistory {

    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("MessageObjectId")
    @Expose
    private String messageObjectId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserName")
    @Expose
    private String userName;

    /**
     * The Java initializer and ORMLite's column default are both false, so a new object and a row
     * missing this value both read as not banned.
     */
    @DatabaseField(canBeNull = false, defaultValue = "false")
    @SerializedName("IsBanned")
    @Expose
    private boolean isBanned = false;

    /**
     * Reason id as a string; the column is NOT NULL, so a ban entry without a reason id cannot be
     * stored.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("ReasonId")
    @Expose
    private String reasonId;

    public MessageBanHistory(){
    }

    public MessageBanHistory(String id, long createdOn, String messageObjectId, String userId, String userName, boolean isBanned, String reasonId) {
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.userId = userId;
        this.userName = userName;
        this.isBanned = isBanned;
        this.reasonId = reasonId;
    }

    /**
     * Creates a new entry without id or createdOn: id stays null and createdOn stays 0 until
     * setters assign them.
     */
    public MessageBanHistory(String messageObjectId, String userId, String userName, boolean isBanned, String reasonId) {
        this.messageObjectId = messageObjectId;
        this.userId = userId;
        this.userName = userName;
        this.isBanned = isBanned;
        this.reasonId = reasonId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Getter and setter follow the isBanned/setBanned pattern for a boolean named isBanned, while
     * the JSON key stays "IsBanned".
     */
    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    @Override
    public String toString() {
        // Lists all seven fields; strings are quoted, while the boolean and the long are printed
        // bare.
        return "MessageBanHistory{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", messageObjectId='" + messageObjectId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", isBanned=" + isBanned +
                ", reasonId='" + reasonId + '\'' +
                '}';
    }
}
