/*
 * Declares Room access to the Document table: reads as lists or LiveData, lookup by id,
 * replace-on-conflict inserts and delete by entity.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.document.Document;

@Dao
public interface DocumentDao {

    @Query("SELECT * FROM Document")
    List<Document> getAll();

    @Query("SELECT * FROM Document")
    LiveData<List<Document>> getAllAsLiveData();

    /**
     * LIKE ignores ASCII case and treats % and _ as wildcards, so LIMIT 1 picks one of possibly
     * several matching rows; no match returns null.
     */
    @Query("SELECT * FROM Document WHERE id LIKE  :id LIMIT 1")
    Document findById(String id );

    @Query("SELECT * FROM Document WHERE id LIKE  :id LIMIT 1")
    LiveData<Document> findByIdAsLiveData(String id );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Document... documents);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Document> documents);

    @Delete
    void delete(Document document);

}
