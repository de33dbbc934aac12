package si.mimedex.domain.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The complaint the server stored for a group, as returned by the complaint API. The request is
 * sent as prepared JSON text with the same keys as PostComplaint.
 */
public class GroupComplaint {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @SerializedName("ComplaintTypeId")
    @Expose
    private String complaintTypeId;

    @SerializedName("ComplaintDetail")
    @Expose
    private String complaintDetail;

    @SerializedName("UserEmail")
    @Expose
    private String userEmail;

    @SerializedName("ComplainantId")
    @Expose
    private String complainantId;

    @SerializedName("GroupId")
    @Expose
    private String groupId;

    public GroupComplaint() {}

    @Override
    public String toString() {
        return "GroupComplaint{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", complaintTypeId='" + complaintTypeId + '\'' +
                ", complaintDetail='" + complaintDetail + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", complainantId='" + complainantId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}
