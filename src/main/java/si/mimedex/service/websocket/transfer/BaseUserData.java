package si.mimedex.service.websocket.transfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every websocket frame, in both directions:
 * {"UserId": ..., "Token": ..., "ContentType": "message", "RequestType": "post|edit|delete|read", ...}.
 * The subclasses add the payload of each request type. Frames are read and written with the
 * Gson that honours @Expose.
 */
public class BaseUserData {
    public static final String CONTENT_TYPE_MESSAGE = "message";

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("Token")
    private String token;

    @Expose
    @SerializedName("ContentType")
    private String contentType;

    @Expose
    @SerializedName("RequestType")
    private String requestType;

    public BaseUserData() {
    }

    protected BaseUserData(String userId, String token, String contentType, String requestType) {
        this.userId = userId;
        this.token = token;
        this.contentType = contentType;
        this.requestType = requestType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getRequestType() {
        return requestType;
    }
}
