/*
 * Provides the device user's own profile and other users' profiles as LiveData of Resource. Each
 * comes from an anonymous NetworkBoundResource that reads the profile DAO by user id, fetches
 * through the user API and stores the result with insertAll. It keeps no API field; each
 * createCall asks RestApiManager for the user API. updateProfile writes only to the local
 * database.
 */
package si.mimedex.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;

import retrofit2.Response;

import si.mimedex.domain.profile.UserProfile;
import si.mimedex.network.RestApiManager;
import si.mimedex.persistence.room.AppDatabase;
import si.mimedex.persistence.room.dao.user.UserProfileDao;
import si.mimedex.repository.util.NetworkBoundResource;
import si.mimedex.repository.util.Resource;

public class ProfileRepository {

    private final String TAG = ProfileRepository.class.getSimpleName();

    private UserProfileDao dao;

    /**
     * Only the DAO is kept; it is the sole state of this class.
     */
    public ProfileRepository(AppDatabase database) {
        dao = database.userProfileDao();
    }

    /**
     * Both the database read and the request are keyed by deviceUserId.
     */
    public LiveData<Resource<UserProfile>> getOwnUserProfile(String deviceUserId) {
        return new NetworkBoundResource<UserProfile, UserProfile>(){

            @Override
            protected void saveCallResult(@NonNull UserProfile item) {
                dao.insertAll(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable UserProfile data) {
                // Returns true whatever is cached, including null, so the stored profile never
                // decides whether a fetch happens.
                return true;
            }

            @NonNull
            @Override
            protected LiveData<UserProfile> loadFromDb() {
                return dao.findByIdAsLiveData(deviceUserId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<UserProfile>>> createCall() {
                // The user API is looked up on the RestApiManager singleton each time a call is
                // created, not once in the constructor. The Observable is only built, not
                // subscribed.
                Observable<Response<UserProfile>> callResult =
                        RestApiManager.getInstance()
                        .getUserApi()
                        .getOwnProfile(deviceUserId);

                MutableLiveData<Observable<Response<UserProfile>>> incomingCall = new MutableLiveData<>();
                // setValue requires the main thread, so this hook must be invoked there.
                incomingCall.setValue(callResult);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                // Only logs the simple class name and exception message; the database is left
                // untouched.
                Log.wtf(
                        TAG,
                        "Fetch " + UserProfile.class.getSimpleName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }

    /**
     * loadFromDb is keyed by anotherUserId alone, while the request also sends deviceUserId. The
     * fetched profile is stored through the same DAO insert as the own profile, so both methods
     * read rows written by each other when ids match.
     */
    public LiveData<Resource<UserProfile>> getAnotherUserProfile(String anotherUserId, String deviceUserId) {
        return new NetworkBoundResource<UserProfile, UserProfile>(){

            @Override
            protected void saveCallResult(@NonNull UserProfile item) {
                dao.insertAll(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable UserProfile data) {
                return true;
            }

            @NonNull
            @Override
            protected LiveData<UserProfile> loadFromDb() {
                return dao.findByIdAsLiveData(anotherUserId);
            }

            @NonNull
            @Override
            protected LiveData<Observable<Response<UserProfile>>> createCall() {
                Observable<Response<UserProfile>> callResult =
                        RestApiManager.getInstance()
                                .getUserApi()
                                .getAnotherProfile(anotherUserId, deviceUserId);

                MutableLiveData<Observable<Response<UserProfile>>> incomingCall = new MutableLiveData<>();
                incomingCall.setValue(callResult);
                return incomingCall;
            }

            @Override
            protected void onFetchFailed(Throwable throwable) {
                Log.wtf(
                        TAG,
                        "Fetch " + UserProfile.class.getSimpleName() + " failed. " + throwable.getMessage()
                );
            }
        }.getAsLiveData();
    }

    /**
     * Local update through the DAO only; no request is made to the user API here.
     */
    public void updateProfile(UserProfile currentUserProfile) {
        dao.update(currentUserProfile);
    }
}
