/*
 * Carries one uploaded image's metadata between the server and the local database. Gson fills the
 * fields from reply JSON by their SerializedName keys, and Room stores them through the getters
 * and setters. Unlike UserPhoto, it defines no ordering or equality of its own, so two copies with
 * the same id are different objects to a set or a list lookup.
 */
package si.mimedex.domain.photo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is an uploaded image file, keyed by id. Album and user photos point to it.
 * UserPhotoAlbum also keeps a list of these as JSON text.
 */
@Entity
public class Photo {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    /**
     * A primitive, so a reply without CreatedOn gives 0 rather than null.
     */
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    /**
     * Description is the one field with no NonNull mark, so it may be null both in the JSON and in
     * the table.
     */
    @SerializedName("Description")
    @Expose
    private String description;

    /**
     * A primitive count that reads 0 when the key is missing. It is stored as sent and never
     * changed by this class.
     */
    @SerializedName("QuantityComplaint")
    @Expose
    @NonNull private int quantityComplaint;

    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    /**
     * Location is kept as a plain string, and its form is not checked here.
     */
    @SerializedName("Location")
    @Expose
    @NonNull private String location;

    public Photo() {}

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getQuantityComplaint() {
        return quantityComplaint;
    }

    public void setQuantityComplaint(int quantityComplaint) {
        this.quantityComplaint = quantityComplaint;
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
        return "Photo{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", quantityComplaint=" + quantityComplaint +
                ", userId='" + userId + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
