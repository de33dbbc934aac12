package si.mimedex.domain.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * The complaint the server stored for a photo, as returned by the complaint API. The request is
 * sent as prepared JSON text with the same keys as PostComplaint. It is also an ORMLite table keyed
 * by the server-side Id.
 */
public class PhotoComplaint {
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
    @SerializedName("PhotoId")
    @Expose
    private String photoId;

    public PhotoComplaint() {}

    @Override
    public String toString() {
        return "PhotoComplaint{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", complaintTypeId='" + complaintTypeId + '\'' +
                ", complaintDetail='" + complaintDetail + '\'' +
                ", userEmail='" + userEmail + '\'' +
                ", complainantId='" + complainantId + '\'' +
                ", photoId='" + photoId + '\'' +
                '}';
    }
}
