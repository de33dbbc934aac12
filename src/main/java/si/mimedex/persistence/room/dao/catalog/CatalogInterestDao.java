package si.mimedex.persistence.room.dao.catalog;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogInterestType;

@Dao
public interface CatalogInterestDao {

    @Query("SELECT * FROM  CatalogInterestType")
    List<CatalogInterestType> getAll();

    @Query("SELECT * FROM  CatalogInterestType")
    LiveData<List<CatalogInterestType>> getAllAsLiveData();

    /**
     * LIKE makes the match case-insensitive for ASCII; LIMIT 1 yields one match or null.
     */
    @Query("SELECT * FROM  CatalogInterestType WHERE id LIKE  :id LIMIT 1")
    CatalogInterestType findById(String id);

    /**
     * REPLACE overwrites stored rows with the same id, so the catalog can be inserted again at
     * every start.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogInterestType> items);
}
