/*
 * A shared Room DAO base that declares insert, update and delete for any entity type T, for other
 * DAO interfaces to extend.
 */
package si.mimedex.persistence.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Update;

@Dao
public interface BaseGenericDao<T> {
    /**
     * A row with a conflicting key is replaced instead of causing an error; passing no objects
     * inserts nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T... objs);

    /**
     * Update and delete find the target row by the entity's primary key.
     */
    @Update
    void update(T obj);

    @Delete
    void delete(T obj);
}
