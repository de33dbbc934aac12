/*
 * Describes one participant of a message object, which may be a user or a group, mapped to JSON
 * keys through Gson's @Expose and @SerializedName. It carries names, avatar location, online
 * state, and ban, leave and group flags. Being Serializable, instances can also go through Java
 * object serialization. The constructors come in pairs that differ only in setting isGroup, and
 * the forms without id and createdOn leave id null and createdOn at -1. getFullName joins name and
 * surname for display and copes with either being null.
 */
package si.mimedex.domain.message;

import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class MessageParticipant implements Serializable {

    @Expose
    @SerializedName("Id")
    @PrimaryKey
    private @NonNull
    String id;

    /**
     * Boxed Long with -1 as the not-set value; the constructors' primitive long argument is
     * autoboxed into it.
     */
    @Expose
    @SerializedName("CreatedOn")
    private @NonNull
    Long createdOn=-1L;

    @Expose
    @SerializedName("MessageObjectId")
    private @NonNull
    String messageObjectId;

    @Expose
    @SerializedName("UserOrGroupId")
    private @NonNull
    String userOrGroupId;

    @Expose
    @SerializedName("Name")
    private @NonNull String name;

    @Expose
    @SerializedName("Surname")
    private @NonNull
    String surname;

    @Expose
    @SerializedName("Nickname")
    private @NonNull
    String nickname;

    /**
     * No constructor sets it, so it stays null until setAvatarLocation or parsed JSON supplies it.
     */
    @Expose
    @SerializedName("AvatarLocation")
    private String avatarLocation;

    @Expose
    @SerializedName("IsOnline")
    private @NonNull
    boolean isOnline = false;

    /**
     * Unlike createdOn, an absent value stays null here instead of taking a -1 marker.
     */
    @Expose
    @SerializedName("LastOnlineDate")
    private @Nullable
    Long lastOnlineDate;

    @Expose
    @SerializedName("IsBanned")
    private @NonNull
    boolean isBanned=false;

    @Expose
    @SerializedName("IsLeft")
    private @NonNull
    boolean isLeft=false;

    /**
     * Changed from false only by the constructors that take isGroup or by setGroup.
     */
    @Expose
    @SerializedName("IsGroup")
    private @NonNull
    boolean isGroup=false;

    /**
     * Leaves every string field null and createdOn at -1.
     */
    public MessageParticipant() {
    }

    public MessageParticipant(@NonNull String id, long createdOn, @NonNull String messageObjectId, @NonNull String UserOrGroupId, @NonNull String name, @NonNull String surname, @NonNull String nickname) {
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = UserOrGroupId;
        this.name = name;
        this.surname = surname;
        this.nickname = nickname;
    }

    /**
     * Same as the previous constructor plus the isGroup flag; isOnline, isBanned and isLeft stay
     * false.
     */
    public MessageParticipant(@NonNull String id, long createdOn, @NonNull String messageObjectId, @NonNull String UserOrGroupId, @NonNull String name, @NonNull String surname, @NonNull String nickname, boolean isGroup) {
        this.id = id;
        this.createdOn = createdOn;
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = UserOrGroupId;
        this.name = name;
        this.surname = surname;
        this.nickname = nickname;
        this.isGroup=isGroup;
    }

    /**
     * Omits id and createdOn, so the participant has no key and a createdOn of -1 until setters
     * fill them.
     */
    public MessageParticipant(@NonNull String messageObjectId, @NonNull String UserOrGroupId, @NonNull String name, @NonNull String surname, @NonNull String nickname) {
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = UserOrGroupId;
        this.name = name;
        this.surname = surname;
        this.nickname = nickname;
    }

    public MessageParticipant(@NonNull String messageObjectId, @NonNull String UserOrGroupId, @NonNull String name, @NonNull String surname, @NonNull String nickname, boolean isGroup) {
        this.messageObjectId = messageObjectId;
        this.userOrGroupId = UserOrGroupId;
        this.name = name;
        this.surname = surname;
        this.nickname = nickname;
        this.isGroup=isGroup;
    }

    /**
     * Missing parts become empty strings through Objects.toString, and the separating space is
     * always added. Name "first" with a null surname gives "first ", and both null gives a single
     * space.
     */
    public String getFullName(){
        return  Objects.toString(name,"")+" "+Objects.toString(surname,"");
    }
    public @NonNull
    String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    /**
     * Returns -1, not null, for a participant whose timestamp was never set.
     */
    public @NonNull
    Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(@NonNull Long createdOn) {
        this.createdOn = createdOn;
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

    public @NonNull
    String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public @NonNull
    String getSurname() {
        return surname;
    }

    public void setSurname(@NonNull String surname) {
        this.surname = surname;
    }

    public @NonNull
    String getNickname() {
        return nickname;
    }

    public void setNickname(@NonNull String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    public @NonNull
    boolean isOnline() {
        return isOnline;
    }

    public void setOnline(@NonNull boolean online) {
        isOnline = online;
    }

    public @Nullable
    Long getLastOnlineDate() {
        return lastOnlineDate;
    }

    /**
     * Accepts null to clear the last online date.
     */
    public void setLastOnlineDate(@Nullable Long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public @NonNull
    boolean isBanned() {
        return isBanned;
    }

    public void setBanned(@NonNull boolean banned) {
        isBanned = banned;
    }

    public @NonNull
    boolean isLeft() {
        return isLeft;
    }

    public void setLeft(@NonNull boolean left) {
        isLeft = left;
    }

    public @NonNull
    boolean isGroup() {
        return isGroup;
    }

    public void setGroup(@NonNull boolean group) {
        isGroup = group;
    }

    /**
     * Null fields print as the text null, so the output shows which values were never filled.
     */
    @Override
    public String toString() {
        return "MessageParticipant{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", messageObjectId='" + messageObjectId + '\'' +
                ", userOrGroupId='" + userOrGroupId + '\'' +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", isOnline=" + isOnline +
                ", lastOnlineDate=" + lastOnlineDate +
                ", isBanned=" + isBanned +
                ", isLeft=" + isLeft +
                ", isGroup=" + isGroup +
                '}';
    }
}
