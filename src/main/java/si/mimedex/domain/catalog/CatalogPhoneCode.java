package si.mimedex.domain.catalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the phone code catalog, as returned by the catalog API. It is only read from JSON.
 */
public class CatalogPhoneCode {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Code")
    @Expose
    private String code;

    public CatalogPhoneCode() {}

    @Override
    public String toString() {
        return "CatalogPhoneCode{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
