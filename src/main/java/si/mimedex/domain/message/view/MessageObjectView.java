/*
 * Holds one conversation entry that is both a Room table row and an object Gson maps to and from
 * JSON through each field's @SerializedName key. Room stores the participants list and lastMsg
 * through the two registered type converters. compareTo orders entries by lastModified. The other
 * methods are plain accessors with no checks or side effects.
 */
package si.mimedex.domain.message.view;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.persistence.room.converter.MessageContentViewConverter;
import si.mimedex.persistence.room.converter.MessagePatisipantsArrayConverter;

/**
 * Room cannot put a List or a nested object into one column by itself, so these converters turn
 * participants and lastMsg into column values and back; without them Room rejects this entity when
 * it compiles.
 */
@TypeConverters(value = {MessagePatisipantsArrayConverter.class, MessageContentViewConverter.class})
@Entity
public class MessageObjectView implements Comparable<MessageObjectView>,Serializable {

    @SerializedName("Id")
    @PrimaryKey
    @NonNull
    @Expose
    private String id;

    // serialize = false: with a Gson that honours @Expose, createdOn is read from incoming JSON
    // but left out of any JSON built from this object.
    @SerializedName("CreatedOn")
    @Expose (serialize = false)
    @NonNull
    private Long createdOn;

    @SerializedName("IsPrivate")
    @Expose
    @NonNull
    private boolean isPrivate = false;

    @SerializedName("UserId")
    @NonNull
    @Expose
    private String userId;

    @SerializedName("UserName")
    @NonNull
    @Expose
    private String userName;

    @SerializedName("IsDeleted")
    @NonNull
    @Expose
    private boolean isDeleted = false;

    @SerializedName("EmotionId")
    @Expose
    private String emotionId;

    @SerializedName("EmotionTimer")
    @Expose
    private long emotionTimer;

    // Read from JSON only, like createdOn. It is the only key compareTo sorts on, and null puts
    // the entry after every entry that has a value.
    @SerializedName("LastModified")
    @Expose(serialize = false)
    private Long lastModified;

    // getIsKicked/setIsKicked and isKicked/setKicked below all read and write this one field, so
    // either pair gives the same result.
    @SerializedName("IsKicked")
    @NonNull
    @Expose
    private boolean IsKicked = false;

    @SerializedName("LastMsg")
    @Expose
    private MessageContentView lastMsg;

    // Starts as an empty list, so a new instance gives an empty list rather than null. Gson builds
    // this class through its implicit no-arg constructor, so JSON with no Participants key also
    // keeps the empty list.
    @SerializedName("Participants")
    @NonNull
    @Expose
    private List<MessageParticipant> participants = new ArrayList<>();

    // Defaults to 0, so an entry whose JSON has no UnreadMsgsQuantity key reports no unread
    // messages.
    @SerializedName("UnreadMsgsQuantity")
    @NonNull
    @Expose
    private int unreadMsgsQuantity = 0;

    @SerializedName("Name")
    @Expose
    private String name;

    @Expose
    @SerializedName("Picture")
    private String picture;

    // Has no @Expose or @SerializedName, so a Gson that requires @Expose never reads or writes it,
    // while Room still stores it as a column. It stays -1 until setLastOpenDate is called.
    private Long lastOpenDate = -1L;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull Long createdOn) {
        this.createdOn = createdOn;
    }

    @NonNull
    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(@NonNull boolean aPrivate) {
        isPrivate = aPrivate;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    @NonNull
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(@NonNull boolean deleted) {
        isDeleted = deleted;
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

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    @NonNull
    public boolean getIsKicked() {
        return IsKicked;
    }

    public void setIsKicked(@NonNull boolean kicked) {
        IsKicked = kicked;
    }

    public MessageContentView getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(MessageContentView lastMsg) {
        this.lastMsg = lastMsg;
    }

    @NonNull
    public List<MessageParticipant> getParticipants() {
        return participants;
    }

    public void setParticipants(@NonNull List<MessageParticipant> participants) {
        this.participants = participants;
    }

    @NonNull
    public int getUnreadMsgsQuantity() {
        return unreadMsgsQuantity;
    }

    public void setUnreadMsgsQuantity(@NonNull int unreadMsgsQuantity) {
        this.unreadMsgsQuantity = unreadMsgsQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    public boolean isKicked() {
        return IsKicked;
    }

    public void setKicked(@NonNull boolean kicked) {
        IsKicked = kicked;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Long getLastOpenDate() {
        return lastOpenDate;
    }

    public void setLastOpenDate(Long lastOpenDate) {
        this.lastOpenDate = lastOpenDate;
    }


    // Newest lastModified first; entries without lastModified go last
    @Override
    public int compareTo(@NonNull MessageObjectView o) {
        // The XOR is true when exactly one side is null, and then the entry that has a value comes
        // first. Cases: this=null, o=100 gives 1; both null give 0. The arguments to Long.compare
        // are swapped to sort newest first: this=200, o=100 gives Long.compare(100, 200) = -1, so
        // this entry sorts first.
        return o.lastModified == null ^ lastModified == null ? (o.lastModified == null ? -1 : 1) :
                o.lastModified == null ? 0 :
                        Long.compare(o.lastModified, lastModified);
    }

    // lastMsg and participants print through their own toString, so a long participant list makes
    // a long string.
    @Override
    public String toString() {
        return "MessageObjectView{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", isPrivate=" + isPrivate +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", isDeleted=" + isDeleted +
                ", emotionId='" + emotionId + '\'' +
                ", emotionTimer=" + emotionTimer +
                ", lastModified=" + lastModified +
                ", IsKicked=" + IsKicked +
                ", lastMsg=" + lastMsg +
                ", participants=" + participants +
                ", unreadMsgsQuantity=" + unreadMsgsQuantity +
                ", picture='" + picture + '\'' +
                ", lastOpenDate=" + lastOpenDate +
                '}';
    }
}
