/*
 * Stores and reads four music record types (MusicSong, UserMusicPlayList, UserMusicTrackList and
 * GroupMusicTracklist) in the tables of the same names through one RoomDatabase. The constructor
 * builds two adapters per table: an insertion adapter that binds every column into an INSERT OR
 * REPLACE, and a deletion adapter that binds only id. The insert and delete methods run those
 * adapters inside a database transaction. Each table also has four read methods: a full-table
 * list, a single-row lookup by id, and LiveData forms of both. The plain reads query on the
 * calling thread and copy cursor rows into new objects through setters, while the LiveData reads
 * repeat the same mapping in compute() and rerun it whenever the InvalidationTracker reports a
 * change to their table.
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

import si.mimedex.domain.music.GroupMusicTracklist;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;

/**
 * Implements MusicCommonDao with a fixed SQL statement per operation for each of the four tables,
 * reusing across calls the adapters built in the constructor. The adapter fields are declared with
 * raw types, so the insert and handle calls made on them are unchecked; the annotation silences
 * those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class MusicCommonDao_Impl implements MusicCommonDao {
  /**
   * The one database every method uses for transactions, queries and change tracking; it is
   * supplied by the caller and is never closed here.
   */
  private final RoomDatabase __db;

  /**
   * Writes MusicSong rows; like the other three insertion adapters, it binds every column of one
   * entity per executed statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMusicSong;

  private final EntityInsertionAdapter __insertionAdapterOfUserMusicPlayList;

  private final EntityInsertionAdapter __insertionAdapterOfUserMusicTrackList;

  private final EntityInsertionAdapter __insertionAdapterOfGroupMusicTracklist;

  /**
   * Deletes a MusicSong by its id alone; like the other deletion adapters, it ignores every other
   * field of the object it is given.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMusicSong;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserMusicPlayList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserMusicTrackList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroupMusicTracklist;

  /**
   * Only wires the eight adapters to __db. The SQL text each adapter returns from createQuery is
   * what it runs later, when an insert or delete method calls it. Giving every adapter the same
   * database is what lets their statements run inside the transactions the DAO methods open on
   * __db.
   */
  public MusicCommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps a MusicSong to its seven columns; the bind index of each value is its position in the
    // column list of the query below, counting from 1.
    this.__insertionAdapterOfMusicSong = new EntityInsertionAdapter<MusicSong>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with the new one is deleted and the new row is
        // written in its place. For example, when id carries a unique or primary-key constraint,
        // saving a song whose id is already stored updates it instead of failing.
        return "INSERT OR REPLACE INTO `MusicSong`(`id`,`createdOn`,`name`,`location`,`userId`,`lyrics`,`singer`) VALUES (?,?,?,?,?,?,?)";
      }

      // Called once per entity by the adapter's insert. Positions follow the column list: id 1,
      // createdOn 2, name 3, location 4, userId 5, lyrics 6, singer 7. Reordering either the list
      // or these calls without the other would store values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, MusicSong value) {
        // String values are checked for null because SupportSQLiteStatement.bindString does not
        // take null. A null field is stored as SQL NULL instead, and the same pattern covers every
        // nullable column in these adapters.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdOn goes straight to bindLong without a null check, so getCreatedOn must always
        // yield a number.
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getLyrics() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLyrics());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSinger());
        }
      }
    };
    // Maps a UserMusicPlayList to six columns (id, createdOn, name, userId, logo and
    // quantitySongs), bound at indexes 1 to 6 in that order.
    this.__insertionAdapterOfUserMusicPlayList = new EntityInsertionAdapter<UserMusicPlayList>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as for songs: saving a playlist whose stored row conflicts
        // replaces that row with all six new values.
        return "INSERT OR REPLACE INTO `UserMusicPlayList`(`id`,`createdOn`,`name`,`userId`,`logo`,`quantitySongs`) VALUES (?,?,?,?,?,?)";
      }

      // Only createdOn and quantitySongs skip the null check; the four string columns may be
      // stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserMusicPlayList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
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
        if (value.getLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogo());
        }
        // quantitySongs goes through bindLong without a null check, and the read methods below
        // read it back with getInt.
        stmt.bindLong(6, value.getQuantitySongs());
      }
    };
    // Maps a UserMusicTrackList to nine columns: the playlistId and songId links, plus name,
    // lyrics, coverLocation, singer and musicSongLocation values held on the track entry itself.
    this.__insertionAdapterOfUserMusicTrackList = new EntityInsertionAdapter<UserMusicTrackList>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders in column order. For example, coverLocation is the seventh column, so
        // bind puts it at index 7, and musicSongLocation, the last, goes at index 9.
        return "INSERT OR REPLACE INTO `UserMusicTrackList`(`id`,`createdOn`,`playlistId`,`songId`,`name`,`lyrics`,`coverLocation`,`singer`,`musicSongLocation`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Every column except createdOn is a string and is null-checked, so a track entry with no
      // songId or playlistId is still written, with NULL in those columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserMusicTrackList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getPlaylistId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlaylistId());
        }
        if (value.getSongId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSongId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLyrics() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLyrics());
        }
        if (value.getCoverLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverLocation());
        }
        if (value.getSinger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSinger());
        }
        if (value.getMusicSongLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMusicSongLocation());
        }
      }
    };
    // Maps a GroupMusicTracklist to seven columns, storing musicId, userId and groupId on one row
    // alongside name and lyrics.
    this.__insertionAdapterOfGroupMusicTracklist = new EntityInsertionAdapter<GroupMusicTracklist>(__db) {
      @Override
      public String createQuery() {
        // Index order for bind: id 1, createdOn 2, musicId 3, userId 4, groupId 5, name 6, lyrics
        // 7.
        return "INSERT OR REPLACE INTO `GroupMusicTracklist`(`id`,`createdOn`,`musicId`,`userId`,`groupId`,`name`,`lyrics`) VALUES (?,?,?,?,?,?,?)";
      }

      // Six of the seven values are strings with a null branch; createdOn is bound directly as a
      // long.
      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMusicTracklist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getMusicId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getLyrics() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLyrics());
        }
      }
    };
    // Builds DELETE statements for MusicSong keyed on id. Only the id of the passed object is
    // read, so a copy whose other fields differ from the stored row still deletes that row.
    this.__deletionAdapterOfMusicSong = new EntityDeletionOrUpdateAdapter<MusicSong>(__db) {
      @Override
      public String createQuery() {
        // An id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `MusicSong` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MusicSong value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a song whose id
        // is null removes no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Deletion for playlists, matched on id only in the same way as songs.
    this.__deletionAdapterOfUserMusicPlayList = new EntityDeletionOrUpdateAdapter<UserMusicPlayList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserMusicPlayList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMusicPlayList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Deletion for track entries keyed on id; the playlistId and songId of the passed object play
    // no part in choosing the row.
    this.__deletionAdapterOfUserMusicTrackList = new EntityDeletionOrUpdateAdapter<UserMusicTrackList>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserMusicTrackList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMusicTrackList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Deletion for group track entries keyed on id; musicId, userId and groupId are ignored when
    // choosing the row.
    this.__deletionAdapterOfGroupMusicTracklist = new EntityDeletionOrUpdateAdapter<GroupMusicTracklist>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `GroupMusicTracklist` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupMusicTracklist value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  /**
   * Writes every given song inside one transaction, so either all rows are stored or, if any
   * insert throws, none are. For example, three songs where the third fails leave the table as it
   * was.
   */
  @Override
  public void insertAllMusicSong(MusicSong... musicSongs) {
    // Opened before any insert so the adapter's statements run inside it; beginTransaction and
    // endTransaction must stay paired on this thread.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicSong.insert(musicSongs);
      // Marks the transaction to commit; this line is reached only if insert returned without
      // throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure; without the success mark, ending the transaction rolls back every
      // row written in it.
      __db.endTransaction();
    }
  }

  /**
   * List overload with the same all-or-nothing transaction; an empty list opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insertAllMusicSong(List<MusicSong> musicSongs) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusicSong.insert(musicSongs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Playlist counterpart of insertAllMusicSong: each playlist is inserted or replaced, all inside
   * a single transaction.
   */
  @Override
  public void insertAllUserMusicPlayList(UserMusicPlayList... musicPlayLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMusicPlayList.insert(musicPlayLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form for playlists. The list is inserted in order, so if two entries conflict, the later
   * one is what remains stored once the transaction commits.
   */
  @Override
  public void insertAllUserMusicPlayList(List<UserMusicPlayList> userMusicPlayLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMusicPlayList.insert(userMusicPlayLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores track entries in one transaction; nothing in this method checks that their playlistId
   * or songId refer to existing rows.
   */
  @Override
  public void insertAllUserMusicTrackList(UserMusicTrackList... userMusicTrackLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMusicTrackList.insert(userMusicTrackLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the track-entry insert, with the same transaction and replace rules.
   */
  @Override
  public void insertAllUserMusicTrackList(List<UserMusicTrackList> userMusicTrackLists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserMusicTrackList.insert(userMusicTrackLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores group track entries in one transaction, replacing rows that conflict.
   */
  @Override
  public void insertAllGroupMusicTracklist(GroupMusicTracklist... groupMusicTracklists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMusicTracklist.insert(groupMusicTracklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the group track-entry insert; the list is walked in order, so on a conflict
   * within the list the last entry wins.
   */
  @Override
  public void insertAllGroupMusicTracklist(List<GroupMusicTracklist> groupMusicTracklists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupMusicTracklist.insert(groupMusicTracklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the song row whose id matches, inside its own transaction. The adapter's handle binds
   * the id and runs the DELETE; the affected-row count it produces is not returned to the caller.
   */
  @Override
  public void deleteMusicSong(MusicSong musicSong) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMusicSong.handle(musicSong);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes a playlist row by id in a transaction; an id that is not stored simply deletes
   * nothing.
   */
  @Override
  public void deleteUserMusicPlayList(UserMusicPlayList userMusicPlayList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMusicPlayList.handle(userMusicPlayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes a single track entry by id, following the same transaction pattern.
   */
  @Override
  public void deleteUserMusicTrackList(UserMusicTrackList userMusicTrackList) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserMusicTrackList.handle(userMusicTrackList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes a single group track entry by id, with the same commit-or-roll-back handling as the
   * other deletes.
   */
  @Override
  public void deleteGroupMusicTracklist(GroupMusicTracklist groupMusicTracklist) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroupMusicTracklist.handle(groupMusicTracklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole MusicSong table once, on the calling thread, into a new list. An empty table
   * gives an empty list, never null. Row order is whatever SQLite returns, since the query has no
   * ORDER BY.
   */
  @Override
  public List<MusicSong> getAllMusicSong() {
    final String _sql = "SELECT * FROM MusicSong";
    // Takes a pooled query object with zero bind arguments; it must go back through release once
    // the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, rather than for each row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column,
      // so a schema missing any of the seven names fails here before any object is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      // Sized from the cursor's row count so the list does not grow while filling; with 0 rows it
      // is just an empty list.
      final List<MusicSong> _result = new ArrayList<MusicSong>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop;
      // five rows give five passes and five new MusicSong objects.
      while(_cursor.moveToNext()) {
        final MusicSong _item;
        _item = new MusicSong();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _item.setLyrics(_tmpLyrics);
        final String _tmpSinger;
        _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        _item.setSinger(_tmpSinger);
        _result.add(_item);
      }
      // The cursor has been fully read by now, so the list stays valid after the finally block
      // closes the cursor.
      return _result;
    } finally {
      // The cursor is closed before the query is released, so the pooled object is returned only
      // once nothing reads from it; both steps run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that runs the full-table query in compute() and reruns it after each change
   * to MusicSong, delivering a new list every time; no query runs until the LiveData becomes
   * active.
   */
  @Override
  public LiveData<List<MusicSong>> getAllMusicSongAsLiveData() {
    final String _sql = "SELECT * FROM MusicSong";
    // Acquired once and shared by every compute of this LiveData. Unlike the plain read, it is not
    // released after a query; release waits for finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MusicSong>>() {
      // Holds the tracker observer strongly. The tracker keeps it only through a weak reference,
      // so this field is what keeps change notifications arriving while this object is reachable.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MusicSong> compute() {
        // Registers on the first compute only; later computes find the field set and go straight
        // to the query, so each LiveData adds one observer.
        if (_observer == null) {
          // Watches the MusicSong table by name. The set of changed table names passed in is not
          // examined, since this observer asked for only one table.
          _observer = new InvalidationTracker.Observer("MusicSong") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the cached list stale; ComputableLiveData then runs compute again, reusing
              // the same statement, and posts the fresh list to observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute reruns the whole SELECT, so a change to one row still rebuilds the entire
        // list.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
          final List<MusicSong> _result = new ArrayList<MusicSong>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicSong _item;
            _item = new MusicSong();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _item.setLyrics(_tmpLyrics);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            _item.setSinger(_tmpSinger);
            _result.add(_item);
          }
          // The returned list becomes the LiveData's new value.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay usable for the next recompute.
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool when the garbage collector finalizes this object,
      // since a LiveData's lifetime offers no explicit release point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one song by id on the calling thread and returns it, or null when no row matches.
   */
  @Override
  public MusicSong findMusicSongById(String id) {
    // Matching uses LIKE rather than =, so SQLite's pattern rules apply: % and _ in id act as
    // wildcards, and ASCII letters compare case-insensitively. LIMIT 1 keeps only the first
    // matching row, so several matches still yield one song. The double space before ? has no
    // effect.
    final String _sql = "SELECT * FROM MusicSong WHERE id LIKE  ? LIMIT 1";
    // One bind argument, for the id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL; `id LIKE NULL` evaluates to NULL for every row, so the result is
    // null rather than an error.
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
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final MusicSong _result;
      // moveToFirst returns false on an empty result, which is the not-found case; when a row is
      // present, its columns fill a new MusicSong field by field.
      if(_cursor.moveToFirst()) {
        _result = new MusicSong();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _result.setLyrics(_tmpLyrics);
        final String _tmpSinger;
        _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        _result.setSinger(_tmpSinger);
      } else {
        // Not found is signalled by null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of findMusicSongById. The id is bound once, when the method is called, and every
   * recompute reuses that binding, so the LiveData always follows the same id.
   */
  @Override
  public LiveData<MusicSong> findMusicSongByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM MusicSong WHERE id LIKE  ? LIMIT 1";
    // Like the full-list LiveData, this statement outlives the method and is released only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<MusicSong>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MusicSong compute() {
        if (_observer == null) {
          // Keyed on the whole MusicSong table, not on the row: a change to any song makes this
          // lookup rerun, even if the watched song is untouched.
          _observer = new InvalidationTracker.Observer("MusicSong") {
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
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
          final MusicSong _result;
          if(_cursor.moveToFirst()) {
            _result = new MusicSong();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(_tmpLocation);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _result.setLyrics(_tmpLyrics);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            _result.setSinger(_tmpSinger);
          } else {
            // When the song is missing, or is deleted later, compute returns null and the LiveData
            // emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement holding the bound id once this object is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads all playlists into a new list on the calling thread, with the same order of open, map,
   * close and release as getAllMusicSong.
   */
  @Override
  public List<UserMusicPlayList> getAllUserMusicPlayList() {
    final String _sql = "SELECT * FROM UserMusicPlayList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      // quantitySongs is read with getInt, while createdOn is the table's one long and the other
      // four columns are strings.
      final int _cursorIndexOfQuantitySongs = _cursor.getColumnIndexOrThrow("quantitySongs");
      final List<UserMusicPlayList> _result = new ArrayList<UserMusicPlayList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserMusicPlayList _item;
        _item = new UserMusicPlayList();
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
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final int _tmpQuantitySongs;
        _tmpQuantitySongs = _cursor.getInt(_cursorIndexOfQuantitySongs);
        _item.setQuantitySongs(_tmpQuantitySongs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData over the full UserMusicPlayList table; it recomputes after any change to that table,
   * such as those made by insertAllUserMusicPlayList or deleteUserMusicPlayList.
   */
  @Override
  public LiveData<List<UserMusicPlayList>> getAllUserMusicPlayListAsLiveData() {
    final String _sql = "SELECT * FROM UserMusicPlayList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UserMusicPlayList>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserMusicPlayList> compute() {
        if (_observer == null) {
          // Observes only UserMusicPlayList, so writes to songs or track entries never trigger
          // this recompute.
          _observer = new InvalidationTracker.Observer("UserMusicPlayList") {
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
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfQuantitySongs = _cursor.getColumnIndexOrThrow("quantitySongs");
          final List<UserMusicPlayList> _result = new ArrayList<UserMusicPlayList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserMusicPlayList _item;
            _item = new UserMusicPlayList();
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
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final int _tmpQuantitySongs;
            _tmpQuantitySongs = _cursor.getInt(_cursorIndexOfQuantitySongs);
            _item.setQuantitySongs(_tmpQuantitySongs);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each pass, but the statement is kept for the next one.
          _cursor.close();
        }
      }

      // Returns the pooled statement once this LiveData's backing object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns one playlist matched by id using LIKE and LIMIT 1, or null when nothing matches; a
   * null id also yields null.
   */
  @Override
  public UserMusicPlayList findUserMusicPlayListById(String id) {
    final String _sql = "SELECT * FROM UserMusicPlayList WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfQuantitySongs = _cursor.getColumnIndexOrThrow("quantitySongs");
      final UserMusicPlayList _result;
      // An empty cursor leaves _result null; otherwise the first row's six columns fill a new
      // playlist.
      if(_cursor.moveToFirst()) {
        _result = new UserMusicPlayList();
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
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final int _tmpQuantitySongs;
        _tmpQuantitySongs = _cursor.getInt(_cursorIndexOfQuantitySongs);
        _result.setQuantitySongs(_tmpQuantitySongs);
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
   * LiveData lookup of one playlist by id, bound once at call time. It emits null while no row
   * matches, and a new object after each change to the playlist table.
   */
  @Override
  public LiveData<UserMusicPlayList> findUserMusicPlayListByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM UserMusicPlayList WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<UserMusicPlayList>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserMusicPlayList compute() {
        if (_observer == null) {
          // Table-wide observer: changing any playlist recomputes this lookup.
          _observer = new InvalidationTracker.Observer("UserMusicPlayList") {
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
          final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
          final int _cursorIndexOfQuantitySongs = _cursor.getColumnIndexOrThrow("quantitySongs");
          final UserMusicPlayList _result;
          if(_cursor.moveToFirst()) {
            _result = new UserMusicPlayList();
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
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _result.setLogo(_tmpLogo);
            final int _tmpQuantitySongs;
            _tmpQuantitySongs = _cursor.getInt(_cursorIndexOfQuantitySongs);
            _result.setQuantitySongs(_tmpQuantitySongs);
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
        // Release of the id-bound statement, deferred to finalization like the other LiveData
        // reads.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads every track entry; each row maps nine columns, eight strings plus the long createdOn.
   */
  @Override
  public List<UserMusicTrackList> getAllUserMusicTrackList() {
    final String _sql = "SELECT * FROM UserMusicTrackList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      final int _cursorIndexOfCoverLocation = _cursor.getColumnIndexOrThrow("coverLocation");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      // These names must match the table's columns exactly; a renamed column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfMusicSongLocation = _cursor.getColumnIndexOrThrow("musicSongLocation");
      final List<UserMusicTrackList> _result = new ArrayList<UserMusicTrackList>(_cursor.getCount());
      // No filtering by playlistId happens here, so entries from all playlists come back in one
      // list.
      while(_cursor.moveToNext()) {
        final UserMusicTrackList _item;
        _item = new UserMusicTrackList();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
        _item.setPlaylistId(_tmpPlaylistId);
        final String _tmpSongId;
        _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
        _item.setSongId(_tmpSongId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _item.setLyrics(_tmpLyrics);
        final String _tmpCoverLocation;
        _tmpCoverLocation = _cursor.getString(_cursorIndexOfCoverLocation);
        _item.setCoverLocation(_tmpCoverLocation);
        final String _tmpSinger;
        _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        _item.setSinger(_tmpSinger);
        final String _tmpMusicSongLocation;
        _tmpMusicSongLocation = _cursor.getString(_cursorIndexOfMusicSongLocation);
        _item.setMusicSongLocation(_tmpMusicSongLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData over all track entries, re-queried whenever UserMusicTrackList changes.
   */
  @Override
  public LiveData<List<UserMusicTrackList>> getAllUserMusicTrackListAsLiveData() {
    final String _sql = "SELECT * FROM UserMusicTrackList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<UserMusicTrackList>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<UserMusicTrackList> compute() {
        if (_observer == null) {
          // Observes UserMusicTrackList only; a change to MusicSong, even to a song an entry
          // refers to through songId, does not refresh this list.
          _observer = new InvalidationTracker.Observer("UserMusicTrackList") {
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
          final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
          final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final int _cursorIndexOfCoverLocation = _cursor.getColumnIndexOrThrow("coverLocation");
          final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
          final int _cursorIndexOfMusicSongLocation = _cursor.getColumnIndexOrThrow("musicSongLocation");
          final List<UserMusicTrackList> _result = new ArrayList<UserMusicTrackList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserMusicTrackList _item;
            _item = new UserMusicTrackList();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            _item.setPlaylistId(_tmpPlaylistId);
            final String _tmpSongId;
            _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
            _item.setSongId(_tmpSongId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _item.setLyrics(_tmpLyrics);
            final String _tmpCoverLocation;
            _tmpCoverLocation = _cursor.getString(_cursorIndexOfCoverLocation);
            _item.setCoverLocation(_tmpCoverLocation);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            _item.setSinger(_tmpSinger);
            final String _tmpMusicSongLocation;
            _tmpMusicSongLocation = _cursor.getString(_cursorIndexOfMusicSongLocation);
            _item.setMusicSongLocation(_tmpMusicSongLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Finalization releases the pooled statement that every recompute shared.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Single track entry by id, with LIKE matching, first match only, and null when absent.
   */
  @Override
  public UserMusicTrackList findUserMusicTrackListById(String id) {
    final String _sql = "SELECT * FROM UserMusicTrackList WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
      final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      final int _cursorIndexOfCoverLocation = _cursor.getColumnIndexOrThrow("coverLocation");
      final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
      final int _cursorIndexOfMusicSongLocation = _cursor.getColumnIndexOrThrow("musicSongLocation");
      final UserMusicTrackList _result;
      // An empty cursor means not found; otherwise all nine columns of the first row are copied
      // into a new track entry.
      if(_cursor.moveToFirst()) {
        _result = new UserMusicTrackList();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
        _result.setPlaylistId(_tmpPlaylistId);
        final String _tmpSongId;
        _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
        _result.setSongId(_tmpSongId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _result.setLyrics(_tmpLyrics);
        final String _tmpCoverLocation;
        _tmpCoverLocation = _cursor.getString(_cursorIndexOfCoverLocation);
        _result.setCoverLocation(_tmpCoverLocation);
        final String _tmpSinger;
        _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
        _result.setSinger(_tmpSinger);
        final String _tmpMusicSongLocation;
        _tmpMusicSongLocation = _cursor.getString(_cursorIndexOfMusicSongLocation);
        _result.setMusicSongLocation(_tmpMusicSongLocation);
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
   * LiveData lookup of one track entry; the id binding made here is reused for every recompute.
   */
  @Override
  public LiveData<UserMusicTrackList> findUserMusicTrackListByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM UserMusicTrackList WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<UserMusicTrackList>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserMusicTrackList compute() {
        if (_observer == null) {
          // Any write to UserMusicTrackList reruns this lookup, whichever entry it touched.
          _observer = new InvalidationTracker.Observer("UserMusicTrackList") {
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
          final int _cursorIndexOfPlaylistId = _cursor.getColumnIndexOrThrow("playlistId");
          final int _cursorIndexOfSongId = _cursor.getColumnIndexOrThrow("songId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final int _cursorIndexOfCoverLocation = _cursor.getColumnIndexOrThrow("coverLocation");
          final int _cursorIndexOfSinger = _cursor.getColumnIndexOrThrow("singer");
          final int _cursorIndexOfMusicSongLocation = _cursor.getColumnIndexOrThrow("musicSongLocation");
          final UserMusicTrackList _result;
          if(_cursor.moveToFirst()) {
            _result = new UserMusicTrackList();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            _result.setPlaylistId(_tmpPlaylistId);
            final String _tmpSongId;
            _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
            _result.setSongId(_tmpSongId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _result.setLyrics(_tmpLyrics);
            final String _tmpCoverLocation;
            _tmpCoverLocation = _cursor.getString(_cursorIndexOfCoverLocation);
            _result.setCoverLocation(_tmpCoverLocation);
            final String _tmpSinger;
            _tmpSinger = _cursor.getString(_cursorIndexOfSinger);
            _result.setSinger(_tmpSinger);
            final String _tmpMusicSongLocation;
            _tmpMusicSongLocation = _cursor.getString(_cursorIndexOfMusicSongLocation);
            _result.setMusicSongLocation(_tmpMusicSongLocation);
          } else {
            // Null is emitted while no entry matches, including after the entry is deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the shared, id-bound statement back to the pool when this object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Reads all group track entries; entries of every group come back together, since the query has
   * no filter on groupId.
   */
  @Override
  public List<GroupMusicTracklist> getAllGroupMusicTracklist() {
    final String _sql = "SELECT * FROM GroupMusicTracklist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      // Presized from getCount; an empty table still returns an empty list.
      final List<GroupMusicTracklist> _result = new ArrayList<GroupMusicTracklist>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GroupMusicTracklist _item;
        _item = new GroupMusicTracklist();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpMusicId;
        _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
        _item.setMusicId(_tmpMusicId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _item.setLyrics(_tmpLyrics);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData over all group track entries, recomputed on each change to GroupMusicTracklist.
   */
  @Override
  public LiveData<List<GroupMusicTracklist>> getAllGroupMusicTracklistAsLiveData() {
    final String _sql = "SELECT * FROM GroupMusicTracklist";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<GroupMusicTracklist>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GroupMusicTracklist> compute() {
        if (_observer == null) {
          // Watches GroupMusicTracklist alone; writes to the user playlist and track tables do not
          // reach it.
          _observer = new InvalidationTracker.Observer("GroupMusicTracklist") {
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
          final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final List<GroupMusicTracklist> _result = new ArrayList<GroupMusicTracklist>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupMusicTracklist _item;
            _item = new GroupMusicTracklist();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpMusicId;
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _item.setLyrics(_tmpLyrics);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this pass's cursor while keeping the statement for the next pass.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement when the object holding it is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Finds one group track entry by id using the same LIKE and LIMIT 1 rules as the other lookups,
   * returning null when no row matches or id is null.
   */
  @Override
  public GroupMusicTracklist findGroupMusicTracklistById(String id) {
    final String _sql = "SELECT * FROM GroupMusicTracklist WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
      final GroupMusicTracklist _result;
      // First row only: its seven columns fill a new GroupMusicTracklist, and an empty cursor
      // leaves the result null.
      if(_cursor.moveToFirst()) {
        _result = new GroupMusicTracklist();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpMusicId;
        _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
        _result.setMusicId(_tmpMusicId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpLyrics;
        _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
        _result.setLyrics(_tmpLyrics);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both normal and
      // exceptional exits.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData lookup of one group track entry; it emits a fresh object, or null, after every change
   * to GroupMusicTracklist.
   */
  @Override
  public LiveData<GroupMusicTracklist> findGroupMusicTracklistByIdAsLiveData(String id) {
    final String _sql = "SELECT * FROM GroupMusicTracklist WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<GroupMusicTracklist>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected GroupMusicTracklist compute() {
        // The observer is created and registered with the tracker on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("GroupMusicTracklist") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so it stays active only as long as the _observer field of this
          // object keeps it reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfLyrics = _cursor.getColumnIndexOrThrow("lyrics");
          final GroupMusicTracklist _result;
          if(_cursor.moveToFirst()) {
            _result = new GroupMusicTracklist();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpMusicId;
            _tmpMusicId = _cursor.getString(_cursorIndexOfMusicId);
            _result.setMusicId(_tmpMusicId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _result.setGroupId(_tmpGroupId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpLyrics;
            _tmpLyrics = _cursor.getString(_cursorIndexOfLyrics);
            _result.setLyrics(_tmpLyrics);
          } else {
            // No match yields a null value on the LiveData rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Last release point in the class: the bound statement goes back to the pool when this
      // object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
