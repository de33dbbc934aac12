/*
 * Stores and loads UserProfile records, together with separate UserEducation, UserWorkplace and
 * UserInterest rows, in SQLite through Room's RoomDatabase. The constructor builds one adapter or
 * shared statement per write operation. Each pairs a fixed SQL string with a bind routine that
 * copies an object's getters into numbered placeholders, and the public write methods wrap those
 * objects in a transaction. The read methods run SELECT statements and rebuild UserProfile objects
 * column by column through setters. They turn stored 0/1 integers back into booleans and stored
 * strings back into lists through the converter classes. The column order in the INSERT and UPDATE
 * text, the placeholder numbers in the bind routines and the column names read by every query must
 * stay in step, so a schema change has to be repeated in all of them.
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
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import si.mimedex.domain.profile.ProfileNestedFriend;
import si.mimedex.domain.profile.ProfileNestedPhoto;
import si.mimedex.domain.profile.ProfileNestedVideo;
import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;
import si.mimedex.persistence.room.converter.ProfileNestedFriendListConverter;
import si.mimedex.persistence.room.converter.ProfileNestedPhotoListConverter;
import si.mimedex.persistence.room.converter.ProfileNestedVideoListConverter;
import si.mimedex.persistence.room.converter.UserEducationConverter;
import si.mimedex.persistence.room.converter.UserInterestConverter;
import si.mimedex.persistence.room.converter.UserWorkplaceConverter;

/**
 * Fills in UserProfileDao's write and query methods with hand-written cursor and statement code.
 * One instance keeps all of its adapters, shared statements and converters for its whole lifetime
 * and reuses them across calls. The adapter fields are declared as raw types, so passing
 * UserProfile objects and lists into them raises unchecked warnings, which this annotation
 * silences for the class.
 */
@SuppressWarnings("unchecked")
public class UserProfileDao_Impl extends UserProfileDao {
  /**
   * Every adapter, shared statement and query below was built with, or runs against, this one
   * database. That lets the transactions begun in the write methods cover the statements those
   * adapters execute, because both use the same connection handling.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full 44-column UserProfile row using INSERT OR REPLACE. When the new row clashes with
   * an existing row on a uniqueness constraint, SQLite deletes the old row and writes the new one,
   * so insert never fails on a repeated key; it overwrites instead.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserProfile;

  /**
   * Writes one UserEducation row per object with INSERT OR REPLACE over five columns. It is used
   * only by insertAllUserEducations, which hands it a whole list at once.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserEducation;

  /**
   * Writes UserWorkplace rows with INSERT OR REPLACE over three columns: id, description and
   * userProfileId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserWorkplace;

  /**
   * Writes UserInterest rows with INSERT OR REPLACE over four columns. The interest type id is
   * bound as the second placeholder.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInterest;

  /**
   * Deletes a UserProfile row matched only by its id. No other field of the object passed in is
   * read.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserProfile;

  /**
   * Rewrites every column of an existing UserProfile row, located by id, using UPDATE OR ABORT. On
   * a constraint conflict SQLite aborts the statement instead of replacing anything.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserProfile;

  /**
   * Compiled once and reused. It removes every row of UserEducation, since its SQL has no WHERE
   * clause and no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserEducation;

  /**
   * Reusable statement that empties the UserInterest table completely.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserInterest;

  /**
   * Reusable statement that empties the UserWorkplace table completely.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserWorkplace;

  /**
   * Converter instances are used only on the write path, to turn lists into strings. The read path
   * calls convertStringToList on the converter classes directly, as static methods, so these
   * fields play no part in loading.
   */
  private final UserEducationConverter __userEducationConverter = new UserEducationConverter();

  private final UserInterestConverter __userInterestConverter = new UserInterestConverter();

  private final UserWorkplaceConverter __userWorkplaceConverter = new UserWorkplaceConverter();

  /**
   * The three nested-list converters below serialize the photo, video and friend lists into the
   * UserPhotos, UserVideos and UserFriends text columns when a profile is written.
   */
  private final ProfileNestedPhotoListConverter __profileNestedPhotoListConverter = new ProfileNestedPhotoListConverter();

  private final ProfileNestedVideoListConverter __profileNestedVideoListConverter = new ProfileNestedVideoListConverter();

  private final ProfileNestedFriendListConverter __profileNestedFriendListConverter = new ProfileNestedFriendListConverter();

