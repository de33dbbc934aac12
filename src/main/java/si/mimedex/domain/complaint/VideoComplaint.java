package si.mimedex.domain.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * The complaint the server stored for a video, as returned by the complaint API. The request is
 * sent as prepared JSON text with the same keys as PostComplaint. It is also an ORMLite table keyed
 * by the server-side Id.
 */
public class VideoComplaint {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = true)
    @SerializedName("ComplaintTypeId")
    @Expose
    private String complaintTypeId;

    @DatabaseField(canBeNull = true)
    @SerializedName("ComplaintDetail")
    @Expose
    private String complaintDetail;

    @DatabaseField(canBeNull = true)
    @SerializedName("UserEmail")
    @Expose
    private String userEmail;

    @DatabaseField(canBeNull = true)
    @SerializedName("ComplainantId")
    @Expose
    private String complainantId;

    @DatabaseField(canBeNull = true)
    @SerializedName("VideoId")
    @Expose
    private String videoId;

    public VideoComplaint() {}

    @Override
    public String toString() {
        return "VideoComplaint{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", complaintTypeId='" + complaintTypeId + '\'' +
                ", complaintDetail='" + complaintDetail + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", complainantId='" + complainantId + '\'' +
                ", videoId='" + videoId + '\'' +
                '}';
    }
}
