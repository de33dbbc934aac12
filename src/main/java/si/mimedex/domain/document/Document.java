/*
 * Holds the metadata of one uploaded file: its name, owner userId and storage location, plus the
 * server id and creation time. Gson maps each field from its capitalized JSON key, and Room
 * persists the same fields through the getters and setters. Renaming a field changes its Room
 * column but not its JSON key, which SerializedName fixes.
 */
package si.mimedex.domain.document;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity describes a file a user uploaded. It is keyed by id, and Room builds it through
 * the no-argument constructor.
 */
@Entity
public class Document {
    /**
     * The key column is NOT NULL, so an object parsed from JSON that lacked the Id key cannot be
     * inserted.
     */
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * This is a primitive, so it is 0 until set, never null.
     */
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    /**
     * Like name, userId and location are NOT NULL columns, so each must be set before an insert
     * even when the JSON lacked its key.
     */
    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("Location")
    @Expose
    @NonNull private String location;

    public Document() {}

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public void setLocation(@NonNull String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes.
        return "Document{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", userId='" + userId + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
