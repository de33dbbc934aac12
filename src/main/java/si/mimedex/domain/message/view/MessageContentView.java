/*
 * Represents one message that Gson reads and writes as JSON and Room stores as a row keyed by id.
 * Some fields go one way only: createdOn and the nested forwardedMessage are read from JSON but
 * left out when serializing. isSended and isSendingFailed carry no Gson annotation and are kept
 * alongside as local flags. Instances sort by ascending createdOn through compareTo, so a message
 * that never received a timestamp keeps -1 and sorts before every one with a non-negative
 * timestamp.
 */
package si.mimedex.domain.message.view;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import si.mimedex.persistence.room.converter.MessageContentViewConverter;

/**
 * Room maps this class to a table. The class-level converter lets Room handle fields it cannot
 * store as a plain column, which the nested forwardedMessage needs.
 */
@Entity
@TypeConverters(MessageContentViewConverter.class)
public class MessageContentView implements Comparable<MessageContentView>, Serializable {


    private static final String TAG = MessageContentView.class.getSimpleName();

    /**
     * Room key column; both constructors leave it null, so it must be set before the row is
     * stored.
     */
    @Expose
    @SerializedName("Id")
    @PrimaryKey
    private @NonNull
    String id;

    /**
     * With serialize = false, Gson reads CreatedOn from JSON but never writes it out. A value of
     * -1 marks a message with no timestamp yet, and compareTo sees that -1.
     */
    @Expose(serialize = false)
    @SerializedName("CreatedOn")
    private @NonNull
    Long createdOn = -1L;

    @Expose
    @SerializedName("TypeId")
    private @NonNull
    String typeId;

    @Expose
    @SerializedName("AttachLocation")
    private
    String attachLocation;

    @Expose
    @SerializedName("Text")
    private
    String text;

    /**
     * Non-null key of the message object this message belongs to; set by the three-argument
     * constructor.
     */
    @Expose
    @SerializedName("MessageObjectId")
    private @NonNull String messageObjectId;

    @Expose
    @SerializedName("UserOrGroupId")
    private @NonNull String userOrGroupId;

    @Expose
    @SerializedName("EmotionId")
    private String emotionId;

    /**
     * Primitive long, so it is 0 when not given.
     */
    @Expose
    @SerializedName("EmotionTimer")
    private long emotionTimer;

    @Expose
    @SerializedName("Recipient")
    private String recipient;

    @Expose
    @SerializedName("IsRead")
    private @NonNull boolean isRead = false;

    /**
     * Starts false; only setSystemMessage or parsed JSON turns it on.
     */
    @Expose
    @SerializedName("IsSystemMessage")
    private @NonNull boolean isSystemMessage = false;

    @Expose
    @SerializedName("UserOrGroupName")
    private @Nullable String userOrGroupName;

    /**
     * Package-private, unlike its neighbours, so code in the same package can read and set it
     * directly.
     */
    @Expose
    @SerializedName("IsEdited")
    boolean isEdited = false;

    @Expose
    @SerializedName("AttachPostText")
    private @Nullable
    String attachPostText;

    @Expose
    @SerializedName("AttachFileSize")
    private String attachFileSize;

    @Expose
    @SerializedName("AttachDuration")
    private String attachDuration;

    @Expose
    @SerializedName("AttachName")
    private String attachName;

    @Expose
    @SerializedName("AttachSinger")
    private String attachSinger;

    @Expose
    @SerializedName("AttachCover")
    private String attachCover;

    @Expose
    @SerializedName("AttachId")
    private String attachId;

    /**
     * Holds only the id of the forwarded message; the nested object, when present, is kept in
     * forwardedMessage.
     */
    @Expose
    @SerializedName("ForwardedMessageId")
    private @Nullable
    String forwardedMessageId;

    /**
     * Read from JSON but not written back. toString prints it recursively, so a chain of forwards
     * prints every level.
     */
    @Expose(serialize = false)
    @SerializedName("ForwardedMessage")
    private @Nullable
    MessageContentView forwardedMessage;

    @Expose
    @SerializedName("ModifiedOn")
    private @Nullable
    Long ModifiedOn;

    @Expose
    @SerializedName("AvatarLocation")
    private @Nullable
    String avatarLocation;

    private boolean isSended = true;

    /**
     * Also outside the Gson annotations; it stays false until setSendingFailed(true) is called.
     */
    private boolean isSendingFailed = false;

    public MessageContentView() {
    }

    @Ignore
    public MessageContentView(@NonNull String userOrGroupId, @NonNull String messageObjectId, @NonNull String typeId) {
        this.userOrGroupId = userOrGroupId;
        this.messageObjectId = messageObjectId;
        this.typeId = typeId;
    }

