package si.mimedex.domain.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

/**
 * One action a group moderator may take, as returned by the catalog API and nested in
 * GroupRelationActionModerator. It is also an ORMLite table keyed by the server-side Id.
 */
public class CatalogGroupModeratorAction {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    @DatabaseField(canBeNull = false)
    @SerializedName("Name")
    @Expose
    private String name;

    public CatalogGroupModeratorAction() {}

    @Override
    public String toString() {
        return "CatalogGroupModeratorAction{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
