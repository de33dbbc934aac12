/*
 * Records one user's membership in a chat room, linked by chatObjectId and userId, with ban and
 * leave flags. Gson fills the fields, and only toString reads them back.
 */
package si.mimedex.domain.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member of a chat room as returned by the chat API. It is only read from JSON.
 */
public class ChatParticipant {
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * Primitive, so 0 when the CreatedOn key is missing.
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

    /**
     * Both flags read false when their key is missing, which looks the same as a member who is
     * neither banned nor gone.
     */
    @SerializedName("IsBanned")
    @Expose
    private boolean isBanned;

    @SerializedName("IsLeft")
    @Expose
    private boolean isLeft;

    public ChatParticipant() {}

    @Override
    public String toString() {
        return "ChatParticipant{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", chatObjectId='" + chatObjectId + '\'' +
                ", userId='" + userId + '\'' +
                ", isBanned=" + isBanned +
                ", isLeft=" + isLeft +
                '}';
    }
}
