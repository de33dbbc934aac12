/*
 * Carries one complaint about a single post as a Gson payload. The @SerializedName keys set the
 * wire field names. It has no getters, so its values are reached only through the constructor or
 * Gson's reflective field access.
 */
package si.mimedex.domain.complaint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostComplaint {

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
    @Expose
    @SerializedName("PostId")
    private String postId;

    /**
     * Set by the constructor to tell a group post apart from an ordinary one.
     */
    @Expose
    @SerializedName("IsGroupPost")
    private boolean isGroupPost = false;

    public PostComplaint(String complaintTypeId, String complaintDetail, String userEmail, String complainantId, String postId, boolean isGroupPost) {
        this.complaintTypeId = complaintTypeId;
        this.complaintDetail = complaintDetail;
        this.userEmail = userEmail;
        this.complainantId = complainantId;
        this.postId = postId;
        this.isGroupPost = isGroupPost;
    }
}
