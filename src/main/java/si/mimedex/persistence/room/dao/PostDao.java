/*
 * Reads and writes PostObject rows together with their PostContent children. Reads are plain
 * queries. The concrete write methods save the parent row first and then, when the post carries a
 * non-null content list, write those contents with replace-on-conflict. A caller can thus store a
 * post and its contents in one call.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;

@Dao
public abstract class PostDao {

    @Query("SELECT * FROM PostObject")
    public abstract List<PostObject> getAll();



    @Query("SELECT * FROM PostObject")
    public abstract LiveData<List<PostObject>> getAllAsLiveData();

    /**
     * The id is compared with LIKE and there is no LIMIT, so an id containing % or _ can match
     * several rows, and only the first row read is returned.
     */
    @Query("SELECT * FROM PostObject WHERE id LIKE  :id")
    public abstract PostObject findByIdUserId(String id);


    @Query("SELECT * FROM PostObject WHERE id = (:id)")
    public abstract LiveData<PostObject> findByIdAsLiveData(String id);

    @Query("SELECT * FROM PostObject")
    abstract List<PostObject> findAll();

    @Query("SELECT * FROM PostObject WHERE id IN (:ids)")
    abstract List<PostObject> loadAllByIds(int[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(PostObject... posts) {
        // Each post is written before its own contents. A failure partway through leaves the posts
        // already written in place, because nothing shown wraps the loop in a transaction.
        for(PostObject one: posts) {
            insert(one);
            if (one.getPostContents() != null) {
                insertAllPostContents(one.getPostContents());
            }
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<PostObject> posts) {
        for(PostObject one: posts) {
            insert(one);
            if (one.getPostContents() != null) {
                insertAllPostContents(one.getPostContents());
            }
        }
    }

    @Update
    public void update(PostObject posts) {
            // Contents are only inserted or replaced, never removed, so an entry dropped from the
            // list stays in storage.
            updateWithOutNestedObjects(posts);
            if (posts.getPostContents() != null) {
                insertAllPostContents(posts.getPostContents());
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertAllPostContents(List<PostContent> postContents);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insert(PostObject post);

    @Update
    public abstract void updateWithOutNestedObjects(PostObject posts);

        @Delete
        public abstract void delete(PostObject posts);

        /**
         * This delete uses =, so the id must match exactly, unlike the LIKE lookups above.
         */
        @Query("DELETE FROM PostObject WHERE id = :id")
        public abstract void delete(String id);

    }
