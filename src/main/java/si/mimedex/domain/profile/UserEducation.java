package si.mimedex.domain.profile;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This Room entity is one place of education on a user's profile, keyed by id. The profile also
 * keeps its list as JSON text. It is Serializable, because the education dialog receives it as an
 * argument.
 */
@Entity
public class UserEducation implements Serializable {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * Names a CatalogEducationType.
     */
    @SerializedName("TypeId")
    @Expose
    @NonNull private String typeId;

    @SerializedName("Description")
    @Expose
    @NonNull private String description;

    @SerializedName("UserProfileId")
    @Expose
    @NonNull private String userProfileId;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    public UserEducation() {}

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(@NonNull String typeId) {
        this.typeId = typeId;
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

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * Only the id counts, so an edited copy matches the stored entry in a list. Objects without an
     * id are not yet saved on the server and are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserEducation that = (UserEducation) o;

        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UserEducation{" +
                "id='" + id + '\'' +
                ", typeId='" + typeId + '\'' +
                ", description='" + description + '\'' +
                ", userProfileId='" + userProfileId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
