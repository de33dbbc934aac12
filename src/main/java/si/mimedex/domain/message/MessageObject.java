package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A dialog as created by or returned from the message API. Screens only use its id to open the
 * dialog; the stored, displayed form is MessageObjectView. Subclasses add what a create request
 * sends, such as the participants.
 */
public class MessageObject {

    /**
     * Id and creation time are given by the server. They stay null on a new dialog, and Gson leaves
     * nulls out of the request.
     */
    @Expose
    @SerializedName("Id")
    private String id;

    @Expose
    @SerializedName("CreatedOn")
    private Long createdOn;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("UserId")
    private String userId;

    @Expose
    @SerializedName("UserName")
    private String userName;

    @Expose
    @SerializedName("Picture")
    private String picture;

    /**
     * This is boxed so that a request which does not set it leaves the key out, and the server
     * decides from the participants.
     */
    @Expose
    @SerializedName("IsPrivate")
    private Boolean isPrivate;

    public MessageObject() {
    }

    /**
     * A named dialog created by userId, whose display name is userName.
     */
    public MessageObject(String name, String userId, String userName) {
        this.name = name;
        this.userId = userId;
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    @Override
    public String toString() {
        return "MessageObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", picture='" + picture + '\'' +
                ", isPrivate=" + isPrivate +
                '}';
    }
}
