/*
 * Stores and loads PostObject rows in SQLite through Room's RoomDatabase, and writes PostContent
 * rows. The constructor builds insert, delete and update adapters for PostObject, an insert
 * adapter for PostContent, and a shared DELETE-by-id statement. Each write method wraps its
 * adapter or statement in a begin, mark-successful, end transaction, so an exception before the
 * mark rolls the write back. Reads acquire a RoomSQLiteQuery, run it on __db and copy every column
 * of each row into a new PostObject, turning the postContents text column back into a list and 0/1
 * integers back into booleans. The two LiveData readers run their query again each time the
 * invalidation tracker reports a change to the PostObject table.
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

import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.persistence.room.converter.PostContentArrayConverter;

/**
 * Implements PostDao's abstract methods against the database given to the constructor. The adapter
 * fields are declared with raw types but called with typed entities, which is what the
 * unchecked-warning suppression covers.
 */
@SuppressWarnings("unchecked")
public class PostDao_Impl extends PostDao {
  /**
   * Database that every adapter, shared statement and query in this class runs on; it also
   * supplies the transactions and the invalidation tracker used by the LiveData readers.
   */
  private final RoomDatabase __db;

  /**
   * Used only on the write path, to turn the postContents list into one text column; the readers
   * call the static convertStringToList instead, so the two methods must agree on one text format
   * or rows will not read back.
   */
  private final PostContentArrayConverter __postContentArrayConverter = new PostContentArrayConverter();

