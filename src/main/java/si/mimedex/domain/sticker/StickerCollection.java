package si.mimedex.domain.sticker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * A named set of stickers. StickerObject.stickerCollectionId points to it. It is an ORMLite table
 * keyed by the server-side Id.
 */
public class StickerCollection {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @SerializedName("Name")
    @Expose
    private String name;

    public StickerCollection() {}

    @Override
    public String toString() {
        return "StickerCollection{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                '}';
    }
}