    public @NonNull
    String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Returns -1 until a timestamp is set.
     */
    public @NonNull
    Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull Long createdOn) {
        this.createdOn = createdOn;
    }

    public @NonNull
    String getTypeId() {
        return typeId;
    }

    public void setTypeId(@NonNull String typeId) {
        this.typeId = typeId;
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

    public @NonNull
    String getMessageObjectId() {
        return messageObjectId;
    }

    public void setMessageObjectId(@NonNull String messageObjectId) {
        this.messageObjectId = messageObjectId;
    }

    public @NonNull
    String getUserOrGroupId() {
        return userOrGroupId;
    }

    public void setUserOrGroupId(@NonNull String userOrGroupId) {
        this.userOrGroupId = userOrGroupId;
    }

    public String getEmotionId() {
        return emotionId;
    }

    public void setEmotionId(String emotionId) {
        this.emotionId = emotionId;
    }

    public long getEmotionTimer() {
        return emotionTimer;
    }

    public void setEmotionTimer(long emotionTimer) {
        this.emotionTimer = emotionTimer;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public @NonNull
    boolean isRead() {
        return isRead;
    }

    public void setRead(@NonNull boolean read) {
        isRead = read;
    }

    public @NonNull
    boolean isSystemMessage() {
        return isSystemMessage;
    }

    public void setSystemMessage(@NonNull boolean systemMessage) {
        isSystemMessage = systemMessage;
    }

    public @Nullable
    String getUserOrGroupName() {
        return userOrGroupName;
    }

    public void setUserOrGroupName(@Nullable String userOrGroupName) {
        this.userOrGroupName = userOrGroupName;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public @Nullable
    String getAttachPostText() {
        return attachPostText;
    }

    public void setAttachPostText(@Nullable String attachPostText) {
        this.attachPostText = attachPostText;
    }

    public String getAttachFileSize() {
        return attachFileSize;
    }

    public void setAttachFileSize(String attachFileSize) {
        this.attachFileSize = attachFileSize;
    }

    public String getAttachDuration() {
        return attachDuration;
    }

    public void setAttachDuration(String attachDuration) {
        this.attachDuration = attachDuration;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    public String getAttachSinger() {
        return attachSinger;
    }

    public void setAttachSinger(String attachSinger) {
        this.attachSinger = attachSinger;
    }

    public String getAttachCover() {
        return attachCover;
    }

    public void setAttachCover(String attachCover) {
        this.attachCover = attachCover;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public @Nullable
    MessageContentView getForwardedMessage() {
        return forwardedMessage;
    }

    public void setForwardedMessage(@Nullable MessageContentView forwardedMessage) {
        this.forwardedMessage = forwardedMessage;
    }

    public @Nullable
    String getForwardedMessageId() {
        return forwardedMessageId;
    }

    public void setForwardedMessageId(@Nullable String forwardedMessageId) {
        this.forwardedMessageId = forwardedMessageId;
    }

    public @Nullable
    Long getModifiedOn() {
        return ModifiedOn;
    }

    /**
     * Writes the capitalised field ModifiedOn; null is allowed.
     */
    public void setModifiedOn(@Nullable Long modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public @Nullable
    String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(@Nullable String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    public boolean isSended() {
        return isSended;
    }

    public void setSended(boolean sended) {
        isSended = sended;
    }

    public boolean isSendingFailed() {
        return isSendingFailed;
    }

    public void setSendingFailed(boolean sendingFailed) {
        isSendingFailed = sendingFailed;
    }

    /**
     * Includes the local sending flags as well as every mapped field, so log output shows local
     * state too.
     */
    @Override
    public String toString() {
        return "MessageContentView{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", typeId='" + typeId + '\'' +
                ", attachLocation='" + attachLocation + '\'' +
                ", text='" + text + '\'' +
                ", messageObjectId='" + messageObjectId + '\'' +
                ", userOrGroupId='" + userOrGroupId + '\'' +
                ", emotionId='" + emotionId + '\'' +
                ", emotionTimer=" + emotionTimer +
                ", recipient='" + recipient + '\'' +
                ", isRead=" + isRead +
                ", isSystemMessage=" + isSystemMessage +
                ", userOrGroupName='" + userOrGroupName + '\'' +
                ", isEdited=" + isEdited +
                ", attachPostText='" + attachPostText + '\'' +
                ", attachFileSize='" + attachFileSize + '\'' +
                ", attachDuration='" + attachDuration + '\'' +
                ", attachName='" + attachName + '\'' +
                ", attachSinger='" + attachSinger + '\'' +
                ", attachCover='" + attachCover + '\'' +
                ", attachId='" + attachId + '\'' +
                ", forwardedMessageId='" + forwardedMessageId + '\'' +
                ", forwardedMessage=" + forwardedMessage +
                ", ModifiedOn=" + ModifiedOn +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", isSended=" + isSended +
                ", isSendingFailed=" + isSendingFailed +
                '}';
    }

    /**
     * Orders by createdOn ascending. For example, 100 against 250 gives a negative result, so the
     * earlier message sorts first, and -1 sorts ahead of both. Both createdOn values are unboxed,
     * so each must be non-null.
     */
    @Override
    public int compareTo(@NonNull MessageContentView o) {
        return Long.compare(createdOn, o.createdOn);
    }
}
