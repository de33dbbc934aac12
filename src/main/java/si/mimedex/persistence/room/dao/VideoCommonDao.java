/*
 * Declares the Room data-access contract for four video tables: Video, UserVideoTrackList,
 * UserVideoPlaylist and GroupVideoTracklist. It supports read-all, find-by-id, replace-on-conflict
 * insert and primary-key delete. Reads come in blocking and LiveData forms, and the LiveData forms
 * re-emit whenever their table changes. UserVideoTrackList also has a per-user lookup. Room
 * generates the implementation, and the methods share no state.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.video.GroupVideoTracklist;
import si.mimedex.domain.video.UserVideoPlaylist;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;

@Dao
public interface VideoCommonDao {

    @Query("SELECT * FROM Video")
    List<Video> getAllVideo();

    @Query("SELECT * FROM Video")
    LiveData<List<Video>> getAllVideoAsLiveData();

    @Query("SELECT * FROM UserVideoTrackList")
    List<UserVideoTrackList> getAllUserVideoTrackList();

    @Query("SELECT * FROM UserVideoTrackList")
    LiveData<List<UserVideoTrackList>> getAllUserVideoTrackListAsLiveData();

    /**
     * Returns every tracklist whose userId matches, as a list that is empty when none match and
     * that updates as rows change. LIKE ignores ASCII case and treats % or _ in the argument as
     * wildcards.
     */
    @Query("SELECT * FROM UserVideoTrackList WHERE userId LIKE :userId")
    LiveData<List<UserVideoTrackList>> getUserVideoTrackListByUserIdAsLiveData(String userId);

    @Query("SELECT * FROM UserVideoPlaylist")
    List<UserVideoPlaylist> getAllUserVideoPlaylist();

    @Query("SELECT * FROM UserVideoPlaylist")
    LiveData<List<UserVideoPlaylist>> getAllUserVideoPlaylistAsLiveData();

    @Query("SELECT * FROM GroupVideoTracklist")
    List<GroupVideoTracklist> getAllGroupVideoTracklist();

    @Query("SELECT * FROM GroupVideoTracklist")
    LiveData<List<GroupVideoTracklist>> getAllGroupVideoTracklistAsLiveData();


    /**
     * With LIKE plus LIMIT 1 and no ORDER BY, an id containing wildcards returns whichever
     * matching row is read first, and no match returns null.
     */
    @Query("SELECT * FROM Video WHERE id LIKE  :id LIMIT 1")
    Video findVideoById(String id);

    @Query("SELECT * FROM Video WHERE id LIKE  :id LIMIT 1")
    LiveData<Video> findVideoByIdAsLiveData(String id);

    @Query("SELECT * FROM UserVideoTrackList WHERE id LIKE  :id LIMIT 1")
    UserVideoTrackList findUserVideoTrackListById(String id);

    @Query("SELECT * FROM UserVideoTrackList WHERE id LIKE  :id LIMIT 1")
    LiveData<UserVideoTrackList> findUserVideoTrackListByIdAsLiveData(String id);

    @Query("SELECT * FROM UserVideoPlaylist WHERE id LIKE  :id LIMIT 1")
    UserVideoPlaylist findUserVideoPlaylistById(String id);

    @Query("SELECT * FROM UserVideoPlaylist WHERE id LIKE  :id LIMIT 1")
    LiveData<UserVideoPlaylist> findUserVideoPlaylisttByIdAsLiveData(String id);

    @Query("SELECT * FROM GroupVideoTracklist WHERE id LIKE  :id LIMIT 1")
    GroupVideoTracklist findGroupVideoTracklistById(String id);

    @Query("SELECT * FROM GroupVideoTracklist WHERE id LIKE  :id LIMIT 1")
    LiveData<GroupVideoTracklist> findGroupVideoTracklistByIdAsLiveData(String id);



    /**
     * The varargs and List overloads store the same rows. REPLACE deletes any row with the same
     * primary key before writing, so re-inserting a video updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllVideo(Video... tracks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllVideo(List<Video> tracks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserVideoTrackList(UserVideoTrackList... tracks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserVideoTrackList(List<UserVideoTrackList> tracks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserVideoPlaylist(UserVideoPlaylist... playlist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserVideoPlaylistt(List<UserVideoPlaylist> playlist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllGroupVideoTracklist(GroupVideoTracklist... playlist);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllGroupVideoTracklist(List<GroupVideoTracklist> playlist);

    /**
     * Each delete matches only on the entity's primary key. Passing an object whose key has no row
     * changes nothing.
     */
    @Delete
    void deleteVideo(Video video);

    @Delete
    void deleteUserVideoTrackList(UserVideoTrackList trackList);

    @Delete
    void deleteUserVideoPlaylist(UserVideoPlaylist playlist);

    @Delete
    void deleteGroupVideoTracklist(GroupVideoTracklist tracklist);
}
