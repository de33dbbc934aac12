package si.mimedex.domain.catalog;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Room entity is keyed by id. It is read from the catalog_complaint_type.json asset or the
 * catalog API, and the complaint dialog shows the rows in stored order.
 */
@Entity
public class CatalogComplaintType {
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    public CatalogComplaintType() {}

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
        return "CatalogComplaintType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
