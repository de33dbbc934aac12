package si.mimedex.domain.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One reason for locking a user in a group, as returned by the catalog API. It is also an ORMLite
 * table keyed by the server-side Id.
 */
public class CatalogGroupUserLockReason {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("Name")
    @Expose
    private String name;

    public CatalogGroupUserLockReason() {}

    @Override
    public String toString() {
        return "CatalogGroupUserLockReason{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
