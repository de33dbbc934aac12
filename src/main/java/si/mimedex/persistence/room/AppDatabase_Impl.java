/*
 * Defines the concrete Room database. It creates a thirty-table SQLite schema, checks that schema
 * after migrations, and hands out one DAO instance per DAO type. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 1 in a SupportSQLiteOpenHelper. The delegate's
 * createAllTables runs on a new file, validateMigration runs after migrations, and onOpen stores
 * the connection and starts change tracking. createInvalidationTracker repeats the same thirty
 * table names so that writes through any DAO can notify observers. Each DAO accessor builds its
 * implementation on first use, under double-checked locking on a volatile field, and passes this
 * database into it.
 */
package si.mimedex.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import si.mimedex.persistence.room.dao.DocumentDao;
import si.mimedex.persistence.room.dao.DocumentDao_Impl;
import si.mimedex.persistence.room.dao.FriendCommonDao;
import si.mimedex.persistence.room.dao.FriendCommonDao_Impl;
import si.mimedex.persistence.room.dao.MessageCommonDao;
import si.mimedex.persistence.room.dao.MessageCommonDao_Impl;
import si.mimedex.persistence.room.dao.MusicCommonDao;
import si.mimedex.persistence.room.dao.MusicCommonDao_Impl;
import si.mimedex.persistence.room.dao.PhotoCommonDao;
import si.mimedex.persistence.room.dao.PhotoCommonDao_Impl;
import si.mimedex.persistence.room.dao.PostDao;
import si.mimedex.persistence.room.dao.PostDao_Impl;
import si.mimedex.persistence.room.dao.VideoCommonDao;
import si.mimedex.persistence.room.dao.VideoCommonDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogCityDao;
import si.mimedex.persistence.room.dao.catalog.CatalogCityDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogComplaintTypeDao;
import si.mimedex.persistence.room.dao.catalog.CatalogComplaintTypeDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogCountryDao;
import si.mimedex.persistence.room.dao.catalog.CatalogCountryDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogEducationTypeDao;
import si.mimedex.persistence.room.dao.catalog.CatalogEducationTypeDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogGenderDao;
import si.mimedex.persistence.room.dao.catalog.CatalogGenderDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogInterestDao;
import si.mimedex.persistence.room.dao.catalog.CatalogInterestDao_Impl;
import si.mimedex.persistence.room.dao.catalog.CatalogRelationshipDao;
import si.mimedex.persistence.room.dao.catalog.CatalogRelationshipDao_Impl;
import si.mimedex.persistence.room.dao.user.UserEducationDao;
import si.mimedex.persistence.room.dao.user.UserEducationDao_Impl;
import si.mimedex.persistence.room.dao.user.UserProfileDao;
import si.mimedex.persistence.room.dao.user.UserProfileDao_Impl;
import si.mimedex.persistence.room.dao.user.UserWorkplaceDao;
import si.mimedex.persistence.room.dao.user.UserWorkplaceDao_Impl;

