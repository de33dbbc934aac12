/*
 * Room entity for a workplace line on a user profile. It holds a description, the owning profile
 * id and its own id as primary key, and all three are NOT NULL columns. Gson reads the same fields
 * from JSON, and Room instantiates through the no-argument constructor because the other two are
 * marked Ignore.
 */
package si.mimedex.domain.profile;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class UserWorkplace implements Serializable {

    @SerializedName("Description")
    @Expose
    @NonNull private String description;

    @SerializedName("UserProfileId")
    @Expose
    @NonNull private String userProfileId;

    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    public UserWorkplace() {}

    /**
     * Leaves id null, so setId must run before a Room insert, because the primary key column
     * cannot be null.
     */
    @Ignore
    public UserWorkplace(@NonNull String description, @NonNull String userProfileId) {
        this.description = description;
        this.userProfileId = userProfileId;
    }

    /**
     * Sets every column, so the object can be inserted directly.
     */
    @Ignore
    public UserWorkplace(@NonNull String id, @NonNull String description, @NonNull String userProfileId) {
        this.id = id;
        this.description = description;
        this.userProfileId = userProfileId;
    }

    @NonNull public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    @NonNull
    public String getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(@NonNull String userProfileId) {
        this.userProfileId = userProfileId;
    }

    /**
     * Prints id first even though it is declared last, matching the field order that UserInterest
     * prints.
     */
    @Override
    public String toString() {
        return "UserWorkplace{" +
                "id='" + id + '\'' +
                ", description='" + description + '\'' +
                ", userProfileId='" + userProfileId + '\'' +
                '}';
    }
}
