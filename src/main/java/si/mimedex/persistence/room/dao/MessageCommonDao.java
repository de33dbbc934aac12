/*
 * Declares Room access to the MessageObjectView and MessageContentView tables, with abstract
 * queries that Room implements and two concrete batch methods built from them. Content rows point
 * to an object row through messageObjectId, which the per-object queries and
 * deleteMessageContentViewFromDialog filter on. The batch methods call single-row statements in a
 * loop inside one transaction, so a batch applies fully or not at all.
 */
package si.mimedex.persistence.room.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;

import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;

@Dao
public abstract class MessageCommonDao {

    private static final String TAG = MessageCommonDao.class.getSimpleName();

    //Raw queries Start

    @Query("SELECT * FROM MessageObjectView")
    public abstract List<MessageObjectView> getAllMessageObjectView();

    @Query("SELECT * FROM MessageObjectView WHERE id LIKE  :id LIMIT 1")
    public abstract MessageObjectView findMessageObjectViewById(String id);

    @Query("SELECT * FROM MessageObjectView WHERE id LIKE  :id LIMIT 1")
    public abstract LiveData<MessageObjectView> findMessageObjectViewByIdAsLiveData(String id);

    /**
     * Rows come largest lastModified first, and the LiveData re-emits the whole sorted list after
     * each write to the table.
     */
    @Query("SELECT * FROM MessageObjectView ORDER BY lastModified DESC")
    public abstract LiveData<List<MessageObjectView>> getAllMessageObjectViewAsLiveData();

    @Query("DELETE FROM MessageObjectView")
    public abstract void deleteAllMessageObjectView();

    @Query("DELETE FROM MessageContentView")
    public abstract void deleteAllMessageContentView();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMessageObjectView(MessageObjectView messageObjectView);

    @Delete
    public abstract void deleteMessageObjectView(MessageObjectView messageObjectView);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllMessageObjectView(List<MessageObjectView> messageObjectViews);

    /**
     * Takes a single object and does the same replace-on-conflict insert as
     * insertMessageObjectView.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllMessageObjectView(MessageObjectView messageObjectView);

    @Query("SELECT * FROM MessageContentView")
    public abstract List<MessageContentView> getAllMessageContentView();

    @Query("SELECT * FROM MessageContentView")
    public abstract LiveData<List<MessageContentView>> getAllMessageContentViewAsLiveData();

    /**
     * LIKE here ignores ASCII case and treats % and _ as wildcards, while
     * deleteMessageContentViewFromDialog uses =, so the two can select different rows for the same
     * messageObjectId.
     */
    @Query("SELECT * FROM MessageContentView WHERE messageObjectId LIKE :messageObjectId")
    public abstract List<MessageContentView> getAllMessageContentViewByMessageObjectIdAsList(String messageObjectId);

    @Query("SELECT * FROM MessageContentView WHERE messageObjectId LIKE :messageObjectId")
    public abstract LiveData<List<MessageContentView>> getAllMessageContentViewByMessageObjectIdAsLiveData(String messageObjectId);

    @Query("SELECT * FROM MessageContentView WHERE id LIKE  :id LIMIT 1")
    public abstract MessageContentView findMessageContentViewById(String id);

    @Query("SELECT * FROM MessageContentView WHERE id LIKE  :id LIMIT 1")
    public abstract LiveData<MessageContentView> findMessageContentViewByIdAsLiveData(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMessageContentView(MessageContentView messageContentView);

    @Delete
    public abstract void deleteMessageContentView(MessageContentView messageContentView);

    @Query("DELETE FROM MessageContentView WHERE messageObjectId = :messageObjectId")
    public abstract void deleteMessageContentViewFromDialog(String messageObjectId);

    @Query("DELETE FROM MessageContentView WHERE id = :id")
    public abstract void deleteMessageContentView(String id);

    /**
     * Only the isRead column changes; an id with no row updates nothing.
     */
    @Query("UPDATE MessageContentView  SET isRead = :isRead  WHERE id = :id")
    public abstract void updateMarkMessageContentViewAsRead(String id, boolean isRead);

    @Query("DELETE FROM MessageObjectView WHERE id = :id")
    public abstract void deleteMessageObjectView(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllMessageContentView(List<MessageContentView> messageContentViews);

    //Raw queries End

    @Transaction
    public void deleteAllMessageContentViewById(ArrayList<String> messageContentViewIds) {
        // A null list is skipped; otherwise each id is deleted by exact match inside the method's
        // transaction, so a failure part-way rolls back the earlier deletes.
        if(messageContentViewIds != null) {
            for (String messageId : messageContentViewIds) {
                deleteMessageContentView(messageId);
            }
        }
    }

    /**
     * Sets isRead to true for each id in one transaction; ids must be non-null because the loop
     * dereferences it, and an empty list does nothing.
     */
    @Transaction
    public void markMessageContentViewAsRead(ArrayList<String> ids) {
        for (String id: ids) {
            updateMarkMessageContentViewAsRead(id, true);
        }
    }

}