/**
 * Supplies the open helper, the invalidation tracker and the DAO instances that the overridden
 * methods return. Each table name appears in four places here: its CREATE statement, its DROP
 * statement, its validation block and the tracker list. A schema change must be made in all four.
 * The identity string also appears twice in createOpenHelper, and both copies must stay identical.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the cached DAO instance for its accessor below, as does each of the seventeen fields
   * that follow. Each field starts null and is assigned at most once, inside a synchronized(this)
   * block. volatile lets a thread that reads the field outside the lock see a fully constructed
   * object rather than a partly initialised one.
   */
  private volatile UserProfileDao _userProfileDao;

  private volatile CatalogRelationshipDao _catalogRelationshipDao;

  private volatile CatalogEducationTypeDao _catalogEducationTypeDao;

  private volatile UserEducationDao _userEducationDao;

  private volatile UserWorkplaceDao _userWorkplaceDao;

  /**
   * Backs friendDao(). The accessor name differs from the field and type names, so search for
   * FriendCommonDao when tracing where friend data is read.
   */
  private volatile FriendCommonDao _friendCommonDao;

  private volatile CatalogGenderDao _catalogGenderDao;

  private volatile CatalogInterestDao _catalogInterestDao;

  private volatile CatalogCityDao _catalogCityDao;

  private volatile CatalogCountryDao _catalogCountryDao;

  private volatile PhotoCommonDao _photoCommonDao;

  private volatile VideoCommonDao _videoCommonDao;

  private volatile MusicCommonDao _musicCommonDao;

  private volatile DocumentDao _documentDao;

  private volatile MessageCommonDao _messageCommonDao;

  private volatile CatalogComplaintTypeDao _catalogComplaintTypeDao;

  private volatile PostDao _postDao;

  /**
   * The RoomDatabase base class calls this while it initialises, passing the builder's
   * configuration. The method builds the RoomOpenHelper callback and then asks the configured
   * factory for the helper that owns the database file. Nothing is opened here: the file is
   * created, migrated or opened only when the helper first hands out a connection.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, which RoomOpenHelper compares with the version stored
    // in the file to decide between create, migrate and plain open. The string passed as the last
    // constructor argument must equal the one written into room_master_table in createAllTables.
    // On open, RoomOpenHelper checks the stored string against this one and throws if they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs when the database file is first created, and again after dropAllTables during a
      // destructive reset. Every statement uses IF NOT EXISTS, so a second run creates only the
      // missing tables and leaves existing ones and their rows untouched. No table declares
      // foreign keys or secondary indices, which matches the empty sets expected in
      // validateMigration.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the TEXT id. A TEXT key does not alias SQLite's rowid, so lookups go
        // through the key's own implicit index. Columns without NOT NULL here, such as countryId,
        // birthday and isMyFollower, are the ones marked false in the validation block. Any column
        // added or made nullable here must be changed there too, or opening a migrated file
        // throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `nickname` TEXT NOT NULL, `userId` TEXT NOT NULL, `email` TEXT NOT NULL, `isOpenPage` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `countryId` TEXT, `hometownId` TEXT, `cityId` TEXT, `genderId` TEXT, `lastOnlineDate` INTEGER, `rating` INTEGER NOT NULL, `birthday` INTEGER, `avatarLocation` TEXT, `avatarUserPhotoId` TEXT, `isDeleted` INTEGER NOT NULL, `referralCode` TEXT, `relationshipStatusId` TEXT, `relationshipPartnerId` TEXT, `userEducation` TEXT NOT NULL, `userInterest` TEXT NOT NULL, `userWorkplace` TEXT NOT NULL, `countryName` TEXT, `cityName` TEXT, `relationshipStatusName` TEXT, `partnerName` TEXT, `partnerSurname` TEXT, `UserPhotos` TEXT, `UserVideos` TEXT, `UserFriends` TEXT, `QuantityUserPhoto` INTEGER NOT NULL, `QuantityUserVideo` INTEGER NOT NULL, `QuantityAllFriends` INTEGER NOT NULL, `QuantityFollowers` INTEGER NOT NULL, `QuantityPosts` INTEGER NOT NULL, `QuantityCommonFriends` INTEGER NOT NULL, `isFriend` INTEGER NOT NULL, `isMyFollower` INTEGER, `isMyFollowed` INTEGER, `isBanned` INTEGER NOT NULL, `isUserBlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // UserEducation, UserInterest and UserWorkplace each store a userProfileId, but no foreign
        // key links them to UserProfile. SQLite therefore does not check that the referenced
        // profile exists, and deleting a profile row leaves these rows in place unless DAO code
        // removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEducation` (`id` TEXT NOT NULL, `typeId` TEXT NOT NULL, `description` TEXT NOT NULL, `userProfileId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInterest` (`id` TEXT NOT NULL, `interestTypeId` TEXT NOT NULL, `description` TEXT NOT NULL, `userProfileId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserWorkplace` (`id` TEXT NOT NULL, `description` TEXT NOT NULL, `userProfileId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Photo, Video, MusicSong and Document share one shape: a TEXT id key, createdOn as
        // INTEGER NOT NULL, a non-null userId and a non-null location. A row missing any of these
        // values is rejected by the constraint on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `quantityComplaint` INTEGER NOT NULL, `userId` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // photoId refers to a Photo row only by value, with no foreign key. userName and
        // userDescription are the only nullable columns, so every other value must be present when
        // a row is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserPhoto` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `photoalbumId` TEXT NOT NULL, `photoId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT, `userDescription` TEXT, `photoLocation` TEXT NOT NULL, `sourcePhotoComplaint` TEXT NOT NULL, `quantityLikes` INTEGER NOT NULL, `quantityComments` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupPhoto` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `userId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `photoId` TEXT NOT NULL, `userName` TEXT, `userDescription` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserPhotoAlbum` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `description` TEXT, `coverLocation` TEXT, `isDefault` INTEGER NOT NULL, `quantityPhoto` INTEGER NOT NULL, `photosLocation` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `description` TEXT, `location` TEXT NOT NULL, `quantityComplaint` INTEGER NOT NULL, `coverLocation` TEXT, PRIMARY KEY(`id`))");
        // Here location and coverLocation are both nullable, while Video.location is NOT NULL, so
        // a track-list row can exist without a location even though the video it points at cannot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVideoTrackList` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `videoId` TEXT NOT NULL, `videoPlaylistId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT, `userDescription` TEXT, `location` TEXT, `coverLocation` TEXT, `quantityLike` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserVideoPlaylist` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The table name is spelled GroupVideoTracklist, with a lowercase l, unlike
        // UserVideoTrackList. Table names are matched exactly by the validation read and the
        // tracker list, so the spelling must stay the same in every place it appears.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupVideoTracklist` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `videoId` TEXT NOT NULL, `userId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `userName` TEXT, `userDescription` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicSong` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `userId` TEXT NOT NULL, `lyrics` TEXT, `singer` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserMusicPlayList` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `logo` TEXT, `quantitySongs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This table has no userId column, unlike UserVideoTrackList. Rows are tied to a playlist
        // through playlistId and to a song through songId, both NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserMusicTrackList` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `playlistId` TEXT NOT NULL, `songId` TEXT NOT NULL, `name` TEXT NOT NULL, `lyrics` TEXT, `coverLocation` TEXT, `singer` TEXT, `musicSongLocation` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GroupMusicTracklist` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `musicId` TEXT NOT NULL, `userId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `lyrics` TEXT, PRIMARY KEY(`id`))");
        // Friend is the only table here keyed by userId instead of id, so it can never hold two
        // rows for the same user. LastOnlineDate starts with a capital L, while UserProfile and
        // FriendFollower use lastOnlineDate. TableInfo compares column names as written, so the
        // validation entry must use this exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Friend` (`userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatarLocation` TEXT, `isDeleted` INTEGER NOT NULL, `isOnline` INTEGER NOT NULL, `LastOnlineDate` INTEGER, `rating` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // Here isDeleted is nullable, whereas Friend.isDeleted is NOT NULL. Code that copies a
        // follower row into Friend must supply a value when this column is null, or the insert
        // fails its constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendFollower` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `followerId` TEXT NOT NULL, `followedId` TEXT NOT NULL, `isAdded` INTEGER NOT NULL, `userName` TEXT, `avatarLocation` TEXT, `isDeleted` INTEGER, `lastOnlineDate` INTEGER, `isOnline` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // userId and groupId are both nullable, while authorId, authorName and userName are NOT
        // NULL. A post row can therefore omit its owning user or group but must always carry its
        // author and a user name. postContents is a single TEXT column on this row, not a join to
        // the PostContent table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostObject` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `parentRecordId` TEXT, `userId` TEXT, `groupId` TEXT, `textContent` TEXT, `modifiedOn` INTEGER NOT NULL, `authorId` TEXT NOT NULL, `postContents` TEXT, `isParentDelete` INTEGER, `authorAvatar` TEXT, `authorName` TEXT NOT NULL, `userAvatar` TEXT, `userName` TEXT NOT NULL, `repostUserFullName` TEXT, `repostUserId` TEXT, `repostUserAvatar` TEXT, `repostCreatedOn` INTEGER, `quantityComments` INTEGER NOT NULL, `quantityLikes` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // attachment is NOT NULL, while the five descriptive attachment columns (cover, name,
        // singer, duration, entity id) may be null. attachmentDuration is stored as TEXT, not
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PostContent` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `typeId` TEXT NOT NULL, `attachment` TEXT NOT NULL, `attachmentCover` TEXT, `attachmentName` TEXT, `attachmentSinger` TEXT, `attachmentDuration` TEXT, `attachmentEntityId` TEXT, `quantityLikes` INTEGER NOT NULL, `isLiked` INTEGER NOT NULL, `quantityReposts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Document` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `location` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The column IsKicked starts with a capital I, unlike the other flag columns. The
        // validation entry must keep that spelling exactly, because TableInfo compares column
        // names as written. participants and unreadMsgsQuantity are NOT NULL, so every
        // conversation row needs both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageObjectView` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `name` TEXT, `isPrivate` INTEGER NOT NULL, `userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `emotionId` TEXT, `emotionTimer` INTEGER NOT NULL, `lastModified` INTEGER, `IsKicked` INTEGER NOT NULL, `lastMsg` TEXT, `participants` TEXT NOT NULL, `unreadMsgsQuantity` INTEGER NOT NULL, `picture` TEXT, `lastOpenDate` INTEGER, PRIMARY KEY(`id`))");
        // ModifiedOn starts with a capital M, while PostObject uses modifiedOn. Keep the spelling
        // the same here and in the validation block. isSended and isSendingFailed are NOT NULL
        // integers, so every message row carries both flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageContentView` (`id` TEXT NOT NULL, `createdOn` INTEGER NOT NULL, `typeId` TEXT NOT NULL, `attachLocation` TEXT, `text` TEXT, `messageObjectId` TEXT NOT NULL, `userOrGroupId` TEXT NOT NULL, `emotionId` TEXT, `emotionTimer` INTEGER NOT NULL, `recipient` TEXT, `isRead` INTEGER NOT NULL, `isSystemMessage` INTEGER NOT NULL, `userOrGroupName` TEXT, `isEdited` INTEGER NOT NULL, `attachPostText` TEXT, `attachFileSize` TEXT, `attachDuration` TEXT, `attachName` TEXT, `attachSinger` TEXT, `attachCover` TEXT, `attachId` TEXT, `forwardedMessageId` TEXT, `forwardedMessage` TEXT, `ModifiedOn` INTEGER, `avatarLocation` TEXT, `isSended` INTEGER NOT NULL, `isSendingFailed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogRelationshipStatus` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogEducationType` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogInterestType` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogGender` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // CatalogCity is the only catalog table with a third column. Its countryId is NOT NULL but
        // has no foreign key to CatalogCountry, so SQLite does not check that the country exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogCity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `countryId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogCountry` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CatalogComplaintType` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity row that RoomOpenHelper reads on open. It is absent
        // from dropAllTables and from the invalidation tracker, so a destructive reset keeps the
        // table and only its row is rewritten by the next statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps the table at exactly one row. Running
        // createAllTables again replaces that row instead of adding a second one. The quoted
        // string must equal the last argument passed to the RoomOpenHelper constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5f0bc1b8021fc5d4f9646445e6c7b7e6\")");
      }

      // RoomOpenHelper calls this when it finds no migration path and the configuration allows a
      // destructive fallback; createAllTables then runs to rebuild the schema. IF EXISTS turns
      // each drop into a no-op for a missing table, so a partly created file does not stop the
      // reset. All rows in these thirty tables are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `UserEducation`");
        _db.execSQL("DROP TABLE IF EXISTS `UserInterest`");
        _db.execSQL("DROP TABLE IF EXISTS `UserWorkplace`");
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `UserPhoto`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupPhoto`");
        _db.execSQL("DROP TABLE IF EXISTS `UserPhotoAlbum`");
        _db.execSQL("DROP TABLE IF EXISTS `Video`");
        _db.execSQL("DROP TABLE IF EXISTS `UserVideoTrackList`");
        _db.execSQL("DROP TABLE IF EXISTS `UserVideoPlaylist`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupVideoTracklist`");
        _db.execSQL("DROP TABLE IF EXISTS `MusicSong`");
        _db.execSQL("DROP TABLE IF EXISTS `UserMusicPlayList`");
        _db.execSQL("DROP TABLE IF EXISTS `UserMusicTrackList`");
        _db.execSQL("DROP TABLE IF EXISTS `GroupMusicTracklist`");
        _db.execSQL("DROP TABLE IF EXISTS `Friend`");
        _db.execSQL("DROP TABLE IF EXISTS `FriendFollower`");
        _db.execSQL("DROP TABLE IF EXISTS `PostObject`");
        _db.execSQL("DROP TABLE IF EXISTS `PostContent`");
        _db.execSQL("DROP TABLE IF EXISTS `Document`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageObjectView`");
        _db.execSQL("DROP TABLE IF EXISTS `MessageContentView`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogRelationshipStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogEducationType`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogInterestType`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogGender`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogCity`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogCountry`");
        _db.execSQL("DROP TABLE IF EXISTS `CatalogComplaintType`");
      }

      // Runs after createAllTables on a new file and forwards the event to each callback
      // registered on the database builder, in list order. A null list means no callbacks were
      // added, and the loop is skipped. The tables already exist when the callbacks run, so a
      // callback can insert starting data.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step has finished. mDatabase is assigned
      // first because the base class runs its queries through that field.
      // internalInitInvalidationTracker then prepares change tracking on this connection. Only
      // after that do the builder callbacks receive onOpen, so they see a database whose tracker
      // is already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations have been applied to an existing file. For each of the thirty
      // tables, it builds the expected TableInfo from the listed columns, reads the actual table
      // with TableInfo.read, and throws IllegalStateException on the first mismatch, quoting both
      // descriptions. The check happens during open, so a bad migration stops the database from
      // opening at all instead of failing later on a missing or wrongly typed column.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity matches the 44 columns listed below. Each Column takes the name,
        // the declared type, whether it is NOT NULL, and its position in the primary key: 1 for
        // id, 0 for every other column. Example: if a migration created countryId as TEXT NOT
        // NULL, the read column reports notNull true while this entry says false. The two
        // TableInfo values then differ, and the check throws.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(44);
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserProfile.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserProfile.put("surname", new TableInfo.Column("surname", "TEXT", true, 0));
        _columnsUserProfile.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0));
        _columnsUserProfile.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0));
        _columnsUserProfile.put("isOpenPage", new TableInfo.Column("isOpenPage", "INTEGER", true, 0));
        _columnsUserProfile.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsUserProfile.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0));
        _columnsUserProfile.put("hometownId", new TableInfo.Column("hometownId", "TEXT", false, 0));
        _columnsUserProfile.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0));
        _columnsUserProfile.put("genderId", new TableInfo.Column("genderId", "TEXT", false, 0));
        _columnsUserProfile.put("lastOnlineDate", new TableInfo.Column("lastOnlineDate", "INTEGER", false, 0));
        _columnsUserProfile.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        _columnsUserProfile.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0));
        _columnsUserProfile.put("avatarLocation", new TableInfo.Column("avatarLocation", "TEXT", false, 0));
        _columnsUserProfile.put("avatarUserPhotoId", new TableInfo.Column("avatarUserPhotoId", "TEXT", false, 0));
        _columnsUserProfile.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsUserProfile.put("referralCode", new TableInfo.Column("referralCode", "TEXT", false, 0));
        _columnsUserProfile.put("relationshipStatusId", new TableInfo.Column("relationshipStatusId", "TEXT", false, 0));
        _columnsUserProfile.put("relationshipPartnerId", new TableInfo.Column("relationshipPartnerId", "TEXT", false, 0));
        _columnsUserProfile.put("userEducation", new TableInfo.Column("userEducation", "TEXT", true, 0));
        _columnsUserProfile.put("userInterest", new TableInfo.Column("userInterest", "TEXT", true, 0));
        _columnsUserProfile.put("userWorkplace", new TableInfo.Column("userWorkplace", "TEXT", true, 0));
        _columnsUserProfile.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0));
        _columnsUserProfile.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsUserProfile.put("relationshipStatusName", new TableInfo.Column("relationshipStatusName", "TEXT", false, 0));
        _columnsUserProfile.put("partnerName", new TableInfo.Column("partnerName", "TEXT", false, 0));
        _columnsUserProfile.put("partnerSurname", new TableInfo.Column("partnerSurname", "TEXT", false, 0));
        _columnsUserProfile.put("UserPhotos", new TableInfo.Column("UserPhotos", "TEXT", false, 0));
        _columnsUserProfile.put("UserVideos", new TableInfo.Column("UserVideos", "TEXT", false, 0));
        _columnsUserProfile.put("UserFriends", new TableInfo.Column("UserFriends", "TEXT", false, 0));
        _columnsUserProfile.put("QuantityUserPhoto", new TableInfo.Column("QuantityUserPhoto", "INTEGER", true, 0));
        _columnsUserProfile.put("QuantityUserVideo", new TableInfo.Column("QuantityUserVideo", "INTEGER", true, 0));
        _columnsUserProfile.put("QuantityAllFriends", new TableInfo.Column("QuantityAllFriends", "INTEGER", true, 0));
        _columnsUserProfile.put("QuantityFollowers", new TableInfo.Column("QuantityFollowers", "INTEGER", true, 0));
        _columnsUserProfile.put("QuantityPosts", new TableInfo.Column("QuantityPosts", "INTEGER", true, 0));
        _columnsUserProfile.put("QuantityCommonFriends", new TableInfo.Column("QuantityCommonFriends", "INTEGER", true, 0));
        _columnsUserProfile.put("isFriend", new TableInfo.Column("isFriend", "INTEGER", true, 0));
        _columnsUserProfile.put("isMyFollower", new TableInfo.Column("isMyFollower", "INTEGER", false, 0));
        _columnsUserProfile.put("isMyFollowed", new TableInfo.Column("isMyFollowed", "INTEGER", false, 0));
        _columnsUserProfile.put("isBanned", new TableInfo.Column("isBanned", "INTEGER", true, 0));
        _columnsUserProfile.put("isUserBlocked", new TableInfo.Column("isUserBlocked", "INTEGER", true, 0));
        // The empty sets mean UserProfile is expected to have no foreign keys and no indices. A
        // migration that adds either must also add a matching entry here, or the comparison below
        // fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        // Reads the live schema of the table through the connection being migrated. If a migration
        // dropped or never created the table, the result has no columns and cannot equal the
        // expected description.
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          // The message includes both the expected and the found description, so the log shows
          // which column's type, nullability or key position differs. The throw ends validation at
          // the first bad table, and later tables are not checked.
          throw new IllegalStateException("Migration didn't properly handle UserProfile(si.mimedex.domain.profile.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Five columns, all NOT NULL, in the same order as the UserEducation CREATE statement,
        // with name last in both. The capacity argument matches the column count.
        final HashMap<String, TableInfo.Column> _columnsUserEducation = new HashMap<String, TableInfo.Column>(5);
        _columnsUserEducation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserEducation.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0));
        _columnsUserEducation.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsUserEducation.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", true, 0));
        _columnsUserEducation.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEducation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEducation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEducation = new TableInfo("UserEducation", _columnsUserEducation, _foreignKeysUserEducation, _indicesUserEducation);
        final TableInfo _existingUserEducation = TableInfo.read(_db, "UserEducation");
        if (! _infoUserEducation.equals(_existingUserEducation)) {
          throw new IllegalStateException("Migration didn't properly handle UserEducation(si.mimedex.domain.profile.UserEducation).\n"
                  + " Expected:\n" + _infoUserEducation + "\n"
                  + " Found:\n" + _existingUserEducation);
        }
        // Four columns, all NOT NULL. The type column is interestTypeId here, not typeId as in
        // UserEducation, and the CREATE statement uses the same spelling.
        final HashMap<String, TableInfo.Column> _columnsUserInterest = new HashMap<String, TableInfo.Column>(4);
        _columnsUserInterest.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserInterest.put("interestTypeId", new TableInfo.Column("interestTypeId", "TEXT", true, 0));
        _columnsUserInterest.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsUserInterest.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInterest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInterest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInterest = new TableInfo("UserInterest", _columnsUserInterest, _foreignKeysUserInterest, _indicesUserInterest);
        final TableInfo _existingUserInterest = TableInfo.read(_db, "UserInterest");
        if (! _infoUserInterest.equals(_existingUserInterest)) {
          throw new IllegalStateException("Migration didn't properly handle UserInterest(si.mimedex.domain.profile.UserInterest).\n"
                  + " Expected:\n" + _infoUserInterest + "\n"
                  + " Found:\n" + _existingUserInterest);
        }
        // Three columns, all NOT NULL. The CREATE statement matches column for column, and only id
        // has primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserWorkplace = new HashMap<String, TableInfo.Column>(3);
        _columnsUserWorkplace.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserWorkplace.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsUserWorkplace.put("userProfileId", new TableInfo.Column("userProfileId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserWorkplace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserWorkplace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserWorkplace = new TableInfo("UserWorkplace", _columnsUserWorkplace, _foreignKeysUserWorkplace, _indicesUserWorkplace);
        final TableInfo _existingUserWorkplace = TableInfo.read(_db, "UserWorkplace");
        if (! _infoUserWorkplace.equals(_existingUserWorkplace)) {
          throw new IllegalStateException("Migration didn't properly handle UserWorkplace(si.mimedex.domain.profile.UserWorkplace).\n"
                  + " Expected:\n" + _infoUserWorkplace + "\n"
                  + " Found:\n" + _existingUserWorkplace);
        }
        // Seven columns. description is the only one marked false, matching the only Photo column
        // declared without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(7);
        _columnsPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPhoto.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsPhoto.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsPhoto.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPhoto.put("quantityComplaint", new TableInfo.Column("quantityComplaint", "INTEGER", true, 0));
        _columnsPhoto.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsPhoto.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle Photo(si.mimedex.domain.photo.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // Twelve columns. userName and userDescription are the only nullable ones.
        // sourcePhotoComplaint is NOT NULL TEXT, so a row cannot be stored without it.
        final HashMap<String, TableInfo.Column> _columnsUserPhoto = new HashMap<String, TableInfo.Column>(12);
        _columnsUserPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserPhoto.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserPhoto.put("photoalbumId", new TableInfo.Column("photoalbumId", "TEXT", true, 0));
        _columnsUserPhoto.put("photoId", new TableInfo.Column("photoId", "TEXT", true, 0));
        _columnsUserPhoto.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserPhoto.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUserPhoto.put("userDescription", new TableInfo.Column("userDescription", "TEXT", false, 0));
        _columnsUserPhoto.put("photoLocation", new TableInfo.Column("photoLocation", "TEXT", true, 0));
        _columnsUserPhoto.put("sourcePhotoComplaint", new TableInfo.Column("sourcePhotoComplaint", "TEXT", true, 0));
        _columnsUserPhoto.put("quantityLikes", new TableInfo.Column("quantityLikes", "INTEGER", true, 0));
        _columnsUserPhoto.put("quantityComments", new TableInfo.Column("quantityComments", "INTEGER", true, 0));
        _columnsUserPhoto.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPhoto = new TableInfo("UserPhoto", _columnsUserPhoto, _foreignKeysUserPhoto, _indicesUserPhoto);
        final TableInfo _existingUserPhoto = TableInfo.read(_db, "UserPhoto");
        if (! _infoUserPhoto.equals(_existingUserPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle UserPhoto(si.mimedex.domain.photo.UserPhoto).\n"
                  + " Expected:\n" + _infoUserPhoto + "\n"
                  + " Found:\n" + _existingUserPhoto);
        }
        // Seven columns, with userName and userDescription nullable, matching the GroupPhoto
        // CREATE statement. Every other column, including groupId and photoId, must be non-null.
        final HashMap<String, TableInfo.Column> _columnsGroupPhoto = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupPhoto.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupPhoto.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsGroupPhoto.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsGroupPhoto.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0));
        _columnsGroupPhoto.put("photoId", new TableInfo.Column("photoId", "TEXT", true, 0));
        _columnsGroupPhoto.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsGroupPhoto.put("userDescription", new TableInfo.Column("userDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupPhoto = new TableInfo("GroupPhoto", _columnsGroupPhoto, _foreignKeysGroupPhoto, _indicesGroupPhoto);
        final TableInfo _existingGroupPhoto = TableInfo.read(_db, "GroupPhoto");
        if (! _infoGroupPhoto.equals(_existingGroupPhoto)) {
          throw new IllegalStateException("Migration didn't properly handle GroupPhoto(si.mimedex.domain.photo.GroupPhoto).\n"
                  + " Expected:\n" + _infoGroupPhoto + "\n"
                  + " Found:\n" + _existingGroupPhoto);
        }
        // Nine columns. description, coverLocation and photosLocation are nullable. isDefault and
        // quantityPhoto are NOT NULL integers, so a migration that adds either column needs a
        // default value for existing rows.
        final HashMap<String, TableInfo.Column> _columnsUserPhotoAlbum = new HashMap<String, TableInfo.Column>(9);
        _columnsUserPhotoAlbum.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserPhotoAlbum.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserPhotoAlbum.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserPhotoAlbum.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserPhotoAlbum.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsUserPhotoAlbum.put("coverLocation", new TableInfo.Column("coverLocation", "TEXT", false, 0));
        _columnsUserPhotoAlbum.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0));
        _columnsUserPhotoAlbum.put("quantityPhoto", new TableInfo.Column("quantityPhoto", "INTEGER", true, 0));
        _columnsUserPhotoAlbum.put("photosLocation", new TableInfo.Column("photosLocation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPhotoAlbum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPhotoAlbum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPhotoAlbum = new TableInfo("UserPhotoAlbum", _columnsUserPhotoAlbum, _foreignKeysUserPhotoAlbum, _indicesUserPhotoAlbum);
        final TableInfo _existingUserPhotoAlbum = TableInfo.read(_db, "UserPhotoAlbum");
        if (! _infoUserPhotoAlbum.equals(_existingUserPhotoAlbum)) {
          throw new IllegalStateException("Migration didn't properly handle UserPhotoAlbum(si.mimedex.domain.photo.UserPhotoAlbum).\n"
                  + " Expected:\n" + _infoUserPhotoAlbum + "\n"
                  + " Found:\n" + _existingUserPhotoAlbum);
        }
        // Eight columns. description and coverLocation are nullable, while location and
        // quantityComplaint are required, exactly as in the Video CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(8);
        _columnsVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsVideo.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsVideo.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsVideo.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsVideo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsVideo.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsVideo.put("quantityComplaint", new TableInfo.Column("quantityComplaint", "INTEGER", true, 0));
        _columnsVideo.put("coverLocation", new TableInfo.Column("coverLocation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("Video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(_db, "Video");
        if (! _infoVideo.equals(_existingVideo)) {
          throw new IllegalStateException("Migration didn't properly handle Video(si.mimedex.domain.video.Video).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // Eleven columns. Four are nullable: userName, userDescription, location and
        // coverLocation. quantityLike is singular here, unlike quantityLikes elsewhere, and the
        // name must match the CREATE statement exactly.
        final HashMap<String, TableInfo.Column> _columnsUserVideoTrackList = new HashMap<String, TableInfo.Column>(11);
        _columnsUserVideoTrackList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserVideoTrackList.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserVideoTrackList.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0));
        _columnsUserVideoTrackList.put("videoPlaylistId", new TableInfo.Column("videoPlaylistId", "TEXT", true, 0));
        _columnsUserVideoTrackList.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserVideoTrackList.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsUserVideoTrackList.put("userDescription", new TableInfo.Column("userDescription", "TEXT", false, 0));
        _columnsUserVideoTrackList.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsUserVideoTrackList.put("coverLocation", new TableInfo.Column("coverLocation", "TEXT", false, 0));
        _columnsUserVideoTrackList.put("quantityLike", new TableInfo.Column("quantityLike", "INTEGER", true, 0));
        _columnsUserVideoTrackList.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVideoTrackList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserVideoTrackList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVideoTrackList = new TableInfo("UserVideoTrackList", _columnsUserVideoTrackList, _foreignKeysUserVideoTrackList, _indicesUserVideoTrackList);
        final TableInfo _existingUserVideoTrackList = TableInfo.read(_db, "UserVideoTrackList");
        if (! _infoUserVideoTrackList.equals(_existingUserVideoTrackList)) {
          throw new IllegalStateException("Migration didn't properly handle UserVideoTrackList(si.mimedex.domain.video.UserVideoTrackList).\n"
                  + " Expected:\n" + _infoUserVideoTrackList + "\n"
                  + " Found:\n" + _existingUserVideoTrackList);
        }
        // Four columns, all NOT NULL: the key, the creation time, the name and the owning userId.
        final HashMap<String, TableInfo.Column> _columnsUserVideoPlaylist = new HashMap<String, TableInfo.Column>(4);
        _columnsUserVideoPlaylist.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserVideoPlaylist.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserVideoPlaylist.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserVideoPlaylist.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserVideoPlaylist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserVideoPlaylist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserVideoPlaylist = new TableInfo("UserVideoPlaylist", _columnsUserVideoPlaylist, _foreignKeysUserVideoPlaylist, _indicesUserVideoPlaylist);
        final TableInfo _existingUserVideoPlaylist = TableInfo.read(_db, "UserVideoPlaylist");
        if (! _infoUserVideoPlaylist.equals(_existingUserVideoPlaylist)) {
          throw new IllegalStateException("Migration didn't properly handle UserVideoPlaylist(si.mimedex.domain.video.UserVideoPlaylist).\n"
                  + " Expected:\n" + _infoUserVideoPlaylist + "\n"
                  + " Found:\n" + _existingUserVideoPlaylist);
        }
        // Seven columns. The table name passed to TableInfo and to TableInfo.read must keep the
        // lowercase l used in the CREATE statement, or the read finds no table.
        final HashMap<String, TableInfo.Column> _columnsGroupVideoTracklist = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupVideoTracklist.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupVideoTracklist.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsGroupVideoTracklist.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0));
        _columnsGroupVideoTracklist.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsGroupVideoTracklist.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0));
        _columnsGroupVideoTracklist.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsGroupVideoTracklist.put("userDescription", new TableInfo.Column("userDescription", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupVideoTracklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupVideoTracklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupVideoTracklist = new TableInfo("GroupVideoTracklist", _columnsGroupVideoTracklist, _foreignKeysGroupVideoTracklist, _indicesGroupVideoTracklist);
        final TableInfo _existingGroupVideoTracklist = TableInfo.read(_db, "GroupVideoTracklist");
        if (! _infoGroupVideoTracklist.equals(_existingGroupVideoTracklist)) {
          throw new IllegalStateException("Migration didn't properly handle GroupVideoTracklist(si.mimedex.domain.video.GroupVideoTracklist).\n"
                  + " Expected:\n" + _infoGroupVideoTracklist + "\n"
                  + " Found:\n" + _existingGroupVideoTracklist);
        }
        // Seven columns. lyrics and singer are nullable. location is NOT NULL, the same as the
        // other media tables' location columns.
        final HashMap<String, TableInfo.Column> _columnsMusicSong = new HashMap<String, TableInfo.Column>(7);
        _columnsMusicSong.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMusicSong.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsMusicSong.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsMusicSong.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsMusicSong.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsMusicSong.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0));
        _columnsMusicSong.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusicSong = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusicSong = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusicSong = new TableInfo("MusicSong", _columnsMusicSong, _foreignKeysMusicSong, _indicesMusicSong);
        final TableInfo _existingMusicSong = TableInfo.read(_db, "MusicSong");
        if (! _infoMusicSong.equals(_existingMusicSong)) {
          throw new IllegalStateException("Migration didn't properly handle MusicSong(si.mimedex.domain.music.MusicSong).\n"
                  + " Expected:\n" + _infoMusicSong + "\n"
                  + " Found:\n" + _existingMusicSong);
        }
        // Six columns. logo is the only nullable one. quantitySongs is a required integer.
        final HashMap<String, TableInfo.Column> _columnsUserMusicPlayList = new HashMap<String, TableInfo.Column>(6);
        _columnsUserMusicPlayList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserMusicPlayList.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserMusicPlayList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserMusicPlayList.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsUserMusicPlayList.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsUserMusicPlayList.put("quantitySongs", new TableInfo.Column("quantitySongs", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMusicPlayList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMusicPlayList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMusicPlayList = new TableInfo("UserMusicPlayList", _columnsUserMusicPlayList, _foreignKeysUserMusicPlayList, _indicesUserMusicPlayList);
        final TableInfo _existingUserMusicPlayList = TableInfo.read(_db, "UserMusicPlayList");
        if (! _infoUserMusicPlayList.equals(_existingUserMusicPlayList)) {
          throw new IllegalStateException("Migration didn't properly handle UserMusicPlayList(si.mimedex.domain.music.UserMusicPlayList).\n"
                  + " Expected:\n" + _infoUserMusicPlayList + "\n"
                  + " Found:\n" + _existingUserMusicPlayList);
        }
        // Nine columns. lyrics, coverLocation, singer and musicSongLocation are nullable. There is
        // no userId entry, because the CREATE statement has none.
        final HashMap<String, TableInfo.Column> _columnsUserMusicTrackList = new HashMap<String, TableInfo.Column>(9);
        _columnsUserMusicTrackList.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsUserMusicTrackList.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsUserMusicTrackList.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0));
        _columnsUserMusicTrackList.put("songId", new TableInfo.Column("songId", "TEXT", true, 0));
        _columnsUserMusicTrackList.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsUserMusicTrackList.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0));
        _columnsUserMusicTrackList.put("coverLocation", new TableInfo.Column("coverLocation", "TEXT", false, 0));
        _columnsUserMusicTrackList.put("singer", new TableInfo.Column("singer", "TEXT", false, 0));
        _columnsUserMusicTrackList.put("musicSongLocation", new TableInfo.Column("musicSongLocation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserMusicTrackList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserMusicTrackList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserMusicTrackList = new TableInfo("UserMusicTrackList", _columnsUserMusicTrackList, _foreignKeysUserMusicTrackList, _indicesUserMusicTrackList);
        final TableInfo _existingUserMusicTrackList = TableInfo.read(_db, "UserMusicTrackList");
        if (! _infoUserMusicTrackList.equals(_existingUserMusicTrackList)) {
          throw new IllegalStateException("Migration didn't properly handle UserMusicTrackList(si.mimedex.domain.music.UserMusicTrackList).\n"
                  + " Expected:\n" + _infoUserMusicTrackList + "\n"
                  + " Found:\n" + _existingUserMusicTrackList);
        }
        // Seven columns. lyrics is the only nullable one. The song reference is called musicId
        // here, not songId as in UserMusicTrackList.
        final HashMap<String, TableInfo.Column> _columnsGroupMusicTracklist = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupMusicTracklist.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsGroupMusicTracklist.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsGroupMusicTracklist.put("musicId", new TableInfo.Column("musicId", "TEXT", true, 0));
        _columnsGroupMusicTracklist.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsGroupMusicTracklist.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0));
        _columnsGroupMusicTracklist.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsGroupMusicTracklist.put("lyrics", new TableInfo.Column("lyrics", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMusicTracklist = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMusicTracklist = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMusicTracklist = new TableInfo("GroupMusicTracklist", _columnsGroupMusicTracklist, _foreignKeysGroupMusicTracklist, _indicesGroupMusicTracklist);
        final TableInfo _existingGroupMusicTracklist = TableInfo.read(_db, "GroupMusicTracklist");
        if (! _infoGroupMusicTracklist.equals(_existingGroupMusicTracklist)) {
          throw new IllegalStateException("Migration didn't properly handle GroupMusicTracklist(si.mimedex.domain.music.GroupMusicTracklist).\n"
                  + " Expected:\n" + _infoGroupMusicTracklist + "\n"
                  + " Found:\n" + _existingGroupMusicTracklist);
        }
        // userId, not id, carries primary key position 1, matching the PRIMARY KEY clause of the
        // Friend CREATE statement. LastOnlineDate keeps its capital L here so that it matches the
        // column name the read returns.
        final HashMap<String, TableInfo.Column> _columnsFriend = new HashMap<String, TableInfo.Column>(8);
        _columnsFriend.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsFriend.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsFriend.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0));
        _columnsFriend.put("avatarLocation", new TableInfo.Column("avatarLocation", "TEXT", false, 0));
        _columnsFriend.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsFriend.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        _columnsFriend.put("LastOnlineDate", new TableInfo.Column("LastOnlineDate", "INTEGER", false, 0));
        _columnsFriend.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriend = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriend = new TableInfo("Friend", _columnsFriend, _foreignKeysFriend, _indicesFriend);
        final TableInfo _existingFriend = TableInfo.read(_db, "Friend");
        if (! _infoFriend.equals(_existingFriend)) {
          throw new IllegalStateException("Migration didn't properly handle Friend(si.mimedex.domain.friend.Friend).\n"
                  + " Expected:\n" + _infoFriend + "\n"
                  + " Found:\n" + _existingFriend);
        }
        // Ten columns. userName, avatarLocation, isDeleted and lastOnlineDate are nullable.
        // isOnline and isAdded are required, so a follower row always records both flags.
        final HashMap<String, TableInfo.Column> _columnsFriendFollower = new HashMap<String, TableInfo.Column>(10);
        _columnsFriendFollower.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsFriendFollower.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsFriendFollower.put("followerId", new TableInfo.Column("followerId", "TEXT", true, 0));
        _columnsFriendFollower.put("followedId", new TableInfo.Column("followedId", "TEXT", true, 0));
        _columnsFriendFollower.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0));
        _columnsFriendFollower.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsFriendFollower.put("avatarLocation", new TableInfo.Column("avatarLocation", "TEXT", false, 0));
        _columnsFriendFollower.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0));
        _columnsFriendFollower.put("lastOnlineDate", new TableInfo.Column("lastOnlineDate", "INTEGER", false, 0));
        _columnsFriendFollower.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendFollower = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendFollower = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendFollower = new TableInfo("FriendFollower", _columnsFriendFollower, _foreignKeysFriendFollower, _indicesFriendFollower);
        final TableInfo _existingFriendFollower = TableInfo.read(_db, "FriendFollower");
        if (! _infoFriendFollower.equals(_existingFriendFollower)) {
          throw new IllegalStateException("Migration didn't properly handle FriendFollower(si.mimedex.domain.friend.FriendFollower).\n"
                  + " Expected:\n" + _infoFriendFollower + "\n"
                  + " Found:\n" + _existingFriendFollower);
        }
        // Twenty-one columns, twelve of them nullable. The NOT NULL ones are id, createdOn,
        // modifiedOn, authorId, authorName, userName, quantityComments, quantityLikes and isLiked.
        final HashMap<String, TableInfo.Column> _columnsPostObject = new HashMap<String, TableInfo.Column>(21);
        _columnsPostObject.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPostObject.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsPostObject.put("parentRecordId", new TableInfo.Column("parentRecordId", "TEXT", false, 0));
        _columnsPostObject.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsPostObject.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0));
        _columnsPostObject.put("textContent", new TableInfo.Column("textContent", "TEXT", false, 0));
        _columnsPostObject.put("modifiedOn", new TableInfo.Column("modifiedOn", "INTEGER", true, 0));
        _columnsPostObject.put("authorId", new TableInfo.Column("authorId", "TEXT", true, 0));
        _columnsPostObject.put("postContents", new TableInfo.Column("postContents", "TEXT", false, 0));
        _columnsPostObject.put("isParentDelete", new TableInfo.Column("isParentDelete", "INTEGER", false, 0));
        _columnsPostObject.put("authorAvatar", new TableInfo.Column("authorAvatar", "TEXT", false, 0));
        _columnsPostObject.put("authorName", new TableInfo.Column("authorName", "TEXT", true, 0));
        _columnsPostObject.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0));
        _columnsPostObject.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsPostObject.put("repostUserFullName", new TableInfo.Column("repostUserFullName", "TEXT", false, 0));
        _columnsPostObject.put("repostUserId", new TableInfo.Column("repostUserId", "TEXT", false, 0));
        _columnsPostObject.put("repostUserAvatar", new TableInfo.Column("repostUserAvatar", "TEXT", false, 0));
        _columnsPostObject.put("repostCreatedOn", new TableInfo.Column("repostCreatedOn", "INTEGER", false, 0));
        _columnsPostObject.put("quantityComments", new TableInfo.Column("quantityComments", "INTEGER", true, 0));
        _columnsPostObject.put("quantityLikes", new TableInfo.Column("quantityLikes", "INTEGER", true, 0));
        _columnsPostObject.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostObject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostObject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostObject = new TableInfo("PostObject", _columnsPostObject, _foreignKeysPostObject, _indicesPostObject);
        final TableInfo _existingPostObject = TableInfo.read(_db, "PostObject");
        if (! _infoPostObject.equals(_existingPostObject)) {
          throw new IllegalStateException("Migration didn't properly handle PostObject(si.mimedex.domain.post.PostObject).\n"
                  + " Expected:\n" + _infoPostObject + "\n"
                  + " Found:\n" + _existingPostObject);
        }
        // Twelve columns. attachment is NOT NULL, while cover, name, singer, duration and entity
        // id may be null. quantityLikes, isLiked and quantityReposts are required integers.
        final HashMap<String, TableInfo.Column> _columnsPostContent = new HashMap<String, TableInfo.Column>(12);
        _columnsPostContent.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsPostContent.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsPostContent.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0));
        _columnsPostContent.put("attachment", new TableInfo.Column("attachment", "TEXT", true, 0));
        _columnsPostContent.put("attachmentCover", new TableInfo.Column("attachmentCover", "TEXT", false, 0));
        _columnsPostContent.put("attachmentName", new TableInfo.Column("attachmentName", "TEXT", false, 0));
        _columnsPostContent.put("attachmentSinger", new TableInfo.Column("attachmentSinger", "TEXT", false, 0));
        _columnsPostContent.put("attachmentDuration", new TableInfo.Column("attachmentDuration", "TEXT", false, 0));
        _columnsPostContent.put("attachmentEntityId", new TableInfo.Column("attachmentEntityId", "TEXT", false, 0));
        _columnsPostContent.put("quantityLikes", new TableInfo.Column("quantityLikes", "INTEGER", true, 0));
        _columnsPostContent.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0));
        _columnsPostContent.put("quantityReposts", new TableInfo.Column("quantityReposts", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPostContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostContent = new TableInfo("PostContent", _columnsPostContent, _foreignKeysPostContent, _indicesPostContent);
        final TableInfo _existingPostContent = TableInfo.read(_db, "PostContent");
        if (! _infoPostContent.equals(_existingPostContent)) {
          throw new IllegalStateException("Migration didn't properly handle PostContent(si.mimedex.domain.post.PostContent).\n"
                  + " Expected:\n" + _infoPostContent + "\n"
                  + " Found:\n" + _existingPostContent);
        }
        // Five columns, all NOT NULL. This is the smallest of the media-style tables, with no
        // description or counters.
        final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(5);
        _columnsDocument.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDocument.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsDocument.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsDocument.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsDocument.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument = new TableInfo("Document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
        final TableInfo _existingDocument = TableInfo.read(_db, "Document");
        if (! _infoDocument.equals(_existingDocument)) {
          throw new IllegalStateException("Migration didn't properly handle Document(si.mimedex.domain.document.Document).\n"
                  + " Expected:\n" + _infoDocument + "\n"
                  + " Found:\n" + _existingDocument);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageObjectView = new HashMap<String, TableInfo.Column>(16);
        _columnsMessageObjectView.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessageObjectView.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsMessageObjectView.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMessageObjectView.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0));
        _columnsMessageObjectView.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsMessageObjectView.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsMessageObjectView.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsMessageObjectView.put("emotionId", new TableInfo.Column("emotionId", "TEXT", false, 0));
        _columnsMessageObjectView.put("emotionTimer", new TableInfo.Column("emotionTimer", "INTEGER", true, 0));
        _columnsMessageObjectView.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", false, 0));
        _columnsMessageObjectView.put("IsKicked", new TableInfo.Column("IsKicked", "INTEGER", true, 0));
        _columnsMessageObjectView.put("lastMsg", new TableInfo.Column("lastMsg", "TEXT", false, 0));
        _columnsMessageObjectView.put("participants", new TableInfo.Column("participants", "TEXT", true, 0));
        _columnsMessageObjectView.put("unreadMsgsQuantity", new TableInfo.Column("unreadMsgsQuantity", "INTEGER", true, 0));
        _columnsMessageObjectView.put("picture", new TableInfo.Column("picture", "TEXT", false, 0));
        _columnsMessageObjectView.put("lastOpenDate", new TableInfo.Column("lastOpenDate", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageObjectView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageObjectView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageObjectView = new TableInfo("MessageObjectView", _columnsMessageObjectView, _foreignKeysMessageObjectView, _indicesMessageObjectView);
        final TableInfo _existingMessageObjectView = TableInfo.read(_db, "MessageObjectView");
        if (! _infoMessageObjectView.equals(_existingMessageObjectView)) {
          throw new IllegalStateException("Migration didn't properly handle MessageObjectView(si.mimedex.domain.message.view.MessageObjectView).\n"
                  + " Expected:\n" + _infoMessageObjectView + "\n"
                  + " Found:\n" + _existingMessageObjectView);
        }
        // Twenty-seven columns. ModifiedOn keeps its capital M. Most attachment fields are
        // nullable TEXT, while isRead, isSystemMessage, isEdited, isSended and isSendingFailed are
        // required integers.
        final HashMap<String, TableInfo.Column> _columnsMessageContentView = new HashMap<String, TableInfo.Column>(27);
        _columnsMessageContentView.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessageContentView.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsMessageContentView.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0));
        _columnsMessageContentView.put("attachLocation", new TableInfo.Column("attachLocation", "TEXT", false, 0));
        _columnsMessageContentView.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsMessageContentView.put("messageObjectId", new TableInfo.Column("messageObjectId", "TEXT", true, 0));
        _columnsMessageContentView.put("userOrGroupId", new TableInfo.Column("userOrGroupId", "TEXT", true, 0));
        _columnsMessageContentView.put("emotionId", new TableInfo.Column("emotionId", "TEXT", false, 0));
        _columnsMessageContentView.put("emotionTimer", new TableInfo.Column("emotionTimer", "INTEGER", true, 0));
        _columnsMessageContentView.put("recipient", new TableInfo.Column("recipient", "TEXT", false, 0));
        _columnsMessageContentView.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsMessageContentView.put("isSystemMessage", new TableInfo.Column("isSystemMessage", "INTEGER", true, 0));
        _columnsMessageContentView.put("userOrGroupName", new TableInfo.Column("userOrGroupName", "TEXT", false, 0));
        _columnsMessageContentView.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0));
        _columnsMessageContentView.put("attachPostText", new TableInfo.Column("attachPostText", "TEXT", false, 0));
        _columnsMessageContentView.put("attachFileSize", new TableInfo.Column("attachFileSize", "TEXT", false, 0));
        _columnsMessageContentView.put("attachDuration", new TableInfo.Column("attachDuration", "TEXT", false, 0));
        _columnsMessageContentView.put("attachName", new TableInfo.Column("attachName", "TEXT", false, 0));
        _columnsMessageContentView.put("attachSinger", new TableInfo.Column("attachSinger", "TEXT", false, 0));
        _columnsMessageContentView.put("attachCover", new TableInfo.Column("attachCover", "TEXT", false, 0));
        _columnsMessageContentView.put("attachId", new TableInfo.Column("attachId", "TEXT", false, 0));
        _columnsMessageContentView.put("forwardedMessageId", new TableInfo.Column("forwardedMessageId", "TEXT", false, 0));
        _columnsMessageContentView.put("forwardedMessage", new TableInfo.Column("forwardedMessage", "TEXT", false, 0));
        _columnsMessageContentView.put("ModifiedOn", new TableInfo.Column("ModifiedOn", "INTEGER", false, 0));
        _columnsMessageContentView.put("avatarLocation", new TableInfo.Column("avatarLocation", "TEXT", false, 0));
        _columnsMessageContentView.put("isSended", new TableInfo.Column("isSended", "INTEGER", true, 0));
        _columnsMessageContentView.put("isSendingFailed", new TableInfo.Column("isSendingFailed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageContentView = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageContentView = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageContentView = new TableInfo("MessageContentView", _columnsMessageContentView, _foreignKeysMessageContentView, _indicesMessageContentView);
        final TableInfo _existingMessageContentView = TableInfo.read(_db, "MessageContentView");
        if (! _infoMessageContentView.equals(_existingMessageContentView)) {
          throw new IllegalStateException("Migration didn't properly handle MessageContentView(si.mimedex.domain.message.view.MessageContentView).\n"
                  + " Expected:\n" + _infoMessageContentView + "\n"
                  + " Found:\n" + _existingMessageContentView);
        }
        // Six catalog tables share this shape: a TEXT id key and a NOT NULL name. CatalogCity adds
        // countryId. The table is named CatalogRelationshipStatus even though the DAO accessor is
        // catalogRelationshipDao.
        final HashMap<String, TableInfo.Column> _columnsCatalogRelationshipStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogRelationshipStatus.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogRelationshipStatus.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogRelationshipStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogRelationshipStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogRelationshipStatus = new TableInfo("CatalogRelationshipStatus", _columnsCatalogRelationshipStatus, _foreignKeysCatalogRelationshipStatus, _indicesCatalogRelationshipStatus);
        final TableInfo _existingCatalogRelationshipStatus = TableInfo.read(_db, "CatalogRelationshipStatus");
        if (! _infoCatalogRelationshipStatus.equals(_existingCatalogRelationshipStatus)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogRelationshipStatus(si.mimedex.domain.catalog.CatalogRelationshipStatus).\n"
                  + " Expected:\n" + _infoCatalogRelationshipStatus + "\n"
                  + " Found:\n" + _existingCatalogRelationshipStatus);
        }
        // Same two-column shape as the other catalogs. A migration that adds a column to any
        // catalog table must add it to the matching block, or opening fails.
        final HashMap<String, TableInfo.Column> _columnsCatalogEducationType = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogEducationType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogEducationType.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogEducationType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogEducationType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogEducationType = new TableInfo("CatalogEducationType", _columnsCatalogEducationType, _foreignKeysCatalogEducationType, _indicesCatalogEducationType);
        final TableInfo _existingCatalogEducationType = TableInfo.read(_db, "CatalogEducationType");
        if (! _infoCatalogEducationType.equals(_existingCatalogEducationType)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogEducationType(si.mimedex.domain.catalog.CatalogEducationType).\n"
                  + " Expected:\n" + _infoCatalogEducationType + "\n"
                  + " Found:\n" + _existingCatalogEducationType);
        }
        // The table is CatalogInterestType, while its DAO accessor is catalogInterestDao. The
        // validation uses the table name as written in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCatalogInterestType = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogInterestType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogInterestType.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogInterestType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogInterestType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogInterestType = new TableInfo("CatalogInterestType", _columnsCatalogInterestType, _foreignKeysCatalogInterestType, _indicesCatalogInterestType);
        final TableInfo _existingCatalogInterestType = TableInfo.read(_db, "CatalogInterestType");
        if (! _infoCatalogInterestType.equals(_existingCatalogInterestType)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogInterestType(si.mimedex.domain.catalog.CatalogInterestType).\n"
                  + " Expected:\n" + _infoCatalogInterestType + "\n"
                  + " Found:\n" + _existingCatalogInterestType);
        }
        // Two columns, id and name, both required. Only id has primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsCatalogGender = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogGender.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogGender.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogGender = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogGender = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogGender = new TableInfo("CatalogGender", _columnsCatalogGender, _foreignKeysCatalogGender, _indicesCatalogGender);
        final TableInfo _existingCatalogGender = TableInfo.read(_db, "CatalogGender");
        if (! _infoCatalogGender.equals(_existingCatalogGender)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogGender(si.mimedex.domain.catalog.CatalogGender).\n"
                  + " Expected:\n" + _infoCatalogGender + "\n"
                  + " Found:\n" + _existingCatalogGender);
        }
        // Three columns. countryId is NOT NULL and has no foreign key, which matches the empty
        // foreign-key set passed below.
        final HashMap<String, TableInfo.Column> _columnsCatalogCity = new HashMap<String, TableInfo.Column>(3);
        _columnsCatalogCity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogCity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsCatalogCity.put("countryId", new TableInfo.Column("countryId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCity = new TableInfo("CatalogCity", _columnsCatalogCity, _foreignKeysCatalogCity, _indicesCatalogCity);
        final TableInfo _existingCatalogCity = TableInfo.read(_db, "CatalogCity");
        if (! _infoCatalogCity.equals(_existingCatalogCity)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogCity(si.mimedex.domain.catalog.CatalogCity).\n"
                  + " Expected:\n" + _infoCatalogCity + "\n"
                  + " Found:\n" + _existingCatalogCity);
        }
        // Two columns, the same as the other simple catalogs.
        final HashMap<String, TableInfo.Column> _columnsCatalogCountry = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogCountry.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCountry = new TableInfo("CatalogCountry", _columnsCatalogCountry, _foreignKeysCatalogCountry, _indicesCatalogCountry);
        final TableInfo _existingCatalogCountry = TableInfo.read(_db, "CatalogCountry");
        if (! _infoCatalogCountry.equals(_existingCatalogCountry)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogCountry(si.mimedex.domain.catalog.CatalogCountry).\n"
                  + " Expected:\n" + _infoCatalogCountry + "\n"
                  + " Found:\n" + _existingCatalogCountry);
        }
        // The last table checked. If this block passes, every table listed in createAllTables has
        // matched its expected description, and the method returns normally.
        final HashMap<String, TableInfo.Column> _columnsCatalogComplaintType = new HashMap<String, TableInfo.Column>(2);
        _columnsCatalogComplaintType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsCatalogComplaintType.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogComplaintType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogComplaintType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogComplaintType = new TableInfo("CatalogComplaintType", _columnsCatalogComplaintType, _foreignKeysCatalogComplaintType, _indicesCatalogComplaintType);
        final TableInfo _existingCatalogComplaintType = TableInfo.read(_db, "CatalogComplaintType");
        if (! _infoCatalogComplaintType.equals(_existingCatalogComplaintType)) {
          throw new IllegalStateException("Migration didn't properly handle CatalogComplaintType(si.mimedex.domain.catalog.CatalogComplaintType).\n"
                  + " Expected:\n" + _infoCatalogComplaintType + "\n"
                  + " Found:\n" + _existingCatalogComplaintType);
        }
      }
    }, "5f0bc1b8021fc5d4f9646445e6c7b7e6");
    // Context and name come from the builder configuration. With the framework-backed factory, a
    // null name gives an in-memory database. The callback is the RoomOpenHelper built above, so
    // every create, upgrade and open event on the file passes through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Whichever factory the configuration carries decides the SQLite implementation used. The
    // helper is returned without opening a connection.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches exactly these thirty table names. An observed query is re-run only after a
   * write to one of them. A table added to createAllTables but not to this list would never notify
   * observers. room_master_table is left out.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "UserProfile","UserEducation","UserInterest","UserWorkplace","Photo","UserPhoto","GroupPhoto","UserPhotoAlbum","Video","UserVideoTrackList","UserVideoPlaylist","GroupVideoTracklist","MusicSong","UserMusicPlayList","UserMusicTrackList","GroupMusicTracklist","Friend","FriendFollower","PostObject","PostContent","Document","MessageObjectView","MessageContentView","CatalogRelationshipStatus","CatalogEducationType","CatalogInterestType","CatalogGender","CatalogCity","CatalogCountry","CatalogComplaintType");
  }

  /**
   * Double-checked lazy creation. The unlocked read serves every call after the first without
   * synchronising. The second null check inside synchronized(this) stops two threads that both saw
   * null from building two instances. Every accessor locks the same monitor, so first calls to
   * different DAOs briefly wait for each other.
   */
  @Override
  public UserProfileDao userProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserProfileDao_Impl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Same pattern as userProfileDao. After the first call, every caller shares one
   * CatalogRelationshipDao_Impl bound to this database.
   */
  @Override
  public CatalogRelationshipDao catalogRelationshipDao() {
    if (_catalogRelationshipDao != null) {
      return _catalogRelationshipDao;
    } else {
      synchronized(this) {
        if(_catalogRelationshipDao == null) {
          _catalogRelationshipDao = new CatalogRelationshipDao_Impl(this);
        }
        return _catalogRelationshipDao;
      }
    }
  }

  @Override
  public CatalogEducationTypeDao catalogEducationTypeDao() {
    if (_catalogEducationTypeDao != null) {
      return _catalogEducationTypeDao;
    } else {
      synchronized(this) {
        if(_catalogEducationTypeDao == null) {
          _catalogEducationTypeDao = new CatalogEducationTypeDao_Impl(this);
        }
        return _catalogEducationTypeDao;
      }
    }
  }

  @Override
  public UserEducationDao userEducationDao() {
    if (_userEducationDao != null) {
      return _userEducationDao;
    } else {
      synchronized(this) {
        if(_userEducationDao == null) {
          _userEducationDao = new UserEducationDao_Impl(this);
        }
        return _userEducationDao;
      }
    }
  }

  @Override
  public UserWorkplaceDao userWorkplaceDao() {
    if (_userWorkplaceDao != null) {
      return _userWorkplaceDao;
    } else {
      synchronized(this) {
        if(_userWorkplaceDao == null) {
          _userWorkplaceDao = new UserWorkplaceDao_Impl(this);
        }
        return _userWorkplaceDao;
      }
    }
  }

  /**
   * Returns a FriendCommonDao built and cached in _friendCommonDao. Apart from the accessor's
   * name, it follows the same double-checked pattern as the other accessors.
   */
  @Override
  public FriendCommonDao friendDao() {
    if (_friendCommonDao != null) {
      return _friendCommonDao;
    } else {
      synchronized(this) {
        if(_friendCommonDao == null) {
          _friendCommonDao = new FriendCommonDao_Impl(this);
        }
        return _friendCommonDao;
      }
    }
  }

  @Override
  public CatalogGenderDao catalogGenderDao() {
    if (_catalogGenderDao != null) {
      return _catalogGenderDao;
    } else {
      synchronized(this) {
        if(_catalogGenderDao == null) {
          _catalogGenderDao = new CatalogGenderDao_Impl(this);
        }
        return _catalogGenderDao;
      }
    }
  }

  @Override
  public CatalogInterestDao catalogInterestDao() {
    if (_catalogInterestDao != null) {
      return _catalogInterestDao;
    } else {
      synchronized(this) {
        if(_catalogInterestDao == null) {
          _catalogInterestDao = new CatalogInterestDao_Impl(this);
        }
        return _catalogInterestDao;
      }
    }
  }

  @Override
  public CatalogCityDao catalogCityDao() {
    if (_catalogCityDao != null) {
      return _catalogCityDao;
    } else {
      synchronized(this) {
        if(_catalogCityDao == null) {
          _catalogCityDao = new CatalogCityDao_Impl(this);
        }
        return _catalogCityDao;
      }
    }
  }

  @Override
  public CatalogCountryDao catalogCountryDao() {
    if (_catalogCountryDao != null) {
      return _catalogCountryDao;
    } else {
      synchronized(this) {
        if(_catalogCountryDao == null) {
          _catalogCountryDao = new CatalogCountryDao_Impl(this);
        }
        return _catalogCountryDao;
      }
    }
  }

  /**
   * Same lazy pattern. The implementation is created with this database as its only argument, so
   * it shares this database's open helper and invalidation tracker.
   */
  @Override
  public PhotoCommonDao photoCommonDao() {
    if (_photoCommonDao != null) {
      return _photoCommonDao;
    } else {
      synchronized(this) {
        if(_photoCommonDao == null) {
          _photoCommonDao = new PhotoCommonDao_Impl(this);
        }
        return _photoCommonDao;
      }
    }
  }

  @Override
  public VideoCommonDao videoCommonDao() {
    if (_videoCommonDao != null) {
      return _videoCommonDao;
    } else {
      synchronized(this) {
        if(_videoCommonDao == null) {
          _videoCommonDao = new VideoCommonDao_Impl(this);
        }
        return _videoCommonDao;
      }
    }
  }

  @Override
  public MusicCommonDao musicCommonDao() {
    if (_musicCommonDao != null) {
      return _musicCommonDao;
    } else {
      synchronized(this) {
        if(_musicCommonDao == null) {
          _musicCommonDao = new MusicCommonDao_Impl(this);
        }
        return _musicCommonDao;
      }
    }
  }

  /**
   * Same lazy pattern. The inner return reads the field again, so a thread that lost the race
   * returns the instance the winning thread stored.
   */
  @Override
  public DocumentDao documentDao() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDao_Impl(this);
        }
        return _documentDao;
      }
    }
  }

  @Override
  public MessageCommonDao messageCommonDao() {
    if (_messageCommonDao != null) {
      return _messageCommonDao;
    } else {
      synchronized(this) {
        if(_messageCommonDao == null) {
          _messageCommonDao = new MessageCommonDao_Impl(this);
        }
        return _messageCommonDao;
      }
    }
  }

  @Override
  public CatalogComplaintTypeDao catalogComplaintTypeDao() {
    if (_catalogComplaintTypeDao != null) {
      return _catalogComplaintTypeDao;
    } else {
      synchronized(this) {
        if(_catalogComplaintTypeDao == null) {
          _catalogComplaintTypeDao = new CatalogComplaintTypeDao_Impl(this);
        }
        return _catalogComplaintTypeDao;
      }
    }
  }

  /**
   * The last accessor, following the same pattern. The instance lives as long as this database
   * object and is never reset here.
   */
  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }
}
