/*
 * Describes a group both as a Gson-mapped JSON object and as a local ORMLite table row, with the
 * id string as the primary key and most text columns marked NOT NULL. One constructor fills the id
 * and creation time along with the required text fields; the other fills only the text fields. The
 * media-visibility flags start true in both the Java initializer and the column default, so new
 * objects, new rows and parsed JSON without those keys all agree. compareTo sorts groups by
 * creation time, oldest first.
 */
package si.mimedex.domain.group;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class GroupObject implements Comparable<GroupObject> {

    /**
     * This is the table's primary key. Because it is both the id and NOT NULL, it must be set
     * before the object is saved through ORMLite.
     */
    @Expose
    @DatabaseField(canBeNull = false, id = true, dataType = DataType.STRING)
    @SerializedName("Id")
    private String id;

    @Expose
    @SerializedName("CreatedOn")
    @DatabaseField(canBeNull = false)
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("Name")
    private String name;

    @DatabaseField(canBeNull = false)
    @SerializedName("ShortName")
    @Expose
    private String shortName;

    @DatabaseField(canBeNull = false)
    @SerializedName("LogoLocation")
    @Expose
    private String logoLocation;

    /**
     * This column has no NOT NULL constraint, so description may be stored as null. toString then
     * prints description='null'.
     */
    @Expose
    @SerializedName("Description")
    @DatabaseField
    private String description;

    @Expose
    @DatabaseField(canBeNull = false)
    @SerializedName("CategoryId")
    private String categoryId;

    /**
     * The counter columns are primitive longs, so they read as 0 when the JSON key is missing.
     */
    @Expose
    @DatabaseField
    @SerializedName("QuantityParticipant")
    private long quantityParticipant;

    @Expose
    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    private String userId;

    @Expose
    @DatabaseField
    @SerializedName("QuantityLockedPosts")
    private long quantityLockedPosts;

    @Expose
    @DatabaseField
    @SerializedName("QuantityComplaints")
    private long quantityComplaints;

    /**
     * defaultValue sets the column default in the generated table schema. The Java boolean also
     * defaults to false, so the schema and new objects agree.
     */
    @Expose
    @DatabaseField(defaultValue = "false")
    @SerializedName("IsLocked")
    private boolean isLocked;

    @Expose
    @DatabaseField(defaultValue = "false")
    @SerializedName("IsDeleted")
    private boolean isDeleted;

    @Expose
    @DatabaseField(defaultValue = "false")
    @SerializedName("IsPrivate")
    private boolean isPrivate;

    /**
     * The true initializer mirrors the column default. Because Gson builds the object through the
     * no-arg constructor, a JSON object without IsVisibleVideo also leaves this flag true rather
     * than false.
     */
    @Expose
    @DatabaseField(defaultValue = "true")
    @SerializedName("IsVisibleVideo")
    private boolean isVisibleVideo = true;

    @Expose
    @DatabaseField(defaultValue = "true")
    @SerializedName("IsVisibleAudio")
    private boolean isVisibleAudio = true;

    @Expose
    @DatabaseField(defaultValue = "true")
    @SerializedName("IsVisiblePhoto")
    private boolean isVisiblePhoto = true;


    public GroupObject() {
    }

    /**
     * Fills the key, creation time and required text columns. Description stays null, the counters
     * stay 0, the lock, delete and private flags stay false, and the visibility flags stay true.
     */
    public GroupObject(String id, long createdOn, String name, String shortName, String logoLocation,
                       String categoryId, String userId) {
        this.id = id;
        this.createdOn = createdOn;
        this.name = name;
        this.shortName = shortName;
        this.logoLocation = logoLocation;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    /**
     * Leaves id null and createdOn 0, so this object cannot be stored as a table row until setId
     * supplies the key.
     */
    public GroupObject(String name, String shortName, String logoLocation, String categoryId, String userId) {
        this.name = name;
        this.shortName = shortName;
        this.logoLocation = logoLocation;
        this.categoryId = categoryId;
        this.userId = userId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLogoLocation() {
        return logoLocation;
    }

    public void setLogoLocation(String logoLocation) {
        this.logoLocation = logoLocation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getQuantityParticipant() {
        return quantityParticipant;
    }

    public void setQuantityParticipant(long quantityParticipant) {
        this.quantityParticipant = quantityParticipant;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getQuantityLockedPosts() {
        return quantityLockedPosts;
    }

    public void setQuantityLockedPosts(long quantityLockedPosts) {
        this.quantityLockedPosts = quantityLockedPosts;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isVisibleVideo() {
        return isVisibleVideo;
    }

    public void setVisibleVideo(boolean visibleVideo) {
        isVisibleVideo = visibleVideo;
    }

    public boolean isVisibleAudio() {
        return isVisibleAudio;
    }

    public void setVisibleAudio(boolean visibleAudio) {
        isVisibleAudio = visibleAudio;
    }

    public boolean isVisiblePhoto() {
        return isVisiblePhoto;
    }

    public void setVisiblePhoto(boolean visiblePhoto) {
        isVisiblePhoto = visiblePhoto;
    }

    public long getQuantityComplaints() {
        return quantityComplaints;
    }

    public void setQuantityComplaints(long quantityComplaints) {
        this.quantityComplaints = quantityComplaints;
    }

    /**
     * Orders groups by createdOn, ascending. For example, if this group has createdOn 100 and o
     * has 200, the result is -1; the reverse gives 1, and equal times give 0. Comparing the values
     * instead of subtracting them avoids the overflow that comes from casting a long difference to
     * int. Two distinct groups with the same createdOn compare as 0. A null o throws
     * NullPointerException, since NonNull is only a lint hint.
     */
    @Override
    public int compareTo(@NonNull GroupObject o) {
        return (this.createdOn < o.getCreatedOn() ?
                -1 :
                (this.createdOn > o.getCreatedOn()) ? 1 : 0);
    }

    @Override
    public String toString() {
        return "GroupObject{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", logoLocation='" + logoLocation + '\'' +
                ", description='" + description + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", quantityParticipant=" + quantityParticipant +
                ", userId='" + userId + '\'' +
                ", quantityLockedPosts=" + quantityLockedPosts +
                ", quantityComplaints=" + quantityComplaints +
                ", isLocked=" + isLocked +
                ", isDeleted=" + isDeleted +
                ", isPrivate=" + isPrivate +
                ", isVisibleVideo=" + isVisibleVideo +
                ", isVisibleAudio=" + isVisibleAudio +
                ", isVisiblePhoto=" + isVisiblePhoto +
                '}';
    }
}
