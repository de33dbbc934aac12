package si.mimedex.domain.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A position the server stored for a user, as returned after adding a geolocation. It is also an
 * ORMLite table keyed by the server-side Id.
 */
public class UserGeoPosition {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("UserId")
    @Expose
    private String userId;

    /**
     * Primitive doubles read as 0 when their key is absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("Latitude")
    @Expose
    private double latitude;

    @DatabaseField(canBeNull = false)
    @SerializedName("Longitude")
    @Expose
    private double longitude;

    public UserGeoPosition() {}

    /**
     * This is the request form sent by the location service. It leaves id null and createdOn 0,
     * for the server to fill in.
     */
    public UserGeoPosition(String userId, double latitude, double longitude) {
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "UserGeoPosition{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", userId='" + userId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
