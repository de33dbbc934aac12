/*
 * Room DAO for UserEducation rows: each read comes either once, as a plain list or object, or as
 * LiveData that Room emits again whenever the table changes.
 */
package si.mimedex.persistence.room.dao.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.profile.UserEducation;

/**
 * Access to UserEducation rows, each tied to a profile through userProfileId.
 */
@Dao
public interface UserEducationDao {
    @Query("SELECT * FROM UserEducation")
    List<UserEducation> getAll();

    @Query("SELECT * FROM UserEducation")
    LiveData<List<UserEducation>> getAllAsLiveData();

    /**
     * On a primary key clash, REPLACE overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(UserEducation... userEducations);

    /**
     * Matches the row by primary key; deleting a row that is not stored changes nothing.
     */
    @Delete
    void delete(UserEducation userEducation);

    /**
     * LIKE matches ASCII case-insensitively, and % or _ in id act as wildcards; returns null when
     * no row matches.
     */
    @Query("SELECT * FROM UserEducation WHERE id LIKE  :id LIMIT 1")
    UserEducation findById(String id);

    /**
     * Emits null while no row matches.
     */
    @Query("SELECT * FROM UserEducation WHERE id LIKE  :id LIMIT 1")
    LiveData<UserEducation> findByIdAsLiveData(String id);
}
