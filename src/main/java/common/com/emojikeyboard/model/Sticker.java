/*
 * A serializable value holder for one sticker, keeping its id, creation time, image location and
 * owning collection id, with plain getters, setters and a readable string form.
 */
package common.com.emojikeyboard.model;

import java.io.Serializable;

public class Sticker implements Serializable {

    private String id;
    /**
     * Stays 0 unless the four-argument constructor or the setter assigns it.
     */
    private long createdOn;
    private String imageLocation;
    private String stickerCollectionId;

    /**
     * Leaves every reference field null and createdOn at 0.
     */
    public Sticker() {
    }

    /**
     * Sets only the image and collection, so id stays null and createdOn stays 0 until set.
     */
    public Sticker(String imageLocation, String stickerCollectionId) {
        this.imageLocation = imageLocation;
        this.stickerCollectionId = stickerCollectionId;
    }

    public Sticker(String id, long createdOn, String imageLocation, String stickerCollectionId) {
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
        // Quotes each string field, so a null id prints as id='null'.
        return "Sticker{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", imageLocation='" + imageLocation + '\'' +
                ", stickerCollectionId='" + stickerCollectionId + '\'' +
                '}';
    }

}
