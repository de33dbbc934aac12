/*
 * Defines the Room database for profile, media, friend, post, document, message and catalog
 * entities, with one DAO getter per area whose implementation Room generates. initDatabase builds
 * a single static instance, getAppDatabase reads it and destroyInstance closes and clears it.
 * initDatabase must therefore run before any DAO getter is used. Queries are allowed on the main
 * thread, so UI code can call the DAOs synchronously.
 */
package si.mimedex.persistence.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import si.mimedex.R;
import si.mimedex.domain.catalog.CatalogCity;
import si.mimedex.domain.catalog.CatalogComplaintType;
import si.mimedex.domain.catalog.CatalogCountry;
import si.mimedex.domain.catalog.CatalogEducationType;
import si.mimedex.domain.catalog.CatalogGender;
import si.mimedex.domain.catalog.CatalogInterestType;
import si.mimedex.domain.catalog.CatalogRelationshipStatus;
import si.mimedex.domain.document.Document;
import si.mimedex.domain.friend.Friend;
import si.mimedex.domain.friend.FriendFollower;
import si.mimedex.domain.message.view.MessageContentView;
import si.mimedex.domain.message.view.MessageObjectView;
import si.mimedex.domain.music.GroupMusicTracklist;
import si.mimedex.domain.music.MusicSong;
import si.mimedex.domain.music.UserMusicPlayList;
import si.mimedex.domain.music.UserMusicTrackList;
import si.mimedex.domain.photo.GroupPhoto;
import si.mimedex.domain.photo.Photo;
import si.mimedex.domain.photo.UserPhoto;
import si.mimedex.domain.photo.UserPhotoAlbum;
import si.mimedex.domain.post.PostContent;
import si.mimedex.domain.post.PostObject;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.domain.video.GroupVideoTracklist;
import si.mimedex.domain.video.UserVideoPlaylist;
import si.mimedex.domain.video.UserVideoTrackList;
import si.mimedex.domain.video.Video;
import si.mimedex.persistence.room.dao.DocumentDao;
import si.mimedex.persistence.room.dao.FriendCommonDao;
import si.mimedex.persistence.room.dao.MessageCommonDao;
import si.mimedex.persistence.room.dao.MusicCommonDao;
import si.mimedex.persistence.room.dao.PhotoCommonDao;
import si.mimedex.persistence.room.dao.PostDao;
import si.mimedex.persistence.room.dao.VideoCommonDao;
import si.mimedex.persistence.room.dao.catalog.CatalogCityDao;
import si.mimedex.persistence.room.dao.catalog.CatalogComplaintTypeDao;
import si.mimedex.persistence.room.dao.catalog.CatalogCountryDao;
import si.mimedex.persistence.room.dao.catalog.CatalogEducationTypeDao;
import si.mimedex.persistence.room.dao.catalog.CatalogGenderDao;
import si.mimedex.persistence.room.dao.catalog.CatalogInterestDao;
import si.mimedex.persistence.room.dao.catalog.CatalogRelationshipDao;
import si.mimedex.persistence.room.dao.user.UserEducationDao;
import si.mimedex.persistence.room.dao.user.UserProfileDao;
import si.mimedex.persistence.room.dao.user.UserWorkplaceDao;

/**
 * Every entity the DAOs work with must appear here for Room to create its table. exportSchema
 * false means no schema file is written during the build. Changing an entity's shape needs a
 * version bump and a migration, or Room rejects the existing database file when it opens it.
 */
@Database( entities = {UserProfile.class, UserEducation.class, UserInterest.class, UserWorkplace.class, 
					   Photo.class, UserPhoto.class, GroupPhoto.class, UserPhotoAlbum.class,
					   Video.class, UserVideoTrackList.class, UserVideoPlaylist.class, GroupVideoTracklist.class,
					   MusicSong.class, UserMusicPlayList.class, UserMusicTrackList.class, GroupMusicTracklist.class,
					   Friend.class, FriendFollower.class, PostObject.class, PostContent.class, 
					   Document.class, MessageObjectView.class, MessageContentView.class,
					   CatalogRelationshipStatus.class, CatalogEducationType.class, CatalogInterestType.class, CatalogGender.class,
					   CatalogCity.class, CatalogCountry.class, CatalogComplaintType.class 
		}, version = 1, exportSchema=false)
public abstract class AppDatabase extends RoomDatabase {
	
	// Shared instance; null until initDatabase runs and null again after destroyInstance.
	private static AppDatabase INSTANCE = null;
	
    public static void initDatabase(Context context) {
    	// Later calls while an instance exists do nothing, even when they pass a different
    	// context.
    	if (INSTANCE == null) {
    		// The application context keeps the static instance from holding the caller's context.
    		// The file name is the app_name string resource plus a fixed suffix. Without
    		// allowMainThreadQueries, Room throws when a query runs on the main thread.
    		INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class,
                    context.getString(R.string.app_name) + "-database.db")
                    .allowMainThreadQueries()
                    .build();    		
    	}
    }
    
    // Returns null before initDatabase or after destroyInstance, so callers depend on that call
    // order.
    public static AppDatabase getAppDatabase() {
    	return INSTANCE;
    }
    
    // This closes the database and drops the reference; the next initDatabase call builds a new instance.
    public static void destroyInstance() {
        if (INSTANCE != null) {
            INSTANCE.close();
        }
        INSTANCE = null;
    }
    
    // Room generates each DAO implementation and returns it from these getters.
    public abstract UserProfileDao userProfileDao();        
    public abstract UserEducationDao userEducationDao();  
    public abstract UserWorkplaceDao userWorkplaceDao();
    
	public abstract MusicCommonDao musicCommonDao();
	public abstract PhotoCommonDao photoCommonDao();
	public abstract VideoCommonDao videoCommonDao();	
	
	public abstract FriendCommonDao friendDao();
	
	public abstract PostDao postDao();
	
	public abstract DocumentDao documentDao();
	
	public abstract MessageCommonDao messageCommonDao();
	
	public abstract CatalogEducationTypeDao catalogEducationTypeDao();
	public abstract CatalogRelationshipDao catalogRelationshipDao();
	public abstract CatalogInterestDao catalogInterestDao();
	public abstract CatalogGenderDao catalogGenderDao();
	public abstract CatalogCountryDao catalogCountryDao();
	public abstract CatalogCityDao catalogCityDao();
	public abstract CatalogComplaintTypeDao catalogComplaintTypeDao();
	
}
