package si.mimedex.domain.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat room as returned by the chat API. It is only read from JSON; requests are sent as prepared
 * JSON text.
 */
public class ChatObject {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("UserId")
    @Expose
    private String userId;

    @SerializedName("IsPrivate")
    @Expose
    private boolean isPrivate;

    public ChatObject() {}

    @Override
    public String toString() {
        return "ChatObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", isPrivate=" + isPrivate +
                '}';
    }
}
