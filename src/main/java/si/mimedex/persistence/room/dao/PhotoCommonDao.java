/*
 * Declares the Room data-access contract for four photo tables: Photo, UserPhoto, UserPhotoAlbum
 * and GroupPhoto. Each table gets the same set of operations: read all rows, find one row by id,
 * insert with replace-on-conflict, and delete. Every read has a blocking form that returns rows
 * directly and a LiveData form that Room runs off the calling thread and re-emits whenever the
 * queried table changes. The methods share no state, and Room generates the implementation.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.photo.GroupPhoto;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;

@Dao
public interface PhotoCommonDao {


    @Query("SELECT * FROM Photo")
    List<Photo> getAllPhoto();

    @Query("SELECT * FROM Photo")
    LiveData<List<Photo>> getAllPhotoAsLiveData();

    @Query("SELECT * FROM UserPhoto")
    List<UserPhoto> getAllUserPhoto();

    @Query("SELECT * FROM UserPhoto")
    LiveData<List<UserPhoto>> getAllUserPhotoAsLiveData();

    @Query("SELECT * FROM UserPhotoAlbum")
    List<UserPhotoAlbum> getAllUserPhotoAlbum();

    @Query("SELECT * FROM UserPhotoAlbum")
    LiveData<List<UserPhotoAlbum>> getAllUserPhotoAlbumAsLiveData();

    @Query("SELECT * FROM GroupPhoto")
    List<GroupPhoto> getAllGroupPhoto();

    @Query("SELECT * FROM GroupPhoto")
    LiveData<List<GroupPhoto>> getAllGroupPhotoAsLiveData();

    /**
     * The id is compared with LIKE, so matching ignores ASCII case and any % or _ in the argument
     * acts as a wildcard. LIMIT 1 with no ORDER BY returns whichever matching row SQLite reads
     * first, and no match yields null.
     */
    @Query("SELECT * FROM Photo WHERE id LIKE  :id LIMIT 1")
    Photo findPhotoById(String id);
    @Query("SELECT * FROM Photo WHERE id LIKE  :id LIMIT 1")
    LiveData<Photo> findPhotoByIdAsLiveData(String id);

    @Query("SELECT * FROM UserPhoto WHERE id LIKE  :id LIMIT 1")
    UserPhoto findUserPhotoById(String id);
    @Query("SELECT * FROM UserPhoto WHERE id LIKE  :id LIMIT 1")
    LiveData<UserPhoto> findUserPhotoByIdAsLiveData(String id);

    @Query("SELECT * FROM UserPhotoAlbum WHERE id LIKE  :id LIMIT 1")
    UserPhotoAlbum findUserPhotoAlbumById(String id);

    @Query("SELECT * FROM UserPhotoAlbum WHERE id LIKE  :id LIMIT 1")
    LiveData<UserPhotoAlbum> findUserPhotoAlbumByIdAsLiveData(String id);

    @Query("SELECT * FROM GroupPhoto WHERE id LIKE  :id LIMIT 1")
    GroupPhoto findGroupPhotoById(String id);

    @Query("SELECT * FROM GroupPhoto WHERE id LIKE  :id LIMIT 1")
    LiveData<GroupPhoto> findGroupPhotoByIdAsLiveData(String id);

    /**
     * With REPLACE, a row whose primary key already exists is deleted and the passed object is
     * written in its place. Inserting the same photo twice therefore leaves one row holding the
     * later values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllPhoto(Photo... photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllPhoto(List<Photo> photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserPhoto(UserPhoto... photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserPhoto(List<UserPhoto> photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserPhotoAlbum(UserPhotoAlbum... photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserPhotoAlbum(List<UserPhotoAlbum> photos);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllGroupPhoto(GroupPhoto... photos);

    /**
     * Room deletes by the entity's primary key alone and ignores its other fields. A key with no
     * matching row leaves the table unchanged.
     */
    @Delete
    void deletePhoto(Photo photo);

    @Delete
    void deleteUserPhoto(UserPhoto photo);

    @Delete
    void deleteUserPhotoAlbum(UserPhotoAlbum photo);

    @Delete
    void deleteGroupPhoto(GroupPhoto photo);
}
