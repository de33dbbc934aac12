package si.mimedex.service.websocket.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read receipt for a whole dialog: {"RequestType": "read", "MessageObjectId": ...}. The server
 * tells the other participants with a "read" frame that lists the read messages (see
 * DeleteUserData).
 */
public class ReadUserData extends BaseUserData {
    public static final String REQUEST_TYPE = "read";

    @Expose
    @SerializedName("MessageObjectId")
    private String messageObjectId;

    public ReadUserData(String userId, String token, String messageObjectId) {
        super(userId, token, CONTENT_TYPE_MESSAGE, REQUEST_TYPE);
        this.messageObjectId = messageObjectId;
    }
}
