/*
 * Plain value holder for one tracklist entry nested under a profile video. Gson fills it from the
 * UserName, CreatedOn and VideoPlaylistId keys, and the getters read the values back.
 */
package si.mimedex.domain.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileNestedVideoTracklist {
    @SerializedName("UserName")
    @Expose
    private String userName;

    @SerializedName("CreatedOn")
    @Expose
    private Integer createdOn;

    @SerializedName("VideoPlaylistId")
    @Expose
    private String videoPlaylistId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Integer createdOn) {
        this.createdOn = createdOn;
    }

    public String getVideoPlaylistId() {
        return videoPlaylistId;
    }

    public void setVideoPlaylistId(String videoPlaylistId) {
        this.videoPlaylistId = videoPlaylistId;
    }

    @Override
    public String toString() {
        return "ProfileNestedVideoTracklist{" +
                "userName='" + userName + '\'' +
                ", createdOn=" + createdOn +
                ", videoPlaylistId='" + videoPlaylistId + '\'' +
                '}';
    }
}
