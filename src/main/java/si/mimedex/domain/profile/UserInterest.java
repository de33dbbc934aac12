/*
 * Room entity for one interest attached to a user profile: its type id, free-text description,
 * owning profile id, and its own id as primary key. Gson fills the same fields from JSON. Room
 * builds rows through the no-argument constructor because both other constructors are marked
 * Ignore. Implementing Serializable lets instances go through Java serialization.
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
public class UserInterest implements Serializable {

    @SerializedName("InterestTypeId")
    @Expose
    @NonNull private String interestTypeId;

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

    public UserInterest() {}

    /**
     * Leaves id null, and id is the non-null primary key, so call setId before saving to Room or
     * the insert fails.
     */
    @Ignore
    public UserInterest(@NonNull String interestTypeId, @NonNull String description, @NonNull String userProfileId) {
        this.interestTypeId = interestTypeId;
        this.description = description;
        this.userProfileId = userProfileId;
    }

    /**
     * Sets all four fields, so the instance is ready to insert as it is.
     */
    @Ignore
    public UserInterest(@NonNull String id, @NonNull String interestTypeId, @NonNull String description, @NonNull String userProfileId) {
        this.id = id;
        this.interestTypeId = interestTypeId;
        this.description = description;
        this.userProfileId = userProfileId;
    }

    @NonNull public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull public String getInterestTypeId() {
        return interestTypeId;
    }

    public void setInterestTypeId(@NonNull String interestTypeId) {
        this.interestTypeId = interestTypeId;
    }

    @NonNull public String getDescription() {
        return description;
    }

    public void setDescription(@NonNull String description) {
        this.description = description;
    }

    @NonNull public String getUserProfileId() {
        return userProfileId;
    }

    public void setUserProfileId(@NonNull String userProfileId) {
        this.userProfileId = userProfileId;
    }

    @Override
    public String toString() {
        return "UserInterest{" +
                "id='" + id + '\'' +
                ", interestTypeId='" + interestTypeId + '\'' +
                ", description='" + description + '\'' +
                ", userProfileId='" + userProfileId + '\'' +
                '}';
    }
}
