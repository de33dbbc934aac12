/*
 * Room data access for user profiles and their nested education, workplace and interest lists.
 * Room implements the abstract methods from their SQL and annotations. The concrete methods
 * update, insertAll and deleteAllProfiles combine those abstract calls. They write the profile row
 * first and then each non-null nested list, and on delete they clear the three nested tables
 * before the profile rows. Every insert uses REPLACE, so a row whose key already exists is removed
 * and written again rather than failing.
 */
package si.mimedex.persistence.room.dao.user;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import si.mimedex.domain.profile.UserEducation;
import si.mimedex.domain.profile.UserInterest;
import si.mimedex.domain.profile.UserProfile;
import si.mimedex.domain.profile.UserWorkplace;

@Dao
public abstract class UserProfileDao {
    /**
     * These deletes have no filter, so each one clears its whole table, not just one profile's
     * rows; deleteAllProfiles is their only caller here.
     */
    @Query("DELETE FROM UserEducation")
    protected abstract void deleteAllUserEducation();

    @Query("DELETE FROM UserWorkplace")
    protected abstract void deleteAllUserWorkplace();

    @Query("DELETE FROM UserInterest")
    protected abstract void deleteAllUserInterest();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(UserProfile userProfile);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllUserEducations(List<UserEducation> userEducations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllUserWorkplaces(List<UserWorkplace> userWorkplaces);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllUserInterests(List<UserInterest> userInterests);

    @Query("SELECT * FROM UserProfile")
    public abstract List<UserProfile> getAll();

    @Query("SELECT * FROM UserProfile WHERE userId IN (:userIds)")
    public abstract List<UserProfile> loadAllByIds(int[] userIds);

    /**
     * LIKE makes % and _ in userId act as wildcards and, in SQLite, matches ASCII letters
     * case-insensitively. For example, "u_1" also matches "uX1". For an exact match,
     * findByIdAsLiveData uses =.
     */
    @Query("SELECT * FROM UserProfile WHERE userId LIKE  :userId")
    public abstract UserProfile findByIdUserId(String userId);

    @Query("SELECT * FROM UserProfile WHERE userId = (:userId)")
    public abstract LiveData<UserProfile> findByIdAsLiveData(String userId);


    /**
     * Both arguments are LIKE patterns. The method returns the first matching row, or null when no
     * row matches.
     */
    @Query("SELECT * FROM UserProfile WHERE name LIKE :name AND  surname LIKE :surname LIMIT 1")
    public abstract UserProfile findByName(String name, String surname);

    @Query("SELECT * FROM UserProfile")
    public abstract List<UserProfile> findAll();

    @Delete
    public abstract void delete(UserProfile userProfile);

    @Update
    public abstract void updateWithOutNestedObjects(UserProfile userProfile);

    /**
     * Writes the profile row first, then upserts each nested list that is non-null. A null list
     * leaves that table untouched.
     */
    @Update
    public void update(UserProfile userProfile) {
        updateWithOutNestedObjects(userProfile);
        if (userProfile.getUserEducation() != null) {
            insertAllUserEducations(userProfile.getUserEducation());
        }
        if (userProfile.getUserWorkplace() != null) {
            insertAllUserWorkplaces(userProfile.getUserWorkplace());
        }
        if (userProfile.getUserInterest() != null) {
            insertAllUserInterests(userProfile.getUserInterest());
        }
    }

    /**
     * Empties the three nested tables first, then removes every profile row one at a time through
     * delete.
     */
    @Query("DELETE FROM UserProfile")
    public void deleteAllProfiles() {
        deleteAllUserEducation();
        deleteAllUserInterest();
        deleteAllUserWorkplace();
        // Room ignores the @Query above on a concrete method, so the profile rows are deleted here.
        for (UserProfile userProfile : getAll()) {
            delete(userProfile);
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(UserProfile... userProfiles) {
        // An empty varargs call writes nothing. Each profile's nested lists are written before the
        // next profile is inserted.
        for (UserProfile userProfile : userProfiles) {
            insert(userProfile);
            if (userProfile.getUserEducation() != null) {
                insertAllUserEducations(userProfile.getUserEducation());
            }
            if (userProfile.getUserWorkplace() != null) {
                insertAllUserWorkplaces(userProfile.getUserWorkplace());
            }
            if (userProfile.getUserInterest() != null) {
                insertAllUserInterests(userProfile.getUserInterest());
            }
        }
    }

}
