/*
 * Holds one profile video as parsed from JSON: its location and cover strings plus a list of
 * ProfileNestedVideoTracklist entries. Gson maps the capitalized JSON keys onto the fields. The
 * class-level TypeConverters entry registers the named converter with Room for this type's fields,
 * which includes the list.
 */
package si.mimedex.domain.profile;

import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import si.mimedex.persistence.room.converter.ProfileNestedVideoTracklistListConverter;

@TypeConverters({ProfileNestedVideoTracklistListConverter.class})
public class ProfileNestedVideo {
    @SerializedName("VideoLocation")
    @Expose
    private String videoLocation;

    @SerializedName("VideoCover")
    @Expose
    private String videoCover;

    @SerializedName("UserVideoTracklist")
    @Expose
    @NonNull private List<ProfileNestedVideoTracklist> UserVideoTracklist = new ArrayList<>();


    public String getVideoLocation() {
        return videoLocation;
    }

    public void setVideoLocation(String videoLocation) {
        this.videoLocation = videoLocation;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    @NonNull
    public List<ProfileNestedVideoTracklist> getUserVideoTracklist() {
        return UserVideoTracklist;
    }

    // Stores the caller's list reference directly, so later changes to that list show through this
    // object.
    public void setUserVideoTracklist(@NonNull List<ProfileNestedVideoTracklist> userVideoTracklist) {
        UserVideoTracklist = userVideoTracklist;
    }

    @Override
    public String toString() {
        return "ProfileNestedVideo{" +
                "videoLocation='" + videoLocation + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", UserVideoTracklist=" + UserVideoTracklist +
                '}';
    }
}
