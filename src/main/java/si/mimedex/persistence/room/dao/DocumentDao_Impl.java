/*
 * Implements DocumentDao against a RoomDatabase by binding Document fields into prepared SQL and
 * mapping cursor rows back into new Document objects. Writes go through two adapters built once in
 * the constructor. Each write call runs in its own transaction, so a batch commits or rolls back
 * as a whole. Plain reads run the query at once and free the cursor and statement before
 * returning. LiveData reads hand the query to a ComputableLiveData, which runs it on first
 * activation and again after each invalidation of the Document table reported by the database's
 * InvalidationTracker.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import si.mimedex.domain.document.Document;

@SuppressWarnings("unchecked")
public class DocumentDao_Impl implements DocumentDao {
  /**
   * Database shared by every method; all queries, transactions and the invalidation tracker come
   * from it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insertAll overloads; its statement is INSERT OR REPLACE, so an
   * existing row with a conflicting key is deleted and the new one inserted.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDocument;

  /**
   * Deletes by id only; the other fields of the passed Document do not affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDocument;

  public DocumentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDocument = new EntityInsertionAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here fixes the bind indices below: 1 id, 2 createdOn, 3 name, 4
        // userId, 5 location.
        return "INSERT OR REPLACE INTO `Document`(`id`,`createdOn`,`name`,`userId`,`location`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        // Bind indices start at 1, and each nullable string is checked so that an absent value is
        // bound with bindNull instead of bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdOn is a primitive long, so it needs no null check and is always bound as a
        // number.
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation());
        }
      }
    };
    this.__deletionAdapterOfDocument = new EntityDeletionOrUpdateAdapter<Document>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Document` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Document value) {
        // A null id binds NULL, and since id = NULL is never true in SQL, no row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(Document... documents) {
    // Success is marked only after the adapter returns, so an exception leaves the transaction
    // unmarked and endTransaction in finally rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocument.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Document> documents) {
    // Same all-or-nothing transaction as the varargs overload, over a List.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocument.insert(documents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Document document) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this entity; the transaction lets it commit only if it
      // does not throw.
      __deletionAdapterOfDocument.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Document> getAll() {
    final String _sql = "SELECT * FROM Document";
    // The second argument is the number of bind arguments, zero here; the statement comes from a
    // shared pool and must be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      // Capacity is the row count, so the list need not grow; an empty table yields an empty list,
      // never null.
      final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Document _item;
        _item = new Document();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally returns both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Document>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM Document";
    // The statement is acquired once here and reused by every recompute, so compute does not
    // release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Document>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Document> compute() {
        // The observer is created lazily on the first compute and kept in this field, so later
        // runs do not register it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Document") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to Document marks the data stale; ComputableLiveData then reruns compute
              // and posts the new list.
              invalidate();
            }
          };
          // Weak registration lets the tracker drop the observer once this LiveData is
          // unreachable, instead of the tracker keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final List<Document> _result = new ArrayList<Document>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Document _item;
            _item = new Document();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is finalized, because compute
        // keeps reusing it until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public Document findById(String id) {
    final String _sql = "SELECT * FROM Document WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // There is a single placeholder, so the only index is 1.
    int _argIndex = 1;
    // A null id binds NULL; id LIKE NULL is never true, so no row matches and the method returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final Document _result;
      // moveToFirst is false on an empty result, and the method then returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Document();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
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
  public LiveData<Document> findByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM Document WHERE id LIKE  ? LIMIT 1";
    // Arguments are bound once at creation, so this LiveData tracks the same id for its whole
    // life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<Document>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Document compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Document") {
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
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final Document _result;
          // An empty result posts null to observers, for example after the matched row is deleted.
          if (_cursor.moveToFirst()) {
            _result = new Document();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(_tmpLocation);
          } else {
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
