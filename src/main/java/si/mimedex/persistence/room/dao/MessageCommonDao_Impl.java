/*
 * Maps two SQLite tables, MessageObjectView and MessageContentView, to and from their domain
 * objects. Writes use insertion and deletion adapters or shared prepared statements that the
 * constructor builds once. Each write runs in its own transaction, which commits only if no
 * exception escapes before setTransactionSuccessful. Reads open a cursor, look up each column
 * index by name, and copy every row into a new object: booleans come from 0/1 integers, nullable
 * longs go through an isNull check, and the serialized columns go through the two converters.
 * LiveData variants run the same mapping inside a ComputableLiveData, which registers a weak table
 * observer on its first compute and recomputes whenever the watched table changes.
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
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import si.mimedex.domain.message.MessageParticipant;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.persistence.room.converter.MessageContentViewConverter;
import si.mimedex.persistence.room.converter.MessagePatisipantsArrayConverter;

/**
 * Implements the abstract MessageCommonDao against a RoomDatabase. All state lives in final fields
 * set in the constructor, and the shared statements are reused across calls.
 * deleteAllMessageContentViewById and markMessageContentViewAsRead do not run their own SQL here;
 * they wrap the parent class's implementation in a transaction. The unchecked suppression covers
 * the raw adapter field types, which are used with typed entities in the methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class MessageCommonDao_Impl extends MessageCommonDao {
  // Every statement, query, transaction and invalidation observer in this class goes through this
  // single database handle, so all of them share its connection and transaction state.
  private final RoomDatabase __db;

  // Writes a MessageObjectView with INSERT OR REPLACE. Inserting an object whose row conflicts on
  // a unique or primary-key column replaces the whole existing row instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfMessageObjectView;

  // Writes a MessageContentView with INSERT OR REPLACE, so a conflicting row is replaced
  // wholesale, including all 27 columns.
  private final EntityInsertionAdapter __insertionAdapterOfMessageContentView;

  // Deletes a MessageObjectView row by matching only its id. No other field of the passed object
  // affects which rows are removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageObjectView;

  // Deletes a MessageContentView row by matching only its id, so a stale copy of the object still
  // deletes the current row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMessageContentView;

  // Holds one reusable compiled DELETE-by-id statement. Callers must acquire it and release it in
  // pairs, as the delete methods below do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageObjectView;

  // Reusable statement that empties the MessageObjectView table. It takes no arguments, so nothing
  // is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageObjectView;

  // Reusable statement that removes every content row whose messageObjectId equals the bound
  // value, which can be many rows at once.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageContentViewFromDialog;

  // Reusable statement that deletes content rows by exact id equality, unlike the LIKE comparison
  // that the find queries use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageContentView;

  // Reusable UPDATE statement with two parameters: the read flag comes first and the id second,
  // matching the bind order in updateMarkMessageContentViewAsRead.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMarkMessageContentViewAsRead;

  // Reusable statement that empties the MessageContentView table in one execution.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageContentView;

  // Serializes a MessageContentView to a string and back. It handles both lastMsg on object views
  // and forwardedMessage on content views, so both columns share one storage format.
  private final MessageContentViewConverter __messageContentViewConverter = new MessageContentViewConverter();

  // Turns the participants list into a single string column and back. Writes use
  // convertListToString and reads use convertStringToList.
  private final MessagePatisipantsArrayConverter __messagePatisipantsArrayConverter = new MessagePatisipantsArrayConverter();

  // Only builds the adapter and statement objects. Each one is compiled against the database when
  // it is first acquired, not here, so constructing the DAO runs no SQL.
  public MessageCommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills the 16 placeholders in the same order as the column list in
    // createQuery. Adding or reordering a column means changing both in step.
    this.__insertionAdapterOfMessageObjectView = new EntityInsertionAdapter<MessageObjectView>(__db) {
      @Override
      public String createQuery() {
        // Column n in this list receives placeholder n. For example, the 11th column, IsKicked, is
        // filled by bindLong(11, ...) below, and the 13th column, participants, by the converter
        // output at index 13.
        return "INSERT OR REPLACE INTO `MessageObjectView`(`id`,`createdOn`,`name`,`isPrivate`,`userId`,`userName`,`isDeleted`,`emotionId`,`emotionTimer`,`lastModified`,`IsKicked`,`lastMsg`,`participants`,`unreadMsgsQuantity`,`picture`,`lastOpenDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageObjectView value) {
        // A null id binds SQL NULL rather than throwing. Whether such a row is accepted depends on
        // the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdOn is a boxed Long. Null is stored as NULL, and the read paths restore it as null
        // through their isNull check.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCreatedOn());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // SQLite has no boolean type, so isPrivate is stored as 1 for true and 0 for false. Reads
        // treat any non-zero value as true.
        final int _tmp;
        _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        final int _tmp_1;
        _tmp_1 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getEmotionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmotionId());
        }
        // emotionTimer is a primitive long, so it is bound directly and this column is never
        // written as NULL from here.
        stmt.bindLong(9, value.getEmotionTimer());
        if (value.getLastModified() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLastModified());
        }
        final int _tmp_2;
        // The getter is getIsKicked rather than an is-prefixed name, and the column is spelled
        // IsKicked with a capital I. The reads look it up by that exact spelling.
        _tmp_2 = value.getIsKicked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final String _tmp_3;
        // The nested last message is stored as converter text. If the converter returns null, NULL
        // is bound at index 12 instead of a string.
        _tmp_3 = __messageContentViewConverter.convertObjectString(value.getLastMsg());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        // The participant list becomes one string column. A null result from the converter is
        // stored as NULL at index 13.
        _tmp_4 = __messagePatisipantsArrayConverter.convertListToString(value.getParticipants());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        // The int count is widened to long for binding and is never written as NULL.
        stmt.bindLong(14, value.getUnreadMsgsQuantity());
        if (value.getPicture() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPicture());
        }
        // lastOpenDate is nullable like createdOn and lastModified. Null becomes SQL NULL, and any
        // other value is bound as a long.
        if (value.getLastOpenDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLastOpenDate());
        }
      }
    };
    // Binds 27 values per MessageContentView. Most are strings that may be null, three are
    // nullable or primitive longs, and five are booleans stored as 0/1.
    this.__insertionAdapterOfMessageContentView = new EntityInsertionAdapter<MessageContentView>(__db) {
      @Override
      public String createQuery() {
        // There are 27 columns and 27 placeholders, and bind index n fills column n. For example,
        // index 23 is forwardedMessage and index 24 is ModifiedOn, which is spelled with a capital
        // M.
        return "INSERT OR REPLACE INTO `MessageContentView`(`id`,`createdOn`,`typeId`,`attachLocation`,`text`,`messageObjectId`,`userOrGroupId`,`emotionId`,`emotionTimer`,`recipient`,`isRead`,`isSystemMessage`,`userOrGroupName`,`isEdited`,`attachPostText`,`attachFileSize`,`attachDuration`,`attachName`,`attachSinger`,`attachCover`,`attachId`,`forwardedMessageId`,`forwardedMessage`,`ModifiedOn`,`avatarLocation`,`isSended`,`isSendingFailed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContentView value) {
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
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        if (value.getAttachLocation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachLocation());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        // messageObjectId links a content row to its object view.
        // deleteMessageContentViewFromDialog and the by-messageObjectId queries filter on this
        // column.
        if (value.getMessageObjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageObjectId());
        }
        if (value.getUserOrGroupId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserOrGroupId());
        }
        if (value.getEmotionId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmotionId());
        }
        // A primitive long, bound as is. A timer of 0 is stored as 0, not NULL.
        stmt.bindLong(9, value.getEmotionTimer());
        if (value.getRecipient() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRecipient());
        }
        final int _tmp;
        // isRead is stored as 0/1. updateMarkMessageContentViewAsRead later changes the same
        // column in place without rewriting the rest of the row.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSystemMessage() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getUserOrGroupName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserOrGroupName());
        }
        final int _tmp_2;
        _tmp_2 = value.isEdited() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getAttachPostText() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAttachPostText());
        }
        if (value.getAttachFileSize() == null) {
          // Attachment size and duration are stored as text, not numbers, so the database cannot
          // compare or sort them numerically.
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttachFileSize());
        }
        if (value.getAttachDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachDuration());
        }
        if (value.getAttachName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAttachName());
        }
        if (value.getAttachSinger() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAttachSinger());
        }
        if (value.getAttachCover() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAttachCover());
        }
        if (value.getAttachId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAttachId());
        }
        if (value.getForwardedMessageId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getForwardedMessageId());
        }
        final String _tmp_3;
        // The forwarded message is itself a MessageContentView. It is flattened to a string by the
        // same converter that writes lastMsg, so it is stored inside its parent's row rather than
        // as a row of its own.
        _tmp_3 = __messageContentViewConverter.convertObjectString(value.getForwardedMessage());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        // ModifiedOn is a boxed Long. Null is kept as NULL.
        if (value.getModifiedOn() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getModifiedOn());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAvatarLocation());
        }
        final int _tmp_4;
        // isSended and isSendingFailed fill the last two placeholders, 26 and 27, as separate 0/1
        // values. Both may be 1 at once if the object says so.
        _tmp_4 = value.isSended() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSendingFailed() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
      }
    };
    // handle() binds only the id. Deleting an object whose id matches no row changes nothing and
    // raises no error.
    this.__deletionAdapterOfMessageObjectView = new EntityDeletionOrUpdateAdapter<MessageObjectView>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageObjectView` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageObjectView value) {
        // `id` = NULL is never true in SQL, so an object with a null id deletes no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // The content-view deletion matches on id alone. Rows that only reference this one through
    // messageObjectId or forwardedMessage are not touched.
    this.__deletionAdapterOfMessageContentView = new EntityDeletionOrUpdateAdapter<MessageContentView>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MessageContentView` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageContentView value) {
        // A null id binds NULL, and the equality test then matches no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Uses plain equality, so the id must match exactly, including letter case.
    this.__preparedStmtOfDeleteMessageObjectView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageObjectView WHERE id = ?";
        return _query;
      }
    };
    // Has no WHERE clause. Each execution removes every MessageObjectView row and leaves
    // MessageContentView untouched.
    this.__preparedStmtOfDeleteAllMessageObjectView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageObjectView";
        return _query;
      }
    };
    // Removes all messages belonging to one messageObjectId. For example, binding "abc" deletes
    // every content row whose messageObjectId is exactly "abc".
    this.__preparedStmtOfDeleteMessageContentViewFromDialog = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageContentView WHERE messageObjectId = ?";
        return _query;
      }
    };
    // Deletes a single content row by exact id, the string-keyed counterpart of the entity-based
    // deletion adapter.
    this.__preparedStmtOfDeleteMessageContentView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageContentView WHERE id = ?";
        return _query;
      }
    };
    // Changes only the isRead flag of one row. The other columns keep their stored values.
    this.__preparedStmtOfUpdateMarkMessageContentViewAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MessageContentView  SET isRead = ?  WHERE id = ?";
        return _query;
      }
    };
    // Empties MessageContentView completely. It does not cascade to MessageObjectView from this
    // code.
    this.__preparedStmtOfDeleteAllMessageContentView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MessageContentView";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction. If the adapter throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void insertMessageObjectView(final MessageObjectView messageObjectView) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageObjectView.insert(messageObjectView);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed on every path. Without it, the connection
      // would stay inside an open transaction after an exception.
      __db.endTransaction();
    }
  }

  // Inserts the whole list under one transaction, so either all rows are written or none are. With
  // INSERT OR REPLACE, two items sharing an id leave only the later one stored. An empty list
  // commits a transaction that writes nothing.
  @Override
  public void insertAllMessageObjectView(final List<MessageObjectView> messageObjectViews) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageObjectView.insert(messageObjectViews);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // An overload with a plural name that still takes one object. It does exactly what
  // insertMessageObjectView does.
  @Override
  public void insertAllMessageObjectView(final MessageObjectView messageObjectView) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageObjectView.insert(messageObjectView);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single content-row insert inside its own transaction. A conflicting row is replaced, not
  // merged.
  @Override
  public void insertMessageContentView(final MessageContentView messageContentView) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageContentView.insert(messageContentView);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of content rows, all or nothing. With duplicate ids, the last item in the list
  // wins.
  @Override
  public void insertAllMessageContentView(final List<MessageContentView> messageContentViews) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageContentView.insert(messageContentViews);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the object's id inside a transaction. The affected-row count that handle returns is
  // discarded.
  @Override
  public void deleteMessageObjectView(final MessageObjectView messageObjectView) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageObjectView.handle(messageObjectView);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one content row by its id. The row count is ignored, so a missing row is not reported.
  @Override
  public void deleteMessageContentView(final MessageContentView messageContentView) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageContentView.handle(messageContentView);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Whatever database work the parent implementation does on this thread joins this transaction.
  // An exception from it discards everything it wrote.
  @Override
  public void deleteAllMessageContentViewById(final ArrayList<String> messageContentViewIds) {
    __db.beginTransaction();
    try {
      super.deleteAllMessageContentViewById(messageContentViewIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent implementation inside one transaction, so all the id updates it makes commit
  // together or not at all.
  @Override
  public void markMessageContentViewAsRead(final ArrayList<String> ids) {
    __db.beginTransaction();
    try {
      super.markMessageContentViewAsRead(ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction starts and released only after it ends. This
  // keeps the shared compiled statement from being reused while this call still owns it.
  @Override
  public void deleteMessageObjectView(final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageObjectView.acquire();
    __db.beginTransaction();
    try {
      // The SQL has a single placeholder, so the id always goes to index 1.
      int _argIndex = 1;
      if (id == null) {
        // A null id binds NULL, and id = NULL matches no row, so the call deletes nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Returns the number of deleted rows, which is unused here. Zero matching rows is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction hands the compiled statement back for the next caller.
      // Skipping it would make later calls compile a fresh statement.
      __preparedStmtOfDeleteMessageObjectView.release(_stmt);
    }
  }

  // Clears the whole object-view table inside a transaction. Any LiveData observing the table is
  // invalidated once the transaction commits.
  @Override
  public void deleteAllMessageObjectView() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageObjectView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessageObjectView.release(_stmt);
    }
  }

  // A null messageObjectId deletes nothing, because NULL never compares equal. Otherwise every
  // content row with that exact id is removed in one statement.
  @Override
  public void deleteMessageContentViewFromDialog(final String messageObjectId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageContentViewFromDialog.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (messageObjectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageObjectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageContentViewFromDialog.release(_stmt);
    }
  }

  // Same acquire, transaction, execute and release order as the other shared-statement deletes,
  // keyed on the content row id.
  @Override
  public void deleteMessageContentView(final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageContentView.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageContentView.release(_stmt);
    }
  }

  // Sets isRead for a single row. Calling it with an id that is absent or null changes zero rows.
  @Override
  public void updateMarkMessageContentViewAsRead(final String id, final boolean isRead) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMarkMessageContentViewAsRead.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The flag is bound as 1 or 0, the same encoding the insertion adapter uses and the reads
      // decode with != 0.
      _tmp = isRead ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      // The second placeholder, after SET isRead = ?, is the WHERE id. Swapping these indexes
      // would write the id into isRead.
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMarkMessageContentViewAsRead.release(_stmt);
    }
  }

  // Removes every content row in one transaction, which is the counterpart of
  // deleteAllMessageObjectView.
  @Override
  public void deleteAllMessageContentView() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageContentView.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessageContentView.release(_stmt);
    }
  }

  // Reads the whole table synchronously on the caller's thread. There is no ORDER BY, so row order
  // is whatever SQLite returns.
  @Override
  public List<MessageObjectView> getAllMessageObjectView() {
    final String _sql = "SELECT * FROM MessageObjectView";
    // Takes a pooled query object sized for zero arguments. It must go back to the pool through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once per query, not once per row. getColumnIndexOrThrow fails
      // immediately if the table lacks a column this mapping expects.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
      final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfIsKicked = _cursor.getColumnIndexOrThrow("IsKicked");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfParticipants = _cursor.getColumnIndexOrThrow("participants");
      final int _cursorIndexOfUnreadMsgsQuantity = _cursor.getColumnIndexOrThrow("unreadMsgsQuantity");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfLastOpenDate = _cursor.getColumnIndexOrThrow("lastOpenDate");
      // getCount sizes the list up front. This makes the cursor count all rows before iteration
      // starts.
      final List<MessageObjectView> _result = new ArrayList<MessageObjectView>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty table skips the loop and an empty list
      // is returned.
      while(_cursor.moveToNext()) {
        final MessageObjectView _item;
        _item = new MessageObjectView();
        final String _tmpId;
        // A NULL text column comes back as a null String and is passed to the setter unchanged.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCreatedOn;
        // Without the isNull check, a NULL createdOn would be read as a number rather than
        // restored as null.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final boolean _tmpIsPrivate;
        final int _tmp;
        // Decodes the 0/1 flag. Any non-zero stored value counts as true, so 1 and 5 both give
        // true and only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        _item.setPrivate(_tmpIsPrivate);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final String _tmpEmotionId;
        _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
        _item.setEmotionId(_tmpEmotionId);
        final long _tmpEmotionTimer;
        // The column is read without an isNull check, so the mapping assumes it holds a number.
        _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
        _item.setEmotionTimer(_tmpEmotionTimer);
        final Long _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _item.setLastModified(_tmpLastModified);
        final boolean _tmpIsKicked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKicked);
        _tmpIsKicked = _tmp_2 != 0;
        _item.setIsKicked(_tmpIsKicked);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastMsg);
        final si.mimedex.domain.message.view.MessageContentView _tmpLastMsg;
        // Rebuilds the last message from its stored text with the same converter the insertion
        // adapter used to write it.
        _tmpLastMsg = __messageContentViewConverter.convertStringObject(_tmp_3);
        _item.setLastMsg(_tmpLastMsg);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
        final List<MessageParticipant> _tmpParticipants;
        // The participant list is rebuilt from the string column on every read. Each returned
        // object gets its own list.
        _tmpParticipants = __messagePatisipantsArrayConverter.convertStringToList(_tmp_4);
        _item.setParticipants(_tmpParticipants);
        final int _tmpUnreadMsgsQuantity;
        _tmpUnreadMsgsQuantity = _cursor.getInt(_cursorIndexOfUnreadMsgsQuantity);
        _item.setUnreadMsgsQuantity(_tmpUnreadMsgsQuantity);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final Long _tmpLastOpenDate;
        if (_cursor.isNull(_cursorIndexOfLastOpenDate)) {
          _tmpLastOpenDate = null;
        } else {
          _tmpLastOpenDate = _cursor.getLong(_cursorIndexOfLastOpenDate);
        }
        _item.setLastOpenDate(_tmpLastOpenDate);
        _result.add(_item);
      }
      // The result is never null; callers get an empty list when the table has no rows.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run in finally, so both happen even if a
      // getter, setter or converter throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike getAllMessageObjectView, this list is sorted and keeps re-emitting as the table
  // changes, as long as the LiveData exists.
  @Override
  public LiveData<List<MessageObjectView>> getAllMessageObjectViewAsLiveData() {
    // Sorts newest lastModified first. SQLite orders NULL below every number, so rows with values
    // 300, 100 and NULL come back as 300, 100, NULL.
    final String _sql = "SELECT * FROM MessageObjectView ORDER BY lastModified DESC";
    // Acquired once when the method is called and reused by every compute. It is released only
    // when the anonymous ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute runs off the calling thread when the LiveData becomes active and again after each
    // invalidate. getLiveData exposes only the resulting LiveData.
    return new ComputableLiveData<List<MessageObjectView>>() {
      // Holding the observer in a field gives it a strong reference for as long as this
      // ComputableLiveData lives, which the weak registration below relies on.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageObjectView> compute() {
        // Registers the observer lazily, on the first compute, and only once. Later computes see a
        // non-null field and skip this block.
        if (_observer == null) {
          // Watches only the MessageObjectView table. Writes to MessageContentView do not trigger
          // a recompute, even though lastMsg holds message data.
          _observer = new InvalidationTracker.Observer("MessageObjectView") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale and schedules compute again, which re-runs the full query and
              // emits a new list.
              invalidate();
            }
          };
          // The weak registration means the tracker does not keep this LiveData alive. When
          // nothing else references it, the observer goes away with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Re-executes the same acquired statement on each compute, so the query text and arguments
        // stay fixed for the LiveData's lifetime.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
          final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
          final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
          final int _cursorIndexOfIsKicked = _cursor.getColumnIndexOrThrow("IsKicked");
          final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
          final int _cursorIndexOfParticipants = _cursor.getColumnIndexOrThrow("participants");
          final int _cursorIndexOfUnreadMsgsQuantity = _cursor.getColumnIndexOrThrow("unreadMsgsQuantity");
          final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
          final int _cursorIndexOfLastOpenDate = _cursor.getColumnIndexOrThrow("lastOpenDate");
          // A fresh list is built on every compute. Previously emitted lists are not modified.
          final List<MessageObjectView> _result = new ArrayList<MessageObjectView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageObjectView _item;
            _item = new MessageObjectView();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            _item.setPrivate(_tmpIsPrivate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            _item.setDeleted(_tmpIsDeleted);
            final String _tmpEmotionId;
            _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
            _item.setEmotionId(_tmpEmotionId);
            final long _tmpEmotionTimer;
            _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
            _item.setEmotionTimer(_tmpEmotionTimer);
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            _item.setLastModified(_tmpLastModified);
            final boolean _tmpIsKicked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsKicked);
            _tmpIsKicked = _tmp_2 != 0;
            _item.setIsKicked(_tmpIsKicked);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMsg);
            final si.mimedex.domain.message.view.MessageContentView _tmpLastMsg;
            _tmpLastMsg = __messageContentViewConverter.convertStringObject(_tmp_3);
            _item.setLastMsg(_tmpLastMsg);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
            final List<MessageParticipant> _tmpParticipants;
            _tmpParticipants = __messagePatisipantsArrayConverter.convertStringToList(_tmp_4);
            _item.setParticipants(_tmpParticipants);
            final int _tmpUnreadMsgsQuantity;
            _tmpUnreadMsgsQuantity = _cursor.getInt(_cursorIndexOfUnreadMsgsQuantity);
            _item.setUnreadMsgsQuantity(_tmpUnreadMsgsQuantity);
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            _item.setPicture(_tmpPicture);
            final Long _tmpLastOpenDate;
            if (_cursor.isNull(_cursorIndexOfLastOpenDate)) {
              _tmpLastOpenDate = null;
            } else {
              _tmpLastOpenDate = _cursor.getLong(_cursorIndexOfLastOpenDate);
            }
            _item.setLastOpenDate(_tmpLastOpenDate);
            _result.add(_item);
          }
          // Emits an empty list, not null, when the table is empty.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable for the next compute,
          // so it is not released in this block.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the garbage collector finalizes this object,
        // so its release time is not predictable.
        _statement.release();
      }
    }.getLiveData();
  }

  // Looks up one object view synchronously and returns null if nothing matches.
  @Override
  public MessageObjectView findMessageObjectViewById(final String id) {
    // LIKE is case-insensitive for ASCII letters and treats % and _ in the bound id as wildcards.
    // For example, "ab_" matches "abc", and LIMIT 1 keeps the first row SQLite returns.
    final String _sql = "SELECT * FROM MessageObjectView WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL is never true, so the method returns null without
    // mapping any row.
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
      final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
      final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
      final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
      final int _cursorIndexOfIsKicked = _cursor.getColumnIndexOrThrow("IsKicked");
      final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
      final int _cursorIndexOfParticipants = _cursor.getColumnIndexOrThrow("participants");
      final int _cursorIndexOfUnreadMsgsQuantity = _cursor.getColumnIndexOrThrow("unreadMsgsQuantity");
      final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
      final int _cursorIndexOfLastOpenDate = _cursor.getColumnIndexOrThrow("lastOpenDate");
      final MessageObjectView _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch. Only
      // the first row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new MessageObjectView();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final boolean _tmpIsPrivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp != 0;
        _result.setPrivate(_tmpIsPrivate);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final boolean _tmpIsDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_1 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmpEmotionId;
        _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
        _result.setEmotionId(_tmpEmotionId);
        final long _tmpEmotionTimer;
        _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
        _result.setEmotionTimer(_tmpEmotionTimer);
        final Long _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
        }
        _result.setLastModified(_tmpLastModified);
        final boolean _tmpIsKicked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKicked);
        _tmpIsKicked = _tmp_2 != 0;
        _result.setIsKicked(_tmpIsKicked);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfLastMsg);
        final si.mimedex.domain.message.view.MessageContentView _tmpLastMsg;
        _tmpLastMsg = __messageContentViewConverter.convertStringObject(_tmp_3);
        _result.setLastMsg(_tmpLastMsg);
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
        final List<MessageParticipant> _tmpParticipants;
        _tmpParticipants = __messagePatisipantsArrayConverter.convertStringToList(_tmp_4);
        _result.setParticipants(_tmpParticipants);
        final int _tmpUnreadMsgsQuantity;
        _tmpUnreadMsgsQuantity = _cursor.getInt(_cursorIndexOfUnreadMsgsQuantity);
        _result.setUnreadMsgsQuantity(_tmpUnreadMsgsQuantity);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _result.setPicture(_tmpPicture);
        final Long _tmpLastOpenDate;
        if (_cursor.isNull(_cursorIndexOfLastOpenDate)) {
          _tmpLastOpenDate = null;
        } else {
          _tmpLastOpenDate = _cursor.getLong(_cursorIndexOfLastOpenDate);
        }
        _result.setLastOpenDate(_tmpLastOpenDate);
      } else {
        // Callers must handle null, since no exception signals a missing row.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both freed whether the lookup found a row, found
      // none, or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the matching object view, or null when none matches. It recomputes after any write to
  // MessageObjectView, even writes to unrelated rows.
  @Override
  public LiveData<MessageObjectView> findMessageObjectViewByIdAsLiveData(final String id) {
    // Uses the same LIKE-based match as findMessageObjectViewById, so the same wildcard and case
    // rules apply.
    final String _sql = "SELECT * FROM MessageObjectView WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, before the LiveData exists. Every later recompute searches for
    // this same id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<MessageObjectView>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MessageObjectView compute() {
        // The observer is created on the first compute and then reused, so the tracker holds a
        // single registration per LiveData.
        if (_observer == null) {
          // Any change to the MessageObjectView table re-runs the lookup, including the row being
          // deleted, after which the LiveData emits null.
          _observer = new InvalidationTracker.Observer("MessageObjectView") {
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
          final int _cursorIndexOfIsPrivate = _cursor.getColumnIndexOrThrow("isPrivate");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
          final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
          final int _cursorIndexOfLastModified = _cursor.getColumnIndexOrThrow("lastModified");
          final int _cursorIndexOfIsKicked = _cursor.getColumnIndexOrThrow("IsKicked");
          final int _cursorIndexOfLastMsg = _cursor.getColumnIndexOrThrow("lastMsg");
          final int _cursorIndexOfParticipants = _cursor.getColumnIndexOrThrow("participants");
          final int _cursorIndexOfUnreadMsgsQuantity = _cursor.getColumnIndexOrThrow("unreadMsgsQuantity");
          final int _cursorIndexOfPicture = _cursor.getColumnIndexOrThrow("picture");
          final int _cursorIndexOfLastOpenDate = _cursor.getColumnIndexOrThrow("lastOpenDate");
          final MessageObjectView _result;
          // When the row is absent, the null branch below sets the emitted value to null.
          if(_cursor.moveToFirst()) {
            _result = new MessageObjectView();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            _result.setPrivate(_tmpIsPrivate);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final String _tmpEmotionId;
            _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
            _result.setEmotionId(_tmpEmotionId);
            final long _tmpEmotionTimer;
            _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
            _result.setEmotionTimer(_tmpEmotionTimer);
            final Long _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
            }
            _result.setLastModified(_tmpLastModified);
            final boolean _tmpIsKicked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsKicked);
            _tmpIsKicked = _tmp_2 != 0;
            _result.setIsKicked(_tmpIsKicked);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfLastMsg);
            final si.mimedex.domain.message.view.MessageContentView _tmpLastMsg;
            _tmpLastMsg = __messageContentViewConverter.convertStringObject(_tmp_3);
            _result.setLastMsg(_tmpLastMsg);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfParticipants);
            final List<MessageParticipant> _tmpParticipants;
            _tmpParticipants = __messagePatisipantsArrayConverter.convertStringToList(_tmp_4);
            _result.setParticipants(_tmpParticipants);
            final int _tmpUnreadMsgsQuantity;
            _tmpUnreadMsgsQuantity = _cursor.getInt(_cursorIndexOfUnreadMsgsQuantity);
            _result.setUnreadMsgsQuantity(_tmpUnreadMsgsQuantity);
            final String _tmpPicture;
            _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            _result.setPicture(_tmpPicture);
            final Long _tmpLastOpenDate;
            if (_cursor.isNull(_cursorIndexOfLastOpenDate)) {
              _tmpLastOpenDate = null;
            } else {
              _tmpLastOpenDate = _cursor.getLong(_cursorIndexOfLastOpenDate);
            }
            _result.setLastOpenDate(_tmpLastOpenDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closes only the cursor. The statement stays bound for later recomputes and is released
          // in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the pooled statement once this LiveData source is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Loads every content row synchronously with no ORDER BY, mapping each one with the 27-column
  // layout the insertion adapter writes.
  @Override
  public List<MessageContentView> getAllMessageContentView() {
    final String _sql = "SELECT * FROM MessageContentView";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Resolves all 27 column indexes up front. If any name is missing from the table, the query
      // fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
      final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
      final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
      final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
      final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
      final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
      final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
      final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
      final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
      final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
      final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
      final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
      final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
      final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
      // The column is spelled ModifiedOn with a capital M. The lookup must match that spelling.
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
      final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
      // The list capacity comes from the cursor's row count. The list grows no further, since each
      // row adds exactly one item.
      final List<MessageContentView> _result = new ArrayList<MessageContentView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageContentView _item;
        _item = new MessageContentView();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpAttachLocation;
        _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
        _item.setAttachLocation(_tmpAttachLocation);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpMessageObjectId;
        _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
        _item.setMessageObjectId(_tmpMessageObjectId);
        final String _tmpUserOrGroupId;
        _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
        _item.setUserOrGroupId(_tmpUserOrGroupId);
        final String _tmpEmotionId;
        _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
        _item.setEmotionId(_tmpEmotionId);
        final long _tmpEmotionTimer;
        // Read as a primitive long with no NULL check, matching the way the insertion adapter
        // always binds a number.
        _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
        _item.setEmotionTimer(_tmpEmotionTimer);
        final String _tmpRecipient;
        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        _item.setRecipient(_tmpRecipient);
        final boolean _tmpIsRead;
        final int _tmp;
        // isRead comes back as an int, so 0 means unread and any other value means read.
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final boolean _tmpIsSystemMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_1 != 0;
        _item.setSystemMessage(_tmpIsSystemMessage);
        final String _tmpUserOrGroupName;
        _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
        _item.setUserOrGroupName(_tmpUserOrGroupName);
        final boolean _tmpIsEdited;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp_2 != 0;
        _item.setEdited(_tmpIsEdited);
        final String _tmpAttachPostText;
        _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
        _item.setAttachPostText(_tmpAttachPostText);
        final String _tmpAttachFileSize;
        _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
        _item.setAttachFileSize(_tmpAttachFileSize);
        final String _tmpAttachDuration;
        _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
        _item.setAttachDuration(_tmpAttachDuration);
        final String _tmpAttachName;
        _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
        _item.setAttachName(_tmpAttachName);
        final String _tmpAttachSinger;
        _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
        _item.setAttachSinger(_tmpAttachSinger);
        final String _tmpAttachCover;
        _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
        _item.setAttachCover(_tmpAttachCover);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        _item.setAttachId(_tmpAttachId);
        final String _tmpForwardedMessageId;
        _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
        _item.setForwardedMessageId(_tmpForwardedMessageId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
        final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
        // Deserializes the embedded forwarded message from text. This gives a nested object, not a
        // link to another row.
        _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
        _item.setForwardedMessage(_tmpForwardedMessage);
        final Long _tmpModifiedOn;
        // The isNull check keeps an unset modification time as null instead of turning it into a
        // number.
        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
          _tmpModifiedOn = null;
        } else {
          _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        }
        _item.setModifiedOn(_tmpModifiedOn);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item.setAvatarLocation(_tmpAvatarLocation);
        final boolean _tmpIsSended;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
        _tmpIsSended = _tmp_4 != 0;
        _item.setSended(_tmpIsSended);
        final boolean _tmpIsSendingFailed;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
        _tmpIsSendingFailed = _tmp_5 != 0;
        _item.setSendingFailed(_tmpIsSendingFailed);
        _result.add(_item);
      }
      // Returns an empty list when the table is empty.
      return _result;
    } finally {
      // The cursor and query are released in finally, so they are freed even if a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits every content row and re-emits after any write to MessageContentView. There is no ORDER
  // BY, so the emitted order is not guaranteed.
  @Override
  public LiveData<List<MessageContentView>> getAllMessageContentViewAsLiveData() {
    final String _sql = "SELECT * FROM MessageContentView";
    // Acquired with zero arguments and held until finalize, because every recompute reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MessageContentView>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageContentView> compute() {
        if (_observer == null) {
          // Observes only MessageContentView. Changes to MessageObjectView do not refresh this
          // list.
          _observer = new InvalidationTracker.Observer("MessageContentView") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the registration does not keep this LiveData reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
          final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
          final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
          final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
          final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
          final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
          final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
          final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
          final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
          final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
          final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
          final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
          final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
          final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
          final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
          final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
          final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
          final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
          final List<MessageContentView> _result = new ArrayList<MessageContentView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageContentView _item;
            _item = new MessageContentView();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpAttachLocation;
            _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
            _item.setAttachLocation(_tmpAttachLocation);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpMessageObjectId;
            _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
            _item.setMessageObjectId(_tmpMessageObjectId);
            final String _tmpUserOrGroupId;
            _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
            _item.setUserOrGroupId(_tmpUserOrGroupId);
            final String _tmpEmotionId;
            _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
            _item.setEmotionId(_tmpEmotionId);
            final long _tmpEmotionTimer;
            _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
            _item.setEmotionTimer(_tmpEmotionTimer);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _item.setRecipient(_tmpRecipient);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsSystemMessage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
            _tmpIsSystemMessage = _tmp_1 != 0;
            _item.setSystemMessage(_tmpIsSystemMessage);
            final String _tmpUserOrGroupName;
            _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
            _item.setUserOrGroupName(_tmpUserOrGroupName);
            final boolean _tmpIsEdited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
            _tmpIsEdited = _tmp_2 != 0;
            _item.setEdited(_tmpIsEdited);
            final String _tmpAttachPostText;
            _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
            _item.setAttachPostText(_tmpAttachPostText);
            final String _tmpAttachFileSize;
            _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
            _item.setAttachFileSize(_tmpAttachFileSize);
            final String _tmpAttachDuration;
            _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
            _item.setAttachDuration(_tmpAttachDuration);
            final String _tmpAttachName;
            _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
            _item.setAttachName(_tmpAttachName);
            final String _tmpAttachSinger;
            _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
            _item.setAttachSinger(_tmpAttachSinger);
            final String _tmpAttachCover;
            _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
            _item.setAttachCover(_tmpAttachCover);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            _item.setAttachId(_tmpAttachId);
            final String _tmpForwardedMessageId;
            _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
            _item.setForwardedMessageId(_tmpForwardedMessageId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
            final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
            _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
            _item.setForwardedMessage(_tmpForwardedMessage);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            _item.setModifiedOn(_tmpModifiedOn);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _item.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsSended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
            _tmpIsSended = _tmp_4 != 0;
            _item.setSended(_tmpIsSended);
            final boolean _tmpIsSendingFailed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
            _tmpIsSendingFailed = _tmp_5 != 0;
            _item.setSendingFailed(_tmpIsSendingFailed);
            _result.add(_item);
          }
          // Each compute produces a new list instance, so observers can tell successive emissions
          // apart by identity.
          return _result;
        } finally {
          // The cursor is closed after every compute. The statement is kept for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the zero-argument statement to the pool when this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Streams the content rows of one messageObjectId and refreshes after any write to
  // MessageContentView, including rows for other messageObjectIds.
  @Override
  public LiveData<List<MessageContentView>> getAllMessageContentViewByMessageObjectIdAsLiveData(
      final String messageObjectId) {
    // This uses LIKE, while deleteMessageContentViewFromDialog uses =. An id containing % or _, or
    // differing only in letter case, can match different rows in the read than in the delete.
    final String _sql = "SELECT * FROM MessageContentView WHERE messageObjectId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageObjectId binds NULL, and LIKE NULL matches nothing, so the LiveData emits an
    // empty list on every compute.
    if (messageObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageObjectId);
    }
    return new ComputableLiveData<List<MessageContentView>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MessageContentView> compute() {
        if (_observer == null) {
          // Invalidation is table-wide. Inserting a message into one messageObjectId also triggers
          // a recompute for LiveData bound to another.
          _observer = new InvalidationTracker.Observer("MessageContentView") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Added lazily on the first compute and weakly held, like the other LiveData observers
          // in this class.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
          final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
          final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
          final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
          final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
          final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
          final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
          final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
          final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
          final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
          final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
          final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
          final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
          final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
          final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
          final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
          final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
          final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
          final List<MessageContentView> _result = new ArrayList<MessageContentView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MessageContentView _item;
            _item = new MessageContentView();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _item.setTypeId(_tmpTypeId);
            final String _tmpAttachLocation;
            _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
            _item.setAttachLocation(_tmpAttachLocation);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _item.setText(_tmpText);
            final String _tmpMessageObjectId;
            _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
            _item.setMessageObjectId(_tmpMessageObjectId);
            final String _tmpUserOrGroupId;
            _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
            _item.setUserOrGroupId(_tmpUserOrGroupId);
            final String _tmpEmotionId;
            _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
            _item.setEmotionId(_tmpEmotionId);
            final long _tmpEmotionTimer;
            _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
            _item.setEmotionTimer(_tmpEmotionTimer);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _item.setRecipient(_tmpRecipient);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _item.setRead(_tmpIsRead);
            final boolean _tmpIsSystemMessage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
            _tmpIsSystemMessage = _tmp_1 != 0;
            _item.setSystemMessage(_tmpIsSystemMessage);
            final String _tmpUserOrGroupName;
            _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
            _item.setUserOrGroupName(_tmpUserOrGroupName);
            final boolean _tmpIsEdited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
            _tmpIsEdited = _tmp_2 != 0;
            _item.setEdited(_tmpIsEdited);
            final String _tmpAttachPostText;
            _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
            _item.setAttachPostText(_tmpAttachPostText);
            final String _tmpAttachFileSize;
            _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
            _item.setAttachFileSize(_tmpAttachFileSize);
            final String _tmpAttachDuration;
            _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
            _item.setAttachDuration(_tmpAttachDuration);
            final String _tmpAttachName;
            _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
            _item.setAttachName(_tmpAttachName);
            final String _tmpAttachSinger;
            _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
            _item.setAttachSinger(_tmpAttachSinger);
            final String _tmpAttachCover;
            _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
            _item.setAttachCover(_tmpAttachCover);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            _item.setAttachId(_tmpAttachId);
            final String _tmpForwardedMessageId;
            _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
            _item.setForwardedMessageId(_tmpForwardedMessageId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
            final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
            _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
            _item.setForwardedMessage(_tmpForwardedMessage);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            _item.setModifiedOn(_tmpModifiedOn);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _item.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsSended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
            _tmpIsSended = _tmp_4 != 0;
            _item.setSended(_tmpIsSended);
            final boolean _tmpIsSendingFailed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
            _tmpIsSendingFailed = _tmp_5 != 0;
            _item.setSendingFailed(_tmpIsSendingFailed);
            _result.add(_item);
          }
          // Emits an empty list when no row matches the bound id, and never null.
          return _result;
        } finally {
          // Only the cursor is released after each compute, since the bound statement must survive
          // until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement with the bound messageObjectId is returned to the pool only when this
        // object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // A synchronous, one-time version of the LiveData query above. It uses the same LIKE filter but
  // does not re-run when the table changes.
  @Override
  public List<MessageContentView> getAllMessageContentViewByMessageObjectIdAsList(
      final String messageObjectId) {
    // Same SQL as the LiveData variant, so both return the same rows for the same argument.
    final String _sql = "SELECT * FROM MessageContentView WHERE messageObjectId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which gives an empty result list rather than an exception.
    if (messageObjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageObjectId);
    }
    // The query runs immediately on the calling thread.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
      final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
      final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
      final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
      final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
      final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
      final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
      final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
      final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
      final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
      final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
      final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
      final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
      final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
      final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
      final List<MessageContentView> _result = new ArrayList<MessageContentView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageContentView _item;
        _item = new MessageContentView();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpAttachLocation;
        _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
        _item.setAttachLocation(_tmpAttachLocation);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpMessageObjectId;
        _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
        _item.setMessageObjectId(_tmpMessageObjectId);
        final String _tmpUserOrGroupId;
        _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
        _item.setUserOrGroupId(_tmpUserOrGroupId);
        final String _tmpEmotionId;
        _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
        _item.setEmotionId(_tmpEmotionId);
        final long _tmpEmotionTimer;
        _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
        _item.setEmotionTimer(_tmpEmotionTimer);
        final String _tmpRecipient;
        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        _item.setRecipient(_tmpRecipient);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        final boolean _tmpIsSystemMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_1 != 0;
        _item.setSystemMessage(_tmpIsSystemMessage);
        final String _tmpUserOrGroupName;
        _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
        _item.setUserOrGroupName(_tmpUserOrGroupName);
        final boolean _tmpIsEdited;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp_2 != 0;
        _item.setEdited(_tmpIsEdited);
        final String _tmpAttachPostText;
        _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
        _item.setAttachPostText(_tmpAttachPostText);
        final String _tmpAttachFileSize;
        _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
        _item.setAttachFileSize(_tmpAttachFileSize);
        final String _tmpAttachDuration;
        _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
        _item.setAttachDuration(_tmpAttachDuration);
        final String _tmpAttachName;
        _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
        _item.setAttachName(_tmpAttachName);
        final String _tmpAttachSinger;
        _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
        _item.setAttachSinger(_tmpAttachSinger);
        final String _tmpAttachCover;
        _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
        _item.setAttachCover(_tmpAttachCover);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        _item.setAttachId(_tmpAttachId);
        final String _tmpForwardedMessageId;
        _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
        _item.setForwardedMessageId(_tmpForwardedMessageId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
        final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
        _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
        _item.setForwardedMessage(_tmpForwardedMessage);
        final Long _tmpModifiedOn;
        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
          _tmpModifiedOn = null;
        } else {
          _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        }
        _item.setModifiedOn(_tmpModifiedOn);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item.setAvatarLocation(_tmpAvatarLocation);
        final boolean _tmpIsSended;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
        _tmpIsSended = _tmp_4 != 0;
        _item.setSended(_tmpIsSended);
        final boolean _tmpIsSendingFailed;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
        _tmpIsSendingFailed = _tmp_5 != 0;
        _item.setSendingFailed(_tmpIsSendingFailed);
        _result.add(_item);
      }
      // The result is empty, not null, when nothing matches.
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released, because this single-shot query has
      // no later recompute.
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronously finds one content row by id using LIKE, and returns null when no row matches.
  @Override
  public MessageContentView findMessageContentViewById(final String id) {
    // LIKE makes the match case-insensitive for ASCII and treats % and _ as wildcards. If several
    // rows match, LIMIT 1 returns just the first one SQLite yields.
    final String _sql = "SELECT * FROM MessageContentView WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and LIKE NULL is never true, so this path ends with a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
      final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
      final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
      final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
      final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
      final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
      final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
      final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
      final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
      final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
      final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
      final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
      final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
      final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
      final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
      final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
      final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
      final MessageContentView _result;
      // Only the first row is mapped. If the cursor is empty, moveToFirst returns false and the
      // else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new MessageContentView();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final String _tmpAttachLocation;
        _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
        _result.setAttachLocation(_tmpAttachLocation);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpMessageObjectId;
        _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
        _result.setMessageObjectId(_tmpMessageObjectId);
        final String _tmpUserOrGroupId;
        _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
        _result.setUserOrGroupId(_tmpUserOrGroupId);
        final String _tmpEmotionId;
        _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
        _result.setEmotionId(_tmpEmotionId);
        final long _tmpEmotionTimer;
        _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
        _result.setEmotionTimer(_tmpEmotionTimer);
        final String _tmpRecipient;
        _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        _result.setRecipient(_tmpRecipient);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        final boolean _tmpIsSystemMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
        _tmpIsSystemMessage = _tmp_1 != 0;
        _result.setSystemMessage(_tmpIsSystemMessage);
        final String _tmpUserOrGroupName;
        _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
        _result.setUserOrGroupName(_tmpUserOrGroupName);
        final boolean _tmpIsEdited;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp_2 != 0;
        _result.setEdited(_tmpIsEdited);
        final String _tmpAttachPostText;
        _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
        _result.setAttachPostText(_tmpAttachPostText);
        final String _tmpAttachFileSize;
        _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
        _result.setAttachFileSize(_tmpAttachFileSize);
        final String _tmpAttachDuration;
        _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
        _result.setAttachDuration(_tmpAttachDuration);
        final String _tmpAttachName;
        _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
        _result.setAttachName(_tmpAttachName);
        final String _tmpAttachSinger;
        _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
        _result.setAttachSinger(_tmpAttachSinger);
        final String _tmpAttachCover;
        _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
        _result.setAttachCover(_tmpAttachCover);
        final String _tmpAttachId;
        _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
        _result.setAttachId(_tmpAttachId);
        final String _tmpForwardedMessageId;
        _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
        _result.setForwardedMessageId(_tmpForwardedMessageId);
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
        final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
        _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
        _result.setForwardedMessage(_tmpForwardedMessage);
        final Long _tmpModifiedOn;
        if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
          _tmpModifiedOn = null;
        } else {
          _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        }
        _result.setModifiedOn(_tmpModifiedOn);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _result.setAvatarLocation(_tmpAvatarLocation);
        final boolean _tmpIsSended;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
        _tmpIsSended = _tmp_4 != 0;
        _result.setSended(_tmpIsSended);
        final boolean _tmpIsSendingFailed;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
        _tmpIsSendingFailed = _tmp_5 != 0;
        _result.setSendingFailed(_tmpIsSendingFailed);
      } else {
        // A missing row is reported as null, not as an exception or an empty object.
        _result = null;
      }
      return _result;
    } finally {
      // Frees both the cursor and the statement in finally, whether or not a row was found.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the matching content row or null. It re-runs after any write to MessageContentView, so
  // deleting the row makes the LiveData emit null.
  @Override
  public LiveData<MessageContentView> findMessageContentViewByIdAsLiveData(final String id) {
    // Uses the same LIKE match as findMessageContentViewById, so wildcard and case rules carry
    // over.
    final String _sql = "SELECT * FROM MessageContentView WHERE id LIKE  ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, here. Every later recompute looks up that same id.
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<MessageContentView>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MessageContentView compute() {
        // Only the first compute creates and registers the observer. Later computes reuse it
        // through the field.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MessageContentView") {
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
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
          final int _cursorIndexOfAttachLocation = _cursor.getColumnIndexOrThrow("attachLocation");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
          final int _cursorIndexOfMessageObjectId = _cursor.getColumnIndexOrThrow("messageObjectId");
          final int _cursorIndexOfUserOrGroupId = _cursor.getColumnIndexOrThrow("userOrGroupId");
          final int _cursorIndexOfEmotionId = _cursor.getColumnIndexOrThrow("emotionId");
          final int _cursorIndexOfEmotionTimer = _cursor.getColumnIndexOrThrow("emotionTimer");
          final int _cursorIndexOfRecipient = _cursor.getColumnIndexOrThrow("recipient");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsSystemMessage = _cursor.getColumnIndexOrThrow("isSystemMessage");
          final int _cursorIndexOfUserOrGroupName = _cursor.getColumnIndexOrThrow("userOrGroupName");
          final int _cursorIndexOfIsEdited = _cursor.getColumnIndexOrThrow("isEdited");
          final int _cursorIndexOfAttachPostText = _cursor.getColumnIndexOrThrow("attachPostText");
          final int _cursorIndexOfAttachFileSize = _cursor.getColumnIndexOrThrow("attachFileSize");
          final int _cursorIndexOfAttachDuration = _cursor.getColumnIndexOrThrow("attachDuration");
          final int _cursorIndexOfAttachName = _cursor.getColumnIndexOrThrow("attachName");
          final int _cursorIndexOfAttachSinger = _cursor.getColumnIndexOrThrow("attachSinger");
          final int _cursorIndexOfAttachCover = _cursor.getColumnIndexOrThrow("attachCover");
          final int _cursorIndexOfAttachId = _cursor.getColumnIndexOrThrow("attachId");
          final int _cursorIndexOfForwardedMessageId = _cursor.getColumnIndexOrThrow("forwardedMessageId");
          final int _cursorIndexOfForwardedMessage = _cursor.getColumnIndexOrThrow("forwardedMessage");
          final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfIsSended = _cursor.getColumnIndexOrThrow("isSended");
          final int _cursorIndexOfIsSendingFailed = _cursor.getColumnIndexOrThrow("isSendingFailed");
          final MessageContentView _result;
          // When the row is missing, the else branch makes the emitted value null.
          if(_cursor.moveToFirst()) {
            _result = new MessageContentView();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpTypeId;
            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
            _result.setTypeId(_tmpTypeId);
            final String _tmpAttachLocation;
            _tmpAttachLocation = _cursor.getString(_cursorIndexOfAttachLocation);
            _result.setAttachLocation(_tmpAttachLocation);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            _result.setText(_tmpText);
            final String _tmpMessageObjectId;
            _tmpMessageObjectId = _cursor.getString(_cursorIndexOfMessageObjectId);
            _result.setMessageObjectId(_tmpMessageObjectId);
            final String _tmpUserOrGroupId;
            _tmpUserOrGroupId = _cursor.getString(_cursorIndexOfUserOrGroupId);
            _result.setUserOrGroupId(_tmpUserOrGroupId);
            final String _tmpEmotionId;
            _tmpEmotionId = _cursor.getString(_cursorIndexOfEmotionId);
            _result.setEmotionId(_tmpEmotionId);
            final long _tmpEmotionTimer;
            _tmpEmotionTimer = _cursor.getLong(_cursorIndexOfEmotionTimer);
            _result.setEmotionTimer(_tmpEmotionTimer);
            final String _tmpRecipient;
            _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            _result.setRecipient(_tmpRecipient);
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp != 0;
            _result.setRead(_tmpIsRead);
            final boolean _tmpIsSystemMessage;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSystemMessage);
            _tmpIsSystemMessage = _tmp_1 != 0;
            _result.setSystemMessage(_tmpIsSystemMessage);
            final String _tmpUserOrGroupName;
            _tmpUserOrGroupName = _cursor.getString(_cursorIndexOfUserOrGroupName);
            _result.setUserOrGroupName(_tmpUserOrGroupName);
            final boolean _tmpIsEdited;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsEdited);
            _tmpIsEdited = _tmp_2 != 0;
            _result.setEdited(_tmpIsEdited);
            final String _tmpAttachPostText;
            _tmpAttachPostText = _cursor.getString(_cursorIndexOfAttachPostText);
            _result.setAttachPostText(_tmpAttachPostText);
            final String _tmpAttachFileSize;
            _tmpAttachFileSize = _cursor.getString(_cursorIndexOfAttachFileSize);
            _result.setAttachFileSize(_tmpAttachFileSize);
            final String _tmpAttachDuration;
            _tmpAttachDuration = _cursor.getString(_cursorIndexOfAttachDuration);
            _result.setAttachDuration(_tmpAttachDuration);
            final String _tmpAttachName;
            _tmpAttachName = _cursor.getString(_cursorIndexOfAttachName);
            _result.setAttachName(_tmpAttachName);
            final String _tmpAttachSinger;
            _tmpAttachSinger = _cursor.getString(_cursorIndexOfAttachSinger);
            _result.setAttachSinger(_tmpAttachSinger);
            final String _tmpAttachCover;
            _tmpAttachCover = _cursor.getString(_cursorIndexOfAttachCover);
            _result.setAttachCover(_tmpAttachCover);
            final String _tmpAttachId;
            _tmpAttachId = _cursor.getString(_cursorIndexOfAttachId);
            _result.setAttachId(_tmpAttachId);
            final String _tmpForwardedMessageId;
            _tmpForwardedMessageId = _cursor.getString(_cursorIndexOfForwardedMessageId);
            _result.setForwardedMessageId(_tmpForwardedMessageId);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfForwardedMessage);
            final si.mimedex.domain.message.view.MessageContentView _tmpForwardedMessage;
            _tmpForwardedMessage = __messageContentViewConverter.convertStringObject(_tmp_3);
            _result.setForwardedMessage(_tmpForwardedMessage);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            _result.setModifiedOn(_tmpModifiedOn);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _result.setAvatarLocation(_tmpAvatarLocation);
            final boolean _tmpIsSended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSended);
            _tmpIsSended = _tmp_4 != 0;
            _result.setSended(_tmpIsSended);
            final boolean _tmpIsSendingFailed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSendingFailed);
            _tmpIsSendingFailed = _tmp_5 != 0;
            _result.setSendingFailed(_tmpIsSendingFailed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each compute. The statement stays bound for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the bound statement to the pool once this LiveData source is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
