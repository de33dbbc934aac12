/*
 * Stores and reads Friend and FriendFollower rows in a Room SQLite database on behalf of
 * FriendCommonDao. The constructor builds one insert, delete and update adapter per entity, plus a
 * shared delete-all statement. Each adapter holds its SQL and a bind routine that copies entity
 * getters into numbered placeholders, and the write methods run these adapters inside a database
 * transaction. Reads map cursor columns back onto new entity objects by column name, either once
 * per call or as LiveData that recomputes whenever the watched table changes. Booleans are stored
 * as integers 1/0, and boxed fields that are null are stored as SQL NULL.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;

/**
 * Every field is final and set in the constructor, so one instance can serve all calls against the
 * database it was given.
 */
public class FriendCommonDao_Impl implements FriendCommonDao {
  /**
   * The database that every adapter, statement and query in this class runs against; the write
   * methods also open and close transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Reused by both insertFriends overloads; it compiles its INSERT once and binds each Friend in
   * turn.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFriend;

  /**
   * Reused by insertFriendFollowers and insertFriendFollower.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFriendFollower;

  /**
   * Matches rows by userId only; the other fields of the Friend passed in are never read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriend;

  /**
   * Matches rows by id only; the other fields of the FriendFollower passed in are never read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFriendFollower;

  /**
   * Rewrites every Friend column of the row whose userId equals the object's userId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriend;

  /**
   * Rewrites every FriendFollower column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFriendFollower;

  /**
   * One compiled DELETE reused across deleteAllFriend calls; each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFriend;

  /**
   * Only stores the database and builds the adapters; none of their SQL runs until a DAO method
   * uses it.
   */
  public FriendCommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriend = new EntityInsertionAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that conflicts with a uniqueness constraint deletes the
        // existing row before inserting, instead of failing. The eight placeholders are filled in
        // this column order by bind below.
        return "INSERT OR REPLACE INTO `Friend`(`userId`,`userName`,`nickname`,`avatarLocation`,`isDeleted`,`isOnline`,`LastOnlineDate`,`rating`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friend value) {
        // bindString does not take null, so each nullable String goes through bindNull instead and
        // is stored as SQL NULL.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarLocation());
        }
        final int _tmp;
        // isDeleted is a primitive boolean, so it is always 1 or 0 and never NULL; true binds 1.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // The last-online time is a boxed Long, so null is stored as NULL and stays distinct from
        // a stored 0.
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastOnlineDate());
        }
        // rating is a primitive and is always bound as a number.
        stmt.bindLong(8, value.getRating());
      }
    };
    this.__insertionAdapterOfFriendFollower = new EntityInsertionAdapter<FriendFollower>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, filled in this column order by bind below.
        return "INSERT OR REPLACE INTO `FriendFollower`(`id`,`createdOn`,`followerId`,`followedId`,`isAdded`,`userName`,`avatarLocation`,`isDeleted`,`lastOnlineDate`,`isOnline`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendFollower value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdOn is a boxed Long; null stays NULL.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedOn());
        }
        if (value.getFollowerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFollowerId());
        }
        if (value.getFollowedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFollowedId());
        }
        // isAdded is a primitive boolean, so it is always 1 or 0.
        final int _tmp;
        _tmp = value.isAdded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarLocation());
        }
        // getDeleted returns a boxed Boolean, giving three stored states: null becomes NULL, true
        // becomes 1 and false becomes 0. The Integer step carries the null through.
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // A null lastOnlineDate is stored as NULL rather than 0.
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastOnlineDate());
        }
        // isOnline is primitive and is bound last, at placeholder 10.
        final int _tmp_2;
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
      }
    };
    this.__deletionAdapterOfFriend = new EntityDeletionOrUpdateAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        // A Friend whose userId matches no row deletes nothing. A null userId binds NULL, and "=
        // NULL" never matches in SQL, so it also deletes nothing.
        return "DELETE FROM `Friend` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friend value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfFriendFollower = new EntityDeletionOrUpdateAdapter<FriendFollower>(__db) {
      @Override
      public String createQuery() {
        // The same rules apply here, keyed on id: an unmatched or null id deletes nothing.
        return "DELETE FROM `FriendFollower` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendFollower value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFriend = new EntityDeletionOrUpdateAdapter<Friend>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops the statement, undoes its changes and
        // throws. The key is both set and matched from the same getter, so an update never changes
        // a row's userId.
        return "UPDATE OR ABORT `Friend` SET `userId` = ?,`userName` = ?,`nickname` = ?,`avatarLocation` = ?,`isDeleted` = ?,`isOnline` = ?,`LastOnlineDate` = ?,`rating` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Friend value) {
        // Placeholders 1–8 are bound exactly as in the insert adapter.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickname());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarLocation());
        }
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastOnlineDate());
        }
        stmt.bindLong(8, value.getRating());
        // Placeholder 9 feeds the WHERE clause. For example, a Friend with userId "u1" rewrites
        // row u1. If no row u1 exists, nothing changes and no row is inserted.
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfFriendFollower = new EntityDeletionOrUpdateAdapter<FriendFollower>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten SET values followed by the id in the WHERE clause.
        return "UPDATE OR ABORT `FriendFollower` SET `id` = ?,`createdOn` = ?,`followerId` = ?,`followedId` = ?,`isAdded` = ?,`userName` = ?,`avatarLocation` = ?,`isDeleted` = ?,`lastOnlineDate` = ?,`isOnline` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FriendFollower value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedOn());
        }
        if (value.getFollowerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFollowerId());
        }
        if (value.getFollowedId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFollowedId());
        }
        final int _tmp;
        _tmp = value.isAdded() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAvatarLocation());
        }
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getLastOnlineDate());
        }
        final int _tmp_2;
        _tmp_2 = value.isOnline() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // Placeholder 11 is the WHERE id. It uses the same value as placeholder 1, so the row's id
        // is left unchanged.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllFriend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every Friend row is removed; the FriendFollower table is left
        // untouched.
        final String _query = "DELETE  FROM Friend";
        return _query;
      }
    };
  }

  /**
   * All rows are inserted in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the whole list, so a partial batch is never kept. An
   * empty list commits with no change.
   */
  @Override
  public void insertFriends(List<Friend> friends) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriend.insert(friends);
      // Must run after the write and before endTransaction; only a transaction marked here is
      // committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even after an exception; it commits
      // only if marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Single-object overload with the same commit-or-roll-back pattern as the list version.
   */
  @Override
  public void insertFriends(Friend friend) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriend.insert(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts followers as one all-or-nothing batch, with the same transaction rules as
   * insertFriends.
   */
  @Override
  public void insertFriendFollowers(List<FriendFollower> friends) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendFollower.insert(friends);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-follower form of the insert above.
   */
  @Override
  public void insertFriendFollower(FriendFollower friendFollower) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFriendFollower.insert(friendFollower);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the userId and executes the DELETE. LiveData queries watching Friend recompute
   * once the transaction ends.
   */
  @Override
  public void deleteFriend(Friend friend) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFriend.handle(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the follower whose id matches, inside its own transaction.
   */
  @Override
  public void deleteFriendFollower(FriendFollower friendFollower) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFriendFollower.handle(friendFollower);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the matching Friend row. An UPDATE OR ABORT failure throws out of handle, so the
   * transaction rolls back.
   */
  @Override
  public void updateFriend(Friend friend) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFriend.handle(friend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the matching FriendFollower row, with the same rollback-on-throw behaviour as
   * updateFriend.
   */
  @Override
  public void updateFriendFollower(FriendFollower friendFollower) {
    __db.beginTransaction();
    try {
      __updateAdapterOfFriendFollower.handle(friendFollower);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction opens and released only after it
   * closes, so it is returned even when the delete throws.
   */
  @Override
  public void deleteAllFriend() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFriend.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed; that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Hands the compiled statement back so the next deleteAllFriend can reuse it.
      __preparedStmtOfDeleteAllFriend.release(_stmt);
    }
  }

  /**
   * Runs the query once on the caller's thread and returns a plain list that is not updated later.
   */
  @Override
  public List<Friend> getAll() {
    final String _sql = "SELECT * FROM Friend";
    // Takes a query object with zero arguments from Room's pool; it is returned in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("LastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Friend _item;
        _item = new Friend();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item.setAvatarLocation(_tmpAvatarLocation);
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _item.setDeleted(_tmpIsDeleted);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _item.setOnline(_tmpIsOnline);
        final Long _tmpLastOnlineDate;
        // isNull is checked before getLong so that a NULL stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _item.setLastOnlineDate(_tmpLastOnlineDate);
        final long _tmpRating;
        _tmpRating = _cursor.getLong(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No query runs here; the returned LiveData runs compute when it becomes active and again after
   * each invalidation.
   */
  @Override
  public LiveData<List<Friend>> getAllFriendsAsLiveData() {
    final String _sql = "SELECT * FROM Friend";
    // Acquired once and held for the life of the returned LiveData, because every compute reuses
    // the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Friend>>() {
      // The invalidation tracker holds observers only weakly, so this field keeps the observer
      // alive for as long as this object lives.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Friend> compute() {
        // Registers the observer on the first compute only; later recomputes skip this block.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Friend") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to the Friend table marks this result stale and triggers a recompute.
              // The tables argument is ignored because only Friend is watched.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("LastOnlineDate");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Friend _item;
            _item = new Friend();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _item.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item.setDeleted(_tmpIsDeleted);
            final boolean _tmpIsOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_1 != 0;
            _item.setOnline(_tmpIsOnline);
            final Long _tmpLastOnlineDate;
            if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
              _tmpLastOnlineDate = null;
            } else {
              _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
            }
            _item.setLastOnlineDate(_tmpLastOnlineDate);
            final long _tmpRating;
            _tmpRating = _cursor.getLong(_cursorIndexOfRating);
            _item.setRating(_tmpRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays bound for the next compute.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Follower version of the live query: the same observer, recompute and finalize pattern,
   * watching the FriendFollower table.
   */
  @Override
  public LiveData<List<FriendFollower>> getAllFriendFollowersAsLiveData() {
    final String _sql = "SELECT * FROM FriendFollower";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FriendFollower>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FriendFollower> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("FriendFollower") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reruns the same held statement and builds a fresh list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfFollowerId = _cursor.getColumnIndexOrThrow("followerId");
          final int _cursorIndexOfFollowedId = _cursor.getColumnIndexOrThrow("followedId");
          final int _cursorIndexOfIsAdded = _cursor.getColumnIndexOrThrow("isAdded");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final List<FriendFollower> _result = new ArrayList<FriendFollower>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FriendFollower _item;
            _item = new FriendFollower();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCreatedOn;
            // A NULL createdOn maps to null, not to 0.
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpFollowerId;
            _tmpFollowerId = _cursor.getString(_cursorIndexOfFollowerId);
            _item.setFollowerId(_tmpFollowerId);
            final String _tmpFollowedId;
            _tmpFollowedId = _cursor.getString(_cursorIndexOfFollowedId);
            _item.setFollowedId(_tmpFollowedId);
            final boolean _tmpIsAdded;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp != 0;
            _item.setAdded(_tmpIsAdded);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _item.setAvatarLocation(_tmpAvatarLocation);
            // Reads back the three-state deleted flag: NULL gives null, 0 gives false, and any
            // other number gives true.
            final Boolean _tmpIsDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            if (_tmp_1 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_1 != 0;
            }
            _item.setDeleted(_tmpIsDeleted);
            final Long _tmpLastOnlineDate;
            if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
              _tmpLastOnlineDate = null;
            } else {
              _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
            }
            _item.setLastOnlineDate(_tmpLastOnlineDate);
            final boolean _tmpIsOnline;
            // isOnline is read as an int compared with zero, with no null check, matching its
            // primitive setter.
            _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline) != 0;
            _item.setOnline(_tmpIsOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * LIKE treats % and _ in the argument as wildcards and compares ASCII letters without regard to
   * case. With LIMIT 1, only the first matching row is returned, or null if none match.
   */
  @Override
  public Friend findById(String userId) {
    final String _sql = "SELECT * FROM Friend WHERE userId LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL; LIKE NULL matches no row, so the result is null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("LastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final Friend _result;
      // moveToFirst is false when no row matched, which leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new Friend();
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _result.setAvatarLocation(_tmpAvatarLocation);
        final boolean _tmpIsDeleted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp != 0;
        _result.setDeleted(_tmpIsDeleted);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _result.setOnline(_tmpIsOnline);
        final Long _tmpLastOnlineDate;
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _result.setLastOnlineDate(_tmpLastOnlineDate);
        final long _tmpRating;
        _tmpRating = _cursor.getLong(_cursorIndexOfRating);
        _result.setRating(_tmpRating);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The userId is bound once here, at call time. The returned LiveData keeps querying that same
   * value for its whole life.
   */
  @Override
  public LiveData<Friend> findByIdAsLiveData(String userId) {
    final String _sql = "SELECT * FROM Friend WHERE userId LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new ComputableLiveData<Friend>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Friend compute() {
        // The observer watches the whole Friend table, so a change to any friend reruns this
        // single-row lookup.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Friend") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("LastOnlineDate");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final Friend _result;
          if(_cursor.moveToFirst()) {
            _result = new Friend();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _result.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _result.setDeleted(_tmpIsDeleted);
            final boolean _tmpIsOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_1 != 0;
            _result.setOnline(_tmpIsOnline);
            final Long _tmpLastOnlineDate;
            if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
              _tmpLastOnlineDate = null;
            } else {
              _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
            }
            _result.setLastOnlineDate(_tmpLastOnlineDate);
            final long _tmpRating;
            _tmpRating = _cursor.getLong(_cursorIndexOfRating);
            _result.setRating(_tmpRating);
          } else {
            // The LiveData emits null while no row matches and switches to a Friend once one
            // appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * The SQL is built with one placeholder per id; for example, ["a","b","c"] gives "IN (?,?,?)". A
   * null list throws NullPointerException at size(). An empty list gives "IN ()", which SQLite
   * accepts and which matches no rows.
   */
  @Override
  public LiveData<List<Friend>> getAllFriendsByIdsAsLiveData(List<String> userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Friend WHERE userId IN (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, since the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The ids are bound now, in list order from index 1, so later changes to userIds do not affect
    // the live query.
    for (String _item : userIds) {
      // A null element binds NULL, which matches no row in an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances to the next placeholder. After n ids it stands at n+1, which matches _argCount.
      _argIndex ++;
    }
    return new ComputableLiveData<List<Friend>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Friend> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Friend") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("LastOnlineDate");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
          // With no ORDER BY, the rows may come back in any order and need not follow the order of
          // userIds.
          while(_cursor.moveToNext()) {
            final Friend _item_1;
            _item_1 = new Friend();
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item_1.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item_1.setUserName(_tmpUserName);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item_1.setNickname(_tmpNickname);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _item_1.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp != 0;
            _item_1.setDeleted(_tmpIsDeleted);
            final boolean _tmpIsOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_1 != 0;
            _item_1.setOnline(_tmpIsOnline);
            final Long _tmpLastOnlineDate;
            if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
              _tmpLastOnlineDate = null;
            } else {
              _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
            }
            _item_1.setLastOnlineDate(_tmpLastOnlineDate);
            final long _tmpRating;
            _tmpRating = _cursor.getLong(_cursorIndexOfRating);
            _item_1.setRating(_tmpRating);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement, with its bound ids, stays out of the pool until this object is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
