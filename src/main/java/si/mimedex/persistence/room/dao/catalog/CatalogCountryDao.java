package si.mimedex.persistence.room.dao.catalog;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogCountry;

@Dao
public interface CatalogCountryDao {

    @Query("SELECT * FROM  CatalogCountry")
    List<CatalogCountry> getAll();

    @Query("SELECT * FROM  CatalogCountry")
    LiveData<List<CatalogCountry>> getAllAsLiveData();

    /**
     * REPLACE overwrites stored rows with the same id, so the catalog can be inserted again at
     * every start.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogCountry> items);
}
