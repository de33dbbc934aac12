/*
 * Describes one sticker image: its id, creation time, image location and the sticker collection it
 * belongs to. Gson maps the JSON keys onto these fields. ORMLite persists every field as a NOT
 * NULL column keyed by id. toSticker copies the record into the emoji keyboard library's Sticker
 * model.
 */
package si.mimedex.domain.sticker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import common.com.emojikeyboard.model.Sticker;

import java.io.Serializable;

public class StickerObject implements Serializable {
    @SerializedName("Id")
    @Expose
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    private String id;

    @SerializedName("CreatedOn")
    @Expose
    @DatabaseField(canBeNull = false)
    private long createdOn;

    @SerializedName("ImageLocation")
    @Expose
    @DatabaseField(canBeNull = false)
    private String imageLocation;

    @SerializedName("StickerCollectionId")
    @Expose
    @DatabaseField(canBeNull = false)
    private String stickerCollectionId;

    /**
     * A no-argument constructor, needed for ORMLite and Gson reflection.
     */
    public StickerObject() {}

    /**
     * Leaves id null and createdOn at 0, and the id column is NOT NULL, so assign an id before
     * ORMLite stores the sticker.
     */
    public StickerObject(String imageLocation, String stickerCollectionId) {
        this.imageLocation = imageLocation;
        this.stickerCollectionId = stickerCollectionId;
    }

    public StickerObject(String id, long createdOn, String imageLocation, String stickerCollectionId) {
        this.id = id;
        this.createdOn = createdOn;
        this.imageLocation = imageLocation;
        this.stickerCollectionId = stickerCollectionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getStickerCollectionId() {
        return stickerCollectionId;
    }

    public void setStickerCollectionId(String stickerCollectionId) {
        this.stickerCollectionId = stickerCollectionId;
    }

    @Override
    public String toString() {
        return "StickerObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", imageLocation='" + imageLocation + '\'' +
                ", stickerCollectionId='" + stickerCollectionId + '\'' +
                '}';
    }

    /**
     * Passes id, createdOn, imageLocation and stickerCollectionId to Sticker in that order. A
     * sticker built with the two-argument constructor therefore yields a Sticker with a null id
     * and createdOn 0.
     */
    public Sticker toSticker() {
        return new Sticker(id, createdOn, imageLocation, stickerCollectionId);
    }
}
