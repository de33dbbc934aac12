/*
 * Implements the UserWorkplace queries on a RoomDatabase. The constructor builds two adapters that
 * all writes go through: an INSERT OR REPLACE that binds id, description and userProfileId, and a
 * DELETE keyed on id. Each write runs in its own transaction. Reads acquire a RoomSQLiteQuery and
 * map each cursor row to a new UserWorkplace, using column indices looked up by name, then release
 * the cursor and statement. The LiveData variants instead keep the statement for recomputation and
 * subscribe to invalidation of the UserWorkplace table.
 */
package si.mimedex.persistence.room.dao.user;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import si.mimedex.domain.profile.UserWorkplace;

public class UserWorkplaceDao_Impl implements UserWorkplaceDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insertAll call; its bind fills placeholders 1 to 3 in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserWorkplace;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserWorkplace;

  public UserWorkplaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserWorkplace = new EntityInsertionAdapter<UserWorkplace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserWorkplace`(`id`,`description`,`userProfileId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWorkplace value) {
        // Null fields go through bindNull, so a missing value is stored as SQL NULL instead of
        // being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getUserProfileId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserProfileId());
        }
      }
    };
    this.__deletionAdapterOfUserWorkplace = new EntityDeletionOrUpdateAdapter<UserWorkplace>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the delete removes whatever row holds that id, whatever its
        // other fields. A null id binds NULL, which matches no row under =.
        return "DELETE FROM `UserWorkplace` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWorkplace value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(UserWorkplace... users) {
    // The order is begin, mark successful, end. If insert throws, endTransaction runs without the
    // success mark and the transaction rolls back, so for three workplaces either all three are
    // written or none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserWorkplace.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserWorkplace user) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete inside the same begin/mark/end pattern as
      // insertAll.
      __deletionAdapterOfUserWorkplace.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserWorkplace> getAll() {
    final String _sql = "SELECT * FROM UserWorkplace";
    // The query has zero bind arguments. The statement comes from Room's pool and must be
    // released, which the finally block does after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once by name before the loop; getColumnIndexOrThrow fails at
      // once if the result lacks a column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfUserProfileId = _cursor.getColumnIndexOrThrow("userProfileId");
      // The list is sized to the row count so it does not grow while filling. An empty table
      // yields an empty list, never null.
      final List<UserWorkplace> _result = new ArrayList<UserWorkplace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserWorkplace _item;
        _item = new UserWorkplace();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpUserProfileId;
        _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        _item.setUserProfileId(_tmpUserProfileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserWorkplace>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM UserWorkplace";
    // The statement is not released after each query here, because compute runs again on every
    // invalidation and reuses it. finalize releases it once the LiveData wrapper is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UserWorkplace>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserWorkplace> compute() {
        // The observer is created and registered only on the first compute. It is added as a weak
        // observer, so the tracker does not keep this object alive. onInvalidated calls
        // invalidate, which leads to another compute with fresh rows.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserWorkplace") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfUserProfileId = _cursor.getColumnIndexOrThrow("userProfileId");
          final List<UserWorkplace> _result = new ArrayList<UserWorkplace>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserWorkplace _item;
            _item = new UserWorkplace();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpUserProfileId;
            _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
            _item.setUserProfileId(_tmpUserProfileId);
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

  @Override
  public UserWorkplace findById(String id) {
    final String _sql = "SELECT * FROM UserWorkplace WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; NULL LIKE anything yields NULL, so no row matches and the method
    // returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfUserProfileId = _cursor.getColumnIndexOrThrow("userProfileId");
      final UserWorkplace _result;
      // moveToFirst is false only on an empty result, which is the one case that returns null.
      // Because of LIMIT 1, at most one row is read.
      if(_cursor.moveToFirst()) {
        _result = new UserWorkplace();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final String _tmpUserProfileId;
        _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
        _result.setUserProfileId(_tmpUserProfileId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<UserWorkplace> findByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM UserWorkplace WHERE id LIKE  ? LIMIT 1";
    // The argument is bound once here, outside compute, so every recomputation runs the same id
    // against the current table contents.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<UserWorkplace>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserWorkplace compute() {
        // This uses the same weak observer as getAllAsLiveData. Any change to UserWorkplace, even
        // to another row, triggers a recompute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserWorkplace") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfUserProfileId = _cursor.getColumnIndexOrThrow("userProfileId");
          final UserWorkplace _result;
          if(_cursor.moveToFirst()) {
            _result = new UserWorkplace();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmpUserProfileId;
            _tmpUserProfileId = _cursor.getString(_cursorIndexOfUserProfileId);
            _result.setUserProfileId(_tmpUserProfileId);
          } else {
            // Emits null while no row matches. A later insert with a matching id invalidates the
            // table, and the next compute emits that row.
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
}
