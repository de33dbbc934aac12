/*
 * Room queries and writes for UserWorkplace rows, returned either as plain results or as LiveData
 * that emits again when the table changes.
 */
package si.mimedex.persistence.room.dao.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.profile.UserWorkplace;

@Dao
public interface UserWorkplaceDao {
    @Query("SELECT * FROM UserWorkplace")
    List<UserWorkplace> getAll();

    @Query("SELECT * FROM UserWorkplace")
    LiveData<List<UserWorkplace>> getAllAsLiveData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserWorkplace... users);

    @Delete
    void delete(UserWorkplace user);

    /**
     * LIKE treats % and _ in id as wildcards, so a pattern can match several rows; LIMIT 1 then
     * returns only the first, or null if none match.
     */
    @Query("SELECT * FROM UserWorkplace WHERE id LIKE  :id LIMIT 1")
    UserWorkplace findById(String id);

    @Query("SELECT * FROM UserWorkplace WHERE id LIKE  :id LIMIT 1")
    LiveData<UserWorkplace> findByIdAsLiveData(String id);
}
