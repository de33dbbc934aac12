package si.mimedex.domain.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the content type catalog, as returned by the catalog API. It is only read from JSON.
 */
public class CatalogContentType {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Name")
    @Expose
    private String name;

    public CatalogContentType() {}

    @Override
    public String toString() {
        return "CatalogContentType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