  /**
   * Builds every adapter and shared statement up front against the given database, so later calls
   * only bind values and execute. None of the SQL here runs at construction time; each createQuery
   * body supplies text that the adapter compiles when it first needs a statement.
   */
  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Profile inserter: createQuery gives the column list, and bind fills the matching placeholder
    // numbers from the object's getters. Column n in the SQL text must be bound at index n below.
    // For example, email is the seventh listed column and is bound at 7.
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // Forty-four column names followed by forty-four placeholders. Adding a column to
        // UserProfile means extending this list, the VALUES count, the bind routine below, the
        // UPDATE adapter and the read block in every query method.
        return "INSERT OR REPLACE INTO `UserProfile`(`id`,`createdOn`,`name`,`surname`,`nickname`,`userId`,`email`,`isOpenPage`,`isOnline`,`countryId`,`hometownId`,`cityId`,`genderId`,`lastOnlineDate`,`rating`,`birthday`,`avatarLocation`,`avatarUserPhotoId`,`isDeleted`,`referralCode`,`relationshipStatusId`,`relationshipPartnerId`,`userEducation`,`userInterest`,`userWorkplace`,`countryName`,`cityName`,`relationshipStatusName`,`partnerName`,`partnerSurname`,`UserPhotos`,`UserVideos`,`UserFriends`,`QuantityUserPhoto`,`QuantityUserVideo`,`QuantityAllFriends`,`QuantityFollowers`,`QuantityPosts`,`QuantityCommonFriends`,`isFriend`,`isMyFollower`,`isMyFollowed`,`isBanned`,`isUserBlocked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // A null id is stored as SQL NULL instead of being passed to bindString. Every nullable
        // String column below follows the same null-or-value pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // createdOn is a primitive long and always has a value, so no null check is needed; an
        // unset field is written as 0.
        stmt.bindLong(2, value.getCreatedOn());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickname());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        // SQLite has no boolean type, so isOpenPage is stored as the integer 1 for true and 0 for
        // false. The read methods turn it back with a not-equal-to-zero test.
        final int _tmp;
        _tmp = value.isOpenPage() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getCountryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryId());
        }
        if (value.getHometownId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHometownId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCityId());
        }
        if (value.getGenderId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGenderId());
        }
        // lastOnlineDate is a boxed Long. A null value becomes SQL NULL here, and the readers
        // check isNull before calling getLong so that the null survives the round trip instead of
        // turning into a number.
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLastOnlineDate());
        }
        // rating is read back with getInt, so a value stored here must fit in an int for the round
        // trip to give the same number.
        stmt.bindLong(15, value.getRating());
        // birthday follows the same nullable-Long handling as lastOnlineDate: null in the object
        // means NULL in the column.
        if (value.getBirthday() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getBirthday());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatarLocation());
        }
        if (value.getAvatarUserPhotoId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAvatarUserPhotoId());
        }
        // isDeleted is a plain boolean column written as 1 or 0. It is not acted on here; rows
        // flagged this way are still returned by every query.
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getReferralCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferralCode());
        }
        if (value.getRelationshipStatusId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRelationshipStatusId());
        }
        if (value.getRelationshipPartnerId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRelationshipPartnerId());
        }
        // The education list is stored inside the profile row as the converter's string form. When
        // the converter returns null the column receives SQL NULL. This copy lives in the profile
        // row and is separate from the rows written to the UserEducation table by
        // insertAllUserEducations.
        final String _tmp_3 = __userEducationConverter.convertListToString(value.getUserEducation());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        // The interest and workplace lists go through their own converters in the same way,
        // landing in the userInterest and userWorkplace text columns at positions 24 and 25.
        final String _tmp_4 = __userInterestConverter.convertListToString(value.getUserInterest());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        final String _tmp_5 = __userWorkplaceConverter.convertListToString(value.getUserWorkplace());
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_5);
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCountryName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCityName());
        }
        if (value.getRelationshipStatusName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRelationshipStatusName());
        }
        if (value.getPartnerName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPartnerName());
        }
        if (value.getPartnerSurname() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPartnerSurname());
        }
        // Photos, videos and friends are each flattened into one text column per profile. The
        // whole list is rewritten on every insert of the profile, not appended to.
        final String _tmp_6 = __profileNestedPhotoListConverter.convertListToString(value.getUserPhotos());
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_6);
        }
        final String _tmp_7 = __profileNestedVideoListConverter.convertListToString(value.getUserVideos());
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_7);
        }
        final String _tmp_8 = __profileNestedFriendListConverter.convertListToString(value.getUserFriends());
        if (_tmp_8 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_8);
        }
        // The six quantity counts are primitive ints, bound in column order from 34 to 39, and are
        // always stored as numbers.
        stmt.bindLong(34, value.getQuantityUserPhoto());
        stmt.bindLong(35, value.getQuantityUserVideo());
        stmt.bindLong(36, value.getQuantityAllFriends());
        stmt.bindLong(37, value.getQuantityFollowers());
        stmt.bindLong(38, value.getQuantityPosts());
        stmt.bindLong(39, value.getQuantityCommonFriends());
        final int _tmp_9;
        _tmp_9 = value.isFriend() ? 1 : 0;
        stmt.bindLong(40, _tmp_9);
        // isMyFollower is a boxed Boolean with three states. null becomes SQL NULL, TRUE becomes 1
        // and FALSE becomes 0. The intermediate Integer keeps null apart from false, which a plain
        // int could not do.
        final Integer _tmp_10;
        if (value.isMyFollower() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isMyFollower() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_10);
        }
        // isMyFollowed uses the same three-state mapping as isMyFollower and is bound at position
        // 42.
        final Integer _tmp_11;
        if (value.isMyFollowed() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isMyFollowed() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_11);
        }
        // The last two flags, isBanned and isUserBlocked, are primitive booleans written as 1 or 0
        // at positions 43 and 44, which closes the 44-placeholder list.
        final int _tmp_12;
        _tmp_12 = value.isBanned() ? 1 : 0;
        stmt.bindLong(43, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isUserBlocked() ? 1 : 0;
        stmt.bindLong(44, _tmp_13);
      }
    };
    // UserEducation rows are written with their own userProfileId column, which links each row to
    // a profile id by value only. Nothing here checks that the profile exists.
    this.__insertionAdapterOfUserEducation = new EntityInsertionAdapter<UserEducation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserEducation`(`id`,`typeId`,`description`,`userProfileId`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEducation value) {
        // All five UserEducation fields are nullable Strings, so each one is bound either as text
        // or as SQL NULL in column order.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getUserProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserProfileId());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
    // The workplace inserter binds id, description and userProfileId at positions 1 to 3, matching
    // its three-column INSERT.
    this.__insertionAdapterOfUserWorkplace = new EntityInsertionAdapter<UserWorkplace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserWorkplace`(`id`,`description`,`userProfileId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserWorkplace value) {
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
    // The interest inserter binds id, interestTypeId, description and userProfileId at positions 1
    // to 4.
    this.__insertionAdapterOfUserInterest = new EntityInsertionAdapter<UserInterest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserInterest`(`id`,`interestTypeId`,`description`,`userProfileId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInterest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getInterestTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInterestTypeId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getUserProfileId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserProfileId());
        }
      }
    };
    // Delete adapter: binds only the id into the single placeholder. With a null id the comparison
    // id = NULL is never true in SQL, so nothing is deleted.
    this.__deletionAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter: the SET list repeats the 44 insert columns and is followed by a 45th
    // placeholder for the WHERE clause.
    this.__updateAdapterOfUserProfile = new EntityDeletionOrUpdateAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE. Both take the same value from the object, so the
        // row keeps its id and only its other columns change. If no row has that id, the statement
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`createdOn` = ?,`name` = ?,`surname` = ?,`nickname` = ?,`userId` = ?,`email` = ?,`isOpenPage` = ?,`isOnline` = ?,`countryId` = ?,`hometownId` = ?,`cityId` = ?,`genderId` = ?,`lastOnlineDate` = ?,`rating` = ?,`birthday` = ?,`avatarLocation` = ?,`avatarUserPhotoId` = ?,`isDeleted` = ?,`referralCode` = ?,`relationshipStatusId` = ?,`relationshipPartnerId` = ?,`userEducation` = ?,`userInterest` = ?,`userWorkplace` = ?,`countryName` = ?,`cityName` = ?,`relationshipStatusName` = ?,`partnerName` = ?,`partnerSurname` = ?,`UserPhotos` = ?,`UserVideos` = ?,`UserFriends` = ?,`QuantityUserPhoto` = ?,`QuantityUserVideo` = ?,`QuantityAllFriends` = ?,`QuantityFollowers` = ?,`QuantityPosts` = ?,`QuantityCommonFriends` = ?,`isFriend` = ?,`isMyFollower` = ?,`isMyFollowed` = ?,`isBanned` = ?,`isUserBlocked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        // Positions 1 to 44 are bound exactly as in the inserter's bind routine, including the 1/0
        // booleans, the three-state follower flags and the converted list strings.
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
        if (value.getSurname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSurname());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNickname());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        final int _tmp;
        _tmp = value.isOpenPage() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getCountryId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryId());
        }
        if (value.getHometownId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHometownId());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCityId());
        }
        if (value.getGenderId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGenderId());
        }
        if (value.getLastOnlineDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLastOnlineDate());
        }
        stmt.bindLong(15, value.getRating());
        if (value.getBirthday() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getBirthday());
        }
        if (value.getAvatarLocation() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAvatarLocation());
        }
        if (value.getAvatarUserPhotoId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAvatarUserPhotoId());
        }
        final int _tmp_2;
        _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getReferralCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReferralCode());
        }
        if (value.getRelationshipStatusId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getRelationshipStatusId());
        }
        if (value.getRelationshipPartnerId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRelationshipPartnerId());
        }
        final String _tmp_3 = __userEducationConverter.convertListToString(value.getUserEducation());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4 = __userInterestConverter.convertListToString(value.getUserInterest());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        final String _tmp_5 = __userWorkplaceConverter.convertListToString(value.getUserWorkplace());
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_5);
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCountryName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCityName());
        }
        if (value.getRelationshipStatusName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRelationshipStatusName());
        }
        if (value.getPartnerName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPartnerName());
        }
        if (value.getPartnerSurname() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPartnerSurname());
        }
        final String _tmp_6 = __profileNestedPhotoListConverter.convertListToString(value.getUserPhotos());
        if (_tmp_6 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_6);
        }
        final String _tmp_7 = __profileNestedVideoListConverter.convertListToString(value.getUserVideos());
        if (_tmp_7 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_7);
        }
        final String _tmp_8 = __profileNestedFriendListConverter.convertListToString(value.getUserFriends());
        if (_tmp_8 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_8);
        }
        stmt.bindLong(34, value.getQuantityUserPhoto());
        stmt.bindLong(35, value.getQuantityUserVideo());
        stmt.bindLong(36, value.getQuantityAllFriends());
        stmt.bindLong(37, value.getQuantityFollowers());
        stmt.bindLong(38, value.getQuantityPosts());
        stmt.bindLong(39, value.getQuantityCommonFriends());
        final int _tmp_9;
        _tmp_9 = value.isFriend() ? 1 : 0;
        stmt.bindLong(40, _tmp_9);
        final Integer _tmp_10;
        if (value.isMyFollower() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isMyFollower() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.isMyFollowed() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isMyFollowed() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.isBanned() ? 1 : 0;
        stmt.bindLong(43, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isUserBlocked() ? 1 : 0;
        stmt.bindLong(44, _tmp_13);
        // The id is bound a second time at position 45 for the WHERE clause. Leaving this out
        // would leave the key unbound, and SQLite would treat it as NULL, so the update would
        // match no row.
        if (value.getId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getId());
        }
      }
    };
    // Each delete-all statement returns constant SQL with no placeholders, so one compiled
    // statement can be acquired and reused across calls.
    this.__preparedStmtOfDeleteAllUserEducation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEducation";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserInterest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserInterest";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUserWorkplace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserWorkplace";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one profile row. The transaction commits only if the adapter finishes
   * without throwing.
   */
  @Override
  public void insert(final UserProfile userProfile) {
    // setTransactionSuccessful runs only after the insert returns. If the insert throws,
    // endTransaction in the finally block rolls the work back, and the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfile.insert(userProfile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list of education rows inside one transaction, so either all of them are
   * written or, if any insert throws, none are. An empty list commits a transaction that wrote
   * nothing.
   */
  @Override
  public void insertAllUserEducations(final List<UserEducation> userEducations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEducation.insert(userEducations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing list insert as insertAllUserEducations, applied to UserWorkplace rows.
   */
  @Override
  public void insertAllUserWorkplaces(final List<UserWorkplace> userWorkplaces) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserWorkplace.insert(userWorkplaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing list insert, applied to UserInterest rows.
   */
  @Override
  public void insertAllUserInterests(final List<UserInterest> userInterests) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserInterest.insert(userInterests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the stored row whose id equals the profile's id, inside a transaction. The row count
   * returned by handle is not passed back to the caller.
   */
  @Override
  public void delete(final UserProfile profile) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored columns of the profile with this id. This includes the serialized list
   * columns, which are taken from whatever the object currently holds. The child tables
   * UserEducation, UserWorkplace and UserInterest are not touched.
   */
  @Override
  public void updateWithOutNestedObjects(final UserProfile profile) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the UserEducation table. The shared statement is acquired before the transaction
   * starts and released only after it ends.
   */
  @Override
  protected void deleteAllUserEducation() {
    // acquire hands out the single cached statement, or a fresh one if it is already in use
    // elsewhere. release must follow in the finally block so the cached statement becomes
    // available again even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserEducation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so that the statement is not handed to another caller
      // while this transaction is still open.
      __preparedStmtOfDeleteAllUserEducation.release(_stmt);
    }
  }

  /**
   * Empties the UserInterest table with the same acquire, execute and release order as
   * deleteAllUserEducation.
   */
  @Override
  protected void deleteAllUserInterest() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserInterest.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserInterest.release(_stmt);
    }
  }

  /**
   * Empties the UserWorkplace table with the same acquire, execute and release order.
   */
  @Override
  protected void deleteAllUserWorkplace() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserWorkplace.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUserWorkplace.release(_stmt);
    }
  }

  /**
   * Loads every stored profile into a new list in cursor order. No ORDER BY is given, so the order
   * is whatever SQLite returns. An empty table gives an empty list, not null.
   */
  @Override
  public List<UserProfile> getAll() {
    final String _sql = "SELECT * FROM UserProfile";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool sized for zero arguments. It
    // has to be released in the finally block below, or that pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction. A write made on another thread while the rows are
    // being read is not guarded against here.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the row loop, and reused for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column, for
      // example after a schema change that renamed it.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
      final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
      final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
      final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
      final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
      final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
      final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
      final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
      final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
      final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
      final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
      final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
      final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
      final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
      final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
      final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
      final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
      final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
      final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
      final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
      final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
      final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
      // The list is presized to the cursor's row count to avoid regrowth. Each loop pass builds
      // one fresh UserProfile through its setters.
      final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfile _item;
        _item = new UserProfile();
        final String _tmpId;
        // getString returns null for a NULL column on Android cursors, so nullable text fields
        // come back as null without an explicit check.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        // A NULL createdOn would come back as 0 here, because the primitive getter has no null
        // state.
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _item.setSurname(_tmpSurname);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final boolean _tmpIsOpenPage;
        final int _tmp;
        // Any nonzero stored integer reads back as true, so 1 becomes true, 0 becomes false, and a
        // stray 2 would also become true.
        _tmp = _cursor.getInt(_cursorIndexOfIsOpenPage);
        _tmpIsOpenPage = _tmp != 0;
        _item.setOpenPage(_tmpIsOpenPage);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _item.setOnline(_tmpIsOnline);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpHometownId;
        _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
        _item.setHometownId(_tmpHometownId);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _item.setCityId(_tmpCityId);
        final String _tmpGenderId;
        _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
        _item.setGenderId(_tmpGenderId);
        final Long _tmpLastOnlineDate;
        // The isNull test comes first because getLong on a NULL column would produce a number and
        // lose the distinction between a missing value and a real one.
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _item.setLastOnlineDate(_tmpLastOnlineDate);
        final int _tmpRating;
        // rating and the quantity counts are read with getInt into primitive fields, matching the
        // ints that the bind routines write.
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item.setAvatarLocation(_tmpAvatarLocation);
        final String _tmpAvatarUserPhotoId;
        _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
        _item.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final String _tmpReferralCode;
        _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        _item.setReferralCode(_tmpReferralCode);
        final String _tmpRelationshipStatusId;
        _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
        _item.setRelationshipStatusId(_tmpRelationshipStatusId);
        final String _tmpRelationshipPartnerId;
        _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
        _item.setRelationshipPartnerId(_tmpRelationshipPartnerId);
        final List<UserEducation> _tmpUserEducation;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserEducation);
        // The stored text is handed to the static converter, including a null from a NULL column.
        // What the result is for null or malformed text depends entirely on that converter.
        _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_3);
        _item.setUserEducation(_tmpUserEducation);
        final List<UserInterest> _tmpUserInterest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUserInterest);
        _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_4);
        _item.setUserInterest(_tmpUserInterest);
        final List<UserWorkplace> _tmpUserWorkplace;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUserWorkplace);
        _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_5);
        _item.setUserWorkplace(_tmpUserWorkplace);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item.setCountryName(_tmpCountryName);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item.setCityName(_tmpCityName);
        final String _tmpRelationshipStatusName;
        _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
        _item.setRelationshipStatusName(_tmpRelationshipStatusName);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        _item.setPartnerName(_tmpPartnerName);
        final String _tmpPartnerSurname;
        _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
        _item.setPartnerSurname(_tmpPartnerSurname);
        final List<ProfileNestedPhoto> _tmpUserPhotos;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserPhotos);
        // The nested photo, video and friend lists are rebuilt from their text columns through the
        // matching static converters, in the same order in which they were written.
        _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_6);
        _item.setUserPhotos(_tmpUserPhotos);
        final List<ProfileNestedVideo> _tmpUserVideos;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUserVideos);
        _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_7);
        _item.setUserVideos(_tmpUserVideos);
        final List<ProfileNestedFriend> _tmpUserFriends;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfUserFriends);
        _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_8);
        _item.setUserFriends(_tmpUserFriends);
        final int _tmpQuantityUserPhoto;
        _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
        _item.setQuantityUserPhoto(_tmpQuantityUserPhoto);
        final int _tmpQuantityUserVideo;
        _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
        _item.setQuantityUserVideo(_tmpQuantityUserVideo);
        final int _tmpQuantityAllFriends;
        _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
        _item.setQuantityAllFriends(_tmpQuantityAllFriends);
        final int _tmpQuantityFollowers;
        _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
        _item.setQuantityFollowers(_tmpQuantityFollowers);
        final int _tmpQuantityPosts;
        _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
        _item.setQuantityPosts(_tmpQuantityPosts);
        final int _tmpQuantityCommonFriends;
        _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
        _item.setQuantityCommonFriends(_tmpQuantityCommonFriends);
        final boolean _tmpIsFriend;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_9 != 0;
        _item.setFriend(_tmpIsFriend);
        // Two steps rebuild the three-state flag. A NULL column gives a null Integer and then a
        // null Boolean; a stored 0 gives FALSE; any other number gives TRUE.
        final Boolean _tmpIsMyFollower;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMyFollower);
        }
        if (_tmp_10 == null) {
          _tmpIsMyFollower = null;
        } else {
          _tmpIsMyFollower = _tmp_10 != 0;
        }
        _item.setMyFollower(_tmpIsMyFollower);
        final Boolean _tmpIsMyFollowed;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
        }
        if (_tmp_11 == null) {
          _tmpIsMyFollowed = null;
        } else {
          _tmpIsMyFollowed = _tmp_11 != 0;
        }
        _item.setMyFollowed(_tmpIsMyFollowed);
        // The last two flags, isBanned and isUserBlocked, are primitive booleans, so a NULL column
        // would read as 0 and become false.
        final boolean _tmpIsBanned;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsBanned);
        _tmpIsBanned = _tmp_12 != 0;
        _item.setBanned(_tmpIsBanned);
        final boolean _tmpIsUserBlocked;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
        _tmpIsUserBlocked = _tmp_13 != 0;
        _item.setUserBlocked(_tmpIsUserBlocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when mapping a
      // row throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the profiles whose userId equals any of the given numbers. The SQL is built per call
   * because the number of placeholders depends on the array length. A null array throws
   * NullPointerException when its length is read.
   */
  @Override
  public List<UserProfile> loadAllByIds(final int[] userIds) {
    // Builds the IN list on the fly. For userIds {7, 9}, appendPlaceholders adds "?,?", giving
    // SELECT * FROM UserProfile WHERE userId IN (?,?) with _argCount 2. An empty array leaves IN
    // () empty, which SQLite accepts and which matches no rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UserProfile WHERE userId IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound from index 1 in array order, so the Nth element fills the Nth
    // placeholder. With {7, 9}, 7 goes to 1 and 9 goes to 2. Each int is bound as a long value.
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
      final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
      final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
      final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
      final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
      final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
      final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
      final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
      final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
      final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
      final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
      final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
      final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
      final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
      final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
      final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
      final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
      final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
      final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
      final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
      final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
      final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
      // From here, rows are mapped exactly as in getAll. Only the local names differ, for example
      // _item_1, because _item is already taken by the loop variable that bound the ids. Duplicate
      // ids in the array do not duplicate rows, since IN only tests membership.
      final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfile _item_1;
        _item_1 = new UserProfile();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item_1.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _item_1.setSurname(_tmpSurname);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item_1.setNickname(_tmpNickname);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item_1.setUserId(_tmpUserId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_1.setEmail(_tmpEmail);
        final boolean _tmpIsOpenPage;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsOpenPage);
        _tmpIsOpenPage = _tmp_14 != 0;
        _item_1.setOpenPage(_tmpIsOpenPage);
        final boolean _tmpIsOnline;
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_15 != 0;
        _item_1.setOnline(_tmpIsOnline);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _item_1.setCountryId(_tmpCountryId);
        final String _tmpHometownId;
        _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
        _item_1.setHometownId(_tmpHometownId);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _item_1.setCityId(_tmpCityId);
        final String _tmpGenderId;
        _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
        _item_1.setGenderId(_tmpGenderId);
        final Long _tmpLastOnlineDate;
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _item_1.setLastOnlineDate(_tmpLastOnlineDate);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        _item_1.setRating(_tmpRating);
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _item_1.setBirthday(_tmpBirthday);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item_1.setAvatarLocation(_tmpAvatarLocation);
        final String _tmpAvatarUserPhotoId;
        _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
        _item_1.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
        final boolean _tmpIsDeleted;
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_16 != 0;
        _item_1.setDeleted(_tmpIsDeleted);
        final String _tmpReferralCode;
        _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        _item_1.setReferralCode(_tmpReferralCode);
        final String _tmpRelationshipStatusId;
        _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
        _item_1.setRelationshipStatusId(_tmpRelationshipStatusId);
        final String _tmpRelationshipPartnerId;
        _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
        _item_1.setRelationshipPartnerId(_tmpRelationshipPartnerId);
        final List<UserEducation> _tmpUserEducation;
        final String _tmp_17;
        _tmp_17 = _cursor.getString(_cursorIndexOfUserEducation);
        _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_17);
        _item_1.setUserEducation(_tmpUserEducation);
        final List<UserInterest> _tmpUserInterest;
        final String _tmp_18;
        _tmp_18 = _cursor.getString(_cursorIndexOfUserInterest);
        _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_18);
        _item_1.setUserInterest(_tmpUserInterest);
        final List<UserWorkplace> _tmpUserWorkplace;
        final String _tmp_19;
        _tmp_19 = _cursor.getString(_cursorIndexOfUserWorkplace);
        _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_19);
        _item_1.setUserWorkplace(_tmpUserWorkplace);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item_1.setCountryName(_tmpCountryName);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item_1.setCityName(_tmpCityName);
        final String _tmpRelationshipStatusName;
        _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
        _item_1.setRelationshipStatusName(_tmpRelationshipStatusName);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        _item_1.setPartnerName(_tmpPartnerName);
        final String _tmpPartnerSurname;
        _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
        _item_1.setPartnerSurname(_tmpPartnerSurname);
        final List<ProfileNestedPhoto> _tmpUserPhotos;
        final String _tmp_20;
        _tmp_20 = _cursor.getString(_cursorIndexOfUserPhotos);
        _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_20);
        _item_1.setUserPhotos(_tmpUserPhotos);
        final List<ProfileNestedVideo> _tmpUserVideos;
        final String _tmp_21;
        _tmp_21 = _cursor.getString(_cursorIndexOfUserVideos);
        _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_21);
        _item_1.setUserVideos(_tmpUserVideos);
        final List<ProfileNestedFriend> _tmpUserFriends;
        final String _tmp_22;
        _tmp_22 = _cursor.getString(_cursorIndexOfUserFriends);
        _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_22);
        _item_1.setUserFriends(_tmpUserFriends);
        final int _tmpQuantityUserPhoto;
        _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
        _item_1.setQuantityUserPhoto(_tmpQuantityUserPhoto);
        final int _tmpQuantityUserVideo;
        _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
        _item_1.setQuantityUserVideo(_tmpQuantityUserVideo);
        final int _tmpQuantityAllFriends;
        _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
        _item_1.setQuantityAllFriends(_tmpQuantityAllFriends);
        final int _tmpQuantityFollowers;
        _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
        _item_1.setQuantityFollowers(_tmpQuantityFollowers);
        final int _tmpQuantityPosts;
        _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
        _item_1.setQuantityPosts(_tmpQuantityPosts);
        final int _tmpQuantityCommonFriends;
        _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
        _item_1.setQuantityCommonFriends(_tmpQuantityCommonFriends);
        final boolean _tmpIsFriend;
        final int _tmp_23;
        _tmp_23 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_23 != 0;
        _item_1.setFriend(_tmpIsFriend);
        final Boolean _tmpIsMyFollower;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfIsMyFollower);
        }
        if (_tmp_24 == null) {
          _tmpIsMyFollower = null;
        } else {
          _tmpIsMyFollower = _tmp_24 != 0;
        }
        _item_1.setMyFollower(_tmpIsMyFollower);
        final Boolean _tmpIsMyFollowed;
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
        }
        if (_tmp_25 == null) {
          _tmpIsMyFollowed = null;
        } else {
          _tmpIsMyFollowed = _tmp_25 != 0;
        }
        _item_1.setMyFollowed(_tmpIsMyFollowed);
        final boolean _tmpIsBanned;
        final int _tmp_26;
        _tmp_26 = _cursor.getInt(_cursorIndexOfIsBanned);
        _tmpIsBanned = _tmp_26 != 0;
        _item_1.setBanned(_tmpIsBanned);
        final boolean _tmpIsUserBlocked;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
        _tmpIsUserBlocked = _tmp_27 != 0;
        _item_1.setUserBlocked(_tmpIsUserBlocked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first profile whose userId matches the argument under LIKE, or null when nothing
   * matches. It maps only one row even when several match.
   */
  @Override
  public UserProfile findByIdUserId(final String userId) {
    // LIKE compares case-insensitively for ASCII letters by default in SQLite, and any % or _
    // inside the argument acts as a wildcard. There is no LIMIT or ORDER BY, so when several rows
    // match, which one comes first is up to SQLite.
    final String _sql = "SELECT * FROM UserProfile WHERE userId LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL. NULL LIKE NULL is never true, so the method then returns
    // null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
      final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
      final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
      final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
      final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
      final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
      final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
      final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
      final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
      final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
      final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
      final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
      final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
      final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
      final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
      final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
      final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
      final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
      final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
      final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
      final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
      final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
      final UserProfile _result;
      // moveToFirst is false on an empty result, which sends control to the else branch and yields
      // null. Otherwise only the first row is read, with the same field mapping as getAll.
      if(_cursor.moveToFirst()) {
        _result = new UserProfile();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _result.setSurname(_tmpSurname);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final boolean _tmpIsOpenPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpenPage);
        _tmpIsOpenPage = _tmp != 0;
        _result.setOpenPage(_tmpIsOpenPage);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _result.setOnline(_tmpIsOnline);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpHometownId;
        _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
        _result.setHometownId(_tmpHometownId);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _result.setCityId(_tmpCityId);
        final String _tmpGenderId;
        _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
        _result.setGenderId(_tmpGenderId);
        final Long _tmpLastOnlineDate;
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _result.setLastOnlineDate(_tmpLastOnlineDate);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        _result.setRating(_tmpRating);
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _result.setAvatarLocation(_tmpAvatarLocation);
        final String _tmpAvatarUserPhotoId;
        _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
        _result.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmpReferralCode;
        _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        _result.setReferralCode(_tmpReferralCode);
        final String _tmpRelationshipStatusId;
        _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
        _result.setRelationshipStatusId(_tmpRelationshipStatusId);
        final String _tmpRelationshipPartnerId;
        _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
        _result.setRelationshipPartnerId(_tmpRelationshipPartnerId);
        final List<UserEducation> _tmpUserEducation;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserEducation);
        _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_3);
        _result.setUserEducation(_tmpUserEducation);
        final List<UserInterest> _tmpUserInterest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUserInterest);
        _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_4);
        _result.setUserInterest(_tmpUserInterest);
        final List<UserWorkplace> _tmpUserWorkplace;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUserWorkplace);
        _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_5);
        _result.setUserWorkplace(_tmpUserWorkplace);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _result.setCityName(_tmpCityName);
        final String _tmpRelationshipStatusName;
        _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
        _result.setRelationshipStatusName(_tmpRelationshipStatusName);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        _result.setPartnerName(_tmpPartnerName);
        final String _tmpPartnerSurname;
        _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
        _result.setPartnerSurname(_tmpPartnerSurname);
        final List<ProfileNestedPhoto> _tmpUserPhotos;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserPhotos);
        _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_6);
        _result.setUserPhotos(_tmpUserPhotos);
        final List<ProfileNestedVideo> _tmpUserVideos;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUserVideos);
        _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_7);
        _result.setUserVideos(_tmpUserVideos);
        final List<ProfileNestedFriend> _tmpUserFriends;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfUserFriends);
        _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_8);
        _result.setUserFriends(_tmpUserFriends);
        final int _tmpQuantityUserPhoto;
        _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
        _result.setQuantityUserPhoto(_tmpQuantityUserPhoto);
        final int _tmpQuantityUserVideo;
        _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
        _result.setQuantityUserVideo(_tmpQuantityUserVideo);
        final int _tmpQuantityAllFriends;
        _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
        _result.setQuantityAllFriends(_tmpQuantityAllFriends);
        final int _tmpQuantityFollowers;
        _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
        _result.setQuantityFollowers(_tmpQuantityFollowers);
        final int _tmpQuantityPosts;
        _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
        _result.setQuantityPosts(_tmpQuantityPosts);
        final int _tmpQuantityCommonFriends;
        _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
        _result.setQuantityCommonFriends(_tmpQuantityCommonFriends);
        final boolean _tmpIsFriend;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_9 != 0;
        _result.setFriend(_tmpIsFriend);
        final Boolean _tmpIsMyFollower;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMyFollower);
        }
        if (_tmp_10 == null) {
          _tmpIsMyFollower = null;
        } else {
          _tmpIsMyFollower = _tmp_10 != 0;
        }
        _result.setMyFollower(_tmpIsMyFollower);
        final Boolean _tmpIsMyFollowed;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
        }
        if (_tmp_11 == null) {
          _tmpIsMyFollowed = null;
        } else {
          _tmpIsMyFollowed = _tmp_11 != 0;
        }
        _result.setMyFollowed(_tmpIsMyFollowed);
        final boolean _tmpIsBanned;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsBanned);
        _tmpIsBanned = _tmp_12 != 0;
        _result.setBanned(_tmpIsBanned);
        final boolean _tmpIsUserBlocked;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
        _tmpIsUserBlocked = _tmp_13 != 0;
        _result.setUserBlocked(_tmpIsUserBlocked);
      } else {
        // The null result is assigned inside else so that _result, a final local, is definitely
        // assigned on both paths before the return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a LiveData that holds the profile with exactly this userId, or null when none exists.
   * It recomputes when the UserProfile table is reported changed, so observers see new values
   * after inserts, updates or deletes through this database.
   */
  @Override
  public LiveData<UserProfile> findByIdAsLiveData(final String userId) {
    // Uses = rather than LIKE, so the match is an equality test, and % or _ in the argument have
    // no special meaning. A null argument matches nothing and the LiveData holds null.
    final String _sql = "SELECT * FROM UserProfile WHERE userId = (?)";
    // The statement is acquired and bound once, here, and then reused by every later compute call.
    // It is not released after each query, only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // ComputableLiveData calls compute on a background executor while the LiveData has active
    // observers, and calls it again after invalidate. getLiveData at the end exposes the result.
    return new ComputableLiveData<UserProfile>() {
      // Holds the table observer strongly. The invalidation tracker keeps only a weak reference
      // through addWeakObserver, so without this field the observer could be collected and updates
      // would stop.
      private InvalidationTracker.Observer _observer;

      @Override
      protected UserProfile compute() {
        // The null check makes registration happen once per LiveData. Later recomputes reuse the
        // same observer instead of adding a new one each time.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("UserProfile") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any reported change to UserProfile marks the value stale. The LiveData then
              // recomputes it and re-reads the row, even if the change touched a different
              // profile.
              invalidate();
            }
          };
          // Registration happens before the first query, so a change that lands while the query
          // runs still triggers a later recompute.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a new cursor on the same bound statement. The mapping below is the
        // same single-row mapping as findByIdUserId.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
          final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
          final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
          final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
          final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
          final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
          final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
          final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
          final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
          final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
          final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
          final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
          final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
          final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
          final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
          final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
          final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
          final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
          final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
          final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
          final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
          final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
          final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
          final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
          final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
          final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
          final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
          final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
          final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
          final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
          final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
          final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
          final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
          final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
          final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
          final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
          final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
          final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
          final UserProfile _result;
          if(_cursor.moveToFirst()) {
            _result = new UserProfile();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            _result.setCreatedOn(_tmpCreatedOn);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpSurname;
            _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            _result.setSurname(_tmpSurname);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final boolean _tmpIsOpenPage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOpenPage);
            _tmpIsOpenPage = _tmp != 0;
            _result.setOpenPage(_tmpIsOpenPage);
            final boolean _tmpIsOnline;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp_1 != 0;
            _result.setOnline(_tmpIsOnline);
            final String _tmpCountryId;
            _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
            _result.setCountryId(_tmpCountryId);
            final String _tmpHometownId;
            _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
            _result.setHometownId(_tmpHometownId);
            final String _tmpCityId;
            _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
            _result.setCityId(_tmpCityId);
            final String _tmpGenderId;
            _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
            _result.setGenderId(_tmpGenderId);
            final Long _tmpLastOnlineDate;
            if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
              _tmpLastOnlineDate = null;
            } else {
              _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
            }
            _result.setLastOnlineDate(_tmpLastOnlineDate);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            _result.setRating(_tmpRating);
            final Long _tmpBirthday;
            if (_cursor.isNull(_cursorIndexOfBirthday)) {
              _tmpBirthday = null;
            } else {
              _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
            }
            _result.setBirthday(_tmpBirthday);
            final String _tmpAvatarLocation;
            _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
            _result.setAvatarLocation(_tmpAvatarLocation);
            final String _tmpAvatarUserPhotoId;
            _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
            _result.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
            final boolean _tmpIsDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_2 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final String _tmpReferralCode;
            _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
            _result.setReferralCode(_tmpReferralCode);
            final String _tmpRelationshipStatusId;
            _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
            _result.setRelationshipStatusId(_tmpRelationshipStatusId);
            final String _tmpRelationshipPartnerId;
            _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
            _result.setRelationshipPartnerId(_tmpRelationshipPartnerId);
            final List<UserEducation> _tmpUserEducation;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUserEducation);
            _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_3);
            _result.setUserEducation(_tmpUserEducation);
            final List<UserInterest> _tmpUserInterest;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUserInterest);
            _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_4);
            _result.setUserInterest(_tmpUserInterest);
            final List<UserWorkplace> _tmpUserWorkplace;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfUserWorkplace);
            _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_5);
            _result.setUserWorkplace(_tmpUserWorkplace);
            final String _tmpCountryName;
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
            _result.setCountryName(_tmpCountryName);
            final String _tmpCityName;
            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            _result.setCityName(_tmpCityName);
            final String _tmpRelationshipStatusName;
            _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
            _result.setRelationshipStatusName(_tmpRelationshipStatusName);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            _result.setPartnerName(_tmpPartnerName);
            final String _tmpPartnerSurname;
            _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
            _result.setPartnerSurname(_tmpPartnerSurname);
            final List<ProfileNestedPhoto> _tmpUserPhotos;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUserPhotos);
            _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_6);
            _result.setUserPhotos(_tmpUserPhotos);
            final List<ProfileNestedVideo> _tmpUserVideos;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfUserVideos);
            _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_7);
            _result.setUserVideos(_tmpUserVideos);
            final List<ProfileNestedFriend> _tmpUserFriends;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfUserFriends);
            _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_8);
            _result.setUserFriends(_tmpUserFriends);
            final int _tmpQuantityUserPhoto;
            _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
            _result.setQuantityUserPhoto(_tmpQuantityUserPhoto);
            final int _tmpQuantityUserVideo;
            _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
            _result.setQuantityUserVideo(_tmpQuantityUserVideo);
            final int _tmpQuantityAllFriends;
            _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
            _result.setQuantityAllFriends(_tmpQuantityAllFriends);
            final int _tmpQuantityFollowers;
            _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
            _result.setQuantityFollowers(_tmpQuantityFollowers);
            final int _tmpQuantityPosts;
            _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
            _result.setQuantityPosts(_tmpQuantityPosts);
            final int _tmpQuantityCommonFriends;
            _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
            _result.setQuantityCommonFriends(_tmpQuantityCommonFriends);
            final boolean _tmpIsFriend;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriend);
            _tmpIsFriend = _tmp_9 != 0;
            _result.setFriend(_tmpIsFriend);
            final Boolean _tmpIsMyFollower;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsMyFollower);
            }
            if (_tmp_10 == null) {
              _tmpIsMyFollower = null;
            } else {
              _tmpIsMyFollower = _tmp_10 != 0;
            }
            _result.setMyFollower(_tmpIsMyFollower);
            final Boolean _tmpIsMyFollowed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
            }
            if (_tmp_11 == null) {
              _tmpIsMyFollowed = null;
            } else {
              _tmpIsMyFollowed = _tmp_11 != 0;
            }
            _result.setMyFollowed(_tmpIsMyFollowed);
            final boolean _tmpIsBanned;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsBanned);
            _tmpIsBanned = _tmp_12 != 0;
            _result.setBanned(_tmpIsBanned);
            final boolean _tmpIsUserBlocked;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
            _tmpIsUserBlocked = _tmp_13 != 0;
            _result.setUserBlocked(_tmpIsUserBlocked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay held for the next recompute,
          // so releasing it at this point would break later runs.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the LiveData wrapper is garbage collected. Release is
      // tied to collection rather than to any call made by the user of this object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one profile by name and surname, each matched with LIKE, and returns the first row or
   * null.
   */
  @Override
  public UserProfile findByName(final String name, final String surname) {
    // Both LIKE tests must hold. As with findByIdUserId, they are ASCII case-insensitive and treat
    // % and _ in the arguments as wildcards. LIMIT 1 makes SQLite stop after one row, but with no
    // ORDER BY it is not defined which matching row that is.
    final String _sql = "SELECT * FROM UserProfile WHERE name LIKE ? AND  surname LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Each argument goes to its own placeholder: name to 1 and surname to 2. A null in either
    // binds NULL, which makes that LIKE test fail, so the method returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (surname == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surname);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
      final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
      final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
      final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
      final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
      final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
      final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
      final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
      final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
      final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
      final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
      final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
      final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
      final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
      final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
      final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
      final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
      final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
      final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
      final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
      final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
      final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
      final UserProfile _result;
      // A single-row mapping identical to findByIdUserId. An empty result sets _result to null in
      // the else branch below.
      if(_cursor.moveToFirst()) {
        _result = new UserProfile();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _result.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _result.setSurname(_tmpSurname);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _result.setNickname(_tmpNickname);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final boolean _tmpIsOpenPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpenPage);
        _tmpIsOpenPage = _tmp != 0;
        _result.setOpenPage(_tmpIsOpenPage);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _result.setOnline(_tmpIsOnline);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _result.setCountryId(_tmpCountryId);
        final String _tmpHometownId;
        _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
        _result.setHometownId(_tmpHometownId);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _result.setCityId(_tmpCityId);
        final String _tmpGenderId;
        _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
        _result.setGenderId(_tmpGenderId);
        final Long _tmpLastOnlineDate;
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _result.setLastOnlineDate(_tmpLastOnlineDate);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        _result.setRating(_tmpRating);
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _result.setBirthday(_tmpBirthday);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _result.setAvatarLocation(_tmpAvatarLocation);
        final String _tmpAvatarUserPhotoId;
        _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
        _result.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmpReferralCode;
        _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        _result.setReferralCode(_tmpReferralCode);
        final String _tmpRelationshipStatusId;
        _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
        _result.setRelationshipStatusId(_tmpRelationshipStatusId);
        final String _tmpRelationshipPartnerId;
        _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
        _result.setRelationshipPartnerId(_tmpRelationshipPartnerId);
        final List<UserEducation> _tmpUserEducation;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserEducation);
        _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_3);
        _result.setUserEducation(_tmpUserEducation);
        final List<UserInterest> _tmpUserInterest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUserInterest);
        _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_4);
        _result.setUserInterest(_tmpUserInterest);
        final List<UserWorkplace> _tmpUserWorkplace;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUserWorkplace);
        _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_5);
        _result.setUserWorkplace(_tmpUserWorkplace);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _result.setCountryName(_tmpCountryName);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _result.setCityName(_tmpCityName);
        final String _tmpRelationshipStatusName;
        _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
        _result.setRelationshipStatusName(_tmpRelationshipStatusName);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        _result.setPartnerName(_tmpPartnerName);
        final String _tmpPartnerSurname;
        _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
        _result.setPartnerSurname(_tmpPartnerSurname);
        final List<ProfileNestedPhoto> _tmpUserPhotos;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserPhotos);
        _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_6);
        _result.setUserPhotos(_tmpUserPhotos);
        final List<ProfileNestedVideo> _tmpUserVideos;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUserVideos);
        _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_7);
        _result.setUserVideos(_tmpUserVideos);
        final List<ProfileNestedFriend> _tmpUserFriends;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfUserFriends);
        _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_8);
        _result.setUserFriends(_tmpUserFriends);
        final int _tmpQuantityUserPhoto;
        _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
        _result.setQuantityUserPhoto(_tmpQuantityUserPhoto);
        final int _tmpQuantityUserVideo;
        _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
        _result.setQuantityUserVideo(_tmpQuantityUserVideo);
        final int _tmpQuantityAllFriends;
        _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
        _result.setQuantityAllFriends(_tmpQuantityAllFriends);
        final int _tmpQuantityFollowers;
        _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
        _result.setQuantityFollowers(_tmpQuantityFollowers);
        final int _tmpQuantityPosts;
        _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
        _result.setQuantityPosts(_tmpQuantityPosts);
        final int _tmpQuantityCommonFriends;
        _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
        _result.setQuantityCommonFriends(_tmpQuantityCommonFriends);
        final boolean _tmpIsFriend;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_9 != 0;
        _result.setFriend(_tmpIsFriend);
        final Boolean _tmpIsMyFollower;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMyFollower);
        }
        if (_tmp_10 == null) {
          _tmpIsMyFollower = null;
        } else {
          _tmpIsMyFollower = _tmp_10 != 0;
        }
        _result.setMyFollower(_tmpIsMyFollower);
        final Boolean _tmpIsMyFollowed;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
        }
        if (_tmp_11 == null) {
          _tmpIsMyFollowed = null;
        } else {
          _tmpIsMyFollowed = _tmp_11 != 0;
        }
        _result.setMyFollowed(_tmpIsMyFollowed);
        final boolean _tmpIsBanned;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsBanned);
        _tmpIsBanned = _tmp_12 != 0;
        _result.setBanned(_tmpIsBanned);
        final boolean _tmpIsUserBlocked;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
        _tmpIsUserBlocked = _tmp_13 != 0;
        _result.setUserBlocked(_tmpIsUserBlocked);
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
   * Runs the same SELECT * FROM UserProfile query as getAll and maps the rows the same way,
   * returning every profile in a new list, empty if the table is empty.
   */
  @Override
  public List<UserProfile> findAll() {
    final String _sql = "SELECT * FROM UserProfile";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As in getAll, the query is not wrapped in a transaction. The cursor and the pooled statement
    // are both freed in the finally block, whatever happens while rows are mapped.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSurname = _cursor.getColumnIndexOrThrow("surname");
      final int _cursorIndexOfNickname = _cursor.getColumnIndexOrThrow("nickname");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfIsOpenPage = _cursor.getColumnIndexOrThrow("isOpenPage");
      final int _cursorIndexOfIsOnline = _cursor.getColumnIndexOrThrow("isOnline");
      final int _cursorIndexOfCountryId = _cursor.getColumnIndexOrThrow("countryId");
      final int _cursorIndexOfHometownId = _cursor.getColumnIndexOrThrow("hometownId");
      final int _cursorIndexOfCityId = _cursor.getColumnIndexOrThrow("cityId");
      final int _cursorIndexOfGenderId = _cursor.getColumnIndexOrThrow("genderId");
      final int _cursorIndexOfLastOnlineDate = _cursor.getColumnIndexOrThrow("lastOnlineDate");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAvatarLocation = _cursor.getColumnIndexOrThrow("avatarLocation");
      final int _cursorIndexOfAvatarUserPhotoId = _cursor.getColumnIndexOrThrow("avatarUserPhotoId");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final int _cursorIndexOfReferralCode = _cursor.getColumnIndexOrThrow("referralCode");
      final int _cursorIndexOfRelationshipStatusId = _cursor.getColumnIndexOrThrow("relationshipStatusId");
      final int _cursorIndexOfRelationshipPartnerId = _cursor.getColumnIndexOrThrow("relationshipPartnerId");
      final int _cursorIndexOfUserEducation = _cursor.getColumnIndexOrThrow("userEducation");
      final int _cursorIndexOfUserInterest = _cursor.getColumnIndexOrThrow("userInterest");
      final int _cursorIndexOfUserWorkplace = _cursor.getColumnIndexOrThrow("userWorkplace");
      final int _cursorIndexOfCountryName = _cursor.getColumnIndexOrThrow("countryName");
      final int _cursorIndexOfCityName = _cursor.getColumnIndexOrThrow("cityName");
      final int _cursorIndexOfRelationshipStatusName = _cursor.getColumnIndexOrThrow("relationshipStatusName");
      final int _cursorIndexOfPartnerName = _cursor.getColumnIndexOrThrow("partnerName");
      final int _cursorIndexOfPartnerSurname = _cursor.getColumnIndexOrThrow("partnerSurname");
      final int _cursorIndexOfUserPhotos = _cursor.getColumnIndexOrThrow("UserPhotos");
      final int _cursorIndexOfUserVideos = _cursor.getColumnIndexOrThrow("UserVideos");
      final int _cursorIndexOfUserFriends = _cursor.getColumnIndexOrThrow("UserFriends");
      final int _cursorIndexOfQuantityUserPhoto = _cursor.getColumnIndexOrThrow("QuantityUserPhoto");
      final int _cursorIndexOfQuantityUserVideo = _cursor.getColumnIndexOrThrow("QuantityUserVideo");
      final int _cursorIndexOfQuantityAllFriends = _cursor.getColumnIndexOrThrow("QuantityAllFriends");
      final int _cursorIndexOfQuantityFollowers = _cursor.getColumnIndexOrThrow("QuantityFollowers");
      final int _cursorIndexOfQuantityPosts = _cursor.getColumnIndexOrThrow("QuantityPosts");
      final int _cursorIndexOfQuantityCommonFriends = _cursor.getColumnIndexOrThrow("QuantityCommonFriends");
      final int _cursorIndexOfIsFriend = _cursor.getColumnIndexOrThrow("isFriend");
      final int _cursorIndexOfIsMyFollower = _cursor.getColumnIndexOrThrow("isMyFollower");
      final int _cursorIndexOfIsMyFollowed = _cursor.getColumnIndexOrThrow("isMyFollowed");
      final int _cursorIndexOfIsBanned = _cursor.getColumnIndexOrThrow("isBanned");
      final int _cursorIndexOfIsUserBlocked = _cursor.getColumnIndexOrThrow("isUserBlocked");
      // One UserProfile is built per cursor row. List order follows SQLite's row order, since no
      // ORDER BY is given.
      final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserProfile _item;
        _item = new UserProfile();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSurname;
        _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        _item.setSurname(_tmpSurname);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final boolean _tmpIsOpenPage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOpenPage);
        _tmpIsOpenPage = _tmp != 0;
        _item.setOpenPage(_tmpIsOpenPage);
        final boolean _tmpIsOnline;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmpIsOnline = _tmp_1 != 0;
        _item.setOnline(_tmpIsOnline);
        final String _tmpCountryId;
        _tmpCountryId = _cursor.getString(_cursorIndexOfCountryId);
        _item.setCountryId(_tmpCountryId);
        final String _tmpHometownId;
        _tmpHometownId = _cursor.getString(_cursorIndexOfHometownId);
        _item.setHometownId(_tmpHometownId);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _item.setCityId(_tmpCityId);
        final String _tmpGenderId;
        _tmpGenderId = _cursor.getString(_cursorIndexOfGenderId);
        _item.setGenderId(_tmpGenderId);
        final Long _tmpLastOnlineDate;
        if (_cursor.isNull(_cursorIndexOfLastOnlineDate)) {
          _tmpLastOnlineDate = null;
        } else {
          _tmpLastOnlineDate = _cursor.getLong(_cursorIndexOfLastOnlineDate);
        }
        _item.setLastOnlineDate(_tmpLastOnlineDate);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final Long _tmpBirthday;
        if (_cursor.isNull(_cursorIndexOfBirthday)) {
          _tmpBirthday = null;
        } else {
          _tmpBirthday = _cursor.getLong(_cursorIndexOfBirthday);
        }
        _item.setBirthday(_tmpBirthday);
        final String _tmpAvatarLocation;
        _tmpAvatarLocation = _cursor.getString(_cursorIndexOfAvatarLocation);
        _item.setAvatarLocation(_tmpAvatarLocation);
        final String _tmpAvatarUserPhotoId;
        _tmpAvatarUserPhotoId = _cursor.getString(_cursorIndexOfAvatarUserPhotoId);
        _item.setAvatarUserPhotoId(_tmpAvatarUserPhotoId);
        final boolean _tmpIsDeleted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_2 != 0;
        _item.setDeleted(_tmpIsDeleted);
        final String _tmpReferralCode;
        _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
        _item.setReferralCode(_tmpReferralCode);
        final String _tmpRelationshipStatusId;
        _tmpRelationshipStatusId = _cursor.getString(_cursorIndexOfRelationshipStatusId);
        _item.setRelationshipStatusId(_tmpRelationshipStatusId);
        final String _tmpRelationshipPartnerId;
        _tmpRelationshipPartnerId = _cursor.getString(_cursorIndexOfRelationshipPartnerId);
        _item.setRelationshipPartnerId(_tmpRelationshipPartnerId);
        final List<UserEducation> _tmpUserEducation;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfUserEducation);
        _tmpUserEducation = UserEducationConverter.convertStringToList(_tmp_3);
        _item.setUserEducation(_tmpUserEducation);
        final List<UserInterest> _tmpUserInterest;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfUserInterest);
        _tmpUserInterest = UserInterestConverter.convertStringToList(_tmp_4);
        _item.setUserInterest(_tmpUserInterest);
        final List<UserWorkplace> _tmpUserWorkplace;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfUserWorkplace);
        _tmpUserWorkplace = UserWorkplaceConverter.convertStringToList(_tmp_5);
        _item.setUserWorkplace(_tmpUserWorkplace);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        _item.setCountryName(_tmpCountryName);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item.setCityName(_tmpCityName);
        final String _tmpRelationshipStatusName;
        _tmpRelationshipStatusName = _cursor.getString(_cursorIndexOfRelationshipStatusName);
        _item.setRelationshipStatusName(_tmpRelationshipStatusName);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        _item.setPartnerName(_tmpPartnerName);
        final String _tmpPartnerSurname;
        _tmpPartnerSurname = _cursor.getString(_cursorIndexOfPartnerSurname);
        _item.setPartnerSurname(_tmpPartnerSurname);
        final List<ProfileNestedPhoto> _tmpUserPhotos;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfUserPhotos);
        _tmpUserPhotos = ProfileNestedPhotoListConverter.convertStringToList(_tmp_6);
        _item.setUserPhotos(_tmpUserPhotos);
        final List<ProfileNestedVideo> _tmpUserVideos;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfUserVideos);
        _tmpUserVideos = ProfileNestedVideoListConverter.convertStringToList(_tmp_7);
        _item.setUserVideos(_tmpUserVideos);
        final List<ProfileNestedFriend> _tmpUserFriends;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfUserFriends);
        _tmpUserFriends = ProfileNestedFriendListConverter.convertStringToList(_tmp_8);
        _item.setUserFriends(_tmpUserFriends);
        final int _tmpQuantityUserPhoto;
        _tmpQuantityUserPhoto = _cursor.getInt(_cursorIndexOfQuantityUserPhoto);
        _item.setQuantityUserPhoto(_tmpQuantityUserPhoto);
        final int _tmpQuantityUserVideo;
        _tmpQuantityUserVideo = _cursor.getInt(_cursorIndexOfQuantityUserVideo);
        _item.setQuantityUserVideo(_tmpQuantityUserVideo);
        final int _tmpQuantityAllFriends;
        _tmpQuantityAllFriends = _cursor.getInt(_cursorIndexOfQuantityAllFriends);
        _item.setQuantityAllFriends(_tmpQuantityAllFriends);
        final int _tmpQuantityFollowers;
        _tmpQuantityFollowers = _cursor.getInt(_cursorIndexOfQuantityFollowers);
        _item.setQuantityFollowers(_tmpQuantityFollowers);
        final int _tmpQuantityPosts;
        _tmpQuantityPosts = _cursor.getInt(_cursorIndexOfQuantityPosts);
        _item.setQuantityPosts(_tmpQuantityPosts);
        final int _tmpQuantityCommonFriends;
        _tmpQuantityCommonFriends = _cursor.getInt(_cursorIndexOfQuantityCommonFriends);
        _item.setQuantityCommonFriends(_tmpQuantityCommonFriends);
        final boolean _tmpIsFriend;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFriend);
        _tmpIsFriend = _tmp_9 != 0;
        _item.setFriend(_tmpIsFriend);
        final Boolean _tmpIsMyFollower;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsMyFollower)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsMyFollower);
        }
        if (_tmp_10 == null) {
          _tmpIsMyFollower = null;
        } else {
          _tmpIsMyFollower = _tmp_10 != 0;
        }
        _item.setMyFollower(_tmpIsMyFollower);
        final Boolean _tmpIsMyFollowed;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsMyFollowed)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsMyFollowed);
        }
        if (_tmp_11 == null) {
          _tmpIsMyFollowed = null;
        } else {
          _tmpIsMyFollowed = _tmp_11 != 0;
        }
        _item.setMyFollowed(_tmpIsMyFollowed);
        final boolean _tmpIsBanned;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsBanned);
        _tmpIsBanned = _tmp_12 != 0;
        _item.setBanned(_tmpIsBanned);
        final boolean _tmpIsUserBlocked;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserBlocked);
        _tmpIsUserBlocked = _tmp_13 != 0;
        _item.setUserBlocked(_tmpIsUserBlocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement matches every other query here. The
      // pooled statement is returned only after nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }
}
