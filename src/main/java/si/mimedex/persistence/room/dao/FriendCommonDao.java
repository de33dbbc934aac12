/*
 * Declares Room access to two tables, Friend and FriendFollower: reads by userId or by a list of
 * userIds, replace-on-conflict inserts, updates and deletes by entity, and a bulk clear of Friend.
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

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;

@Dao
public interface FriendCommonDao {

    @Query("DELETE  FROM Friend")
    void deleteAllFriend();

    @Query("SELECT * FROM Friend")
    List<Friend> getAll();

    @Query("SELECT * FROM Friend")
    LiveData<List<Friend>> getAllFriendsAsLiveData();

    /**
     * userId is matched with LIKE, so ASCII case is ignored and % or _ act as wildcards; LIMIT 1
     * keeps one row, and no match returns null.
     */
    @Query("SELECT * FROM Friend WHERE userId LIKE  :userId LIMIT 1")
    Friend findById(String userId );

    @Query("SELECT * FROM Friend WHERE userId LIKE  :userId LIMIT 1")
    LiveData<Friend> findByIdAsLiveData(String userId );

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriends(List<Friend> friends);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriends(Friend friends);

    /**
     * Updates the row whose primary key matches the entity; if none matches, nothing changes and
     * no row is inserted.
     */
    @Update
    void updateFriend(Friend friends);

    @Delete
    void deleteFriend(Friend friend);

    @Query("SELECT * FROM FriendFollower")
    LiveData<List<FriendFollower>> getAllFriendFollowersAsLiveData();

    /**
     * Each element of userIds becomes its own bound parameter inside IN, so ids are compared
     * exactly, unlike the LIKE lookups above.
     */
    @Query("SELECT * FROM Friend WHERE userId IN (:userIds)")
    LiveData<List<Friend>> getAllFriendsByIdsAsLiveData(List<String> userIds);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriendFollowers(List<FriendFollower> friendsFollowers);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFriendFollower(FriendFollower friendFollower);

    @Update
    void updateFriendFollower(FriendFollower friendFollower);

    @Delete
    void deleteFriendFollower(FriendFollower friendFollower);
}
