package si.mimedex.persistence.room.dao.catalog;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogRelationshipStatus;

@Dao
public interface CatalogRelationshipDao {

    @Query("SELECT * FROM  CatalogRelationshipStatus")
    List<CatalogRelationshipStatus> getAll();

    @Query("SELECT * FROM  CatalogRelationshipStatus")
    LiveData<List<CatalogRelationshipStatus>> getAllAsLiveData();

    /**
     * LIKE makes the match case-insensitive for ASCII; emits null while nothing matches.
     */
    @Query("SELECT * FROM  CatalogRelationshipStatus WHERE id LIKE  :id LIMIT 1")
    LiveData<CatalogRelationshipStatus> findByIdAsLiveData(String id);

    /**
     * REPLACE overwrites stored rows with the same id, so the catalog can be inserted again at
     * every start.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogRelationshipStatus> items);
}
