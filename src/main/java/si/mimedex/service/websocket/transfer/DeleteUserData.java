package si.mimedex.service.websocket.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Deletion of messages of one dialog: {"RequestType": "delete", "DeleteInfo": {"MessageObjectId":
 * ..., "MessageContentIds": [...], "ForAll": true|false}}. ForAll deletes the messages for every
 * participant, not only for the sender. Incoming "read" frames have the same shape (the ids are
 * then the messages that were read) and are read with this class too.
 */
public class DeleteUserData extends BaseUserData {
    public static final String REQUEST_TYPE = "delete";

    @Expose
    @SerializedName("DeleteInfo")
    private DeleteInfo deleteInfo;

    public DeleteUserData() {
    }

    public DeleteUserData(String userId, String token, String messageObjectId,
                          ArrayList<String> messageContentIds, boolean forAll) {
        super(userId, token, CONTENT_TYPE_MESSAGE, REQUEST_TYPE);
        this.deleteInfo = new DeleteInfo(messageObjectId, messageContentIds, forAll);
    }

    public DeleteInfo getDeleteInfo() {
        return deleteInfo;
    }

    public static class DeleteInfo {
        @Expose
        @SerializedName("MessageObjectId")
        public String messageObjectId;

        @Expose
        @SerializedName("MessageContentIds")
        public ArrayList<String> messageContentIds;

        @Expose
        @SerializedName("ForAll")
        public boolean forAll;

        public DeleteInfo() {
        }

        public DeleteInfo(String messageObjectId, ArrayList<String> messageContentIds, boolean forAll) {
            this.messageObjectId = messageObjectId;
            this.messageContentIds = messageContentIds;
            this.forAll = forAll;
        }
    }
}
