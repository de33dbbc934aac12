package si.mimedex.persistence.room.dao.catalog;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogComplaintType;

@Dao
public interface CatalogComplaintTypeDao {

    /**
     * Rows come back in insertion order, which is the order the complaint dialog shows them in.
     */
    @Query("SELECT * FROM  CatalogComplaintType")
    List<CatalogComplaintType> getAll();

    /**
     * REPLACE overwrites stored rows with the same id, so the catalog can be inserted again at
     * every start.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<CatalogComplaintType> items);
}
