/*
 * Carries one chat message with its room, author, text and read flag. Gson fills every field from
 * its JSON key, and the class offers no getters, only toString.
 */
package si.mimedex.domain.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message of a chat room as returned by the chat API. It is only read from JSON.
 */
public class ChatContent {
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * A primitive long, so it reads 0 when the CreatedOn key is absent.
     */
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @SerializedName("ChatObjectId")
    @Expose
    private String chatObjectId;

    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("Text")
    @Expose
    private String text;

    /**
     * Reads false when the IsRead key is absent.
     */
    @SerializedName("IsRead")
    @Expose
    private boolean isRead;

    public ChatContent() {}

    @Override
    public String toString() {
        return "ChatContent{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", chatObjectId='" + chatObjectId + '\'' +
                ", userId='" + userId + '\'' +
                ", text='" + text + '\'' +
                ", isRead=" + isRead +
                '}';
    }
}
