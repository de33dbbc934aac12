/*
 * Runs the OrmLite SQLite database for a fixed list of entity classes and hands out generic DAOs
 * for them. On first open, onCreate creates one table per listed class. When DATABASE_VERSION
 * rises, onUpgrade drops every listed table and recreates it, so stored rows are lost. getDao
 * builds at most one GenericDaoImpl per entity and key class pair and caches it in a map. The
 * constructor creates that map and close sets it to null, so DAOs are fetched between construction
 * and close.
 */
package si.mimedex.persistence.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import si.mimedex.domain.catalog.CatalogComplaintType;
import si.mimedex.domain.catalog.CatalogGroupCategory;
import si.mimedex.domain.catalog.CatalogGroupModeratorAction;
import si.mimedex.domain.catalog.CatalogGroupUserLockReason;
import si.mimedex.domain.comment.CommentPhoto;
import si.mimedex.domain.comment.CommentVideo;
import si.mimedex.domain.complaint.PhotoComplaint;
import si.mimedex.domain.complaint.VideoComplaint;
import si.mimedex.domain.geo.UserGeoPosition;
import si.mimedex.domain.group.GroupModerator;
import si.mimedex.domain.group.GroupObject;
import si.mimedex.domain.group.GroupParticipant;
import si.mimedex.domain.group.GroupParticipantLocked;
import si.mimedex.domain.group.GroupRelationActionModerator;
import si.mimedex.domain.like.LikePhoto;
import si.mimedex.domain.like.LikeVideo;
import si.mimedex.domain.music.GroupMusicTracklist;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.GroupPhoto;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.sticker.StickerCollection;
import si.mimedex.domain.sticker.StickerObject;
import si.mimedex.domain.video.GroupVideoTracklist;
import si.mimedex.domain.video.UserVideoPlaylist;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;
import si.mimedex.persistence.ormlite.dao.GenericDaoBase;
import si.mimedex.persistence.ormlite.dao.GenericDaoImpl;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * Entity classes that get tables here; onCreate creates them in this order and onUpgrade drops
	 * them in the same order, so a class missing from this array gets no table from this helper.
	 */
	private static Class<?>[] DATABASE_MODELS = new Class<?>[]{
    	CommentPhoto.class,
    	CommentVideo.class,
    	CatalogComplaintType.class,
    	PhotoComplaint.class,
    	VideoComplaint.class,
    	LikePhoto.class,
    	LikeVideo.class, 
    	Photo.class,
    	UserPhotoAlbum.class,
    	UserPhoto.class,
    	MusicSong.class,
    	UserMusicPlayList.class,
    	UserMusicTrackList.class,
    	StickerCollection.class,
    	StickerObject.class,
    	Video.class,
    	UserVideoPlaylist.class,
    	UserVideoTrackList.class,
    	CatalogGroupModeratorAction.class,
    	CatalogGroupCategory.class,
    	GroupModerator.class,
    	GroupMusicTracklist.class,
    	GroupObject.class,
    	GroupParticipant.class,
    	GroupParticipantLocked.class,
    	GroupPhoto.class,
    	CatalogGroupUserLockReason.class,
    	GroupRelationActionModerator.class,
    	GroupVideoTracklist.class,
    	UserGeoPosition.class   	
		};
	
   // hash map for all Daos managed by this helper
    private ConcurrentHashMap<Pair, GenericDaoBase> daoHashMap;
	private static final String TAG = DatabaseHelper.class.getSimpleName();
    private static final String DATABASE_NAME = "myappname.db";
    /**
     * Passed to the superclass; raising it makes the platform call onUpgrade on an existing
     * database file with the old and new numbers.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Returns the cached DAO for the entity and key class pair, building and caching one on first
     * request. If construction throws SQLException, the error is logged, nothing is cached and
     * null is returned, so callers must handle null and a later call tries again.
     */
    public <E, PK extends Serializable> GenericDaoBase<E, PK> getDao(final Class<E> entityClass, final Class<PK> primaryKeyClass) {
        // The key includes the key class too, so the same entity requested with two different key
        // classes gets two separate DAOs.
        final Pair<Class<E>, Class<PK>> classPair = new Pair<>(entityClass, primaryKeyClass);
        GenericDaoBase<E, PK> genericDao = null;
        if (daoHashMap.containsKey(classPair)) {
            genericDao = daoHashMap.get(classPair);
        } else {
            try {
                genericDao = new GenericDaoImpl<E, PK>(getConnectionSource(), entityClass);
                daoHashMap.put(classPair, genericDao);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e(TAG, "Error creating  " + GenericDaoBase.class.getName() + " for class [" + entityClass.getName() + "]");
            }
        }
        return genericDao;
    }
	
    public DatabaseHelper(Context ctx) {
        // A null cursor factory selects the default one; the name and version decide which file is
        // opened and whether onCreate or onUpgrade runs.
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        daoHashMap = new ConcurrentHashMap<Pair, GenericDaoBase>();
    }
	
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            for (Class<?> dbModel : DATABASE_MODELS) {
            	// A failure on any class stops the loop, so classes after it get no table, and the
            	// error is rethrown unchecked.
            	TableUtils.createTable(connectionSource, dbModel);
			} 
        } catch (final SQLException e) {
            Log.e(TAG, "error creating DB " + DATABASE_NAME);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
        	for (Class<?> dbModel : DATABASE_MODELS) {
        		// The true flag ignores errors such as a table that does not exist, so the drop
        		// pass does not stop on missing tables.
        		TableUtils.dropTable(connectionSource, dbModel, true);
			}	
            // Recreates every listed table, empty, after the drops.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (final SQLException e) {
            Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVer);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void close() {
        super.close();
        // After this, getDao has no map to use, so the helper should not hand out DAOs again.
        daoHashMap = null;
    }
	
}