  /**
   * Writes all 21 PostObject columns; because the SQL is INSERT OR REPLACE, a row that clashes
   * with an existing row's unique key is replaced rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPostObject;

  /**
   * Writes PostContent rows into their own table, also with INSERT OR REPLACE, so inserting the
   * same key twice leaves one row holding the later values.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPostContent;

  /**
   * Deletes a PostObject by its id alone; no other field of the passed object affects which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPostObject;

  /**
   * Rewrites every column of the PostObject row whose id matches the object's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPostObject;

  /**
   * Reusable compiled DELETE statement for delete(String), acquired and released around each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds each adapter once; each one compiles its createQuery text when first used and keeps
   * that statement for later calls, so the constructor itself runs no SQL.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostObject = new EntityInsertionAdapter<PostObject>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind order used below: index 1 is id, 9 is postContents, 10 is
        // isParentDelete and 21 is isLiked. Adding or moving a column means changing this list,
        // the bind indices and the update statement together.
        return "INSERT OR REPLACE INTO `PostObject`(`id`,`createdOn`,`parentRecordId`,`userId`,`groupId`,`textContent`,`modifiedOn`,`authorId`,`postContents`,`isParentDelete`,`authorAvatar`,`authorName`,`userAvatar`,`userName`,`repostUserFullName`,`repostUserId`,`repostUserAvatar`,`repostCreatedOn`,`quantityComments`,`quantityLikes`,`isLiked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostObject value) {
        // Nullable reference fields bind SQL NULL when the getter returns null and their value
        // otherwise; the same pattern repeats for each String and Long field down to index 18.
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
        if (value.getParentRecordId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentRecordId());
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
        if (value.getTextContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextContent());
        }
        // modifiedOn is bound with no null check, consistent with the readers loading it into a
        // primitive long.
        stmt.bindLong(7, value.getModifiedOn());
        if (value.getAuthorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorId());
        }
        // The whole postContents list is stored as one text value in this row; a null result from
        // the converter stores NULL in the column.
        final String _tmp;
        _tmp = __postContentArrayConverter.convertListToString(value.getPostContents());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // isParentDelete keeps three states: null stores NULL, true stores 1 and false stores 0,
        // and the readers map them back the same way.
        final Integer _tmp_1;
        if (value.getParentDelete() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getParentDelete() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getAuthorAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthorAvatar());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthorName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserAvatar());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserName());
        }
        if (value.getRepostUserFullName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRepostUserFullName());
        }
        if (value.getRepostUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRepostUserId());
        }
        if (value.getRepostUserAvatar() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRepostUserAvatar());
        }
        if (value.getRepostCreatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRepostCreatedOn());
        }
        // The comment and like counts are bound as plain numbers with no null branch.
        stmt.bindLong(19, value.getQuantityComments());
        stmt.bindLong(20, value.getQuantityLikes());
        // isLiked is a primitive boolean here, so the column always receives 1 or 0 and never
        // NULL.
        final int _tmp_2;
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
      }
    };
    this.__insertionAdapterOfPostContent = new EntityInsertionAdapter<PostContent>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns in this order; bind indices 1 to 12 below must follow it, for example
        // index 8 is attachmentDuration and 11 is isLiked.
        return "INSERT OR REPLACE INTO `PostContent`(`id`,`createdOn`,`typeId`,`attachment`,`attachmentCover`,`attachmentName`,`attachmentSinger`,`attachmentDuration`,`attachmentEntityId`,`quantityLikes`,`isLiked`,`quantityReposts`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostContent value) {
        // A null PostContent id binds NULL for column 1; what SQLite does with that depends on the
        // table's key definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // PostContent's createdOn is bound straight as a long, unlike PostObject's createdOn,
        // which may be NULL.
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        // The attachment text fields from index 4 to 9 each follow the null-to-NULL rule.
        if (value.getAttachment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachment());
        }
        if (value.getAttachmentCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachmentCover());
        }
        if (value.getAttachmentName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachmentName());
        }
        if (value.getAttachmentSinger() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAttachmentSinger());
        }
        if (value.getAttachmentDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttachmentDuration());
        }
        if (value.getAttachmentEntityId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentEntityId());
        }
        // Likes and reposts are bound as numbers without null checks; isLiked in between becomes 1
        // or 0.
        stmt.bindLong(10, value.getQuantityLikes());
        final int _tmp;
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        stmt.bindLong(12, value.getQuantityReposts());
      }
    };
    this.__deletionAdapterOfPostObject = new EntityDeletionOrUpdateAdapter<PostObject>(__db) {
      @Override
      public String createQuery() {
        // Only the id parameter is used, so a PostObject whose other fields differ from the stored
        // row still deletes it.
        return "DELETE FROM `PostObject` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostObject value) {
        // A null id binds NULL, and in SQL "id = NULL" is never true, so no row is deleted in that
        // case.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfPostObject = new EntityDeletionOrUpdateAdapter<PostObject>(__db) {
      @Override
      public String createQuery() {
        // 22 parameters: indices 1 to 21 set the columns in the same order as the insert, and
        // index 22 is the id in the WHERE clause. The id is set to the same value it is matched
        // by, so the key does not change. OR ABORT makes a constraint violation fail this
        // statement with an error; a missing id simply updates nothing.
        return "UPDATE OR ABORT `PostObject` SET `id` = ?,`createdOn` = ?,`parentRecordId` = ?,`userId` = ?,`groupId` = ?,`textContent` = ?,`modifiedOn` = ?,`authorId` = ?,`postContents` = ?,`isParentDelete` = ?,`authorAvatar` = ?,`authorName` = ?,`userAvatar` = ?,`userName` = ?,`repostUserFullName` = ?,`repostUserId` = ?,`repostUserAvatar` = ?,`repostCreatedOn` = ?,`quantityComments` = ?,`quantityLikes` = ?,`isLiked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostObject value) {
        // Indices 1 to 21 are bound exactly as in the insertion adapter, including the converter
        // call for postContents and the three-state isParentDelete.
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
        if (value.getParentRecordId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentRecordId());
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
        if (value.getTextContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTextContent());
        }
        stmt.bindLong(7, value.getModifiedOn());
        if (value.getAuthorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorId());
        }
        // The serialised postContents text is written back too, so an update replaces the stored
        // list with the object's current list.
        final String _tmp;
        _tmp = __postContentArrayConverter.convertListToString(value.getPostContents());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // A null isParentDelete overwrites any stored 1 or 0 with NULL on update.
        final Integer _tmp_1;
        if (value.getParentDelete() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getParentDelete() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getAuthorAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAuthorAvatar());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthorName());
        }
        if (value.getUserAvatar() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserAvatar());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserName());
        }
        if (value.getRepostUserFullName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRepostUserFullName());
        }
        if (value.getRepostUserId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRepostUserId());
        }
        if (value.getRepostUserAvatar() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRepostUserAvatar());
        }
        if (value.getRepostCreatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getRepostCreatedOn());
        }
        stmt.bindLong(19, value.getQuantityComments());
        stmt.bindLong(20, value.getQuantityLikes());
        final int _tmp_2;
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        // Parameter 22 is the WHERE key; with a null id it binds NULL and so matches no row.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter but keyed by a raw id string, so callers need no
        // PostObject instance.
        final String _query = "DELETE FROM PostObject WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert inside a transaction; if the adapter throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back. endTransaction sits in finally so the
   * transaction is always closed.
   */
  @Override
  void insert(PostObject postObject) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostObject.insert(postObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows of the list are inserted in one transaction, so either every PostContent is written
   * or, on an exception, none are; an empty list commits nothing.
   */
  @Override
  void insertAllPostContents(List<PostContent> postContentList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostContent.insert(postContentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the object's id in a transaction; a missing row is not an error.
   */
  @Override
  public void delete(PostObject postObject) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPostObject.handle(postObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the PostObject row, including its postContents text column, through the update
   * adapter. It does not write to the PostContent table, which only insertAllPostContents touches.
   */
  @Override
  public void updateWithOutNestedObjects(PostObject postObject) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPostObject.handle(postObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction starts and released in finally after
   * endTransaction, so it returns for reuse even when the delete throws.
   */
  @Override
  public void delete(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // The statement has a single parameter; a null id binds NULL, which matches no row.
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Executes the DELETE; the number of affected rows it returns is not used, so deleting an
      // unknown id passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Loads every PostObject row once, with no ordering clause, so row order is whatever SQLite
   * returns. No transaction is opened because this only reads.
   */
  @Override
  public List<PostObject> getAll() {
    final String _sql = "SELECT * FROM PostObject";
    // Takes a query object with zero bind arguments from Room's pool; it is handed back in finally
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; getColumnIndexOrThrow throws
      // if any listed column is missing from the SELECT * result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
      final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
      final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
      final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
      final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
      final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
      final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
      final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
      // The list is presized to the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<PostObject> _result = new ArrayList<PostObject>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop
      // after the last row.
      while(_cursor.moveToNext()) {
        final PostObject _item;
        _item = new PostObject();
        final String _tmpId;
        // getString returns null for a NULL column, which is why the String fields need no isNull
        // check.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCreatedOn;
        // getLong cannot signal NULL, so isNull is tested first to keep a missing createdOn as
        // null instead of a number.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpParentRecordId;
        _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        _item.setParentRecordId(_tmpParentRecordId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.setTextContent(_tmpTextContent);
        final long _tmpModifiedOn;
        // modifiedOn is read straight into a primitive long with no isNull check.
        _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        _item.setModifiedOn(_tmpModifiedOn);
        final String _tmpAuthorId;
        _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        _item.setAuthorId(_tmpAuthorId);
        final List<PostContent> _tmpPostContents;
        final String _tmp;
        // The postContents text is turned back into a list by the static converter; what a NULL
        // column becomes is decided by convertStringToList.
        _tmp = _cursor.getString(_cursorIndexOfPostContents);
        _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
        _item.setPostContents(_tmpPostContents);
        final Boolean _tmpIsParentDelete;
        final Integer _tmp_1;
        // Two steps rebuild the three-state flag: NULL gives null, 0 gives false and any other
        // integer gives true, so a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
        }
        if (_tmp_1 == null) {
          _tmpIsParentDelete = null;
        } else {
          _tmpIsParentDelete = _tmp_1 != 0;
        }
        _item.setParentDelete(_tmpIsParentDelete);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        _item.setAuthorAvatar(_tmpAuthorAvatar);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item.setAuthorName(_tmpAuthorName);
        final String _tmpUserAvatar;
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _item.setUserAvatar(_tmpUserAvatar);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpRepostUserFullName;
        _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
        _item.setRepostUserFullName(_tmpRepostUserFullName);
        final String _tmpRepostUserId;
        _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
        _item.setRepostUserId(_tmpRepostUserId);
        final String _tmpRepostUserAvatar;
        _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
        _item.setRepostUserAvatar(_tmpRepostUserAvatar);
        final Long _tmpRepostCreatedOn;
        // repostCreatedOn uses the same isNull guard as createdOn, so a post with no repost time
        // keeps null.
        if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
          _tmpRepostCreatedOn = null;
        } else {
          _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
        }
        _item.setRepostCreatedOn(_tmpRepostCreatedOn);
        final int _tmpQuantityComments;
        // Both counts are read with getInt into int fields.
        _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
        _item.setQuantityComments(_tmpQuantityComments);
        final int _tmpQuantityLikes;
        _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
        _item.setQuantityLikes(_tmpQuantityLikes);
        final boolean _tmpIsLiked;
        final int _tmp_2;
        // isLiked is rebuilt from its integer: 0 gives false, anything else gives true, and there
        // is no null case.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_2 != 0;
        _item.setLiked(_tmpIsLiked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released; after release the query object
      // belongs to the pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData of all PostObject rows that recomputes the full list whenever the
   * PostObject table changes.
   */
  @Override
  public LiveData<List<PostObject>> getAllAsLiveData() {
    final String _sql = "SELECT * FROM PostObject";
    // Unlike the one-shot readers, this query object is held for the whole life of the LiveData
    // and reused by each compute; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<PostObject>>() {
      // Observer for the PostObject table, created on the first compute and then kept in this
      // field.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PostObject> compute() {
        // Registration runs only on the first compute. The tracker holds the observer weakly, and
        // this field keeps it reachable for as long as the LiveData object itself is.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PostObject") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to PostObject, even to a row unrelated to the caller's view, marks the
              // data stale and triggers a fresh full compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the same query object again on every compute; each run rebuilds the list from
        // scratch rather than patching the previous one.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up again on each compute because each run opens a new
          // cursor.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
          final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
          final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
          final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
          final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
          final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
          final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
          final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
          final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
          final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
          final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
          final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
          // An empty table emits an empty list, not null.
          final List<PostObject> _result = new ArrayList<PostObject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostObject _item;
            _item = new PostObject();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final Long _tmpCreatedOn;
            // createdOn keeps NULL as null through the isNull check, as in getAll.
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.setCreatedOn(_tmpCreatedOn);
            final String _tmpParentRecordId;
            _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
            _item.setParentRecordId(_tmpParentRecordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _item.setGroupId(_tmpGroupId);
            final String _tmpTextContent;
            _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            _item.setTextContent(_tmpTextContent);
            final long _tmpModifiedOn;
            _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            _item.setModifiedOn(_tmpModifiedOn);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            _item.setAuthorId(_tmpAuthorId);
            final List<PostContent> _tmpPostContents;
            final String _tmp;
            // Each compute rebuilds postContents from the stored text, so the emitted objects
            // never share lists with earlier emissions made by this code.
            _tmp = _cursor.getString(_cursorIndexOfPostContents);
            _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
            _item.setPostContents(_tmpPostContents);
            final Boolean _tmpIsParentDelete;
            final Integer _tmp_1;
            // NULL, 0 and nonzero map to null, false and true, as on the other read paths.
            if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
            }
            if (_tmp_1 == null) {
              _tmpIsParentDelete = null;
            } else {
              _tmpIsParentDelete = _tmp_1 != 0;
            }
            _item.setParentDelete(_tmpIsParentDelete);
            final String _tmpAuthorAvatar;
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            _item.setAuthorAvatar(_tmpAuthorAvatar);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            _item.setAuthorName(_tmpAuthorName);
            final String _tmpUserAvatar;
            _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
            _item.setUserAvatar(_tmpUserAvatar);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _item.setUserName(_tmpUserName);
            final String _tmpRepostUserFullName;
            _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
            _item.setRepostUserFullName(_tmpRepostUserFullName);
            final String _tmpRepostUserId;
            _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
            _item.setRepostUserId(_tmpRepostUserId);
            final String _tmpRepostUserAvatar;
            _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
            _item.setRepostUserAvatar(_tmpRepostUserAvatar);
            final Long _tmpRepostCreatedOn;
            if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
              _tmpRepostCreatedOn = null;
            } else {
              _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
            }
            _item.setRepostCreatedOn(_tmpRepostCreatedOn);
            final int _tmpQuantityComments;
            _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
            _item.setQuantityComments(_tmpQuantityComments);
            final int _tmpQuantityLikes;
            _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
            _item.setQuantityLikes(_tmpQuantityLikes);
            final boolean _tmpIsLiked;
            final int _tmp_2;
            // isLiked is 0 for false and any nonzero value for true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_2 != 0;
            _item.setLiked(_tmpIsLiked);
            _result.add(_item);
          }
          // The list is handed to ComputableLiveData, which posts it to observers.
          return _result;
        } finally {
          // Only the cursor is closed here; the query object stays acquired for the next compute.
          _cursor.close();
        }
      }

      // Returns the held query object to Room's pool once this ComputableLiveData is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Fetches rows whose id is in the given array, building the IN list at run time with one
   * placeholder per element. A null array fails on its length read; an empty array yields "IN ()",
   * which SQLite accepts and which matches nothing.
   */
  @Override
  List<PostObject> loadAllByIds(int[] postObjectIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PostObject WHERE id IN (");
    final int _inputSize = postObjectIds.length;
    // Appends comma-separated question marks: for an array of 3 and 7 the SQL becomes "SELECT *
    // FROM PostObject WHERE id IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count equals the array length, 2
    // in the example above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Elements are bound as longs in array order starting at index 1, so 3 goes to the first
    // placeholder and 7 to the second.
    for (int _item : postObjectIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The query runs once the last placeholder is bound; an id with no row is skipped, not
    // returned as null.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
      final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
      final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
      final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
      final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
      final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
      final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
      final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
      // The result holds at most one entry per matching row, in the order SQLite returns them,
      // which need not match the array order.
      final List<PostObject> _result = new ArrayList<PostObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named with a suffix because _item is already taken by the loop variable of the binding
        // loop above.
        final PostObject _item_1;
        _item_1 = new PostObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item_1.setCreatedOn(_tmpCreatedOn);
        final String _tmpParentRecordId;
        _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        _item_1.setParentRecordId(_tmpParentRecordId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item_1.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item_1.setGroupId(_tmpGroupId);
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item_1.setTextContent(_tmpTextContent);
        final long _tmpModifiedOn;
        _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        _item_1.setModifiedOn(_tmpModifiedOn);
        final String _tmpAuthorId;
        _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        _item_1.setAuthorId(_tmpAuthorId);
        final List<PostContent> _tmpPostContents;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPostContents);
        // postContents is restored through the static converter, as in the other readers.
        _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
        _item_1.setPostContents(_tmpPostContents);
        final Boolean _tmpIsParentDelete;
        final Integer _tmp_1;
        // Same three-state rebuild of isParentDelete as elsewhere: NULL to null, 0 to false,
        // nonzero to true.
        if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
        }
        if (_tmp_1 == null) {
          _tmpIsParentDelete = null;
        } else {
          _tmpIsParentDelete = _tmp_1 != 0;
        }
        _item_1.setParentDelete(_tmpIsParentDelete);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        _item_1.setAuthorAvatar(_tmpAuthorAvatar);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item_1.setAuthorName(_tmpAuthorName);
        final String _tmpUserAvatar;
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _item_1.setUserAvatar(_tmpUserAvatar);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final String _tmpRepostUserFullName;
        _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
        _item_1.setRepostUserFullName(_tmpRepostUserFullName);
        final String _tmpRepostUserId;
        _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
        _item_1.setRepostUserId(_tmpRepostUserId);
        final String _tmpRepostUserAvatar;
        _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
        _item_1.setRepostUserAvatar(_tmpRepostUserAvatar);
        final Long _tmpRepostCreatedOn;
        if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
          _tmpRepostCreatedOn = null;
        } else {
          _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
        }
        _item_1.setRepostCreatedOn(_tmpRepostCreatedOn);
        final int _tmpQuantityComments;
        _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
        _item_1.setQuantityComments(_tmpQuantityComments);
        final int _tmpQuantityLikes;
        _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
        _item_1.setQuantityLikes(_tmpQuantityLikes);
        final boolean _tmpIsLiked;
        final int _tmp_2;
        // isLiked is true for any nonzero value.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_2 != 0;
        _item_1.setLiked(_tmpIsLiked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Cursor closed and query object returned to the pool on success and on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id matches the pattern, or null when none do. SQLite's LIKE
   * compares ASCII letters without regard to case, and % or _ in the argument act as wildcards.
   */
  @Override
  public PostObject findByIdUserId(String id) {
    final String _sql = "SELECT * FROM PostObject WHERE id LIKE  ?";
    // One bind argument; a null id binds NULL, and LIKE against NULL is never true, so the result
    // is null.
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
      final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
      final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
      final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
      final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
      final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
      final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
      final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
      final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
      final PostObject _result;
      // moveToFirst reads only the first matching row; further matches are ignored, and an empty
      // result takes the else branch below.
      if(_cursor.moveToFirst()) {
        _result = new PostObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpCreatedOn;
        // createdOn keeps NULL as null through the isNull check.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpParentRecordId;
        _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        _result.setParentRecordId(_tmpParentRecordId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _result.setTextContent(_tmpTextContent);
        final long _tmpModifiedOn;
        _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        _result.setModifiedOn(_tmpModifiedOn);
        final String _tmpAuthorId;
        _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        _result.setAuthorId(_tmpAuthorId);
        final List<PostContent> _tmpPostContents;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPostContents);
        // The list of post contents is rebuilt from the stored text.
        _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
        _result.setPostContents(_tmpPostContents);
        final Boolean _tmpIsParentDelete;
        final Integer _tmp_1;
        // Three-state rebuild: NULL gives null, 0 gives false, any other number gives true.
        if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
        }
        if (_tmp_1 == null) {
          _tmpIsParentDelete = null;
        } else {
          _tmpIsParentDelete = _tmp_1 != 0;
        }
        _result.setParentDelete(_tmpIsParentDelete);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        _result.setAuthorAvatar(_tmpAuthorAvatar);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        _result.setAuthorName(_tmpAuthorName);
        final String _tmpUserAvatar;
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _result.setUserAvatar(_tmpUserAvatar);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final String _tmpRepostUserFullName;
        _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
        _result.setRepostUserFullName(_tmpRepostUserFullName);
        final String _tmpRepostUserId;
        _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
        _result.setRepostUserId(_tmpRepostUserId);
        final String _tmpRepostUserAvatar;
        _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
        _result.setRepostUserAvatar(_tmpRepostUserAvatar);
        final Long _tmpRepostCreatedOn;
        if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
          _tmpRepostCreatedOn = null;
        } else {
          _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
        }
        _result.setRepostCreatedOn(_tmpRepostCreatedOn);
        final int _tmpQuantityComments;
        _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
        _result.setQuantityComments(_tmpQuantityComments);
        final int _tmpQuantityLikes;
        _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
        _result.setQuantityLikes(_tmpQuantityLikes);
        final boolean _tmpIsLiked;
        final int _tmp_2;
        // isLiked comes back true for any nonzero value.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_2 != 0;
        _result.setLiked(_tmpIsLiked);
      } else {
        // No matching row makes the method return null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and query object are released whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData for the one row with this exact id, emitting null while no such row exists
   * and a new object after every change to the PostObject table.
   */
  @Override
  public LiveData<PostObject> findByIdAsLiveData(String id) {
    // Exact equality, unlike the LIKE lookup above; the parentheses around the placeholder only
    // group it.
    final String _sql = "SELECT * FROM PostObject WHERE id = (?)";
    // The id is bound once, here; every later compute reuses this binding, so the LiveData always
    // tracks the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<PostObject>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PostObject compute() {
        // The table observer is created and registered on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("PostObject") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A change to any PostObject row, not just this id, schedules another compute.
              invalidate();
            }
          };
          // Weak registration, kept reachable by the _observer field of this LiveData.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the held query object on each compute and opens a new cursor each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
          final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
          final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
          final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
          final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
          final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
          final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
          final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
          final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
          final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
          final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
          final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
          final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
          final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
          final PostObject _result;
          // Only the first row is read; since id is matched exactly, the result is that row or
          // nothing.
          if(_cursor.moveToFirst()) {
            _result = new PostObject();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Long _tmpCreatedOn;
            // createdOn is null when its column is NULL.
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpParentRecordId;
            _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
            _result.setParentRecordId(_tmpParentRecordId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpGroupId;
            _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            _result.setGroupId(_tmpGroupId);
            final String _tmpTextContent;
            _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
            _result.setTextContent(_tmpTextContent);
            final long _tmpModifiedOn;
            _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            _result.setModifiedOn(_tmpModifiedOn);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            _result.setAuthorId(_tmpAuthorId);
            final List<PostContent> _tmpPostContents;
            final String _tmp;
            // postContents is rebuilt from text on every compute.
            _tmp = _cursor.getString(_cursorIndexOfPostContents);
            _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
            _result.setPostContents(_tmpPostContents);
            final Boolean _tmpIsParentDelete;
            final Integer _tmp_1;
            // isParentDelete is rebuilt as null, false or true from NULL, 0 or nonzero.
            if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
            }
            if (_tmp_1 == null) {
              _tmpIsParentDelete = null;
            } else {
              _tmpIsParentDelete = _tmp_1 != 0;
            }
            _result.setParentDelete(_tmpIsParentDelete);
            final String _tmpAuthorAvatar;
            _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            _result.setAuthorAvatar(_tmpAuthorAvatar);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            _result.setAuthorName(_tmpAuthorName);
            final String _tmpUserAvatar;
            _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
            _result.setUserAvatar(_tmpUserAvatar);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            _result.setUserName(_tmpUserName);
            final String _tmpRepostUserFullName;
            _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
            _result.setRepostUserFullName(_tmpRepostUserFullName);
            final String _tmpRepostUserId;
            _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
            _result.setRepostUserId(_tmpRepostUserId);
            final String _tmpRepostUserAvatar;
            _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
            _result.setRepostUserAvatar(_tmpRepostUserAvatar);
            final Long _tmpRepostCreatedOn;
            if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
              _tmpRepostCreatedOn = null;
            } else {
              _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
            }
            _result.setRepostCreatedOn(_tmpRepostCreatedOn);
            final int _tmpQuantityComments;
            _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
            _result.setQuantityComments(_tmpQuantityComments);
            final int _tmpQuantityLikes;
            _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
            _result.setQuantityLikes(_tmpQuantityLikes);
            final boolean _tmpIsLiked;
            final int _tmp_2;
            // isLiked is rebuilt as false for 0 and true for any other value.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_2 != 0;
            _result.setLiked(_tmpIsLiked);
          } else {
            // Emitting null tells observers the row is absent or has been deleted.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor closes here; the bound query object is kept for the next compute.
          _cursor.close();
        }
      }

      // The query object, with its bound id, goes back to the pool when this object is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the same unordered SELECT * as getAll and builds the same list of fully populated
   * PostObject rows.
   */
  @Override
  List<PostObject> findAll() {
    final String _sql = "SELECT * FROM PostObject";
    // Zero-argument query object from the pool, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column is resolved by name before the loop, throwing if one is absent.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfParentRecordId = _cursor.getColumnIndexOrThrow("parentRecordId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfTextContent = _cursor.getColumnIndexOrThrow("textContent");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("modifiedOn");
      final int _cursorIndexOfAuthorId = _cursor.getColumnIndexOrThrow("authorId");
      final int _cursorIndexOfPostContents = _cursor.getColumnIndexOrThrow("postContents");
      final int _cursorIndexOfIsParentDelete = _cursor.getColumnIndexOrThrow("isParentDelete");
      final int _cursorIndexOfAuthorAvatar = _cursor.getColumnIndexOrThrow("authorAvatar");
      final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("authorName");
      final int _cursorIndexOfUserAvatar = _cursor.getColumnIndexOrThrow("userAvatar");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfRepostUserFullName = _cursor.getColumnIndexOrThrow("repostUserFullName");
      final int _cursorIndexOfRepostUserId = _cursor.getColumnIndexOrThrow("repostUserId");
      final int _cursorIndexOfRepostUserAvatar = _cursor.getColumnIndexOrThrow("repostUserAvatar");
      final int _cursorIndexOfRepostCreatedOn = _cursor.getColumnIndexOrThrow("repostCreatedOn");
      final int _cursorIndexOfQuantityComments = _cursor.getColumnIndexOrThrow("quantityComments");
      final int _cursorIndexOfQuantityLikes = _cursor.getColumnIndexOrThrow("quantityLikes");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("isLiked");
      // Presized to the row count; no rows gives an empty list.
      final List<PostObject> _result = new ArrayList<PostObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PostObject _item;
        _item = new PostObject();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpCreatedOn;
        // createdOn keeps NULL as null.
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpParentRecordId;
        _tmpParentRecordId = _cursor.getString(_cursorIndexOfParentRecordId);
        _item.setParentRecordId(_tmpParentRecordId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpTextContent;
        _tmpTextContent = _cursor.getString(_cursorIndexOfTextContent);
        _item.setTextContent(_tmpTextContent);
        final long _tmpModifiedOn;
        _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
        _item.setModifiedOn(_tmpModifiedOn);
        final String _tmpAuthorId;
        _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
        _item.setAuthorId(_tmpAuthorId);
        final List<PostContent> _tmpPostContents;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPostContents);
        // Text column back to a list through the static converter.
        _tmpPostContents = PostContentArrayConverter.convertStringToList(_tmp);
        _item.setPostContents(_tmpPostContents);
        final Boolean _tmpIsParentDelete;
        final Integer _tmp_1;
        // isParentDelete maps NULL, 0 and nonzero to null, false and true.
        if (_cursor.isNull(_cursorIndexOfIsParentDelete)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsParentDelete);
        }
        if (_tmp_1 == null) {
          _tmpIsParentDelete = null;
        } else {
          _tmpIsParentDelete = _tmp_1 != 0;
        }
        _item.setParentDelete(_tmpIsParentDelete);
        final String _tmpAuthorAvatar;
        _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        _item.setAuthorAvatar(_tmpAuthorAvatar);
        final String _tmpAuthorName;
        _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        _item.setAuthorName(_tmpAuthorName);
        final String _tmpUserAvatar;
        _tmpUserAvatar = _cursor.getString(_cursorIndexOfUserAvatar);
        _item.setUserAvatar(_tmpUserAvatar);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpRepostUserFullName;
        _tmpRepostUserFullName = _cursor.getString(_cursorIndexOfRepostUserFullName);
        _item.setRepostUserFullName(_tmpRepostUserFullName);
        final String _tmpRepostUserId;
        _tmpRepostUserId = _cursor.getString(_cursorIndexOfRepostUserId);
        _item.setRepostUserId(_tmpRepostUserId);
        final String _tmpRepostUserAvatar;
        _tmpRepostUserAvatar = _cursor.getString(_cursorIndexOfRepostUserAvatar);
        _item.setRepostUserAvatar(_tmpRepostUserAvatar);
        final Long _tmpRepostCreatedOn;
        // repostCreatedOn keeps NULL as null.
        if (_cursor.isNull(_cursorIndexOfRepostCreatedOn)) {
          _tmpRepostCreatedOn = null;
        } else {
          _tmpRepostCreatedOn = _cursor.getLong(_cursorIndexOfRepostCreatedOn);
        }
        _item.setRepostCreatedOn(_tmpRepostCreatedOn);
        final int _tmpQuantityComments;
        _tmpQuantityComments = _cursor.getInt(_cursorIndexOfQuantityComments);
        _item.setQuantityComments(_tmpQuantityComments);
        final int _tmpQuantityLikes;
        _tmpQuantityLikes = _cursor.getInt(_cursorIndexOfQuantityLikes);
        _item.setQuantityLikes(_tmpQuantityLikes);
        final boolean _tmpIsLiked;
        final int _tmp_2;
        // isLiked is true for any nonzero integer.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_2 != 0;
        _item.setLiked(_tmpIsLiked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
