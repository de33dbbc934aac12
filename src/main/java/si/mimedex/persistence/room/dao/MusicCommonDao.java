/*
 * Declares Room access to four music tables, UserMusicPlayList, GroupMusicTracklist,
 * UserMusicTrackList and MusicSong. Each table gets the same set of operations: read all or find
 * one by id, as plain values or as LiveData, replace-on-conflict insert of many, and delete of one
 * entity. The tables are handled independently; no query joins them or writes to more than one.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

import si.mimedex.domain.music.GroupMusicTracklist;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;

@Dao
public interface MusicCommonDao {

    @Query("SELECT * FROM UserMusicPlayList")
    List<UserMusicPlayList> getAllUserMusicPlayList();

    @Query("SELECT * FROM UserMusicPlayList")
    LiveData<List<UserMusicPlayList>> getAllUserMusicPlayListAsLiveData();

    /**
     * id is matched with LIKE, so ASCII case is ignored and % or _ in the argument act as
     * wildcards; LIMIT 1 returns one row, and no match yields null.
     */
    @Query("SELECT * FROM UserMusicPlayList WHERE id LIKE  :id LIMIT 1")
    UserMusicPlayList findUserMusicPlayListById(String id );

    /**
     * The LiveData reruns the lookup after any write to UserMusicPlayList and posts null if the
     * row is gone.
     */
    @Query("SELECT * FROM UserMusicPlayList WHERE id LIKE  :id LIMIT 1")
    LiveData<UserMusicPlayList> findUserMusicPlayListByIdAsLiveData(String id );

    /**
     * The varargs and List overloads insert the same way; a row whose key already exists is
     * replaced, not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserMusicPlayList(UserMusicPlayList... userMusicPlayLists);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserMusicPlayList(List<UserMusicPlayList> userMusicPlayLists);

    /**
     * Deletes the row whose primary key matches the entity; the entity's other fields are ignored.
     */
    @Delete
    void deleteUserMusicPlayList(UserMusicPlayList userMusicPlayList);

    @Query("SELECT * FROM GroupMusicTracklist")
    List<GroupMusicTracklist> getAllGroupMusicTracklist();

    @Query("SELECT * FROM GroupMusicTracklist")
    LiveData<List<GroupMusicTracklist>> getAllGroupMusicTracklistAsLiveData();

    /**
     * Same LIKE lookup as the playlist one, over GroupMusicTracklist.
     */
    @Query("SELECT * FROM GroupMusicTracklist WHERE id LIKE  :id LIMIT 1")
    GroupMusicTracklist findGroupMusicTracklistById(String id );

    @Query("SELECT * FROM GroupMusicTracklist WHERE id LIKE  :id LIMIT 1")
    LiveData<GroupMusicTracklist> findGroupMusicTracklistByIdAsLiveData(String id );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllGroupMusicTracklist(GroupMusicTracklist... groupMusicTracklists);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllGroupMusicTracklist(List<GroupMusicTracklist> groupMusicTracklists);

    /**
     * Deletion goes by primary key, as for playlists.
     */
    @Delete
    void deleteGroupMusicTracklist(GroupMusicTracklist groupMusicTracklist);

    @Query("SELECT * FROM UserMusicTrackList")
    List<UserMusicTrackList> getAllUserMusicTrackList();

    @Query("SELECT * FROM UserMusicTrackList")
    LiveData<List<UserMusicTrackList>> getAllUserMusicTrackListAsLiveData();

    /**
     * The same LIKE matching and LIMIT 1 rule applies to track list ids.
     */
    @Query("SELECT * FROM UserMusicTrackList WHERE id LIKE  :id LIMIT 1")
    UserMusicTrackList findUserMusicTrackListById(String id );

    @Query("SELECT * FROM UserMusicTrackList WHERE id LIKE  :id LIMIT 1")
    LiveData<UserMusicTrackList> findUserMusicTrackListByIdAsLiveData(String id );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserMusicTrackList(UserMusicTrackList... userMusicTrackLists);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllUserMusicTrackList(List<UserMusicTrackList> userMusicTrackLists);

    @Delete
    void deleteUserMusicTrackList(UserMusicTrackList userMusicTrackList);

    @Query("SELECT * FROM MusicSong")
    List<MusicSong> getAllMusicSong();

    @Query("SELECT * FROM MusicSong")
    LiveData<List<MusicSong>> getAllMusicSongAsLiveData();

    @Query("SELECT * FROM MusicSong WHERE id LIKE  :id LIMIT 1")
    MusicSong findMusicSongById(String id );

    /**
     * Like the other LiveData lookups, it stays bound to this id for its lifetime and re-queries
     * after writes to MusicSong.
     */
    @Query("SELECT * FROM MusicSong WHERE id LIKE  :id LIMIT 1")
    LiveData<MusicSong> findMusicSongByIdAsLiveData(String id );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMusicSong(MusicSong... musicSongs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllMusicSong(List<MusicSong> musicSongs);

    @Delete
    void deleteMusicSong(MusicSong musicSong);
}
