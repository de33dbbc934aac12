/*
 * Holds one complaint against a user as a Gson payload with the same first four keys as the post
 * complaint, but names the accused user through IndictedId instead of a post id.
 */
package si.mimedex.domain.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class is used for complaints about users.
 */

public class UserComplaint {

    @Expose
    @SerializedName("ComplaintTypeId")
    private String complaintTypeId;
    @Expose
    @SerializedName("ComplaintDetail")
    private String complaintDetail;
    @Expose
    @SerializedName("UserEmail")
    private String userEmail;
    @Expose
    @SerializedName("ComplainantId")
    private String complainantId;
    /**
     * Id of the user the complaint is about, as opposed to ComplainantId, the user filing it.
     */
    @Expose
    @SerializedName("IndictedId")
    private String indictedId;

    public UserComplaint(String complaintTypeId, String complaintDetail, String userEmail, String complainantId, String indictedId) {
        this.complaintTypeId = complaintTypeId;
        this.complaintDetail = complaintDetail;
        this.userEmail = userEmail;
        this.complainantId = complainantId;
        this.indictedId = indictedId;
    }
}
