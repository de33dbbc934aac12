/*
 * Declares Room queries over the CatalogCity table. It supports listing all cities or those of one
 * country, finding one city by id, replacing cities on insert and deleting by primary key.
 * Blocking and LiveData forms are provided for each read.
 */
package si.mimedex.persistence.room.dao.catalog;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.catalog.CatalogCity;

@Dao
public interface CatalogCityDao {

    @Query("SELECT * FROM  CatalogCity")
    List<CatalogCity> getAll();


    @Query("SELECT * FROM  CatalogCity")
    LiveData<List<CatalogCity>> getAllAsLiveData();

    /**
     * LIKE returns all cities whose countryId matches, ignoring ASCII case, and gives an empty
     * list when none match.
     */
    @Query("SELECT * FROM  CatalogCity WHERE countryId LIKE  :countryId")
    List<CatalogCity> getAllByCountryId(String countryId);

    @Query("SELECT * FROM  CatalogCity WHERE countryId LIKE  :countryId")
    LiveData<List<CatalogCity>> getAllAsLiveDataByCountryId(String countryId);

    @Query("SELECT * FROM  CatalogCity WHERE id LIKE  :id LIMIT 1")
    CatalogCity findById(String id);

    @Query("SELECT * FROM  CatalogCity WHERE id LIKE  :id LIMIT 1")
    LiveData<CatalogCity> findByIdAsLiveData(String id);

    /**
     * REPLACE overwrites a city whose primary key is already stored instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(CatalogCity... posts);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CatalogCity> posts);


    @Delete
    void delete(CatalogCity user);
}
