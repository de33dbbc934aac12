package si.mimedex.domain.catalog;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is keyed by id. It is read from the catalog_city.json asset or the catalog API.
 * Cities are looked up by countryId, which names a CatalogCountry.
 */
@Entity
public class CatalogCity {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    @SerializedName("CountryId")
    @Expose
    @NonNull private String countryId;

    public CatalogCity() {}

    /**
     * A null id and countryId make a placeholder entry for a spinner, such as "not selected". Such
     * an object must not be inserted, because both columns are NOT NULL.
     */
    @Ignore
    public CatalogCity(String id, @NonNull String name, String countryId) {
        this.id = id;
        this.name = name;
        this.countryId = countryId;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(@NonNull String countryId) {
        this.countryId = countryId;
    }

    @Override
    public String toString() {
        return "CatalogCity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", countryId='" + countryId + '\'' +
                '}';
    }
}
