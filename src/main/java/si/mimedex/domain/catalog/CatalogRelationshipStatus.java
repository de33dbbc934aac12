package si.mimedex.domain.catalog;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is keyed by id. It is read from the catalog_relation.json asset or the catalog
 * API.
 */
@Entity
public class CatalogRelationshipStatus {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    public CatalogRelationshipStatus() {}

    /**
     * A null id makes a placeholder entry for a spinner, such as "not selected". Such an object
     * must not be inserted, because the primary key column is NOT NULL.
     */
    @Ignore
    public CatalogRelationshipStatus(String id, @NonNull String name) {
        this.id = id;
        this.name = name;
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

    @Override
    public String toString() {
        return "CatalogRelationshipStatus{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
