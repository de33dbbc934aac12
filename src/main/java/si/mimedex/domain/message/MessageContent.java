/*
 * Holds one piece of message content (a type id, optional attachment location, text, emotion id,
 * emotion timer and recipient) that belongs to a message id and a user-or-group id, stored by
 * ORMLite and exchanged as JSON by Gson. Four constructors cover new content, where id stays null
 * and createdOn 0, and content with a known id and time, each with or without typeId and
 * attachLocation. Identity in equals and hashCode rests on only five fields, so two objects that
 * differ only in text, emotion, recipient or attachment count as equal.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class MessageContent {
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

    /**
     * Owner id; the column is NOT NULL, like messageObjectId and typeId.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("UserOrGroupId")
    @Expose
    private String userOrGroupId;

    /**
     * NOT NULL column, yet both two-field constructors leave it null, so setTypeId must run before
     * such an object is stored.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("TypeId")
    @Expose
    private String typeId;

    /**
     * Optional columns start here: attachLocation, text, emotionId and recipient may be null in
     * the table.
     */
    @DatabaseField
    @SerializedName("AttachLocation")
    @Expose
    private String attachLocation;

    @DatabaseField
    @SerializedName("Text")
    @Expose
    private String text;

    @DatabaseField
    @SerializedName("EmotionId")
    @Expose
    private String emotionId;

    /**
     * Primitive long with no NOT NULL flag; it still never holds null and is 0 until
     * setEmotionTimer runs.
     */
    @DatabaseField
    @SerializedName("EmotionTimer")
    @Expose
    private long emotionTimer;

    @DatabaseField
    @SerializedName("Recipient")
    @Expose
    private String recipient;

    public MessageContent(){
    }

    public MessageContent(String messageObjectId, String userOrGroupId){
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = userOrGroupId;
    }

    /**
     * New content with a type and attachment: id stays null and createdOn stays 0 until setters
     * fill them.
     */
    public MessageContent(String messageObjectId, String userOrGroupId, String typeId, String attachLocation){
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = userOrGroupId;
        this.typeId = typeId;
        this.attachLocation = attachLocation;
    }

    public MessageContent(String id, long createdOn, String messageObjectId, String userOrGroupId){
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = userOrGroupId;
    }

    /**
     * Sets every identity field used by equals plus attachLocation; text, emotion fields and
     * recipient stay at their defaults.
     */
    public MessageContent(String id, long createdOn, String messageObjectId, String userOrGroupId, String typeId, String attachLocation){
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = userOrGroupId;
        this.typeId = typeId;
        this.attachLocation = attachLocation;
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

    public String getAttachLocation() {
        return attachLocation;
    }

    public void setAttachLocation(String attachLocation) {
        this.attachLocation = attachLocation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessageObjectId() {
        return messageObjectId;
    }

    public void setMessageObjectId(String messageObjectId) {
        this.messageObjectId = messageObjectId;
    }

    public String getUserOrGroupId() {
        return userOrGroupId;
    }

    public void setUserOrGroupId(String userOrGroupId) {
        this.userOrGroupId = userOrGroupId;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public long getEmotionTimer() {
        return emotionTimer;
    }

    public void setEmotionTimer(long emotionTimer) {
        this.emotionTimer = emotionTimer;
    }

    @Override
    public String toString() {
        // Prints the identity fields and the optional fields; string fields are quoted, so nulls
        // appear as text='null'.
        return "MessageContent{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", attachLocation='" + attachLocation + '\'' +
                ", text='" + text + '\'' +
                ", messageObjectId='" + messageObjectId + '\'' +
                ", userOrGroupId='" + userOrGroupId + '\'' +
                ", emotionId='" + emotionId + '\'' +
                ", emotionTimer=" + emotionTimer +
                ", recipient='" + recipient + '\'' +
                '}';
    }

    /**
     * Compares only createdOn, id, typeId, messageObjectId and userOrGroupId; attachLocation,
     * text, emotionId, emotionTimer and recipient are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() rather than instanceof, so a subclass instance is never equal to a plain
        // MessageContent.
        if (o == null || getClass() != o.getClass()) return false;

        MessageContent that = (MessageContent) o;

        if (createdOn != that.createdOn) return false;
        // Null-safe field check: two null ids match, while a null and a non-null id do not.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (typeId != null ? !typeId.equals(that.typeId) : that.typeId != null) return false;
        if (messageObjectId != null ? !messageObjectId.equals(that.messageObjectId) : that.messageObjectId != null)
            return false;
        return userOrGroupId != null ? userOrGroupId.equals(that.userOrGroupId) : that.userOrGroupId == null;

    }

    /**
     * Hashes the same five fields that equals compares, so equal objects always share a hash code.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves; for createdOn =
        // 4294967296 (2^32) the halves are 1 and 0, giving 1.
        result = 31 * result + (int) (createdOn ^ (createdOn >>> 32));
        // Each step multiplies by 31 and adds the next field's hash, with null fields adding 0;
        // for example all-null strings and createdOn 0 give 0.
        result = 31 * result + (typeId != null ? typeId.hashCode() : 0);
        result = 31 * result + (messageObjectId != null ? messageObjectId.hashCode() : 0);
        result = 31 * result + (userOrGroupId != null ? userOrGroupId.hashCode() : 0);
        return result;
    }

}
