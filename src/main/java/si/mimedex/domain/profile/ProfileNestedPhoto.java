package si.mimedex.domain.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is a plain Gson model with no storage annotations of its own. It is stored only as part of
 * UserProfile, through that class's converter. It is Serializable like the profile that holds it.
 */
public class ProfileNestedPhoto implements Serializable {
    @SerializedName("PhotoLocation")
    @Expose
    private String photoLocation;

    public String getPhotoLocation() {
        return photoLocation;
    }

    @Override
    public String toString() {
        return "ProfileNestedPhoto{" +
                "photoLocation='" + photoLocation + '\'' +
                '}';
    }
}
