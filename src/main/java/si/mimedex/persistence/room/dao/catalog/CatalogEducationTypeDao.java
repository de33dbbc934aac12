package si.mimedex.persistence.room.dao.catalog;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogEducationType;

@Dao
public interface CatalogEducationTypeDao {

    @Query("SELECT * FROM  CatalogEducationType")
    List<CatalogEducationType> getAll();

    @Query("SELECT * FROM  CatalogEducationType")
    LiveData<List<CatalogEducationType>> getAllAsLiveData();

    /**
     * LIKE makes the match case-insensitive for ASCII; LIMIT 1 yields one match or null.
     */
    @Query("SELECT * FROM  CatalogEducationType WHERE id LIKE  :id LIMIT 1")
    CatalogEducationType findById(String id);

    /**
     * REPLACE overwrites stored rows with the same id, so the catalog can be inserted again at
     * every start.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogEducationType> items);
}
