package si.mimedex.service.websocket.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import si.mimedex.domain.message.view.MessageContentView;

/**
 * A new message: {"RequestType": "post", "Content": {MessageContentView}}. Incoming "edit" frames
 * have the same shape and are read with this class too.
 */
public class PostUserData extends BaseUserData {
    public static final String REQUEST_TYPE = "post";

    @Expose
    @SerializedName("Content")
    private MessageContentView content;

    public PostUserData() {
    }

    public PostUserData(String userId, String token, MessageContentView content) {
        super(userId, token, CONTENT_TYPE_MESSAGE, REQUEST_TYPE);
        this.content = content;
    }

    public MessageContentView getContent() {
        return content;
    }
}
