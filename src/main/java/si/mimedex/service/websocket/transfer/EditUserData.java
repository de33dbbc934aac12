package si.mimedex.service.websocket.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * New text of one sent message: {"RequestType": "edit", "MessageObjectId": ...,
 * "MessageContentId": ..., "Text": ...}. The server answers with an "edit" frame that carries the
 * whole edited message (see PostUserData).
 */
public class EditUserData extends BaseUserData {
    public static final String REQUEST_TYPE = "edit";

    @Expose
    @SerializedName("MessageObjectId")
    private String messageObjectId;

    @Expose
    @SerializedName("MessageContentId")
    private String messageContentId;

    @Expose
    @SerializedName("Text")
    private String text;

    public EditUserData(String userId, String token, String messageObjectId, String messageContentId,
                        String text) {
        super(userId, token, CONTENT_TYPE_MESSAGE, REQUEST_TYPE);
        this.messageObjectId = messageObjectId;
        this.messageContentId = messageContentId;
        this.text = text;
    }
}
